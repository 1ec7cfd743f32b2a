package pl.zenralix.jwordpad.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.jwordpad.document.xml.StyledDocumentXMLReader;
import pl.zenralix.jwordpad.document.xml.StyledDocumentXMLWriter;

/**
 * Static helper methods which save the styled document of a text pane as XML
 * and load it back, through {@link StyledDocumentXMLWriter} and
 * {@link StyledDocumentXMLReader}. No schema validation is made.
 * <p>
 * A load replaces the content of the document which the pane already holds;
 * the document object stays, so the listeners bound to it keep working.
 */
public class IOAPI {

    /** Application log instance. */
    private static Logger log = Logger.getLogger(
            "pl.zenralix.jwordpad.api.IOAPI");

    /**
     * Writes the whole document of the text pane to the stream. The stream is
     * not closed.
     */
    public static void saveToOutputStream(JTextPane textPane, OutputStream os)
            throws JAXBException, SAXException {
        // The pane must hold a DefaultStyledDocument, or this cast throws ClassCastException.
        // Offsets 0 to getLength() cover the whole text.
        DefaultStyledDocument document = (DefaultStyledDocument) textPane.getStyledDocument();
        StyledDocumentXMLWriter.defaultStyledDocumentToXML(document, 0,
                document.getLength(), os, false);
    }

    /**
     * Writes the whole document of the text pane to the file.
     */
    public static void saveToFile(JTextPane textPane, File file)
            throws FileNotFoundException, JAXBException, SAXException {
        // If the file cannot be opened, FileNotFoundException is thrown before the try, so there
        // is nothing to close.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            saveToOutputStream(textPane, fos);
        } finally {
            // The file is closed even when the writer throws. A close failure is only logged, so
            // it never hides the writer's exception.
            close(fos);
        }
    }

    /**
     * Replaces the content of the text pane's document with the document read
     * from the stream. The stream is not closed. The arguments after the text
     * pane are passed to
     * {@link StyledDocumentXMLReader#xmlToDefaultStyledDocument}.
     */
    public static void loadFromInputStream(InputStream is, JTextPane textPane,
            File iconSrcDir, File audioSrcDir,
            boolean createIconCopy, boolean createAudioCopy,
            File iconDstDir, File audioDstDir)
            throws JAXBException, SAXException {
        // The XML is parsed before the document is cleared, so a JAXBException or SAXException
        // here leaves the current content as it was.
        pl.zenralix.jwordpad.document.xml.Document jaxbDocument =
            StyledDocumentXMLReader.getJAXBDocument(is, false);
        DefaultStyledDocument document = (DefaultStyledDocument) textPane.getStyledDocument();
        try {
            // Offset 0 with the current length is always in range, so BadLocationException is
            // rethrown unchecked.
            document.remove(0, document.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        // Insertion starts at offset 0 of the document, which is now empty.
        StyledDocumentXMLReader.xmlToDefaultStyledDocument(jaxbDocument, textPane, 0,
                iconSrcDir, audioSrcDir, createIconCopy, createAudioCopy,
                iconDstDir, audioDstDir);
    }

    /**
     * Replaces the content of the text pane's document with the document read
     * from the file.
     * 
     * @see #loadFromInputStream
     */
    public static void loadNewFile(File file, JTextPane textPane,
            File iconSrcDir, File audioSrcDir,
            boolean createIconCopy, boolean createAudioCopy,
            File iconDstDir, File audioDstDir)
            throws FileNotFoundException, JAXBException, SAXException {
        FileInputStream fis = new FileInputStream(file);
        try {
            loadFromInputStream(fis, textPane, iconSrcDir, audioSrcDir,
                    createIconCopy, createAudioCopy, iconDstDir, audioDstDir);
        } finally {
            // Closed whether the load succeeds or throws.
            close(fis);
        }
    }

    /**
     * IOException from close is logged as a warning and swallowed; the caller never sees it.
     */
    private static void close(java.io.Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            log.warning("Error during closing the stream: " + e.getMessage());
        }
    }
}
