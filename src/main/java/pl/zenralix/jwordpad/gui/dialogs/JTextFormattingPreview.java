/*
 * Shows a read-only sample of text in three paragraphs, each styled on its own. The constructors
 * build or accept the three strings, merge caller defaults over built-in ones, and then call
 * setText, which rewrites the document and reapplies each paragraph's stored attributes. The three
 * paragraph setters find their paragraph only from the lengths of the stored strings, so the first
 * two strings must end in a line break to form separate paragraphs. Any attribute a caller leaves
 * out is filled key by key from that paragraph's merged defaults.
 */
package pl.zenralix.jwordpad.gui.dialogs;

import java.awt.Color;
import java.util.HashSet;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import pl.zenralix.jwordpad.editorkit.CustomStyledEditorKit;
import pl.zenralix.utils.random.RandomString;

public class JTextFormattingPreview extends JTextPane {

	private static final long	 serialVersionUID									 = 1L;
	/**
	 * Character pool and seed handed to RandomString when the length-only constructors generate
	 * text; every line uses this same seed.
	 */
	private static final String	 PREVIEW_BASE_TEXT									 = "abcdefghjklm";
	private static final int	 RANDOM_SEED										 = 1959;
	private static final boolean IS_EDITABLE										 = false;

	// Paragraph attributes
	private static final float DEF_PARAGRAPH_LINE_SPACING						 = 0.0f;
	private static final float DEF_PARAGRAPH_SPACE_ABOVE						 = 0.0f;
	private static final float DEF_PARAGRAPH_SPACE_BELOW						 = 0.0f;
	private static final float DEF_PARAGRAPH_FIRST_LINE_INDENT					 = 0.0f;
	private static final float DEF_PARAGRAPH_LEFT_INDENT						 = 0.0f;
	private static final float DEF_PARAGRAPH_RIGHT_INDENT						 = 0.0f;
	private static final int   DEF_PARAGRAPH_ALIGNMENT							 = StyleConstants.ALIGN_LEFT;

	// Font attributes
	private static final String	 DEF_PARAGRAPH_FONT_FAMILY						 = "Serif";
	private static final int	 DEF_PARAGRAPH_FONT_SIZE						 = 6;
	private static final boolean DEF_PARAGRAPH_IS_BOLD							 = false;
	/**
	 * Only italic and the foreground colour differ from the second paragraph's defaults, so the
	 * outer paragraphs show as gray italic around a black upright middle one.
	 */
	private static final boolean DEF_PARAGRAPH_IS_ITALIC						 = true;
	private static final boolean DEF_PARAGRAPH_IS_UNDERLINED					 = false;
	private static final boolean DEF_PARAGRAPH_IS_STRIKE_THROUGH				 = false;
	private static final boolean DEF_PARAGRAPH_IS_SUBSCRIPT						 = false;
	private static final boolean DEF_PARAGRAPH_IS_SUPERSCRIPT					 = false;
	private static final Color   DEF_PARAGRAPH_FOREGROUND_COLOR					 = Color.GRAY;
	private static final Color   DEF_PARAGRAPH_BACKGROUND_COLOR					 = Color.WHITE;

	// Paragraph attributes
	private static final float DEF_SECOND_PARAGRAPH_LINE_SPACING				 = 0.0f;
	private static final float DEF_SECOND_PARAGRAPH_SPACE_ABOVE					 = 0.0f;
	private static final float DEF_SECOND_PARAGRAPH_SPACE_BELOW					 = 0.0f;
	private static final float DEF_SECOND_PARAGRAPH_FIRST_LINE_INDENT			 = 0.0f;
	private static final float DEF_SECOND_PARAGRAPH_LEFT_INDENT					 = 0.0f;
	private static final float DEF_SECOND_PARAGRAPH_RIGHT_INDENT				 = 0.0f;
	private static final int   DEF_SECOND_PARAGRAPH_ALIGNMENT					 = StyleConstants.ALIGN_LEFT;

	// Font attributes
	private static final String	 DEF_SECOND_PARAGRAPH_FONT_FAMILY				 = "Serif";
	private static final int	 DEF_SECOND_PARAGRAPH_FONT_SIZE					 = 6;
	private static final boolean DEF_SECOND_PARAGRAPH_IS_BOLD					 = false;
	private static final boolean DEF_SECOND_PARAGRAPH_IS_ITALIC					 = false;
	private static final boolean DEF_SECOND_PARAGRAPH_IS_UNDERLINED				 = false;
	private static final boolean DEF_SECOND_PARAGRAPH_IS_STRIKE_THROUGH			 = false;
	private static final boolean DEF_SECOND_PARAGRAPH_IS_SUBSCRIPT				 = false;
	private static final boolean DEF_SECOND_PARAGRAPH_IS_SUPERSCRIPT			 = false;
	private static final Color   DEF_SECOND_PARAGRAPH_FOREGROUND_COLOR			 = Color.BLACK;
	private static final Color   DEF_SECOND_PARAGRAPH_BACKGROUND_COLOR			 = Color.WHITE;

