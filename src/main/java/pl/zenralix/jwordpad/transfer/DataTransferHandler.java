package pl.zenralix.jwordpad.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.UUID;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.jwordpad.document.xml.Document;
import pl.zenralix.jwordpad.document.xml.StyledDocumentXMLReader;
import pl.zenralix.jwordpad.document.xml.StyledDocumentXMLWriter;
import pl.zenralix.utils.system.JVMID;

/**
 * This class implements TransferHandler that is used to handle cut, copy and
 * paste operations using DataTransferable.
 */
public class DataTransferHandler extends TransferHandler {
    private static final long serialVersionUID = 1L;

    private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.transfer.DataTransferHandler");

    private JComponent owner;
    private boolean dropOperationEnabled;

    private File localImageResourceDir;
    private File localAudioResourceDir;

    private int selStart;
    private int selEnd;

    private EventListenerList listenerList;

    /**
     * Creates a new DataTransferHandler
     * 
     * @param owner
     *            the component reported as the owner in fired events
     * @param dropOperationEnabled
     *            whether drop operations may be imported
     * @param localImageResourceDir
     *            the directory that should be used as a local image resource of
     *            the destination document
     * @param localAudioResourceDir
     *            the directory that should be used as a local audio resource of
     *            the destination document
     */
    public DataTransferHandler(JComponent owner, boolean dropOperationEnabled, File localImageResourceDir,
            File localAudioResourceDir) {

        // A missing directory is logged but not rejected, so the handler is still built and
        // transfers may lose images or audio.
        if (!localImageResourceDir.exists()) {
            log.warning("Image resource directory \"" + localImageResourceDir.getAbsolutePath()
                    + "\" does not exists. Transferring data might be incomplete!");
            assert false : "Image resource directory \"" + localImageResourceDir.getAbsolutePath()
                    + "\" does not exists";
        }

        if (!localAudioResourceDir.exists()) {
            log.warning("Audio resource directory \"" + localAudioResourceDir.getAbsolutePath()
                    + "\" does not exists. Transferring data might be incomplete!");
            assert false : "Audio resource directory \"" + localAudioResourceDir.getAbsolutePath()
                    + "\" does not exists";
        }

        // Created before any listener can be added; the fire methods iterate this list and would
        // fail on null.
        this.listenerList = new EventListenerList();

        this.owner = owner;
        this.dropOperationEnabled = dropOperationEnabled;
        this.localImageResourceDir = localImageResourceDir;
        this.localAudioResourceDir = localAudioResourceDir;
    }

    /**
     * Accepts COPY and MOVE operation sources for JTextPane components
     */
    @Override
    public int getSourceActions(JComponent c) {
        if (c instanceof JTextPane) {
            return COPY_OR_MOVE;
        }
        return NONE;
    }

    /**
     * Creates and returns the DataTransferable object that holds the styled
     * and plain text data of the selection
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        JTextPane textPane = (JTextPane) c;
        DefaultStyledDocument document = (DefaultStyledDocument) textPane.getStyledDocument();

        // Selection bounds are kept in fields because exportDone, called after the drop, needs the
        // original range to remove moved text.
        selStart = textPane.getSelectionStart();
        selEnd = textPane.getSelectionEnd();
        int length = selEnd - selStart;

        DataStyledFlavor dataStyledFlavor = null;
        String dataPlainText = null;

        // check if there is any selection
        if (selStart == -1 || selStart == selEnd) {
            // there is no selection, so no data to transfer
            fireTransferableCreated();
            return new DataTransferable(dataStyledFlavor, dataPlainText);
        }

        StringWriter writer = new StringWriter(500);
        try {
            // The final false argument is passed the same way to the reader on import; keep the
            // two in step.
            StyledDocumentXMLWriter.defaultStyledDocumentToXML(document, selStart, length, writer, false);
            // Stamped with this JVM's ID so the importer can tell a paste within the same process
            // from one from another instance.
            dataStyledFlavor = new DataStyledFlavor(writer.toString(), localImageResourceDir, localAudioResourceDir,
                    JVMID.getJVMID());
        } catch (JAXBException e) {
            log.warning("Cound not create StyledFlavor data. Problem details:\n");
            e.printStackTrace();
            // On XML failure the styled payload stays null, but plain text is still set below, so
            // the transfer degrades to string data.
            assert false : "Cound not create StyledFlavor data.";
        } catch (SAXException e) {
            log.warning("Cound not create StyledFlavor data. Problem details:\n");
            e.printStackTrace();
            assert false : "Cound not create StyledFlavor data.";
        }

        dataPlainText = textPane.getSelectedText();

        fireTransferableCreated();
        return new DataTransferable(dataStyledFlavor, dataPlainText);
    }

    /**
     * Checks if the drop operation is turned on and if the data is a styled
     * or string flavor
     */
    @Override
    public boolean canImport(TransferSupport info) {
        // Paste is always accepted; only drag-and-drop depends on dropOperationEnabled.
        if (info.isDrop() && !dropOperationEnabled) {
            return false;
        }

        // checks for styled flavor
        if (info.isDataFlavorSupported(DataStyledFlavor.FLAVOR)) {
            return true;
        }
        // checks for string flavor
        if (info.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return true;
        }
        // otherwise unsupported flavor provided
        return false;
    }

