package pl.zenralix.fiche.res;

import java.io.File;
import java.util.logging.Logger;

public class LogsSettings {

	private static Logger log = Logger.getLogger("pl.zenralix.fiche.res.LogsSettings");
	
	/**
	 * This is a property name, which controls all places where logger's properties 
	 * file should be loaded. If those property is set as path to file, all main loggers
	 * will read the properties from this file; if not, loggers will simply use "default
	 * configuration" located in the package /JRE/LIB/LOGGING.PROPERTIES.
	 */
	private static final String SYSTEM_LOG_PROPERTY = "java.util.logging.config.file";
	
	
	/**
	 * Checks if there are logger's settings properly set.
	 * It this method find that they aren't, it will only print a notification in 
	 * a system out and continue.
	 */
	public static void checkLoggerSettings() {
		// The property is only read, never set. The application continues in every case, and only
		// a warning is printed.
		String old = System.getProperty(SYSTEM_LOG_PROPERTY);
		
		if (old == null)
			System.out.println("Warning: System property \"" + SYSTEM_LOG_PROPERTY + "\" is null. "
				+ "It is not fatal - the application will continue.");
		
		// The existence check runs only for a non-null value, so a null property produces just the
		// first warning.
		if (old != null && !(new File(old).exists()))
			System.out.println("Warning: System property \"" + SYSTEM_LOG_PROPERTY + "\" points on "
					+ "file which doesn't exist: \"" + old + "\". It is not fatal - the application "
					+ "will continue.");
		
		// The value is logged at FINE, so it appears only when the logger's level allows FINE
		// messages.
		log.fine("System property value: " + SYSTEM_LOG_PROPERTY + " = " + System.getProperty(SYSTEM_LOG_PROPERTY));
	}
}
