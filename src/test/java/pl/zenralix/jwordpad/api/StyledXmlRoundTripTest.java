package pl.zenralix.jwordpad.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

public class StyledXmlRoundTripTest {

    private static final Object[] CHARACTER = { StyleConstants.FontFamily, StyleConstants.FontSize,
        StyleConstants.Bold, StyleConstants.Italic, StyleConstants.Underline, StyleConstants.StrikeThrough,
        StyleConstants.Subscript, StyleConstants.Superscript, StyleConstants.Foreground,
        StyleConstants.Background };
    private static final Object[] PARAGRAPH = { StyleConstants.Alignment, StyleConstants.LineSpacing,
        StyleConstants.SpaceAbove, StyleConstants.SpaceBelow, StyleConstants.FirstLineIndent,
        StyleConstants.LeftIndent, StyleConstants.RightIndent };

    @Test
    public void severalRunsAndParagraphsSurviveSaveAndLoad() throws Exception {
        JTextPane source = new JTextPane();
        StyledDocument doc = source.getStyledDocument();
        SimpleAttributeSet bold = new SimpleAttributeSet();
        StyleConstants.setBold(bold, true);
        StyleConstants.setFontFamily(bold, "Serif");
        StyleConstants.setFontSize(bold, 30);
        SimpleAttributeSet marked = new SimpleAttributeSet();
        StyleConstants.setItalic(marked, true);
        StyleConstants.setUnderline(marked, true);
        StyleConstants.setForeground(marked, Color.RED);
        StyleConstants.setBackground(marked, Color.YELLOW);
        SimpleAttributeSet index = new SimpleAttributeSet();
        StyleConstants.setSubscript(index, true);
        StyleConstants.setStrikeThrough(index, true);
        SimpleAttributeSet power = new SimpleAttributeSet();
        StyleConstants.setSuperscript(power, true);
        doc.insertString(0, "Bold ", bold);
        doc.insertString(doc.getLength(), "marked", marked);
        doc.insertString(doc.getLength(), " plain\n\nx", null);
        doc.insertString(doc.getLength(), "2", index);
        doc.insertString(doc.getLength(), " y", null);
        doc.insertString(doc.getLength(), "3", power);
        doc.insertString(doc.getLength(), "\nlast", bold);
        SimpleAttributeSet first = new SimpleAttributeSet();
        StyleConstants.setAlignment(first, StyleConstants.ALIGN_CENTER);
        StyleConstants.setLineSpacing(first, 0.5f);
        StyleConstants.setSpaceAbove(first, 12f);
        doc.setParagraphAttributes(0, 1, first, false);
        SimpleAttributeSet third = new SimpleAttributeSet();
        StyleConstants.setAlignment(third, StyleConstants.ALIGN_JUSTIFIED);
        StyleConstants.setFirstLineIndent(third, 5f);
        StyleConstants.setLeftIndent(third, 20f);
        StyleConstants.setRightIndent(third, 7f);
        StyleConstants.setSpaceBelow(third, 3f);
        doc.setParagraphAttributes(doc.getText(0, doc.getLength()).indexOf('x'), 1, third, false);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOAPI.saveToOutputStream(source, out);
        JTextPane target = new JTextPane();
        target.getStyledDocument().insertString(0, "old text", bold);
        File home = new File(System.getProperty("user.home"));
        IOAPI.loadFromInputStream(new ByteArrayInputStream(out.toByteArray()), target, home, home, false, false,
            home, home);

        StyledDocument read = target.getStyledDocument();
        assertEquals(doc.getText(0, doc.getLength()), read.getText(0, read.getLength()));
        for (int i = 0; i < doc.getLength(); i++) {
            assertSame(doc.getCharacterElement(i).getAttributes(), read.getCharacterElement(i).getAttributes(),
                CHARACTER, "character " + i);
            assertSame(doc.getParagraphElement(i).getAttributes(), read.getParagraphElement(i).getAttributes(),
                PARAGRAPH, "paragraph at " + i);
        }
    }

    private static void assertSame(AttributeSet expected, AttributeSet actual, Object[] names, String where) {
        for (Object name : names) {
            Object e = expected.getAttribute(name);
            Object a = actual.getAttribute(name);
            if (e != null || Boolean.TRUE.equals(a)) assertEquals(e, a, name + " of " + where);
        }
    }
}
