package pl.zenralix.jwordpad.style;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Constants used to control the style of paragraph i text
 */
public enum ExStyleConstants {
	/**
	 * A property of style - style type
	 */
	STYLE_TYPE,
	/**
	 * Origin of style i.e. programmer or user defined
	 */
	STYLE_ORIGIN,
	/**
	 * The name of style in a user language
	 */
	USER_STYLE_NAMES;

	/**
	 * Sets the attribute "STYLE_TYPE" in the attribute set.
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @param styleType
	 *            the type of style. This attribute specifies where style may be
	 *            used or may not be used (text, paragraph, text and paragraph)
	 */
	public static void setStyleType(MutableAttributeSet attrSet, StyleType styleType) {
		// The enum constant itself is the attribute key, so these entries never collide with the
		// String or StyleConstants keys of Swing; a null styleType stores a null value under that
		// key.
		attrSet.addAttribute(STYLE_TYPE, styleType);
	}

	/**
	 * Gets a value of attribute "STYLE_TYPE" from the a set of attributes if it
	 * is defined
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @return the style type
	 */
	public static StyleType getStyleType(AttributeSet attrSet) {
		// A missing attribute gives null, which the caller must handle; the assertion only guards
		// against a value of another type and is checked only when assertions are enabled.
		Object attr = getAttribte(attrSet, STYLE_TYPE);
		assert (attr == null || attr instanceof StyleType) : "Attribute is not \"StyleType\" type. Attribute = "
				+ attr;
		return (StyleType) attr;
	}

	/**
	 * Sets the attribute "STYLE_ORIGIN" in the attribute set.
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @param origin
	 *            the origin of style (system or user)
	 */
	public static void setStyleOrigin(MutableAttributeSet attrSet, StyleOrigin origin) {
		// Stored under the enum constant STYLE_ORIGIN as its key, in the same way as the style
		// type.
		attrSet.addAttribute(STYLE_ORIGIN, origin);
	}

	/**
	 * Gets a value of attribute "STYLE_ORIGIN" from the a set of attributes if
	 * it is defined
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @return the style origin
	 */
	public static StyleOrigin getStyleOrigin(AttributeSet attrSet) {
		// Returns null when no origin is set, for example on an attribute set that was built
		// outside the manager.
		Object attr = getAttribte(attrSet, STYLE_ORIGIN);
		assert (attr == null || attr instanceof StyleOrigin) : "Attribute is not \"StyleOrigin\" type. Attribute = "
				+ attr;
		return (StyleOrigin) attr;
	}

	/**
	 * Sets the attribute "USER_STYLE_NAMES" in the attribute set.
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @param userStyleNames
	 *            the array of user style names for different languages
	 *            <br>
	 *            Warning: Use locale rather than string with a name of language
	 *            to obtain user style name
	 *            <br>
	 */
	public static void setUserStyleNames(MutableAttributeSet attrSet,
			HashMap<Locale, String> userStyleNames) {
		// The map is stored by reference, so later changes to it made by the caller are visible
		// through the style.
		attrSet.addAttribute(USER_STYLE_NAMES, userStyleNames);
	}

	/**
	 * Gets a value of attribute "USER_STYLE_NAMES" from the a set of attributes
	 * if it is defined. It is an array of user style names for different
	 * languages <br>
	 * Warning: Use locale rather than string with a name of language to obtain
	 * user style name <br>
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @return the user style names for different languages <br>
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<Locale, String> getUserStyleNames(AttributeSet attrSet) {
		Object attr = getAttribte(attrSet, USER_STYLE_NAMES);
		assert (attr == null || attr instanceof HashMap<?, ?>) : "Attribute is not \"HashMap<?, ?>\" type. Attribute = "
				+ attr;
		// The unchecked cast cannot verify the key and value types; a map of other types fails
		// only later, when its entries are read.
		return (HashMap<Locale, String>) attr;
	}

	/**
	 * Gets the user style name from the attribute set
	 * 
	 * @param attrSet
	 *            the attribute set
	 * @param locale
	 *            the locale to get style name
	 * @return user style name for particular locale or other style name if this
	 *         locale was not found. If any style names are not set the method
	 *         returns a name set by StyleConstants.setName
	 */
	@SuppressWarnings("unchecked")
	public static String getUserStyleName(AttributeSet attrSet, Locale locale) {
		// The lookup order is: the requested locale, then English, then any stored name, then the
		// Swing style name, then an empty string.
		Object attr = getAttribte(attrSet, USER_STYLE_NAMES);
		if (attr != null) {
			HashMap<Locale, String> styleNames = (HashMap<Locale, String>) attr;
			// Get name for current locale
			if (styleNames.get(locale) != null) {
				// Locale equality includes country and variant, so a name stored under language
				// only does not match a locale that has a country.
				return styleNames.get(locale);
			}
			// Get name for English locale if it was not found
			if (styleNames.get(Locale.ENGLISH) != null) {
				return styleNames.get(Locale.ENGLISH);
			}
			// Get first name from other locales
			if (!styleNames.isEmpty()) {
				// HashMap order is not defined, so which name is returned here can vary when the
				// map holds several entries.
				return styleNames.values().iterator().next();
			}
		}
		// If name was not found return the StyleConstants.NameAttribute
		String id = (String) attrSet.getAttribute(StyleConstants.NameAttribute);
		if (id != null) {
			// For styles made by StyleContextManager this is the ID, which may be a generated UUID
			// rather than a readable name.
			return id;
		}

		// Return empty string if everything failed
		return "";
	}

	/**
	 * Shared lookup for the getters; with assertions disabled a null set fails with a
	 * NullPointerException instead.
	 */
	private static Object getAttribte(AttributeSet attrSet, Object attrName) {
		assert (attrSet != null) : "Argument \"attrSet\" is null!";
		// AttributeSet.getAttribute also resolves through the parent style, so inherited values
		// are returned as well.
		return attrSet.getAttribute(attrName);
	}

	/**
	 * Returns true if there is such an enum type
	 * 
	 * @param obj
	 * @return
	 *         true if there is such an enum type
	 */
	public static boolean contains(Object obj) {
		// Used to tell this class's own attribute keys apart from Swing keys when attributes are
		// iterated.
		ExStyleConstants[] values = values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(obj)) {
				// true if there is such an enum type
				return true;
			}
		}
		return false;
	}
}
