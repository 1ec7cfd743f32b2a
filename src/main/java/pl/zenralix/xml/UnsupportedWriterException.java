/*
 * Checked exception that JAXBWriter.writeObject throws when given a destination it cannot marshal
 * to.
 */
package pl.zenralix.xml;

public class UnsupportedWriterException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedWriterException() {
		super();
	}
	public UnsupportedWriterException (String description) {
		super(description);
	}
}