    /**
     * Inserts the imported styled or string flavor into the target component
     * at the caret position
     */
    @Override
    public boolean importData(TransferSupport info) {
        // Every return path below fires importDataFinished, so listeners always get a matched
        // start and finish pair.
        fireImportDataStarted();

        if (!canImport(info)) {
            fireImportDataFinishded();
            return false;
        }

        JTextPane textPane = (JTextPane) info.getComponent();
        StyledDocument doc = textPane.getStyledDocument();

        // if imported data is a styled text flavor
        if (info.isDataFlavorSupported(DataStyledFlavor.FLAVOR)) {
            try {
                Object data = info.getTransferable().getTransferData(DataStyledFlavor.FLAVOR);
                // if transferable is null
                if (data == null) {
                    fireImportDataFinishded();
                    return true; // data equals null but not an error
                }
                // gets the imported data
                DataStyledFlavor flavor = (DataStyledFlavor) data;
                UUID jvmUIDD = flavor.getJVMID();
                String xmlContent = flavor.getXMLContent();
                File importedImageResourceDir = flavor.getImageResourceDir();
                File importedAudioResourceDir = flavor.getAudioResourceDir();

                if (xmlContent == null) {
                    log.warning("Transferred data (xmlContent) is null. Nothing will be transferred.");
                    assert false : "xmlContent is null";
                    fireImportDataFinishded();
                    return true;
                }

                // get the document
                Document jaxbDocument = StyledDocumentXMLReader.getJAXBDocument(new StringReader(flavor.getXMLContent()),
                        false);

                // replace the selection with empty string
                textPane.replaceSelection("");

                // if data was transfered from different JVM
                boolean transferFromDifferentJVM = !jvmUIDD.equals(JVMID.getJVMID());

                // insert the styled document at the caret position
                StyledDocumentXMLReader.xmlToDefaultStyledDocument(jaxbDocument, textPane, textPane.getCaretPosition(),
                        importedImageResourceDir, importedAudioResourceDir, transferFromDifferentJVM,
                        transferFromDifferentJVM, localImageResourceDir, localAudioResourceDir);

                log.finest("Imported data:\n" + flavor.getXMLContent());

                // selects the component
                textPane.requestFocusInWindow();

                fireImportDataFinishded();
                return true;
            } catch (Exception e) {
                log.warning("Could not transfer styled data. Problem details:\n");
                e.printStackTrace();
                assert false : "Could not transfer styled data.";
            }
        }

        // if imported data is a string flavor
        if (info.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                Object data = info.getTransferable().getTransferData(DataFlavor.stringFlavor);
                // if transferable is null
                if (data == null) {
                    fireImportDataFinishded();
                    return true; // data equals null but not an error
                }
                // replace selection with empty string
                textPane.replaceSelection("");
                // insert the data at the caret position
                doc.insertString(textPane.getCaretPosition(), (String) data, null);

                fireImportDataFinishded();
                return true;
            } catch (Exception e) {
                log.warning("Could not transfer simple text data into document. Problem details:\n");
                e.printStackTrace();
                assert false : "Could not insert imported data into document.";
            }
        }

        // Reached only when both flavor branches failed with exceptions or no flavor matched.
        log.warning("Transferring data failed. Unsupported imported data flavor "
                + "or an error occured during importing the data");
        assert false : "Transferring data failed !";

