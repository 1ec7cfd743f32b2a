package pl.zenralix.fiche.flashcards.styledflash;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Contains the list of the parameters to set up the regular style
 *  of the flashcards.
 * 
 */
public class RegularStyleFactory {
	/**
	 * Each row is a key and value pair; the values are added to the set in array order, so a key
	 * repeated later would replace the earlier value.
	 */
	private static Object[][] REGULAR_STYLE_ATTRIBUTES_ARRAY = {{StyleConstants.LineSpacing, 0F},
		{StyleConstants.SpaceAbove, 0F},
		{StyleConstants.SpaceBelow, 0F},
		{StyleConstants.FirstLineIndent, 0F},
		{StyleConstants.LeftIndent, 0F},
		{StyleConstants.RightIndent, 0F},
		{StyleConstants.Alignment, StyleConstants.ALIGN_LEFT},
		{StyleConstants.FontFamily, "Arial"},
		{StyleConstants.FontSize, 24},
		{StyleConstants.Bold, false},
		{StyleConstants.Italic, false},
		{StyleConstants.Underline, false},
		{StyleConstants.StrikeThrough, false},
		{StyleConstants.Subscript, false},
		{StyleConstants.Superscript, false},
		{StyleConstants.Foreground, Color.BLACK},
		{StyleConstants.Background, Color.WHITE}
	};
	
	
	/**
	 * @return the regular style as new simple attribute set
	 */
	public static SimpleAttributeSet getRegularStyle() {
		// A new set is built on every call, so callers may change the returned style without
		// touching the shared array.
		return getArrayAsAttributeSet(REGULAR_STYLE_ATTRIBUTES_ARRAY);
	}
	
	
	/**
	 * The attributes need to be passed as an array of Object[x][2], in which
	 *  - Object[i][0] is a key to denote the real attribute,
	 *  - Object[i][1] is a value to denote the value of these attributes.
	 * 
	 * @param attributes - the table with attributes described above
	 * 
	 * @return the array turned into the attribute set
	 */
	private static SimpleAttributeSet getArrayAsAttributeSet(Object[][] attributes) {
		SimpleAttributeSet set = new SimpleAttributeSet();
		if(attributes != null) {
			for(int i=0;i<attributes.length;i++) {
				// Only the first two entries of each row are read; a row shorter than two entries
				// throws ArrayIndexOutOfBoundsException.
				set.addAttribute(attributes[i][0], attributes[i][1]);
			}
		}
		return set;
	}
}
