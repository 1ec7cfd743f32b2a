/*
 * Maps a key to a resource path through the icons.images bundle, then loads that path from the
 * classpath as an ImageIcon, or returns null if no file is found.
 */
package pl.zenralix.jwordpad.resources;

import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class IconResources {
	private static final String BUNDLE_NAME = "icons.images";
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	public static ImageIcon getIcon(String resKey) {
        String imgLocation = getIconPath(resKey);
        // Class.getResource treats a path without a leading slash as relative to this class's
        // package.
        URL imageURL = new IconResources().getClass().getResource(imgLocation);

        if (imageURL != null) {
            return new ImageIcon(imageURL);
        } else {
            // Callers must handle a null return.
            System.err.println(new StringBuilder("Couldn't find file: ").append(imgLocation).toString());
            
            return null;
        }
    }
	
	private static String getIconPath(String resKey) {
		try {
			return RESOURCE_BUNDLE.getString(resKey);
		} catch (MissingResourceException ex) {
			// A missing key becomes the path !key!, which is then looked up like any other path.
			return new StringBuilder(String.valueOf('!')).append(resKey).append('!').toString();
		}
	}
}