        fireImportDataFinishded();
        return false;
    }

    /**
     * Deletes moved data if a MOVE action is performed
     */
    @Override
    public void exportDone(JComponent comp, Transferable transferable, int action) {
        fireExportDoneStarted();

        JTextPane textPane = (JTextPane) comp;
        // Only MOVE removes source text; COPY leaves the document unchanged but still fires both
        // export events.
        if (action == TransferHandler.MOVE) {
            int length = selEnd - selStart;
            int offset;

            // if moved in the same container
            if (textPane.getSelectionStart() == textPane.getSelectionEnd()) {
                log.finer("The text was moved within the same component");

                // if moved from the left side of the destination text
                int caretPos = textPane.getCaretPosition();
                // Worked example with selStart 10 and selEnd 15, so length 5: a drop at caret 5
                // lies before the source; the original text shifts right by 5 and is removed at
                // 15.
                if (caretPos <= selEnd) {
                    offset = selStart + length; // remove old data at selStart +
                                                // length
                    // if moved from the hidden destination text from the right
                    // side
                } else if (caretPos >= selEnd * 2 - selStart) {
                    offset = selStart;
                    // if moved from the visible left side of the destination
                    // text
                } else {
                    // A caret between 16 and 19 leaves the source start at caretPos - length; a
                    // caret of 18 gives offset 13.
                    offset = caretPos - length; // moved left
                }
                // if moved within two different containers
            } else {
                log.finer("The text was moved within the two different components");
                // Removes whatever is still selected in this component, assuming that is the
                // exported text.
                offset = textPane.getSelectionStart();
            }

            try {
                StyledDocument doc = textPane.getStyledDocument();
                doc.remove(offset, length);
            } catch (BadLocationException e) {
                log.warning("BadLocation error during removing the data from the document. Problem details:%n");
                e.printStackTrace();
                assert false : "BadLocation error during removing the data";
            }
        }

        fireExportDoneFinished();
    }

    /**
     * Sets the data transfer handler event listener
     */
    public void addDataTransferHandlerEventListener(DataTransferHandlerEventListener receiver) {
        listenerList.add(DataTransferHandlerEventListener.class, receiver);
    }

    /**
     * Removes the data transfer handler event listener
     * 
     * @param receiver
     *            data transfer handler event listener to remove
     */
    public void removeDataTransferHandlerEventListener(DataTransferHandlerEventListener receiver) {
        listenerList.remove(DataTransferHandlerEventListener.class, receiver);
    }

    /**
     * Fires an event to te DataTransferHandlerEventListeners
     */
    private void fireTransferableCreated() {
        Object[] receivers = listenerList.getListenerList();
        // EventListenerList stores pairs of class then listener, hence the step of 2 and the
        // listener at i + 1.
        for (int i = 0; i < receivers.length; i += 2) {
            if (receivers[i] == DataTransferHandlerEventListener.class) {
                ((DataTransferHandlerEventListener) receivers[i + 1])
                        .transferableCreated(new DataTransferHandlerEvent(this, owner));
            }
        }
    }

    /**
     * Fires an event to te DataTransferHandlerEventListeners
     */
    private void fireImportDataStarted() {
        Object[] receivers = listenerList.getListenerList();
        for (int i = 0; i < receivers.length; i += 2) {
            if (receivers[i] == DataTransferHandlerEventListener.class) {
                ((DataTransferHandlerEventListener) receivers[i + 1])
                        .importDataStarted(new DataTransferHandlerEvent(this, owner));
            }
        }
    }

    /**
     * Fires an event to te DataTransferHandlerEventListeners
     */
    private void fireImportDataFinishded() {
        Object[] receivers = listenerList.getListenerList();
        for (int i = 0; i < receivers.length; i += 2) {
            if (receivers[i] == DataTransferHandlerEventListener.class) {
                ((DataTransferHandlerEventListener) receivers[i + 1])
                        .importDataFinished(new DataTransferHandlerEvent(this, owner));
            }
        }
    }

    /**
     * Fires an event to te DataTransferHandlerEventListeners
     */
    private void fireExportDoneStarted() {
        Object[] receivers = listenerList.getListenerList();
        for (int i = 0; i < receivers.length; i += 2) {
            if (receivers[i] == DataTransferHandlerEventListener.class) {
                ((DataTransferHandlerEventListener) receivers[i + 1])
                        .exportDoneStarted(new DataTransferHandlerEvent(this, owner));
            }
        }
    }

    /**
     * Fires an event to te DataTransferHandlerEventListeners
     */
    private void fireExportDoneFinished() {
        Object[] receivers = listenerList.getListenerList();
        for (int i = 0; i < receivers.length; i += 2) {
            if (receivers[i] == DataTransferHandlerEventListener.class) {
                ((DataTransferHandlerEventListener) receivers[i + 1])
                        .exportDoneFinished(new DataTransferHandlerEvent(this, owner));
            }
        }
    }
}
