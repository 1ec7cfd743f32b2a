/*
 * Builds a Swing panel of text-formatting controls arranged as two stacked toolbars, and keeps
 * those controls in step with the text being edited. The constructor runs three steps in a fixed
 * order: loadToolTips fills the tooltip strings, createToolbars makes each control through the
 * factory and applies those strings, and setupLayout puts the finished toolbars into the panel.
 * After construction, setGUIElementsState moves the controls' selection to match given character
 * and paragraph attributes. The setEnabled override turns every control on or off together.
 */
package pl.zenralix.fiche.gui.centerpanel.defpanel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.jwordpad.gui.factory.DefaultFormattingElementsFactory;
import pl.zenralix.jwordpad.gui.factory.FormattingElementsFactory;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

/**
 * 
 * This class represents part of edition control panel - wordpad with toolbars
 */
public class ControlPanel extends JPanel
{

	private static final long serialVersionUID = 1L;

	/**
	 * JComboBox.setMaximumRowCount caps how many rows the dropdown popup shows before it scrolls,
	 * so a long font list opens six entries tall.
	 */
	private final int FONTFAMILY_COMBOBOX_ROWS_NUM = 6;
	private final int FONTSIZE_COMBOBOX_ROWS_NUM = 6;

	/**
	 * Spacing passed to JSameSizeComponentsPanel in setupLayout as the gap between the two stacked
	 * toolbars.
	 */
	private final int GAP_BETWEEN_TOOLBARS = 5;

	// empty border of the control panel
	private static final Border CONTROL_PANEL_BORDER = BorderFactory
			.createEmptyBorder(0, 0, 0, 0);

	// border with specific color as subtlety - used in edition control panel
	private final Border TOOLBAR_BORDER = BorderFactory.createCompoundBorder(
			BorderFactory.createMatteBorder(2, 2, 2, 2, Color.LIGHT_GRAY),
			BorderFactory.createEmptyBorder(3, 3, 3, 3));

	/**
	 * These are lookup keys, not display text: loadToolTips passes each one to
	 * LangResources.getEntry. Renaming a key means the resource entry must be renamed to match.
	 */
	private final String TOOLTIP_COPY = "FlashcardsWordpadToolbar.ToolTip.Copy";
	private final String TOOLTIP_CUT = "FlashcardsWordpadToolbar.ToolTip.Cut";
	private final String TOOLTIP_PASTE = "FlashcardsWordpadToolbar.ToolTip.Paste";
	private final String TOOLTIP_FONTFAMILY = "FlashcardsWordpadToolbar.ToolTip.FontFamily";
	private final String TOOLTIP_FONTSIZE = "FlashcardsWordpadToolbar.ToolTip.FontSize";
	private final String TOOLTIP_FOREGROUND_COLOR = "FlashcardsWordpadToolbar.ToolTip.ForegroundColor";
	private final String TOOLTIP_BACKGROUND_COLOR = "FlashcardsWordpadToolbar.ToolTip.BackgroundColor";
	private final String TOOLTIP_BOLD = "FlashcardsWordpadToolbar.ToolTip.Bold";
	private final String TOOLTIP_ITALIC = "FlashcardsWordpadToolbar.ToolTip.Italic";
	private final String TOOLTIP_UNDERLINED = "FlashcardsWordpadToolbar.ToolTip.Underlined";
	private final String TOOLTIP_STRIKETHROUGHD = "FlashcardsWordpadToolbar.ToolTip.Strikethroughd";
	private final String TOOLTIP_SUBSCRIPT = "FlashcardsWordpadToolbar.ToolTip.Subscript";
	private final String TOOLTIP_SUPERSCRIPT = "FlashcardsWordpadToolbar.ToolTip.Superscript";
	private final String TOOLTIP_LEFT_ALIGNMENT = "FlashcardsWordpadToolbar.ToolTip.ParagLeftAlignment";
	private final String TOOLTIP_CENTER_ALIGNMENT = "FlashcardsWordpadToolbar.ToolTip.ParagCenterAlignment";
	private final String TOOLTIP_RIGHT_ALIGNMENT = "FlashcardsWordpadToolbar.ToolTip.ParagRightAlignment";
	private final String TOOLTIP_JUSTIFY_ALIGNMENT = "FlashcardsWordpadToolbar.ToolTip.ParagJustifyAlignment";
	private final String TOOLTIP_DECREMENT_LEFT_INDENT = "FlashcardsWordpadToolbar.ToolTip.DecrementParagLeftIndent";
	private final String TOOLTIP_INCREMENT_LEFT_INDENT = "FlashcardsWordpadToolbar.ToolTip.IncrementParagLeftIndent";
	private final String TOOLTIP_DECREMENT_PADDING = "FlashcardsWordpadToolbar.ToolTip.DecrementParagPadding";
	private final String TOOLTIP_INCREMENT_PADDING = "FlashcardsWordpadToolbar.ToolTip.IncrementParagPadding";
	private final String TOOLTIP_SET_INTERLINE_0 = "FlashcardsWordpadToolbar.ToolTip.SetInterline0";
	private final String TOOLTIP_SET_INTERLINE_1 = "FlashcardsWordpadToolbar.ToolTip.SetInterline1";
	private final String TOOLTIP_SET_INTERLINE_2 = "FlashcardsWordpadToolbar.ToolTip.SetInterline2";
	private final String TOOLTIP_PARAGRAPH_DIALOG = "FlashcardsWordpadToolbar.ToolTip.ParagPropertiesDialog";

