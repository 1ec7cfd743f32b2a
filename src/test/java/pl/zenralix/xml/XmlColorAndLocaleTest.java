/*
 * Round-trips a Color through XMLColorWriter and XMLColorReader over a character stream, and a
 * Locale through XMLLocaleWriter and XMLLocaleReader over bytes. Each value must come back equal
 * to the one written.
 */
package pl.zenralix.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import pl.zenralix.xml.java.awt.color.XMLColorReader;
import pl.zenralix.xml.java.awt.color.XMLColorWriter;
import pl.zenralix.xml.java.util.locale.XMLLocaleReader;
import pl.zenralix.xml.java.util.locale.XMLLocaleWriter;

public class XmlColorAndLocaleTest {

    @Test
    public void aColorIsWrittenAndReadBack() throws Exception {
        StringWriter xml = new StringWriter();
        XMLColorWriter.write(new Color(10, 20, 30), xml, false);
        // Color equality compares red, green, blue and alpha, so all four components must survive
        // the round trip.
        assertEquals(new Color(10, 20, 30), XMLColorReader.getColor(new StringReader(xml.toString()), false));
    }

    @Test
    public void aLocaleIsWrittenAndReadBack() throws Exception {
        // The variant checks that a third part survives, not only the language and country.
        Locale locale = new Locale("de", "CH", "POSIX");
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        XMLLocaleWriter.write(locale, xml, false);
        assertEquals(locale, XMLLocaleReader.getLocale(new ByteArrayInputStream(xml.toByteArray()), false));
    }
}
