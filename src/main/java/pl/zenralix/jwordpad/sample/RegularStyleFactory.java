package pl.zenralix.jwordpad.sample;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Example how you can create your own Regular style in the system.
 * 
 * Each text and paragraph attribute should be mentioned as well!
 */
public class RegularStyleFactory {

	/**
	 * Line spacing, space above, space below and the indents are stored as Float, and FontSize as
	 * Integer, which is the value type StyleConstants reads for each key. Each row is one {key,
	 * value} pair.
	 */
	private static Object[][] REGULAR_STYLE_ATTRIBUTES_ARRAY = 
		{{StyleConstants.LineSpacing, 			   0.0f}, 							// interline
		 {StyleConstants.SpaceAbove,			   0.0f}, 							// padding before paragraph
		 {StyleConstants.SpaceBelow, 			   0.0f}, 							// padding after paragraph
	 	 {StyleConstants.FirstLineIndent, 		   0.0f}, 							// first line only indent, relative to LeftIndent
		 {StyleConstants.LeftIndent,			   0.0f}, 							// entire block indent, measured from left side
	     {StyleConstants.RightIndent,			   0.0f}, 							// entire block indent, measured from right side
	     {StyleConstants.Alignment,				   StyleConstants.ALIGN_LEFT}, 		// alignment - to left
	     {StyleConstants.FontFamily, 			   "Arial"},
	     {StyleConstants.FontSize, 				   12},
	     {StyleConstants.Bold, 					   Boolean.valueOf(false)},
	     {StyleConstants.Italic, 				   Boolean.valueOf(false)},
	     {StyleConstants.Underline, 			   Boolean.valueOf(false)},
	     {StyleConstants.StrikeThrough, 		   Boolean.valueOf(false)},
	     {StyleConstants.Subscript, 			   Boolean.valueOf(false)},
	     {StyleConstants.Superscript, 			   Boolean.valueOf(false)},
	     {StyleConstants.Foreground, 			   Color.BLACK},
	     {StyleConstants.Background, 			   Color.WHITE}};
	
	/**
	 * Create an instance of your regular style configuration as simple attribute set.
	 * Need be used by contextManager.
	 * 
	 * @return regular style attribute set
	 */
	public static SimpleAttributeSet getRegularStyle() {
		// A new SimpleAttributeSet is built on every call, so callers can change the result
		// without affecting other callers.
		return getArrayAsAttributeSet(REGULAR_STYLE_ATTRIBUTES_ARRAY);
	}	
	
	/**
	 * Create attribute set
	 * @param array in format [Attribute Key][Attribute val]. Will be used to add in the attribute set.
	 * @return attribute set
	 */
	private static SimpleAttributeSet getArrayAsAttributeSet(Object[][] array) {
		// A null array gives an empty set instead of null. Duplicate keys are allowed, and the
		// later row's value replaces the earlier one.
		SimpleAttributeSet attrSet = new SimpleAttributeSet();	
				
		if (array != null) { 
			for (int i=0; i<array.length; i++) {			
				attrSet.addAttribute(array[i][0], array[i][1]);
			}	
			return attrSet;
		} else {
			return attrSet;
		}
	}
	
}
