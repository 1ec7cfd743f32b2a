package pl.zenralix.fiche.res;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides a simple method for retrieving of a text label used
 * in GUI.<BR>
 * The texts are stored on a file <i>lang/strings.properties</i>,
 * which matches a selected language. <BR>
 * Every label is "tagged" with a key - a short unique String
 * which is used to retrieve the label. <BR>
 * E.g: <BR>
 * "App.key1 = myKey"
 * In this example "App.key1 is a key. The character ' = ' will be ignored.
 * "myKey" is an exemplary text value which would be returned by this class.<BR>
 * If suitable text resource cannot be found the system generates
 * a distinctive symbol and returns it as a result of the getEntry method.
 * <br>If the String returned.startsWith("!")
 * that means there's no entry for this key in properties file.
 */
public class LangResources {
	/**
	 * A name of resource bundle containing text entries.
	 */
	private static final String BUNDLE_NAME = "resources.zenralix.fiche.lang.strings";

	/**
	 * A recource bundle which contains text entries definitions.
	 * It is initialized when the class is loaded and holds data until class
	 * will be unloaded (usually - when app will shutdown)
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = 
		ResourceBundle.getBundle(BUNDLE_NAME);
	
	
	/**
	 * Retrieves the text label.
	 * More informations about those labels needs to be found in class JavaDoc.
	 * @param key The key of the label, which need to be found in resource bundle.
	 * @return If the suitable string was found, it will return it. If not, returned val
	 * starts and ends with character '!'.
	 */
	public static String getEntry(final String key) {
		try { // look for entry in resource bundle
			// If the bundle itself cannot be found, the failure happens when the class is loaded,
			// not here. A null key throws NullPointerException, which is not caught.
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			// A missing key becomes "!key!". For example, "App.key1" gives "!App.key1!". Callers
			// detect the missing-entry case by the leading '!'.
			return '!' + key + '!';
		}
	}
	
}