	// tool tips
	private String tCopy;
	/**
	 * Filled only by loadToolTips and read only by createToolbars, so they must be loaded before
	 * the controls are built.
	 */
	private String tCut;
	private String tPaste;
	private String tFontFamily;
	private String tFontSize;
	private String tFgColor;
	private String tBgColor;
	private String tBold;
	private String tItalic;
	private String tUnderlined;
	private String tStrikethroughd;
	private String tSubscript;
	private String tSuperscript;
	private String tLeftAlignment;
	private String tCenterAlignment;
	private String tRightAlignment;
	private String tJustifyAlignment;
	private String tDecrementLeftIndent;
	private String tIncrementLeftIndent;
	private String tDecrementPadding;
	private String tIncrementPadding;
	private String tSetInterline0;
	private String tSetInterline1;
	private String tSetInterline2;
	private String tParagraphDialog;

	// toolbars
	protected JToolBar toolbarOne;
	/**
	 * toolbarOne holds the font and character-style controls; toolbarTwo holds the clipboard,
	 * paragraph and spacing controls. Both are protected, so subclasses can reach them.
	 */
	protected JToolBar toolbarTwo;

	// buttons
	protected JButton copyButton;
	/**
	 * Every control is null until createToolbars has run. Both setEnabled and setGUIElementsState
	 * dereference all of them, so neither may be called earlier.
	 */
	protected JButton cutButton;
	protected JButton pasteButton;
	protected JComboBox fontFamilyCombobox;
	protected JComboBox fontSizeCombobox;
	protected JButton frColorButton;
	protected JButton bgColorButton;
	protected JToggleButton boldButton;
	protected JToggleButton italicButton;
	protected JToggleButton underlinedButton;
	protected JToggleButton strikeThroughdButton;
	protected JToggleButton subscriptButton;
	protected JToggleButton superscriptButton;
	protected JToggleButton paragLeftAlignmButton;
	protected JToggleButton paragCenterAlignmButton;
	protected JToggleButton paragRightAlignmButton;
	protected JToggleButton paragJustifyAlignmButton;
	protected JButton decrementLeftIndentButton;
	protected JButton incrementLeftIndentButton;
	protected JButton decrementPaddingButton;
	protected JButton incrementPaddingButton;
	/**
	 * Kept as a field, unlike the alignment group, because setGUIElementsState clears its
	 * selection when the line spacing matches none of the three buttons.
	 */
	protected ButtonGroup interlineButtonGroup;
	protected JToggleButton paragraphtInterline0Button;
	protected JToggleButton paragraphtInterline1Button;
	protected JToggleButton paragraphtInterline2Button;
	protected JButton paragraphDialogButton;

	// factory used to create swing elements to be put into panel
	protected FormattingElementsFactory guiFactory;

	/**
	 * Constructor of the class
	 */
	public ControlPanel()
	{
		// Must be assigned before createToolbars, which builds every control through this factory.
		this.guiFactory = new DefaultFormattingElementsFactory();

		// The order matters: the tooltips must exist before controls receive them, and the
		// toolbars must exist before setupLayout borders and adds them.
		loadToolTips();
		createToolbars();
		setupLayout();
	}

