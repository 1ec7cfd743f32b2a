/*
 * Declares the creation methods a toolbar uses to obtain its formatting controls, leaving each
 * control's look to a subclass such as DefaultFormattingElementsFactory. Methods return raw
 * JComboBox, JButton or JToggleButton instances; toggle buttons are declared for states that stay
 * on, plain buttons for one-shot actions.
 */
package pl.zenralix.jwordpad.gui.factory;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;

public abstract class FormattingElementsFactory {

	public abstract JComboBox createFontFamilyComboBox();

	public abstract JComboBox createFontSizeComboBox();

	/**
	 * The given size is added to the implementation's own defaults.
	 */
	public abstract JComboBox createFontSizeComboBox(int addValue);

	/**
	 * Builds the size combo from exactly the given list.
	 */
	public abstract JComboBox createFontSizeComboBox(ArrayList<Integer> fontSizes);

	public abstract JComboBox createFontSizeEditableComboBox();

	/**
	 * The two ints are the smallest and largest size the editor's formatter is given.
	 */
	public abstract JComboBox createFontSizeEditableComboBox(int minAllowedVal, int maxAllowedVal);

	public abstract JButton createFRColorButton();

	public abstract JButton createBGColorButton();

	public abstract JToggleButton createBoldButton();

	public abstract JToggleButton createItalicButton();

	public abstract JToggleButton createUnderlinedButton();

	public abstract JToggleButton createStrikeThroughButton();

	public abstract JToggleButton createSubscriptButton();

	public abstract JToggleButton createSuperscriptButton();

	public abstract JToggleButton createParagraphLeftAligmentButton();

	public abstract JToggleButton createParagraphCenterAligmentButton();

	public abstract JToggleButton createParagraphRightAligmentButton();

	public abstract JToggleButton createParagraphJustifyAligmentButton();

	public abstract JButton createDecrementIndentButton();

	public abstract JButton createIncrementIndentButton();

	public abstract JButton createDecrementPaddingButton();

	public abstract JButton createIncrementPaddingButton();

	public abstract JToggleButton createInterline0Button();

	public abstract JToggleButton createInterline1Button();

	public abstract JToggleButton createInterline2Button();

	public abstract JButton createParagraphDialogButton();

	public abstract JButton createUndoButton();

	public abstract JButton createRedoButton();

	public abstract JButton createCopyButton();

	public abstract JButton createCutButton();

	public abstract JButton createPasteButton();
}
