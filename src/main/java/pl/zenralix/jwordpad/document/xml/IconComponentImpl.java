package pl.zenralix.jwordpad.document.xml;

import java.awt.Color;
import java.awt.Cursor;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * This class is a <code>JLabel</code> component containing an icon image. It will be used
 * inside text document flow for containing icon images like this:<br>
 * <code>the <b>text <img src="./images/sample1.jpg">with icon</b> more text.</code>
 *
 */
public class IconComponentImpl extends JLabel {
	/**
	 * A required field for serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Logger for this class.
	 */
	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.document.xml.IconComponentImpl");

	/**
	 * The cursor displayed when mouse cursor hovers the component.
	 */
	private static final Cursor CURSOR = Cursor.getDefaultCursor();

	/**
	 * The border rendered around the component when its icon loaded properly.
	 */
	private static final Border BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);

	/**
	 * The border rendered around this component - used when this component failed to load properly.
	 */
	private static final Border ERROR_BORDER = BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(Color.RED, 2),
			BorderFactory.createEmptyBorder(3, 3, 3, 3));

	/**
	 * The text displayed by the component when it failed to load properly.
	 */
	private static final String ERROR_TEXT = "ICON";

	/**
	 * Represents a color of the error text shown when component failed to load properly.
	 */
	private static final Color ERROR_TEXT_COLOR = Color.red;

	/**
	 * The name of the icon resource used when the icon is saved.
	 */
	private String resourceIconName;

	/**
	 * The border rendered around this component.
	 */
	private Border border;

	/**
	 * Creates this component.
	 *
	 * @param imageIcon an icon to display.
	 * @param resourceIconName an icon name.
	 */
	public IconComponentImpl(ImageIcon imageIcon, String resourceIconName) {
		// The icon is passed to the label before any check, so a null icon still builds a
		// component; initComponent then shows the error look in its place.
		super(imageIcon, CENTER);

		// The asserts only throw when assertions are enabled; otherwise each check just logs a
		// warning and the constructor carries on with the given values.
		if(imageIcon == null) {
			assert false : "ImageIcon is null!";
			log.warning("Failed to load icon - ImageIcon is null!");
		}

		if(resourceIconName == null) {
			assert false : "Resource icon name is null!";
			log.warning("Resource icon name is null - the icon might not be saved properly!");
		}

		// A name made only of spaces counts as empty here, matching the same trimmed test in
		// initComponent.
		if(resourceIconName != null && resourceIconName.trim().equals("")) {
			assert false : "Resource icon name is empty !";
			log.warning("Resource icon name is empty - the icon might not be saved properly!");
		}

		// sets properties needed for later save operation
		this.resourceIconName = resourceIconName;

		// Must run after resourceIconName is stored, because the error text is taken from that
		// name when the icon is missing.
		this.initComponent();
	}

	/**
	 * Modifies the appearance of the component if it is failed to load by setting special border
	 * and/or error message.
	 */
	private void initComponent() {
		// With no icon the label shows the resource name in red inside a 2 pixel red line plus 3
		// pixel padding, or "ICON" when the name is null or blank.
		if(this.getIcon() == null) {
			String errorText = (this.resourceIconName != null && !this.resourceIconName.trim().equals(""))? this.resourceIconName : ERROR_TEXT;
			this.setText(errorText);
			this.setBorder(ERROR_BORDER);
			this.setForeground(ERROR_TEXT_COLOR);
		} else {
			// The field border is set only on this branch, so it stays null for a component that
			// failed to load.
			this.border = BORDER;
			this.setBorder(border);
		}

		this.setCursor(CURSOR);
	}

	/**
	 * Sets the new icon of this component together with the name of its resource.
	 *
	 * @param icon the new image icon.
	 * @param resourceIconName a name of the icon resource.
	 */
	public void setIcon(ImageIcon icon, String resourceIconName) {
		// Only the icon and name change here; the error border, text and colour chosen in the
		// constructor are not recomputed.
		super.setIcon(icon);
		this.resourceIconName = resourceIconName;
	}

	/**
	 * Returns the attributes of this component as a string. This method does nothing in case
	 * of <code>IconComponentImpl</code> so it will always return <code>null</code>
	 *
	 * @return null
	 */
	public String getAttributesAsString() {
		// Always null for this class, as the Javadoc above says.
		return null;
	}

	/**
	 * Gets the name of the icon resource to save in a XML file.
	 *
	 * @return a name of the icon resource.
	 */
	public String getResourceIconName() {
		return resourceIconName;
	}

	/**
	 * Sets the name of the icon resource to save in a XML file.
	 *
	 * @param resourceIconName a name of the icon resource.
	 */
	public void setResourceIconName(String resourceIconName) {
		this.resourceIconName = resourceIconName;
	}
}