	/**
	 * Reads each tooltip text once, at construction. A key with no entry yields whatever
	 * LangResources.getEntry returns for it, and that value is applied unchanged.
	 */
	private void loadToolTips()
	{
		tCopy = LangResources.getEntry(TOOLTIP_COPY);
		tCut = LangResources.getEntry(TOOLTIP_CUT);
		tPaste = LangResources.getEntry(TOOLTIP_PASTE);
		tFontFamily = LangResources.getEntry(TOOLTIP_FONTFAMILY);
		tFontSize = LangResources.getEntry(TOOLTIP_FONTSIZE);
		tFgColor = LangResources.getEntry(TOOLTIP_FOREGROUND_COLOR);
		tBgColor = LangResources.getEntry(TOOLTIP_BACKGROUND_COLOR);
		tBold = LangResources.getEntry(TOOLTIP_BOLD);
		tItalic = LangResources.getEntry(TOOLTIP_ITALIC);
		tUnderlined = LangResources.getEntry(TOOLTIP_UNDERLINED);
		tStrikethroughd = LangResources.getEntry(TOOLTIP_STRIKETHROUGHD);
		tSubscript = LangResources.getEntry(TOOLTIP_SUBSCRIPT);
		tSuperscript = LangResources.getEntry(TOOLTIP_SUPERSCRIPT);
		tLeftAlignment = LangResources.getEntry(TOOLTIP_LEFT_ALIGNMENT);
		tCenterAlignment = LangResources.getEntry(TOOLTIP_CENTER_ALIGNMENT);
		tRightAlignment = LangResources.getEntry(TOOLTIP_RIGHT_ALIGNMENT);
		tJustifyAlignment = LangResources.getEntry(TOOLTIP_JUSTIFY_ALIGNMENT);
		tDecrementLeftIndent = LangResources
				.getEntry(TOOLTIP_DECREMENT_LEFT_INDENT);
		tIncrementLeftIndent = LangResources
				.getEntry(TOOLTIP_INCREMENT_LEFT_INDENT);
		tDecrementPadding = LangResources.getEntry(TOOLTIP_DECREMENT_PADDING);
		tIncrementPadding = LangResources.getEntry(TOOLTIP_INCREMENT_PADDING);
		tSetInterline0 = LangResources.getEntry(TOOLTIP_SET_INTERLINE_0);
		tSetInterline1 = LangResources.getEntry(TOOLTIP_SET_INTERLINE_1);
		tSetInterline2 = LangResources.getEntry(TOOLTIP_SET_INTERLINE_2);
		tParagraphDialog = LangResources.getEntry(TOOLTIP_PARAGRAPH_DIALOG);
	}