	// Text parameters
	private static final int	 DEF_FIRST_LINE_LENGTH							 = 150;
	/**
	 * Default generated lengths for the three lines; when generated, the first two also get a
	 * trailing line break, so their inserted length is one more.
	 */
	private static final int	 DEF_SECOND_LINE_LENGTH							 = 350;
	private static final int	 DEF_THIRD_LINE_LENGTH							 = 150;

	public JTextFormattingPreview(
			String firstLineText,
			String secondLineText,
			String thirdLineText,
			AttributeSet defFirstLineAttr,
			AttributeSet defSecondLineAttr,
			AttributeSet defThirdLineAttr) {
		this.setEditable(IS_EDITABLE);
		// Installing the kit gives the pane a new document created by that kit, so this must come
		// before the insertion done by setText.
		this.setEditorKit(new CustomStyledEditorKit());

		this.firstLineText = firstLineText;
		this.secondLineText = secondLineText;
		this.thirdLineText = thirdLineText;

		// Defaults start from the built-in sets: the first and third paragraphs share one builder,
		// and the middle one uses its own.
		this.defFirstLineAttr = new SimpleAttributeSet(getDefaultParagraphAttributes());
		this.defSecondLineAttr = new SimpleAttributeSet(getDefaultSecondParagraphAttributes());
		this.defThirdLineAttr = new SimpleAttributeSet(getDefaultParagraphAttributes());

		// Caller values are layered on top, so any key they set overrides the built-in value while
		// the rest stay; null keeps the built-ins only.
		if (defFirstLineAttr != null) this.defFirstLineAttr.addAttributes(defFirstLineAttr);
		if (defSecondLineAttr != null) this.defSecondLineAttr.addAttributes(defSecondLineAttr);
		if (defThirdLineAttr != null) this.defThirdLineAttr.addAttributes(defThirdLineAttr);

		// Current attributes begin as copies of the merged defaults, giving setText a complete set
		// to reapply, and later edits to them leave the defaults untouched.
		this.firstLineAttrs = new SimpleAttributeSet(this.defFirstLineAttr);
		this.secondLineAttrs = new SimpleAttributeSet(this.defSecondLineAttr);
		this.thirdLineAttrs = new SimpleAttributeSet(this.defThirdLineAttr);

		setText(firstLineText, secondLineText, thirdLineText);
	}

	public JTextFormattingPreview(int firstLineLength,
			int secondLineLength,
			int thirdLineLength,
			AttributeSet defFirstLineAttr,
			AttributeSet defSecondLineAttr,
			AttributeSet defThirdLineAttr) {
		// The first two generated lines get a trailing line break so the document holds three
		// paragraphs.
		this(RandomString.getPseudoRandomLine(PREVIEW_BASE_TEXT,
						firstLineLength,
						RANDOM_SEED) + "\n",
				RandomString.getPseudoRandomLine(PREVIEW_BASE_TEXT,
						secondLineLength,
						RANDOM_SEED) + "\n",
				RandomString.getPseudoRandomLine(PREVIEW_BASE_TEXT,
						thirdLineLength,
						RANDOM_SEED),
				defFirstLineAttr,
				defSecondLineAttr,
				defThirdLineAttr);
	}

	public JTextFormattingPreview(int firstLineLength, int secondLineLength, int thirdLineLength) {
		// Nulls mean every paragraph uses only the built-in defaults.
		this(firstLineLength, secondLineLength, thirdLineLength, null, null, null);
	}

	public JTextFormattingPreview() {
		this(DEF_FIRST_LINE_LENGTH, DEF_SECOND_LINE_LENGTH, DEF_THIRD_LINE_LENGTH);
	}

	/**
	 * Replaces the whole document with the three strings in order, then reapplies each paragraph's
	 * current attributes, because the paragraph offsets depend on the new string lengths.
	 */
	public void setText(String firstLineText, String secondLineText, String thirdLineText) {
		StyledDocument doc = (StyledDocument) this.getDocument();
		try {
			doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), firstLineText, null);
			// Each stored string is updated right after its own insertion, so a stored length
			// never describes text that was not inserted.
			this.firstLineText = firstLineText;

			doc.insertString(doc.getLength(), secondLineText, null);
			this.secondLineText = secondLineText;

