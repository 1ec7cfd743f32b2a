/*
 * Tests round trips between a StyleContextManager and XML. Styles are written with XMLWriter, read
 * back with XMLReader and compared attribute by attribute, and hand-written XML checks how the
 * reader links a style to the parent named by its parentID. Two cases cover order and absence: a
 * parent defined after its child must still be linked, and a style whose parent is never defined
 * must be dropped while the other styles still load.
 */
package pl.zenralix.jwordpad.style.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

import pl.zenralix.jwordpad.sample.JWordpadController;
import pl.zenralix.jwordpad.style.StyleContextManager;
import pl.zenralix.jwordpad.style.StyleOrigin;
import pl.zenralix.jwordpad.style.StyleType;

public class StyleXmlTest {

    @Test
    public void aStyleContextIsWrittenAndReadBackWithItsStylesAndParents() throws Exception {
        // The controller's manager already holds a "Regular" style, which Heading uses as its
        // parent below.
        StyleContextManager styles = new JWordpadController().getContextManager();
        // The second argument names the parent, and the resolve-parent assertion at the end of
        // this test depends on it.
        styles.addStyle("Heading", "Regular", StyleType.TEXT, StyleOrigin.USER_DEFINED, "Titel", Locale.GERMANY, null);
        StyleConstants.setFontSize(styles.getStyle("Heading"), 20);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        XMLWriter.write(styles, xml, false);

        StyleContextManager back = XMLReader.read(new ByteArrayInputStream(xml.toByteArray()), false);

        for (String name : new String[] {"Regular", "Heading"}) {
            Style style = styles.getStyle(name), read = back.getStyle(name);
            // The counts are compared first, so an attribute that exists only in the read style
            // also fails the test.
            assertEquals(style.getAttributeCount(), read.getAttributeCount(), name);
            for (Object key : Collections.list(style.getAttributeNames())) {
                // ResolveAttribute is skipped because its value is a parent Style from the
                // original context, which the read context cannot share; the link is checked
                // separately at the end.
                if (key != StyleConstants.ResolveAttribute)
                    assertEquals(style.getAttribute(key), read.getAttribute(key), name + " " + key);
            }
        }
        assertEquals(back.getStyle("Regular"), back.getStyle("Heading").getResolveParent());
    }

    @Test
    public void aChildWrittenBeforeItsParentIsLinkedToIt() throws Exception {
        // Child comes before Parent in the document, so the reader has to resolve parentID against
        // a style it has not yet seen.
        String xml = "<jaxbStyles><jaxbStyle ID=\"Child\" parentID=\"Parent\"><bold>true</bold></jaxbStyle>"
            + "<jaxbStyle ID=\"Parent\"><fontSize>30</fontSize></jaxbStyle></jaxbStyles>";

        StyleContextManager back = XMLReader.read(new StringReader(xml), false);

        // A font size of 30 can only come from Parent, so it proves the link, while bold comes
        // from Child's own attributes.
        assertEquals(30, StyleConstants.getFontSize(back.getStyle("Child")));
        assertEquals(true, StyleConstants.isBold(back.getStyle("Child")));
    }

    @Test
    public void aStyleWhoseParentIsNeverDefinedIsSkipped() {
        String xml = "<jaxbStyles><jaxbStyle ID=\"Orphan\" parentID=\"Missing\"><bold>true</bold></jaxbStyle>"
            + "<jaxbStyle ID=\"Plain\"><fontSize>30</fontSize></jaxbStyle></jaxbStyles>";

        // The preemptive timeout fails the test after 10 seconds instead of letting it hang if
        // reading never finishes.
        StyleContextManager back = assertTimeoutPreemptively(Duration.ofSeconds(10),
            () -> XMLReader.read(new StringReader(xml), false));

        assertEquals(30, StyleConstants.getFontSize(back.getStyle("Plain")));
        // The orphan is missing from the result, while Plain from the same document has loaded.
        assertNull(back.getStyle("Orphan"));
    }
}