	/*
	 * Creates and fills toolbars
	 */
	private void createToolbars()
	{

		// Both toolbars are empty here; the controls are added at the end of this method, after
		// all of them are created.
		toolbarOne = new JToolBar();
		toolbarTwo = new JToolBar();

		// nie mozna przesuwac toolbarow
		toolbarOne.setFloatable(false);
		// Floating is disabled on both toolbars, so the user cannot drag them out of the panel.
		toolbarTwo.setFloatable(false);

		// create buttons using factory

		copyButton = guiFactory.createCopyButton();
		// Each control below follows the same pattern: the factory creates it, then the matching
		// preloaded tooltip is attached.
		copyButton.setToolTipText(tCopy);

		cutButton = guiFactory.createCutButton();
		cutButton.setToolTipText(tCut);

		pasteButton = guiFactory.createPasteButton();
		pasteButton.setToolTipText(tPaste);

		fontFamilyCombobox = guiFactory.createFontFamilyComboBox();
		fontFamilyCombobox.setToolTipText(tFontFamily);
		// The maximum size is a one-time snapshot of the preferred size at creation. It stops the
		// toolbar's box layout from stretching the combo box across the free width, and it does
		// not follow later changes to the preferred size.
		fontFamilyCombobox.setMaximumRowCount(FONTFAMILY_COMBOBOX_ROWS_NUM);
		// wysokosc comboboxow (po wybraniu ich)
		// ograniczamy ich szerokosc
		fontFamilyCombobox.setMaximumSize(fontFamilyCombobox
				.getPreferredSize());

		// This combo box is editable, so the user can type a size. It gets the same row cap and
		// width snapshot as the font family box.
		fontSizeCombobox = guiFactory.createFontSizeEditableComboBox();
		fontSizeCombobox.setToolTipText(tFontSize);
		fontSizeCombobox.setMaximumRowCount(FONTSIZE_COMBOBOX_ROWS_NUM);
		// wysokosc comboboxow (po wybraniu ich)
		// ograniczamy ich szerokosc
		fontSizeCombobox.setMaximumSize(fontSizeCombobox.getPreferredSize());

		frColorButton = guiFactory.createFRColorButton();
		frColorButton.setToolTipText(tFgColor);

		bgColorButton = guiFactory.createBGColorButton();
		bgColorButton.setToolTipText(tBgColor);

		boldButton = guiFactory.createBoldButton();
		boldButton.setToolTipText(tBold);

		italicButton = guiFactory.createItalicButton();
		italicButton.setToolTipText(tItalic);

		underlinedButton = guiFactory.createUnderlinedButton();
		underlinedButton.setToolTipText(tUnderlined);

		strikeThroughdButton = guiFactory.createStrikeThroughButton();
		strikeThroughdButton.setToolTipText(tStrikethroughd);

		subscriptButton = guiFactory.createSubscriptButton();
		subscriptButton.setToolTipText(tSubscript);

		superscriptButton = guiFactory.createSuperscriptButton();
		superscriptButton.setToolTipText(tSuperscript);

		paragLeftAlignmButton = guiFactory.createParagraphLeftAligmentButton();
		paragLeftAlignmButton.setToolTipText(tLeftAlignment);

		paragCenterAlignmButton = guiFactory
				.createParagraphCenterAligmentButton();
		paragCenterAlignmButton.setToolTipText(tCenterAlignment);

		paragRightAlignmButton = guiFactory
				.createParagraphRightAligmentButton();
		paragRightAlignmButton.setToolTipText(tRightAlignment);

		paragJustifyAlignmButton = guiFactory
				.createParagraphJustifyAligmentButton();
		paragJustifyAlignmButton.setToolTipText(tJustifyAlignment);
		// We add to buttons above to one button group
		ButtonGroup group = new ButtonGroup();
		// The ButtonGroup makes the four alignment toggles mutually exclusive. Because of this,
		// selecting one in setGUIElementsState deselects the others. The group is a local
		// variable, so its selection is never cleared, even when the alignment is unknown.
		group.add(paragLeftAlignmButton);
		group.add(paragCenterAlignmButton);
		group.add(paragRightAlignmButton);
		group.add(paragJustifyAlignmButton);

		decrementLeftIndentButton = guiFactory.createDecrementIndentButton();
		decrementLeftIndentButton.setToolTipText(tDecrementLeftIndent);

		incrementLeftIndentButton = guiFactory.createIncrementIndentButton();
		incrementLeftIndentButton.setToolTipText(tIncrementLeftIndent);

		decrementPaddingButton = guiFactory.createDecrementPaddingButton();
		decrementPaddingButton.setToolTipText(tDecrementPadding);

		incrementPaddingButton = guiFactory.createIncrementPaddingButton();
		incrementPaddingButton.setToolTipText(tIncrementPadding);

		// The three line-spacing toggles. setGUIElementsState matches them by position against the
		// three spacing values passed to it.
		paragraphtInterline0Button = guiFactory.createInterline0Button();
		paragraphtInterline0Button.setToolTipText(tSetInterline0);

		paragraphtInterline1Button = guiFactory.createInterline1Button();
		paragraphtInterline1Button.setToolTipText(tSetInterline1);

		paragraphtInterline2Button = guiFactory.createInterline2Button();
		paragraphtInterline2Button.setToolTipText(tSetInterline2);
		// We add to buttons above (setting interline) to one button group
		interlineButtonGroup = new ButtonGroup();
		interlineButtonGroup.add(paragraphtInterline0Button);
		interlineButtonGroup.add(paragraphtInterline1Button);
		interlineButtonGroup.add(paragraphtInterline2Button);

		// other buttons
		paragraphDialogButton = guiFactory.createParagraphDialogButton();
		paragraphDialogButton.setToolTipText(tParagraphDialog);

		// Add controls to toolbars

		// first toolbar
		toolbarOne.add(fontFamilyCombobox);
		// Separators split the first toolbar into font family, size, colours, basic styles, and
		// strike/sub/superscript groups.
		toolbarOne.addSeparator();
		toolbarOne.add(fontSizeCombobox);
		toolbarOne.addSeparator();
		toolbarOne.add(frColorButton);
		toolbarOne.add(bgColorButton);
		toolbarOne.addSeparator();
		toolbarOne.add(boldButton);
		toolbarOne.add(italicButton);
		toolbarOne.add(underlinedButton);
		toolbarOne.addSeparator();
		toolbarOne.add(strikeThroughdButton);
		toolbarOne.add(subscriptButton);
		toolbarOne.add(superscriptButton);

		// second toolbar
		toolbarTwo.add(cutButton);
		// On the toolbar the order is cut, copy, paste, which differs from the order in which they
		// were created.
		toolbarTwo.add(copyButton);
		toolbarTwo.add(pasteButton);
		toolbarTwo.addSeparator();
		toolbarTwo.add(paragLeftAlignmButton);
		toolbarTwo.add(paragCenterAlignmButton);
		toolbarTwo.add(paragRightAlignmButton);
		toolbarTwo.add(paragJustifyAlignmButton);
		toolbarTwo.addSeparator();
		toolbarTwo.add(decrementLeftIndentButton);
		toolbarTwo.add(incrementLeftIndentButton);
		toolbarTwo.addSeparator();
		toolbarTwo.add(decrementPaddingButton);
		toolbarTwo.add(incrementPaddingButton);
		toolbarTwo.addSeparator();
		toolbarTwo.add(paragraphtInterline0Button);
		toolbarTwo.add(paragraphtInterline1Button);
		toolbarTwo.add(paragraphtInterline2Button);
		toolbarTwo.addSeparator();
		toolbarTwo.add(paragraphDialogButton);
	}

