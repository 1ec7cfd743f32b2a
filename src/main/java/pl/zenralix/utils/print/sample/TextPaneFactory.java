/*
 * Builds sample JTextPane components filled with styled text, each using 24-point Serif as its
 * base font with centered paragraphs. Each factory method can fix the pane's size through
 * setTextPaneSize, sets the paragraph alignment, and then adds colored, bold or italic runs
 * through append. Because append always writes at the current end of the document, the runs appear
 * in call order.
 */
package pl.zenralix.utils.print.sample;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class TextPaneFactory {

	/**
	 * A null size leaves sizing to the layout. The text is a blue bold line, five newlines, then a
	 * red italic line.
	 */
	public static JTextPane createTextPaneV1(Dimension size) {
		JTextPane textPane = new JTextPane();

		if (size != null)
			setTextPaneSize(textPane, size);

		textPane.setFont(new Font("Serif", Font.PLAIN, 24));

		SimpleAttributeSet red = new SimpleAttributeSet();
		StyleConstants.setForeground(red, Color.red);
		StyleConstants.setItalic(red, true);

		SimpleAttributeSet blue = new SimpleAttributeSet();
		StyleConstants.setForeground(blue, Color.blue);
		StyleConstants.setBold(blue, true);

		SimpleAttributeSet paragAttrs = new SimpleAttributeSet();
		paragAttrs.addAttribute(StyleConstants.Alignment, StyleConstants.ALIGN_CENTER);
		// Set before any text is appended; passing false merges center alignment into the existing
		// paragraph attributes instead of replacing them.
		textPane.setParagraphAttributes(paragAttrs, false);

		append(textPane, "Mieszko I", blue);
		append(textPane, "\n\n\n\n\n", blue);
		append(textPane, "950 - 970", red);
		
		return textPane;
	}
	
	public static JTextPane createTextPaneV2(Dimension size) {
		JTextPane textPane = new JTextPane();

		if (size != null)
			setTextPaneSize(textPane, size);
		
		textPane.setFont(new Font("Serif", Font.PLAIN, 24));
		
		// The empty set adds no styling, so those runs keep the pane's base font and color.
		SimpleAttributeSet regular = new SimpleAttributeSet();
		SimpleAttributeSet bold = new SimpleAttributeSet();
		StyleConstants.setBold(bold, true);
		StyleConstants.setForeground(bold, Color.BLUE);
		
		SimpleAttributeSet paragAttrs = new SimpleAttributeSet();
		paragAttrs.addAttribute(StyleConstants.Alignment, StyleConstants.ALIGN_CENTER);
		textPane.setParagraphAttributes(paragAttrs, false);
		
		append(textPane, "What is the name\n" +
				"of your ", regular);
		append(textPane, "girl ", bold);
		append(textPane, "?", regular);
		
		return textPane;
	}
	
	/**
	 * Appends text with the given attributes at the end of the document.
	 * 
	 * @param textPane component of print
	 * @param str text to print
	 * @param attrs attributes
	 */
	protected static void append(JTextPane textPane, String str, AttributeSet attrs) {
	    // Inserting at getLength() appends the text. On BadLocationException the text is dropped
	    // and the error is printed to stderr.
	    Document d = textPane.getDocument();
	    try {
			d.insertString(d.getLength(), str, attrs);
		} catch (BadLocationException ble) {
			System.err.println(ble);
		}
	}

	/**
	 * All four sizes are set so that layouts honoring minimum, preferred or maximum size keep the
	 * pane fixed, and setSize takes effect before any layout runs.
	 */
	protected static void setTextPaneSize(JTextPane textPane, Dimension size) {
		textPane.setMinimumSize(size);
		textPane.setSize(size);
		textPane.setPreferredSize(size);
		textPane.setMaximumSize(size);
	}

}
