package pl.zenralix.jwordpad.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.util.UUID;

import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.jwordpad.document.xml.StyledDocumentXMLWriter;
import pl.zenralix.utils.system.JVMID;

public class PasteFromAnotherJvmTest {

    @Test
    public void styledContentFromAnotherJvmIsPastedAtTheCaretWithItsFormatting() throws Exception {
        DefaultStyledDocument source = new DefaultStyledDocument();
        SimpleAttributeSet bold = new SimpleAttributeSet();
        StyleConstants.setBold(bold, true);
        StyleConstants.setFontSize(bold, 40);
        SimpleAttributeSet italic = new SimpleAttributeSet();
        StyleConstants.setItalic(italic, true);
        source.insertString(0, "xxBold", bold);
        source.insertString(source.getLength(), " it\nnext", italic);
        StringWriter xml = new StringWriter();
        StyledDocumentXMLWriter.defaultStyledDocumentToXML(source, 2, source.getLength() - 2, xml, false);
        File home = new File(System.getProperty("user.home"));
        UUID otherJvm = UUID.randomUUID();
        assertFalse(otherJvm.equals(JVMID.getJVMID()));
        DataTransferable data = new DataTransferable(new DataStyledFlavor(xml.toString(), home, home, otherJvm),
            "Bold it\nnext");

        JTextPane pane = new StyledFlashcard(300, 200).getFrontSideTextPane();
        pane.getStyledDocument().insertString(0, "AB", null);
        pane.setCaretPosition(1);
        assertTrue(pane.getTransferHandler().importData(new TransferHandler.TransferSupport(pane, data)));

        StyledDocument doc = pane.getStyledDocument();
        assertEquals("ABold it\nnextB", doc.getText(0, doc.getLength()));
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(2).getAttributes()));
        assertEquals(40, StyleConstants.getFontSize(doc.getCharacterElement(2).getAttributes()));
        assertTrue(StyleConstants.isItalic(doc.getCharacterElement(6).getAttributes()));
        assertFalse(StyleConstants.isBold(doc.getCharacterElement(6).getAttributes()));
        assertTrue(StyleConstants.isItalic(doc.getCharacterElement(10).getAttributes()));
    }
}
