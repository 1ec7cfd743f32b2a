/*
 * Builds the Swing controls of a formatting toolbar, returning a fresh, unattached component on
 * every call. Font family and size controls are combo boxes: the size variants copy
 * DEFAULT_FONT_SIZES into a list, may add and sort an extra value, then funnel into a list-based
 * overload that builds the model. The editable variants also install a formatted editor whose
 * integer formatter gets a minimum and maximum size. Each button method looks up an icon by its
 * resource key, wraps it in a JButton for one-shot actions or a JToggleButton for on/off states,
 * and turns off focusability.
 */
package pl.zenralix.jwordpad.gui.factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;

import pl.zenralix.jwordpad.resources.IconResources;
import pl.zenralix.utils.swing.JLimitedIntegerFormatter;
import pl.zenralix.utils.swing.JMetalFormattedComboBoxEditor;
import pl.zenralix.utils.system.SystemFonts;

/**
 * Holds no instance state, so one instance can serve any number of toolbars.
 */
public class DefaultFormattingElementsFactory extends FormattingElementsFactory {

	/**
	 * Keys passed to IconResources.getIcon, one per button method; changing a value changes which
	 * icon that button shows.
	 */
	private static final String ICON_RES_KEY_FRCOLOR_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.frColorV01";
	private static final String ICON_RES_KEY_BGCOLOR_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.bgColorV01";

	private static final String ICON_RES_KEY_BOLD_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.BoldV01";
	private static final String ICON_RES_KEY_ITALIC_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.ItalicV01";
	private static final String ICON_RES_KEY_UNDERLINE_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.UnderlineV01";
	private static final String ICON_RES_KEY_STRIKETHROUGH_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.StrikeThroughv01";
	private static final String ICON_RES_KEY_SUBSCRIPT_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.Subscriptv01";
	private static final String ICON_RES_KEY_SUPERSCRIPT_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.Superscriptv01";

	/**
	 * The alignment keys are the only ones in the 20x16 group; every other icon key is 16x16.
	 */
	private static final String ICON_RES_KEY_LEFT_ALGIGNMENT_20x16_V01 = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentLeftv01";
	private static final String ICON_RES_KEY_CENTER_ALGIGNMENT_20x16_V01 = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentCenterv01";
	private static final String ICON_RES_KEY_RIGHT_ALGIGNMENT_20x16_V01 = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentRightv01";
	private static final String ICON_RES_KEY_JUSTIFY_ALGIGNMENT_20x16_V01 = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentJustifyv01";

	private static final String ICON_RES_KEY_DECREMENT_INDENT_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.DecrementIndentv01";
	private static final String ICON_RES_KEY_INCREMENT_INDENT_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.IncrementIndentv01";

	private static final String ICON_RES_KEY_DECREMENT_PADDING_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.DecrementPaddingv01";
	private static final String ICON_RES_KEY_INCREMENT_PADDING_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.IncrementPaddingv01";

	private static final String ICON_RES_KEY_INTERLINE_0_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.Interline0v01";
	private static final String ICON_RES_KEY_INTERLINE_1_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.Interline1v01";
	private static final String ICON_RES_KEY_INTERLINE_2_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.Interline2v01";

	private static final String ICON_RES_KEY_PARAGRAPH_DIALOG_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.ParagraphDialogv01";

	private static final String ICON_RES_KEY_COPY_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.copyV01";
	private static final String ICON_RES_KEY_CUT_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.cutV01";
	private static final String ICON_RES_KEY_PASTE_16x16_V01 = "JWordpad.DefaultFormattingElementsFactory.16x16.pasteV01";

