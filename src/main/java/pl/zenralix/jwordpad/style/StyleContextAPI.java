package pl.zenralix.jwordpad.style;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.UUID;

import javax.swing.text.AttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyleContext.NamedStyle;

/**
 * Supports basic features of the Style Context
 */
public class StyleContextAPI {

	/**
	 * Gets all style names from the style context
	 * 
	 * @param styleContext
	 * @return names of styles from the style context
	 */
	public static ArrayList<String> getStyleNames(StyleContext styleContext) {
		// A null context gives an empty list, never null, so callers may iterate the result
		// directly.
		ArrayList<String> styleNames = new ArrayList<String>();
		if (styleContext == null)
			return styleNames;
		@SuppressWarnings("rawtypes")
		Enumeration styleNamesEnumeration = styleContext.getStyleNames();
		while (styleNamesEnumeration.hasMoreElements()) {
			// The cast assumes that every style name in the context is a String.
			String styleName = (String) styleNamesEnumeration.nextElement();
			styleNames.add(styleName);
		}
		return styleNames;
	}

	/**
	 * Gets all named styles from the style context
	 * 
	 * @param styleContext
	 * @return list of named styles from the style context
	 */
	public static ArrayList<NamedStyle> getNamedStyles(StyleContext styleContext) {
		ArrayList<NamedStyle> namedStyles = new ArrayList<NamedStyle>();
		if (styleContext == null)
			return namedStyles;
		// Styles that are not NamedStyle instances are skipped, so the result may be shorter than
		// the list of names.
		Iterator<String> styleNamesIter = getStyleNames(styleContext)
				.iterator();
		while (styleNamesIter.hasNext()) {
			String styleName = styleNamesIter.next();
			Style style = styleContext.getStyle(styleName);
			if (style instanceof NamedStyle) {
				namedStyles.add((NamedStyle) style);
			}
		}
		return namedStyles;
	}

	/**
	 * Gets list of styles which are stored in the style context
	 * 
	 * @param styleContext
	 * @return list of styles stored in the style context
	 */
	public static ArrayList<Style> getStyles(StyleContext styleContext) {
		ArrayList<Style> styleList = new ArrayList<Style>();
		if (styleContext == null)
			return styleList;
		ArrayList<String> styleNameList = getStyleNames(styleContext);
		// This branch is never taken, because getStyleNames never returns null.
		if (styleNameList == null)
			return styleList;
		for (String styleName : styleNameList) {
			styleList.add(styleContext.getStyle(styleName));
		}
		return styleList;
	}

	/**
	 * Gets list of styles which are stored in the style context and are
	 * specified type
	 * 
	 * @param styleContext
	 * @param styleType
	 * @return list of styles stored in the style context of
	 *         specified type
	 */
	public static ArrayList<Style> getStyles(StyleContext styleContext,
			StyleType styleType) {
		ArrayList<Style> styleList = new ArrayList<Style>();
		if (styleContext == null)
			return styleList;
		for (Style style : getStyles(styleContext)) {
			// Identity comparison is correct for enum values; styles with no type match only when
			// styleType is null.
			if (ExStyleConstants.getStyleType(style) == styleType)
				styleList.add(style);
		}
		return styleList;
	}

	/**
	 * Gets a style parent name which is defined in the NamedStyle. If a style
	 * have a parent, it does not means that a parentName is not null. It is
	 * possible that style has access to parent of its parent and so on and the
	 * parentName may be not defined (may be null) if a top style above does
	 * not have a name.
	 * 
	 * @param style
	 *            the style to get name of its parent
	 * @return the parent name
	 */
	public static String getNamedStyleParentName(NamedStyle style) {
		// Only the immediate resolve parent is read; a parent with no name attribute yields null
		// even though the style has a parent.
		AttributeSet parentStyle = style.getResolveParent();
		if (parentStyle == null)
			return null;
		return (String) parentStyle
				.getAttribute(StyleConstants.NameAttribute);
	}

	/**
	 * Returns true if there is the same named style in the style context
	 * 
	 * @param styleContext
	 * @param namedStyle
	 * @return true if there is the same named style in the style context
	 */
	public static boolean containsNamedStyle(StyleContext styleContext,
			NamedStyle namedStyle) {
		// Matching is by name only, so any style with an equal name counts, even a different
		// object.
		if (styleContext.getStyle(namedStyle.getName()) != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns true if there is style with a particular name in the style
	 * context
	 * 
	 * @param styleContext
	 * @param styleName
	 * @return true if there is style with a particular name in the style
	 *         context
	 */
	public static boolean containsNamedStyle(StyleContext styleContext,
			String styleName) {
		if (styleContext.getStyle(styleName) != null)
			return true;
		else
			return false;
	}

	/**
	 * Checks if a style has a parent
	 * 
	 * @param namedStyle
	 * @return true if a style has a parent
	 */
	public static boolean hasParent(NamedStyle namedStyle) {
		// Any resolve parent counts, named or not.
		if (namedStyle.getResolveParent() != null)
			return true;
		else
			return false;
	}

	/**
	 * Generates uniq name (ID) for a new style
	 * 
	 * @param styleContext
	 * @return uniq name (ID) for new style
	 */
	public static String generateUniqName(StyleContext styleContext) {
		String ID = "";
		ArrayList<String> unallowedIDs = getStyleNames(styleContext);
		do {
			// A random UUID is retried until it does not clash with a name in the snapshot taken
			// above.
			ID = UUID.randomUUID().toString();
		} while (unallowedIDs != null && unallowedIDs.contains(ID));
		return ID;
	}
}