	/*
	 * Sets up layout of panel - two adjacent toolbars
	 */
	private void setupLayout()
	{
		// special panel is used to display clearly two adjacent toolbars,
		// keeping its toolbar children the same size
		JSameSizeComponentsPanel toolbarsPanel = new JSameSizeComponentsPanel(
				JSameSizeComponentsPanel.VERTICAL, GAP_BETWEEN_TOOLBARS, JSameSizeComponentsPanel.FIRST_LINE_START);

		// add subtle borders
		toolbarOne.setBorder(TOOLBAR_BORDER);
		// Both toolbars share one compound border: a two-unit light gray matte edge with three
		// units of empty inner padding.
		toolbarTwo.setBorder(TOOLBAR_BORDER);

		// An empty border of zero insets, so the panel adds no margin of its own around the
		// toolbar stack.
		setBorder(CONTROL_PANEL_BORDER);

		// add both toolbars to special panel, and the special panel to control panel
		toolbarsPanel.addToInternalPanel(toolbarOne);
		// The same-size panel stacks the toolbars vertically from the top-left corner and keeps
		// them the same size, so the shorter toolbar lines up with the longer one.
		toolbarsPanel.addToInternalPanel(toolbarTwo);

		// Only the wrapper panel is added to this panel directly; the toolbars sit inside it.
		add(toolbarsPanel);
	}

