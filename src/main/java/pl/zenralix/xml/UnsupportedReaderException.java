/*
 * Checked exception that JAXBReader.readObject throws when given a source it cannot unmarshal
 * from.
 */
package pl.zenralix.xml;

public class UnsupportedReaderException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedReaderException() {
		super();
	}
	public UnsupportedReaderException (String description) {
		super(description);
	}
}
