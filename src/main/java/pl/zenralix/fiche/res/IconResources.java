package pl.zenralix.fiche.res;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * This class provides a simple method for retrieving of icons needed for
 * building GUI components.<BR>
 * It is just same as LangResources, but it uses "icons.theme01.properties"
 * instead of "lang/strings.properties"<BR>
 * Please read the JavaDoc from LangResources for more informations.
 */
public class IconResources {
	/**
	 * A name of resource bundle containing icon entries.
	 */
	private static final String BUNDLE_NAME = "resources.zenralix.fiche.icons.theme01";
	
	/**
	 * A resource bundle which contains icons definitions.
	 * It is initialized when the class is loaded and holds data until class
	 * will be unloaded (usually - when app will shutdown)
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = 
		ResourceBundle.getBundle(BUNDLE_NAME);
	
	/**
	 * It returns an icon specified with given key.
	 * @param key The key of the icon, which need to be retrieved.
	 * @return An ImageIcon, ready-to-use for GUI component. If icon doesn't exist,
	 * or other error occur, returned val will be null.
	 */
	public static ImageIcon getIcon(final String key) {
		String fileName = getIconPath(key); //get a path from bundle
		// A name without a leading '/' is resolved relative to this class's package. For a missing
		// key, the name is the key wrapped in '!', which normally resolves to nothing, so the
		// method falls through to the null return.
		URL imgUrl = new IconResources().getClass().getResource(fileName);
		if (imgUrl != null)
			return new ImageIcon(imgUrl);
		else {
			// Callers receive null here, so a missing icon or file must be handled by whoever uses
			// the result. Only a line on standard error marks the failure.
			System.err.println("Couldn't find file: " + fileName);
			return null;
		}
	}
	
	/**
	 * An inner method which simply retrieves the path to icon.
	 * @param key The key to icon, which need to be found in resource bundle.
	 * @return If the key exists in the bundle it will return the path stored for it,
	 * so it could be loaded via standard methods. If not, returned val
	 * starts and ends with character '!'.
	 */
	private static String getIconPath(final String key) {
		try { //get an entry from resource bundle
			// A null key is not caught here: getString throws NullPointerException for it, and
			// only MissingResourceException is handled.
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
		    // A missing key becomes "!key!". For example, the key "Open" gives the path "!Open!".
		    return '!' + key + '!'; //give back its key as a result
		}
	}
}
