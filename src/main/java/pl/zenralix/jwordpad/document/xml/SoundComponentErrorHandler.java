package pl.zenralix.jwordpad.document.xml;

/**
 * An interface to be implemented by any class that will handle exceptions thrown from within
 * the classes implementing <code>SoundComponent</code> interface.
 *
 */
public interface SoundComponentErrorHandler {
	/**
	 * This method will be invoked when an exception is encountered and will pass the
	 * <code>Exception</code> to the implementing class.
	 *
	 * @param exception the exception that occurred.
	 */
	public void errorOccurred(Exception exception);
}
