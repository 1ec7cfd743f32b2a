package pl.zenralix.jwordpad.style;

/**
 * The types of styles. It specifies where the style may be
 * used or may not be used (text, paragraph, text and paragraph)
 * 
 */
public enum StyleType {
	/** Style may be used only to specify text properties */
	TEXT,
	/** Style may be used only to specify paragraph properties */
	PARAGRAPH,
	/** Style may be used only to specify text and paragraph properties */
	TEXT_AND_PARAGRAPH;
	
	public static StyleType parseString(String s) {
		if (s == null)
			return null;

		// valueOf needs the exact constant name and throws IllegalArgumentException for any other
		// string.
		return StyleType.valueOf(s);
	}
}
