package pl.zenralix.jwordpad.style;

import java.util.HashSet;

import javax.swing.text.StyleConstants;

/**
 * Contains attributes which are supported in this particular implementation. It
 * is convenient to have such class so that it is possible to keep in one place
 * information about which attributes are supported and perform operations on
 * them.
 */
public class SupportedAttributes {

	/**
	 * Gets the text attributes
	 * 
	 * @return the set which contains all text attributes of
	 *         this implementation
	 */
	public static HashSet<Object> getTextAttributes() {
		// A new set is returned on every call, so callers may change it without affecting the
		// others.
		HashSet<Object> suppAttr = new HashSet<Object>();

		// These are the character attributes; a style of type TEXT is expected to use only keys
		// from this set.
		suppAttr.add(StyleConstants.FontFamily);
		suppAttr.add(StyleConstants.FontSize);
		suppAttr.add(StyleConstants.Bold);
		suppAttr.add(StyleConstants.Italic);
		suppAttr.add(StyleConstants.Underline);
		suppAttr.add(StyleConstants.StrikeThrough);
		suppAttr.add(StyleConstants.Subscript);
		suppAttr.add(StyleConstants.Superscript);
		suppAttr.add(StyleConstants.Foreground);
		suppAttr.add(StyleConstants.Background);

		return suppAttr;
	}

	/**
	 * Gets the paragraph attributes
	 * 
	 * @return the set which contains all paragraph attributes of
	 *         this implementation
	 */
	public static HashSet<Object> getParagraphAttributes() {
		HashSet<Object> suppAttr = new HashSet<Object>();

		// These are the paragraph attributes that go with StyleType.PARAGRAPH; no tab set is
		// listed here.
		suppAttr.add(StyleConstants.LineSpacing);
		suppAttr.add(StyleConstants.SpaceAbove);
		suppAttr.add(StyleConstants.SpaceBelow);

		suppAttr.add(StyleConstants.FirstLineIndent);
		suppAttr.add(StyleConstants.LeftIndent);
		suppAttr.add(StyleConstants.RightIndent);

		suppAttr.add(StyleConstants.Alignment);

		return suppAttr;
	}

	/**
	 * Gets the text and paragraph attributes
	 * 
	 * @return the set which contains all text and paragraph
	 *         attributes of this implementation
	 */
	public static HashSet<Object> getTextAndParagraphAttributes() {
		HashSet<Object> suppAttr = new HashSet<Object>();
		// The union of both sets; the two sets share no keys, so nothing is lost when they are
		// merged.
		suppAttr.addAll(getTextAttributes());
		suppAttr.addAll(getParagraphAttributes());
		return suppAttr;
	}
}