			doc.insertString(doc.getLength(), thirdLineText, null);
			this.thirdLineText = thirdLineText;
		}
		catch (BadLocationException e) {
			// A failed edit only prints the trace; the assertion fires only when assertions are
			// enabled, and otherwise the attributes are still reapplied.
			e.printStackTrace();
			assert false : "Insertion of the text failed - \"BadLocationException\" occured!";
		}

		setFirstParagraphAttributes(firstLineAttrs);
		setSecondParagraphAttributes(secondLineAttrs);
		setThirdParagraphAttributes(thirdLineAttrs);
	}

	/**
	 * Stores a copy of attr with every missing supported key filled from the first paragraph's
	 * defaults, then applies it from offset 0 across the length of the first string. A null attr
	 * yields the defaults alone, and keys outside the supported set are kept as given.
	 */
	public void setFirstParagraphAttributes(AttributeSet attr) {
		if (attr == null) attr = new SimpleAttributeSet();
		this.firstLineAttrs = new SimpleAttributeSet(attr);
		for (Object attribute : suppotedAttributes()) {
			if (firstLineAttrs.getAttribute(attribute) == null) firstLineAttrs.addAttribute(attribute, defFirstLineAttr.getAttribute(attribute));
		}
		StyledDocument doc = (StyledDocument) this.getDocument();
		// With replace set to true the paragraph's old attributes are dropped, so the stored set
		// must be complete, which the fill loop ensures.
		doc.setParagraphAttributes(
				0,
				this.firstLineText.length(),
				firstLineAttrs,
				true);
	}

	/**
	 * Works like the first-paragraph setter but fills from the second paragraph's defaults and
	 * starts where the first string ends; a 151-character first string (150 letters and a line
	 * break) puts the start at offset 151.
	 */
	public void setSecondParagraphAttributes(AttributeSet attr) {
		if (attr == null) attr = new SimpleAttributeSet();
		this.secondLineAttrs = new SimpleAttributeSet(attr);
		for (Object attribute : suppotedAttributes()) {
			if (secondLineAttrs.getAttribute(attribute) == null) secondLineAttrs.addAttribute(attribute, defSecondLineAttr.getAttribute(attribute));
		}
		StyledDocument doc = (StyledDocument) this.getDocument();
		doc.setParagraphAttributes(
				this.firstLineText.length(),
				this.secondLineText.length(),
				secondLineAttrs,
				true);
	}

	/**
	 * Fills from the third paragraph's defaults and starts after both earlier strings: with first
	 * and second strings of 151 and 351 characters, the range begins at offset 502.
	 */
	public void setThirdParagraphAttributes(AttributeSet attr) {
		if (attr == null) attr = new SimpleAttributeSet();
		this.thirdLineAttrs = new SimpleAttributeSet(attr);
		for (Object attribute : suppotedAttributes()) {
			if (thirdLineAttrs.getAttribute(attribute) == null) thirdLineAttrs.addAttribute(attribute, defThirdLineAttr.getAttribute(attribute));
		}
		StyledDocument doc = (StyledDocument) this.getDocument();
		doc.setParagraphAttributes(
				this.firstLineText.length() + this.secondLineText.length(),
				this.thirdLineText.length(),
				thirdLineAttrs,
				true);
	}

	/**
	 * Builds a fresh set with a value for all 17 supported keys; it is the base for the first and
	 * third paragraphs.
	 */
	private static SimpleAttributeSet getDefaultParagraphAttributes() {
		SimpleAttributeSet pargraphAttrs = new SimpleAttributeSet();
		StyleConstants.setFontFamily(pargraphAttrs, DEF_PARAGRAPH_FONT_FAMILY);
		StyleConstants.setFontSize(pargraphAttrs, DEF_PARAGRAPH_FONT_SIZE);
		StyleConstants.setBold(pargraphAttrs, DEF_PARAGRAPH_IS_BOLD);
		StyleConstants.setItalic(pargraphAttrs, DEF_PARAGRAPH_IS_ITALIC);
		StyleConstants.setUnderline(pargraphAttrs, DEF_PARAGRAPH_IS_UNDERLINED);
		StyleConstants.setStrikeThrough(pargraphAttrs, DEF_PARAGRAPH_IS_STRIKE_THROUGH);
		StyleConstants.setSubscript(pargraphAttrs, DEF_PARAGRAPH_IS_SUBSCRIPT);
		StyleConstants.setSuperscript(pargraphAttrs, DEF_PARAGRAPH_IS_SUPERSCRIPT);
		StyleConstants.setForeground(pargraphAttrs, DEF_PARAGRAPH_FOREGROUND_COLOR);
		StyleConstants.setBackground(pargraphAttrs, DEF_PARAGRAPH_BACKGROUND_COLOR);
		StyleConstants.setAlignment(pargraphAttrs, DEF_PARAGRAPH_ALIGNMENT);
		StyleConstants.setLineSpacing(pargraphAttrs, DEF_PARAGRAPH_LINE_SPACING);
		StyleConstants.setSpaceAbove(pargraphAttrs, DEF_PARAGRAPH_SPACE_ABOVE);
		StyleConstants.setSpaceBelow(pargraphAttrs, DEF_PARAGRAPH_SPACE_BELOW);
		StyleConstants.setFirstLineIndent(pargraphAttrs, DEF_PARAGRAPH_FIRST_LINE_INDENT);
		StyleConstants.setLeftIndent(pargraphAttrs, DEF_PARAGRAPH_LEFT_INDENT);
		StyleConstants.setRightIndent(pargraphAttrs, DEF_PARAGRAPH_RIGHT_INDENT);
		return pargraphAttrs;
	}

	/**
	 * Sets the same keys as the builder above and differs only in turning italic off and using
	 * black text.
	 */
	private static SimpleAttributeSet getDefaultSecondParagraphAttributes() {
		SimpleAttributeSet pargraphAttrs = new SimpleAttributeSet();
		StyleConstants.setFontFamily(pargraphAttrs, DEF_SECOND_PARAGRAPH_FONT_FAMILY);
		StyleConstants.setFontSize(pargraphAttrs, DEF_SECOND_PARAGRAPH_FONT_SIZE);
		StyleConstants.setBold(pargraphAttrs, DEF_SECOND_PARAGRAPH_IS_BOLD);
		StyleConstants.setItalic(pargraphAttrs, DEF_SECOND_PARAGRAPH_IS_ITALIC);
		StyleConstants.setUnderline(pargraphAttrs, DEF_SECOND_PARAGRAPH_IS_UNDERLINED);
		StyleConstants.setStrikeThrough(pargraphAttrs, DEF_SECOND_PARAGRAPH_IS_STRIKE_THROUGH);
		StyleConstants.setSubscript(pargraphAttrs, DEF_SECOND_PARAGRAPH_IS_SUBSCRIPT);
		StyleConstants.setSuperscript(pargraphAttrs, DEF_SECOND_PARAGRAPH_IS_SUPERSCRIPT);
		StyleConstants.setForeground(pargraphAttrs, DEF_SECOND_PARAGRAPH_FOREGROUND_COLOR);
		StyleConstants.setBackground(pargraphAttrs, DEF_SECOND_PARAGRAPH_BACKGROUND_COLOR);
		StyleConstants.setAlignment(pargraphAttrs, DEF_SECOND_PARAGRAPH_ALIGNMENT);
		StyleConstants.setLineSpacing(pargraphAttrs, DEF_SECOND_PARAGRAPH_LINE_SPACING);
		StyleConstants.setSpaceAbove(pargraphAttrs, DEF_SECOND_PARAGRAPH_SPACE_ABOVE);
		StyleConstants.setSpaceBelow(pargraphAttrs, DEF_SECOND_PARAGRAPH_SPACE_BELOW);
		StyleConstants.setFirstLineIndent(pargraphAttrs, DEF_SECOND_PARAGRAPH_FIRST_LINE_INDENT);
		StyleConstants.setLeftIndent(pargraphAttrs, DEF_SECOND_PARAGRAPH_LEFT_INDENT);
		StyleConstants.setRightIndent(pargraphAttrs, DEF_SECOND_PARAGRAPH_RIGHT_INDENT);
		return pargraphAttrs;
	}

	/**
	 * Returns a new mutable set on each call, so changing it does not affect the setters. Its 17
	 * keys are exactly those both default builders set, so the fill loops always find a default
	 * value.
	 */
	public static HashSet<Object> suppotedAttributes() {
		HashSet<Object> suppAttr = new HashSet<Object>();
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
	 * The exact strings last inserted; their lengths are the only source of the paragraph offsets.
	 */
	private String	firstLineText;
	private String	secondLineText;
	private String	thirdLineText;
	/**
	 * Built-in defaults merged with the constructor arguments; they stay fixed after construction
	 * and supply the missing keys.
	 */
	private SimpleAttributeSet defFirstLineAttr;
	private SimpleAttributeSet defSecondLineAttr;
	private SimpleAttributeSet defThirdLineAttr;
	/**
	 * Attributes currently applied to each paragraph, which setText reapplies.
	 */
	private SimpleAttributeSet firstLineAttrs;
	private SimpleAttributeSet secondLineAttrs;

	private SimpleAttributeSet thirdLineAttrs;

}