	/**
	 * Shared base list for every size combo; methods copy it into a new ArrayList before adding or
	 * sorting, so the array itself is never reordered.
	 */
	public static final Integer[] DEFAULT_FONT_SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };

	/**
	 * Column count for the editable combo's editor; two columns fit every default size, the
	 * largest being 72.
	 */
	private static final int FONTSIZE_COMBOBOX_WIDTH = 2;
	/**
	 * Bounds handed to JLimitedIntegerFormatter by the no-argument editable variant.
	 */
	private static final int MIN_ALLOWED_FONT_SIZE = 6;
	private static final int MAX_ALLOWED_FONT_SIZE = 72;

	public DefaultFormattingElementsFactory() {
		super();
	}

	@Override
	public JComboBox createFontFamilyComboBox() {
		// One entry per name that SystemFonts.getFonts returns, in that order.
		return new JComboBox<>(SystemFonts.getFonts());
	}

	@Override
	public JComboBox createFontSizeComboBox() {
		// Arrays.asList only wraps the array, so the copy into an ArrayList is what lets the
		// list-based overload receive a list of its own.
		ArrayList<Integer> fontSizes = new ArrayList<Integer>(Arrays.asList(DEFAULT_FONT_SIZES));

		return createFontSizeComboBox(fontSizes);
	}

	@Override
	public JComboBox createFontSizeComboBox(int addValue) {
		ArrayList<Integer> values = new ArrayList<Integer>();

		for (int i = 0; i < DEFAULT_FONT_SIZES.length; i++) {
			values.add(DEFAULT_FONT_SIZES[i]);
		}
		// contains compares boxed values with equals, so an equal size already in the list is
		// skipped rather than listed twice.
		if (!values.contains(addValue)) {
			values.add(addValue);
		}

		// Needed because the new value is appended at the end; without sorting, 13 would appear
		// after 72.
		Collections.sort(values);

		return createFontSizeComboBox(values);
	}

	@Override
	public JComboBox createFontSizeComboBox(ArrayList<Integer> fontSizes) {
		JComboBox comboBox = new JComboBox();
		if (fontSizes == null) {
			fontSizes = new ArrayList<Integer>();
		}

		DefaultComboBoxModel comboboxModel = new DefaultComboBoxModel(fontSizes.toArray(new Integer[fontSizes.size()]));
		comboBox.setModel(comboboxModel);

		return comboBox;
	}

	@Override
	public JComboBox createFontSizeEditableComboBox() {
		// Same defaults as the plain combo, plus the fixed editor width and the 6 to 72 bounds.
		return createFontSizeEditableComboBox(new ArrayList<Integer>(Arrays.asList(DEFAULT_FONT_SIZES)), FONTSIZE_COMBOBOX_WIDTH,
				MIN_ALLOWED_FONT_SIZE, MAX_ALLOWED_FONT_SIZE);
	}

	@Override
	public JComboBox createFontSizeEditableComboBox(int minAllowedVal, int maxAllowedVal) {
		// Only the bounds vary; the default list is not filtered against them, so sizes outside
		// the range still appear as choices.
		return createFontSizeEditableComboBox(new ArrayList<Integer>(Arrays.asList(DEFAULT_FONT_SIZES)), FONTSIZE_COMBOBOX_WIDTH, minAllowedVal,
				maxAllowedVal);
	}

	/**
	 * Shared builder for both editable variants; the order is editor first, then editable, then
	 * model.
	 */
	private JComboBox createFontSizeEditableComboBox(ArrayList<Integer> values, Integer colNum, int minVal, int maxVal) {
		JComboBox comboBox = new JComboBox();
		// A null column count falls back to 5; the two public callers always pass
		// FONTSIZE_COMBOBOX_WIDTH.
		colNum = (colNum != null ? colNum : 5);

		// The boolean and min/max go straight to the formatter; the first argument is passed as
		// null.
		comboBox.setEditor(new JMetalFormattedComboBoxEditor(null, colNum, new JLimitedIntegerFormatter(minVal, maxVal, false)));
		comboBox.setEditable(true);

		// As in the non-editable builder, a null list yields an empty model.
		if (values == null)
			values = new ArrayList<Integer>();

		DefaultComboBoxModel comboboxModel = new DefaultComboBoxModel(values.toArray(new Integer[values.size()]));
		comboBox.setModel(comboboxModel);

		return comboBox;
	}

	@Override
	public JButton createFRColorButton() {
		// Every button method follows this pattern; setFocusable(false) keeps a click from moving
		// keyboard focus onto the button.
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_FRCOLOR_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createBGColorButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_BGCOLOR_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	/**
	 * Toggle buttons hold a selected state, suiting styles that are either on or off; the plain
	 * JButton methods return controls with no such state.
	 */
	@Override
	public JToggleButton createBoldButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_BOLD_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createItalicButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_ITALIC_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createUnderlinedButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_UNDERLINE_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createStrikeThroughButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_STRIKETHROUGH_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createSubscriptButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_SUBSCRIPT_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createSuperscriptButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_SUPERSCRIPT_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	/**
	 * The four alignment toggles are independent objects; nothing here groups them so that only
	 * one stays selected.
	 */
	@Override
	public JToggleButton createParagraphLeftAligmentButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_LEFT_ALGIGNMENT_20x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createParagraphCenterAligmentButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_CENTER_ALGIGNMENT_20x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createParagraphRightAligmentButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_RIGHT_ALGIGNMENT_20x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createParagraphJustifyAligmentButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_JUSTIFY_ALGIGNMENT_20x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createDecrementIndentButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_DECREMENT_INDENT_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createIncrementIndentButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_INCREMENT_INDENT_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createDecrementPaddingButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_DECREMENT_PADDING_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createIncrementPaddingButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_INCREMENT_PADDING_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	/**
	 * Three separate line-spacing toggles; like the alignment set, they are not grouped by this
	 * factory.
	 */
	@Override
	public JToggleButton createInterline0Button() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_INTERLINE_0_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createInterline1Button() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_INTERLINE_1_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JToggleButton createInterline2Button() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_INTERLINE_2_16x16_V01);

		JToggleButton button = new JToggleButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createParagraphDialogButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_PARAGRAPH_DIALOG_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	/**
	 * Undo and Redo are the only controls labelled with text instead of an icon from
	 * IconResources.
	 */
	@Override
	public JButton createUndoButton() {
		JButton button = new JButton("Undo");
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createRedoButton() {
		JButton button = new JButton("Redo");
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createCopyButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_COPY_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createCutButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_CUT_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}

	@Override
	public JButton createPasteButton() {
		ImageIcon icon = IconResources.getIcon(ICON_RES_KEY_PASTE_16x16_V01);

		JButton button = new JButton(icon);
		button.setFocusable(false);

		return button;
	}
}
