/*
 * Checked IOException that FileTools.createUniqFile throws when mkdirs cannot create a missing
 * target directory.
 */
package pl.zenralix.utils.io;

import java.io.IOException;



public class CreationDirsFailedException extends IOException {
    private static final long serialVersionUID = 1L;

    public CreationDirsFailedException() {
        super();        
    }
    public CreationDirsFailedException(String message) {
        super(message);
    }
}
