package pl.zenralix.jwordpad.transfer;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.Serializable;
import java.util.UUID;

/**
 * This class implements a serializable object which is supposed to be used as
 * transferred data
 */
public class DataStyledFlavor implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both the transfer handler and DataTransferable compare flavors against FLAVOR, so it must
     * stay one shared instance built from this MIME type and this class as representation.
     */
    public static final String MIME_TYPE = "application/JWordpad";

    /**
     * A representation class given explicitly makes the flavor carry this Serializable object
     * itself, so the clipboard or drag system serializes it when crossing JVM boundaries.
     */
    public static final DataFlavor FLAVOR = new DataFlavor(DataStyledFlavor.class, MIME_TYPE);

    protected String xmlContent;
    /**
     * Only directory paths travel with the data, not file contents; the receiver reads resources
     * from these paths, so they must still exist when pasting.
     */
    protected File imageResourceDir;
    protected File audioResourceDir;
    /**
     * Compared on import against the local JVM ID to decide whether referenced resource files must
     * be copied into the local resource directories.
     */
    protected UUID jvmID;

    /**
     * Creates a serializable transferable data object
     * 
     * @param xmlContent
     *            serialized text data in XML format
     * @param imageResourceDir
     *            the directory that contain images referenced by the
     *            xmlContent
     * @param audioResourceDir
     *            the directory that contain audio files referenced by the
     *            xmlContent
     * @param jvmID
     *            the UUID of the JVM that was used to serialize the xmlContent,
     *            audioResource and imageResource
     */
    public DataStyledFlavor(String xmlContent, File imageResourceDir, File audioResourceDir, UUID jvmID) {

        // The checks run only with assertions enabled; otherwise null or missing directories are
        // stored unchanged.
        assert xmlContent != null : "xmlContent is null";

        assert imageResourceDir != null : "imageResourceDir is null";
        assert imageResourceDir.exists() : "imageResourceDir does not exists";

        assert audioResourceDir != null : "audioResourceDir is null";
        assert audioResourceDir.exists() : "audioResourceDir does not exists";

        assert jvmID != null : "jvmID is null";

        this.xmlContent = xmlContent;
        this.imageResourceDir = imageResourceDir;
        this.audioResourceDir = audioResourceDir;
        this.jvmID = jvmID;
    }

    /**
     * 
     * @return serialized text data in XML format
     */
    public String getXMLContent() {
        return xmlContent;
    }

    /**
     * 
     * @return the directory that contains image files referenced by the
     *         xmlContent
     */
    public File getImageResourceDir() {
        return imageResourceDir;
    }

    /**
     * 
     * @return the directory that contains audio files referenced by the
     *         xmlContent
     */
    public File getAudioResourceDir() {
        return audioResourceDir;
    }

    /**
     * 
     * @return UUID of the JVM that was used to serialize the xmlContent,
     *         audioResource and imageResource
     */
    public UUID getJVMID() {
        return jvmID;
    }

}
