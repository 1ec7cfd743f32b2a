/*
 * Checked IOException that FileTools methods throw when a path given as a directory exists but is
 * not one.
 */
package pl.zenralix.utils.io;

import java.io.IOException;



public class FileIsNotDirectoryException extends IOException {
    private static final long serialVersionUID = 1L;

    public FileIsNotDirectoryException() {
        super();
    }
    public FileIsNotDirectoryException(String message) {
        super(message);
    }
}
