/*
 * Looks up localized strings in the lang.strings bundle, which is loaded once when the class
 * initializes.
 */
package pl.zenralix.jwordpad.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LangResources {
	private static final String BUNDLE_NAME = "lang.strings";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	public static String getEntry(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException ex) {
			// A missing key yields !key! instead of an exception.
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}