	/**
	 * Sets state of gui elements according to the given attributes
	 * 
	 * @param charAttributes
	 *            character attributes of the text
	 * @param paragraphAttributes
	 *            paragraph attributes of the text
	 * @param interline0Spacing
	 *            line spacing matching the first interline button
	 * @param interline1Spacing
	 *            line spacing matching the second interline button
	 * @param interline2Spacing
	 *            line spacing matching the third interline button
	 */
	public void setGUIElementsState(AttributeSet charAttributes,
			AttributeSet paragraphAttributes, float interline0Spacing,
			float interline1Spacing, float interline2Spacing)
	{
		// Each value is cast to the type that StyleConstants stores for that key: String for
		// family, Integer for size and alignment, Boolean for the styles, Float for spacing. A
		// stored value of another type throws ClassCastException. getAttribute returns null when
		// the key is not found.
		String fontFamily = (String) charAttributes
				.getAttribute(StyleConstants.FontFamily);
		Integer fontSize = (Integer) charAttributes
				.getAttribute(StyleConstants.FontSize);
		Boolean bold = (Boolean) charAttributes.getAttribute(StyleConstants.Bold);
		Boolean italic = (Boolean) charAttributes.getAttribute(StyleConstants.Italic);
		Boolean underline = (Boolean) charAttributes
				.getAttribute(StyleConstants.Underline);
		Boolean strikeThrough = (Boolean) charAttributes
				.getAttribute(StyleConstants.StrikeThrough);
		Boolean subscript = (Boolean) charAttributes.getAttribute(StyleConstants.Subscript);
		Boolean superscript = (Boolean) charAttributes
				.getAttribute(StyleConstants.Superscript);
		Integer alignment = (Integer) paragraphAttributes
				.getAttribute(StyleConstants.Alignment);
		Float lineSpacing = (Float) paragraphAttributes
				.getAttribute(StyleConstants.LineSpacing);

		// Specify state of text formatting buttons and comboboxes matching any
		// corresponding value
		if (fontFamily != null)
			fontFamilyCombobox.setSelectedItem(fontFamily);
		// A null value means the attribute is absent, and the control keeps its current state
		// rather than being reset. For example, attributes with only Bold set leave the italic
		// toggle exactly as it was before the call.
		if (fontSize != null)
			fontSizeCombobox.setSelectedItem(fontSize);
		if (bold != null)
			boldButton.setSelected(bold);
		if (italic != null)
			italicButton.setSelected(italic);
		if (underline != null)
			underlinedButton.setSelected(underline);
		if (strikeThrough != null)
			strikeThroughdButton.setSelected(strikeThrough);
		if (subscript != null)
			subscriptButton.setSelected(subscript);
		if (superscript != null)
			superscriptButton.setSelected(superscript);
		if(alignment!=null)
		{
			// The Integer is unboxed and compared against the four StyleConstants alignment codes.
			// Any other code changes nothing, so the previously selected alignment button stays
			// selected.
			if(alignment==StyleConstants.ALIGN_LEFT)
				paragLeftAlignmButton.setSelected(true);
			else if (alignment==StyleConstants.ALIGN_CENTER)
				paragCenterAlignmButton.setSelected(true);
			else if(alignment==StyleConstants.ALIGN_RIGHT)
				paragRightAlignmButton.setSelected(true);
			else if(alignment==StyleConstants.ALIGN_JUSTIFIED)
				paragJustifyAlignmButton.setSelected(true);
		}
			
		// A null spacing leaves the interline selection untouched. A present but unmatched spacing
		// clears it; this is the only case where a selection is actively removed.
		if(lineSpacing!=null)
		{
			// Each float argument is boxed to Float, and Float.equals compares the exact bit
			// patterns with no tolerance. For example, with spacings 0f, 0.5f and 1f, a stored
			// 0.5f selects the second button, while 0.49f matches none and clears the group.
			if(lineSpacing.equals(interline0Spacing))
				paragraphtInterline0Button.setSelected(true);
			else if(lineSpacing.equals(interline1Spacing))
				paragraphtInterline1Button.setSelected(true);
			else if(lineSpacing.equals(interline2Spacing))
				paragraphtInterline2Button.setSelected(true);
			else
				interlineButtonGroup.clearSelection();
				
		}

	}

	/**
	 * JPanel.setEnabled does not pass the state down to child components, so each control is
	 * switched explicitly. Any control added to createToolbars needs its own line here; the
	 * toolbars themselves are not disabled.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		copyButton.setEnabled(enabled);
		cutButton.setEnabled(enabled);
		pasteButton.setEnabled(enabled);
		fontFamilyCombobox.setEnabled(enabled);
		fontSizeCombobox.setEnabled(enabled);
		frColorButton.setEnabled(enabled);
		bgColorButton.setEnabled(enabled);
		boldButton.setEnabled(enabled);
		italicButton.setEnabled(enabled);
		underlinedButton.setEnabled(enabled);
		strikeThroughdButton.setEnabled(enabled);
		subscriptButton.setEnabled(enabled);
		superscriptButton.setEnabled(enabled);
		paragLeftAlignmButton.setEnabled(enabled);
		paragCenterAlignmButton.setEnabled(enabled);
		paragRightAlignmButton.setEnabled(enabled);
		paragJustifyAlignmButton.setEnabled(enabled);
		decrementLeftIndentButton.setEnabled(enabled);
		incrementLeftIndentButton.setEnabled(enabled);
		decrementPaddingButton.setEnabled(enabled);
		incrementPaddingButton.setEnabled(enabled);
		paragraphtInterline0Button.setEnabled(enabled);
		paragraphtInterline1Button.setEnabled(enabled);
		paragraphtInterline2Button.setEnabled(enabled);
		paragraphDialogButton.setEnabled(enabled);
	}
}
