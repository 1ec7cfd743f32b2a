/*
 * Shows a modal dialog where the user edits line spacing, space above and below, first, left and
 * right indent, and alignment, with a live preview, and returns the result as a
 * SimpleAttributeSet. The caller builds it once with optional constraints, initial attributes and
 * localized texts, then calls showDialog. showDialog rebuilds model, loads it into the widgets,
 * installs the constraints and blocks until OK, Cancel or close stores outputOption. Widget events
 * go through GuiEventListener, which refreshes the preview and rebuilds model from the widgets;
 * getModel exposes that model, or the beginModel snapshot after a discarded edit. Min and max
 * bounds for each numeric field come from paragraphConstraints, falling back to
 * DEF_PARAGRAPH_CONSTRAINTS, and are held by the six formatters.
 */
package pl.zenralix.jwordpad.gui.dialogs;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import pl.zenralix.jwordpad.api.ParagraphConstraint;
import pl.zenralix.jwordpad.resources.IconResources;
import pl.zenralix.utils.array.XArray;
import pl.zenralix.utils.swing.ComponentUtils;
import pl.zenralix.utils.swing.JLimitedFloatFormatter;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;
import pl.zenralix.utils.swing.JTextComponentSimpleFloatFormatterValidator;
import pl.zenralix.utils.swing.JTwoColumnComponentsPanel;
import pl.zenralix.utils.swing.XJFormattedTextField;

/**
 * One instance can be shown repeatedly: the constructor builds the widgets once, and each
 * showDialog call replaces the model and, optionally, the constraints before displaying the same
 * window again.
 */
public class ParagraphPreviewDialog extends JDialog{

	private static final long serialVersionUID = 1L;

	//logger
	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.gui.dialogs.ParagraphPreviewDialog");
	
	//static final

	public static final int CLOSED_OPTION = 0;

	/**
	 * showDialog returns one of these three options, whichever handler last hid the dialog;
	 * CANCEL_OPTION comes from the Cancel button or Enter while it has focus, CLOSED_OPTION from
	 * the window close button or Escape.
	 */
	public static final int CANCEL_OPTION = 1;

	/**
	 * OK_OPTION is stored by the OK button, Enter on the focused OK button, or Enter in any
	 * numeric field whose value passes its range check.
	 */
	public static final int OK_OPTION = 2;

	/**
	 * Keys 0 to 19 index langTexts; a caller's Hashtable holding any of these Integer keys
	 * overrides the matching English text, and keys it omits keep the defaults from
	 * getDefaultLangText.
	 */
	public static final int DIALOG_TITLE_KEY = 0;

	public static final int OK_BUTTON_TEXT_KEY = 1;

	public static final int CANCEL_BUTTON_TEXT_KEY = 2;

	public static final int SPACE_TITLE_TEXT_KEY = 3;

	public static final int LINE_SPACEING_LABEL_TEXT_KEY = 4;

	public static final int SPACE_ABOVE_LABEL_TEXT_KEY = 5;

	public static final int SPACE_BELOW_LABEL_TEXT_KEY = 6;

	public static final int INDENT_TITLE_TEXT_KEY = 7;

	public static final int FIRST_INDENT_LABEL_TEXT_KEY = 8;

	public static final int LEFT_INDENT_LABEL_TEXT_KEY = 9;

	public static final int RIGHT_INDENT_LABEL_TEXT_KEY = 10;

	public static final int ALIGNMENT_LABEL_TEXT_KEY = 11;

	public static final int PREVIEW_TITLE_TEXT_KEY = 12;

	/**
	 * One shared error title serves all six range errors; each message key below holds a format
	 * string whose two %s slots receive the field's minimum and then its maximum.
	 */
	public static final int ERROR_DIALOG_TITLE_INVALID_VALUE_KEY = 13;

	public static final int ERROR_DIALOG_MSG_INVALID_LINE_SPACING_KEY = 14;

	public static final int ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE_KEY = 15;

	public static final int ERROR_DIALOG_MSG_INVALID_SPACE_BELOW_KEY = 16;

	public static final int ERROR_DIALOG_MSG_INVALID_FIRST_INDENT_KEY = 17;

	public static final int ERROR_DIALOG_MSG_INVALID_LEFT_INDENT_KEY = 18;

	public static final int ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT_KEY = 19;

	//default English text

	private static final String DEF_DIALOG_TITLE_TEXT = "Paragraph";

	/**
	 * English fallbacks, stored under the matching key constants by getDefaultLangText.
	 */
	private static final String DEF_OK_BUTTON_TEXT = "OK";

	private static final String DEF_CANCEL_BUTTON_TEXT = "Cancel";

	private static final String DEF_SPACE_TITLE_TEXT = "Space";

	private static final String DEF_LINE_SPACEING_LABEL_TEXT = "Line spacing:";

	private static final String DEF_SPACE_ABOVE_LABEL_TEXT = "Space above:";

	private static final String DEF_SPACE_BELOW_LABEL_TEXT = "Space below:";

	private static final String DEF_INDENT_TITLE_TEXT = "Indent";

	private static final String DEF_FIRST_INDENT_LABEL_TEXT = "First indent:";

	private static final String DEF_LEFT_INDENT_LABEL_TEXT = "Left indent:";

	private static final String DEF_RIGHT_INDENT_LABEL_TEXT = "Right indent:";

	private static final String DEF_ALIGNMENT_LABEL_TEXT = "Alignment:";

	private static final String DEF_PREVIEW_TITLE_TEXT = "Preview:";

	private static final String DEF_ERROR_DIALOG_TITLE_INVALID_VALUE = "Improper value";

	/**
	 * Filled by String.format with two floats, which %s prints through Float.toString; with bounds
	 * 0 and 10 the line spacing text reads "The paragraph line spacing must be between 0.0 and
	 * 10.0."
	 */
	private static final String DEF_ERROR_DIALOG_MSG_INVALID_LINE_SPACING = "The paragraph line spacing must be between %s and %s.";

	private static final String DEF_ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE = "The paragraph space above must be between %s and %s.";

	private static final String DEF_ERROR_DIALOG_MSG_INVALID_SPACE_BELOW = "The paragraph space below must be between %s and %s.";

	private static final String DEF_ERROR_DIALOG_MSG_INVALID_FIRST_INDENT = "The paragraph first indent must be between %s and %s.";

	private static final String DEF_ERROR_DIALOG_MSG_INVALID_LEFT_INDENT = "The paragraph left indent must be between %s and %s.";

	private static final String DEF_ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT = "The paragraph right indent must be between %s and %s.";

	//very important constant.

	//If a constraint isn't defined, the default value will be taken from these constraints.
	public static final HashMap<ParagraphConstraint, Float> DEF_PARAGRAPH_CONSTRAINTS = ParagraphConstraint.getDefValuesAsHashmap();

	//very important constant. 

	//Attributes of a passed model are asserted against this list.
	private static final Object [] supportedAttributesArray = new Object[]{StyleConstants.LineSpacing, StyleConstants.SpaceAbove, StyleConstants.SpaceBelow, StyleConstants.FirstLineIndent,
		StyleConstants.LeftIndent, StyleConstants.RightIndent, StyleConstants.Alignment};

	/**
	 * Fixed-size list view over supportedAttributesArray; setGUIParagraphAttr checks in its second
	 * pass, through assertions, that each attribute name it receives is one of these seven keys.
	 */
	public static final List<Object> SUPPORTED_ATTRIBUTE_LIST = Arrays.asList(supportedAttributesArray);

	//very important constant. 

	//Default values of all supported paragraph attributes.
	private static final Object [][] DEF_PARAGRAPH_ATTRIBUTES_ARRAY = new Object [][]{{StyleConstants.LineSpacing, 0f}, {StyleConstants.SpaceAbove, 0f}, {StyleConstants.SpaceBelow, 0f}, {StyleConstants.FirstLineIndent, 0f},
		{StyleConstants.LeftIndent, 0f}, {StyleConstants.RightIndent, 0f}, {StyleConstants.Alignment, 0}};


	/**
	 * Template model: the six numeric attributes at 0f and Alignment as Integer 0, which equals
	 * StyleConstants.ALIGN_LEFT, so a fresh dialog selects the left toggle. Alignment must stay an
	 * Integer because setGUIParagraphAttr casts it. The constructor works on a copy of this set,
	 * and showDialog with resetOldModel only reads entries from it.
	 */
	public static final SimpleAttributeSet DEF_PARAGRAPH_ATTRIBUTE_SET = XArray.getArrayAsAttributeSet(DEF_PARAGRAPH_ATTRIBUTES_ARRAY);

	//icons
	private final String ICON_ALIGMENT_LEFT = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentLeftv01";

	/**
	 * Lookup keys passed to IconResources.getIcon in loadIcons, one per alignment toggle.
	 */
	private final String ICON_ALIGMENT_CENTER = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentCenterv01";

	private final String ICON_ALIGMENT_RIGHT = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentRightv01";	

	private final String ICON_ALIGMENT_JUSTIFY = "JWordpad.DefaultFormattingElementsFactory.20x16.AligmentJustifyv01";

	/**
	 * Filled by loadIcons, which has to run before initComponents because each toggle button is
	 * constructed with its icon.
	 */
	private ImageIcon aligmentLeftIcon;

	private ImageIcon aligmentCenterIcon;

	private ImageIcon aligmentRightIcon;

	private ImageIcon aligmentJustifiedIcon;

	//others

	private static final int TEXT_FIELD_LENGTH = 5;

	/**
	 * Outer padding of the content pane; the borders that follow pad the inside of the titled
	 * Space, Indent and Preview frames and the space around the alignment and button rows.
	 */
	private static final Border DIALOG_BORDER = BorderFactory.createEmptyBorder(5, 5, 5, 5);

	private static final Border SPACE_PANEL_INTERNAL_BORDER = BorderFactory.createEmptyBorder(2, 4, 4, 4);

	private static final Border INDENT_PANEL_INTERNAL_BORDER = BorderFactory.createEmptyBorder(2, 4, 4, 4);

	private static final Border ALIGNMENT_PANEL_BORDER = BorderFactory.createEmptyBorder(6, 0, 4, 0);

	private static final Border PREVIEW_INTERNAL_BORDER = BorderFactory.createEmptyBorder(1, 2, 2, 2);

	private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(5, 0, 0, 0);

	/**
	 * Gap arguments shared by both JTwoColumnComponentsPanel instances in setupLayout, plus the
	 * rigid horizontal gap placed between those two panels.
	 */
	private static final int HOR_SPACE_BETWEEN_LABEL_AND_TEXTFIELD = 10;

	private static final int VER_SPACE_BETWEEN_TEXTFIELDS = 5;

	private static final int SPACE_BETWEEN_INDENT_AND_SPACE_PANEL = 5;

	/**
	 * Preferred size of the preview scroll pane, which pack takes into account when it sizes the
	 * dialog.
	 */
	private static Dimension PREVIEW_PREFERRED_SIZE = new Dimension(222, 150);

	/**
	 * Non-focusable toggles do not take focus when clicked, so choosing an alignment leaves the
	 * keyboard focus, and any uncommitted text, in the field being edited.
	 */
	private static final boolean ALIGN_BOTTUN_FOCUSABLE = false;

	/**
	 * Passed to every field's JTextComponentSimpleFloatFormatterValidator as its valid and invalid
	 * colors.
	 */
	private static final Color DEF_VALID_COLOR = Color.WHITE;

	private static final Color DEF_INVALID_COLOR = new Color(250, 200, 200);

	/**
	 * These three lengths are passed, in this order, to the JTextFormattingPreview constructor.
	 */
	private static final int DEF_PREVIEW_FIRST_LINE_LENGTH = 200;

	private static final int DEF_PREVIEW_SECOND_LINE_LENGTH = 350;

	private static final int DEF_PREVIEW_THIRD_LINE_LENGTH = 650;

	//shortcuts

	private static final KeyStroke KEY_SHORTCUT_CLOSE_DIALOG = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	/**
	 * Escape closes with CLOSED_OPTION; Ctrl+L, Ctrl+E, Ctrl+R and Ctrl+J click the left, center,
	 * right and justify toggles. registerEvents binds them with WHEN_IN_FOCUSED_WINDOW, so they
	 * work whichever component in the dialog holds focus.
	 */
	private static final KeyStroke KEY_SHORTCUT_ALIGN_LEFT = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK);

	private static final KeyStroke KEY_SHORTCUT_ALIGN_CENTER = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK);

	private static final KeyStroke KEY_SHORTCUT_ALIGN_RIGHT = KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK);

	private static final KeyStroke KEY_SHORTCUT_ALIGN_JUSTIFY = KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK);


	//gui components
	private ArrayList<Image> appIconList;

	private JButton okButton;

	private JButton cancelButton;

	private JToggleButton alignLeftButton;

	private JToggleButton alignCenterButton;

	private JToggleButton alignRightButton;

	private JToggleButton alignJustifiedButton;


	/**
	 * Six numeric fields, each created in initComponents around its own formatter; their getValue
	 * results are what getGuiParagraphAttrs, and through it the preview and model, read.
	 */
	private XJFormattedTextField lineSpacingTextField;

	private XJFormattedTextField spaceAboveTextField;

	private XJFormattedTextField spaceBelowTextField;

	private XJFormattedTextField firstIndentTextField;

	private XJFormattedTextField leftIndentTextField;

	private XJFormattedTextField rightIndentTextField;

	//formatters
	private JLimitedFloatFormatter lineSpaceFormatter;

	/**
	 * Each formatter holds the bounds of one field: initComponents creates it from
	 * getParagraphConstraint, installNewConstraints later rewrites its bounds in place, and the
	 * validate methods and assertConstraints call isValid on it.
	 */
	private JLimitedFloatFormatter spaceAboveFormatter;

	private JLimitedFloatFormatter spaceBelowFormatter;

	private JLimitedFloatFormatter firstIndentFormatter;

	private JLimitedFloatFormatter leftIndentFormatter;

	private JLimitedFloatFormatter rightIndentFormatter;

	//labels
	private JLabel alignmentLabel;

	private JLabel lineSpacingLabel;

	private JLabel spaceAboveLabel;

	private JLabel spaceBelowtLabel;

	private JLabel firstIndentLabel;

	private JLabel leftIndentLabel;

	private JLabel rightIndentLabel;

	/**
	 * Package-visible preview component; refreshPreview gives it the current widget attributes as
	 * its second paragraph.
	 */
	JTextFormattingPreview paragrapPreview;

	//other vars

	private HashMap<ParagraphConstraint, Float> paragraphConstraints;

	/**
	 * Defaults from getDefaultLangText with the caller's overrides merged in; every label, border
	 * title and error text is read from this table.
	 */
	private Hashtable<Integer, String> langTexts;

	/**
	 * Working result returned by getModel. GuiEventListener and the Enter key listeners rebuild it
	 * from the widgets, and cancel or close replace it with beginModel when
	 * changeModelAfterDialogWasCanceled is false.
	 */
	private SimpleAttributeSet model;

	/**
	 * Copy of model taken by showDialog just before display, used to undo edits on cancel or
	 * close; null until showDialog first runs.
	 */
	private SimpleAttributeSet beginModel;

	/**
	 * When true, cancel and close keep the edits already written into model; when false they
	 * restore beginModel.
	 */
	private boolean changeModelAfterDialogWasCanceled;

	/**
	 * Stored by onCloseDialog, onCancelDialog or onApplayDialog and returned by showDialog once
	 * the modal setVisible call returns.
	 */
	private int outputOption;


	/**
	 * Builds the dialog once. Values from initModel are copied only for names already in the
	 * default template, so extra attributes are ignored and missing ones keep their defaults; a
	 * null initModel, langTexts or appIconList keeps the defaults. paragraphConstraints is stored
	 * by reference and may be null, making every bound come from DEF_PARAGRAPH_CONSTRAINTS. The
	 * call order matters: constraints must be set before initComponents reads bounds, icons loaded
	 * before buttons are built, and the widgets created before refreshPreview and
	 * assertConstraints run.
	 */
	public ParagraphPreviewDialog(Window owner, ArrayList<Image> appIconList, boolean changeModelAfterDialogWasCanceled, HashMap<ParagraphConstraint, Float> paragraphConstraints, 
			SimpleAttributeSet initModel, Hashtable<Integer, String> langTexts) {
		super(owner);

		//set appIcon
		this.appIconList = appIconList;		

		//set modality of dialog
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		//init model
		this.model = new SimpleAttributeSet(DEF_PARAGRAPH_ATTRIBUTE_SET.copyAttributes());

		//init paragraphConstraints
		this.paragraphConstraints = paragraphConstraints;

		//construct model with initial values
		if (initModel != null) {
			// Iterating the model's own names rather than initModel's is what limits copying to
			// the seven supported attributes; a name whose value is null in initModel keeps the
			// template value.
			Enumeration<?> attrNames = this.model.getAttributeNames();
			while (attrNames.hasMoreElements()) {
				Object attrName = attrNames.nextElement();
				if(initModel.getAttribute(attrName) != null )
					this.model.addAttribute(attrName, initModel.getAttribute(attrName));
			}
		}

		//init langTexts
		this.langTexts = getDefaultLangText();
		// putAll lets the caller override any subset of the keys while the rest keep the English
		// defaults.
		if (langTexts != null) {
			this.langTexts.putAll(langTexts);
		}

		//set the flag
		this.changeModelAfterDialogWasCanceled = changeModelAfterDialogWasCanceled;

		//load icons
		loadIcons();

		//create components
		initComponents();

		//lay out
		setupLayout();

		//connect components
		registerEvents();

		//refresh preview
		refreshPreview();

		//assert all pre-set constraints
		assertConstraints();
	}

	/**
	 * Fetches the four alignment icons by key; must run before initComponents creates the toggle
	 * buttons that display them.
	 */
	private void loadIcons() {

		aligmentLeftIcon = IconResources.getIcon(ICON_ALIGMENT_LEFT);
		aligmentCenterIcon = IconResources.getIcon(ICON_ALIGMENT_CENTER);
		aligmentRightIcon = IconResources.getIcon(ICON_ALIGMENT_RIGHT);
		aligmentJustifiedIcon = IconResources.getIcon(ICON_ALIGMENT_JUSTIFY);
	}

	/**
	 * Creates every widget with its formatter and validator, then loads model into them through
	 * setGUIParagraphAttr. Because registerEvents runs afterwards, the setValue and setSelected
	 * calls made here reach no GuiEventListener handler.
	 */
	private void initComponents() {
		//closing is handled by the window listener
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		//set title
		setTitle(langTexts.get(DIALOG_TITLE_KEY));

		//set app icon
		if (appIconList != null)
			setIconImages(appIconList);

		//disable resize
		setResizable(false);

		//++++++++++++++++++++for paragraph attributes panel+++++++++++++++++++++++++

		//labels
		alignmentLabel = new JLabel(langTexts.get(ALIGNMENT_LABEL_TEXT_KEY));
		lineSpacingLabel = new JLabel(langTexts.get(LINE_SPACEING_LABEL_TEXT_KEY));
		spaceAboveLabel = new JLabel(langTexts.get(SPACE_ABOVE_LABEL_TEXT_KEY));
		spaceBelowtLabel = new JLabel(langTexts.get(SPACE_BELOW_LABEL_TEXT_KEY));
		firstIndentLabel = new JLabel(langTexts.get(FIRST_INDENT_LABEL_TEXT_KEY));
		leftIndentLabel = new JLabel(langTexts.get(LEFT_INDENT_LABEL_TEXT_KEY));
		rightIndentLabel = new JLabel(langTexts.get(RIGHT_INDENT_LABEL_TEXT_KEY));

		//buttons
		Dimension dim = new Dimension(30, 30);

		okButton = new JButton(langTexts.get(OK_BUTTON_TEXT_KEY));

		cancelButton = new JButton(langTexts.get(CANCEL_BUTTON_TEXT_KEY));

		// Each toggle receives the shared 30 by 30 dimension and is made non-focusable.
		alignLeftButton = new JToggleButton(aligmentLeftIcon);
		ComponentUtils.setButtonSize(dim, alignLeftButton);
		alignLeftButton.setFocusable(ALIGN_BOTTUN_FOCUSABLE);

		alignCenterButton = new JToggleButton(aligmentCenterIcon);
		ComponentUtils.setButtonSize(dim, alignCenterButton);
		alignCenterButton.setFocusable(ALIGN_BOTTUN_FOCUSABLE);

		alignRightButton = new JToggleButton(aligmentRightIcon);
		ComponentUtils.setButtonSize(dim, alignRightButton);	
		alignRightButton.setFocusable(ALIGN_BOTTUN_FOCUSABLE);

		alignJustifiedButton = new JToggleButton(aligmentJustifiedIcon);
		ComponentUtils.setButtonSize(dim, alignJustifiedButton);
		alignJustifiedButton.setFocusable(ALIGN_BOTTUN_FOCUSABLE);

		// The group keeps the selection exclusive: selecting one toggle deselects the previous
		// one, producing a DESELECTED and a SELECTED item event, of which GuiEventListener acts on
		// SELECTED only.
		ButtonGroup aligmentButtonGroup = new ButtonGroup();
		aligmentButtonGroup.add(alignLeftButton);
		aligmentButtonGroup.add(alignCenterButton);
		aligmentButtonGroup.add(alignRightButton);
		aligmentButtonGroup.add(alignJustifiedButton);

		//line spacing formatter
		float minLineSpace = getParagraphConstraint(ParagraphConstraint.MIN_LINE_SPACING);
		// Bounds come from getParagraphConstraint, so a key missing from paragraphConstraints
		// takes its value from the default constraint map.
		float maxLineSpace = getParagraphConstraint(ParagraphConstraint.MAX_LINE_SPACING);
		this.lineSpaceFormatter  = new JLimitedFloatFormatter(minLineSpace, maxLineSpace, false);

		lineSpacingTextField = new XJFormattedTextField(lineSpaceFormatter);
		// Five columns sets the field's preferred width; the validator built next takes this
		// field, its own formatter and the shared pair of colors.
		lineSpacingTextField.setColumns(TEXT_FIELD_LENGTH);
		//set colorizing text field
		new JTextComponentSimpleFloatFormatterValidator(lineSpacingTextField, lineSpaceFormatter, DEF_VALID_COLOR, DEF_INVALID_COLOR, true);

		//space above spacing formatter		
		float minSpaceAbove = getParagraphConstraint(ParagraphConstraint.MIN_PARAGRAPH_SPACE_ABOVE);
		float maxSpaceAbove = getParagraphConstraint(ParagraphConstraint.MAX_PARAGRAPH_SPACE_ABOVE);

		// The space-above field follows the same pattern as line spacing: read both bounds, build
		// the formatter, then the field and its validator; the four remaining fields repeat it
		// with their own constraint keys.
		this.spaceAboveFormatter  = new JLimitedFloatFormatter(minSpaceAbove, maxSpaceAbove, false);

		spaceAboveTextField = new XJFormattedTextField(spaceAboveFormatter);
		spaceAboveTextField.setColumns(TEXT_FIELD_LENGTH);
		//set colorizing text field
		new JTextComponentSimpleFloatFormatterValidator(spaceAboveTextField, spaceAboveFormatter, DEF_VALID_COLOR, DEF_INVALID_COLOR, true);


		//space below spacing formatter
		float minSpaceBelow = getParagraphConstraint(ParagraphConstraint.MIN_PARAGRAPH_SPACE_BELOW);
		float maxSpaceBelow = getParagraphConstraint(ParagraphConstraint.MAX_PARAGRAPH_SPACE_BELOW);

		this.spaceBelowFormatter  = new JLimitedFloatFormatter(minSpaceBelow, maxSpaceBelow, false);

		spaceBelowTextField = new XJFormattedTextField(spaceBelowFormatter);
		spaceBelowTextField.setColumns(TEXT_FIELD_LENGTH);
		//set colorizing text field
		new JTextComponentSimpleFloatFormatterValidator(spaceBelowTextField, spaceBelowFormatter, DEF_VALID_COLOR, DEF_INVALID_COLOR, true);


		//first indent formatter
		float minFirstIndent = getParagraphConstraint(ParagraphConstraint.MIN_FIRST_INDENT);
		float maxFirstIndent = getParagraphConstraint(ParagraphConstraint.MAX_FIRST_INDENT);

		this.firstIndentFormatter = new JLimitedFloatFormatter(minFirstIndent, maxFirstIndent, false);

		firstIndentTextField = new XJFormattedTextField(firstIndentFormatter);
		firstIndentTextField.setColumns(TEXT_FIELD_LENGTH);
		//set colorizing text field
		new JTextComponentSimpleFloatFormatterValidator(firstIndentTextField, firstIndentFormatter, DEF_VALID_COLOR, DEF_INVALID_COLOR, true);


		//left indent formatter
		float minLeftIndent = getParagraphConstraint(ParagraphConstraint.MIN_LEFT_INDENT);
		float maxLeftIndent = getParagraphConstraint(ParagraphConstraint.MAX_LEFT_INDENT);

		this.leftIndentFormatter  = new JLimitedFloatFormatter(minLeftIndent, maxLeftIndent, false);

		leftIndentTextField = new XJFormattedTextField(leftIndentFormatter);
		leftIndentTextField.setColumns(TEXT_FIELD_LENGTH);
		//set colorizing text field
		new JTextComponentSimpleFloatFormatterValidator(leftIndentTextField, leftIndentFormatter, DEF_VALID_COLOR, DEF_INVALID_COLOR, true);


		//right indent formatter
		float minRightIndent = getParagraphConstraint(ParagraphConstraint.MIN_RIGHT_INDENT);
		float maxRightIndent = getParagraphConstraint(ParagraphConstraint.MAX_RIGHT_INDENT);

		this.rightIndentFormatter  = new JLimitedFloatFormatter(minRightIndent, maxRightIndent, false);

		rightIndentTextField = new XJFormattedTextField(rightIndentFormatter);
		rightIndentTextField.setColumns(TEXT_FIELD_LENGTH);
		//set colorizing text field
		new JTextComponentSimpleFloatFormatterValidator(rightIndentTextField, rightIndentFormatter, DEF_VALID_COLOR, DEF_INVALID_COLOR, true);

		//preview panel
		paragrapPreview = new JTextFormattingPreview(DEF_PREVIEW_FIRST_LINE_LENGTH, DEF_PREVIEW_SECOND_LINE_LENGTH, DEF_PREVIEW_THIRD_LINE_LENGTH);
		// Taken out of focus traversal, so Tab moves only between the fields and buttons.
		paragrapPreview.setFocusable(false);

		//set some properties of components
		setGUIParagraphAttr(model);

	}


	/**
	 * A null map leaves constraints and formatters untouched. With replace, a fresh map is
	 * started, so keys absent from constraints fall back to DEF_PARAGRAPH_CONSTRAINTS; without it,
	 * entries are merged over the existing map, which is the very map given to the constructor
	 * when one was given. All six formatters then get their bounds rewritten in place.
	 */
	private void installNewConstraints(HashMap<ParagraphConstraint, Float> constraints, boolean replace){
		if(constraints == null)
			return;

		//install constraints
		if(replace || paragraphConstraints == null)
			paragraphConstraints = new HashMap<ParagraphConstraint, Float>();

		// Copies every entry; a key mapped to null is stored as is, and getParagraphConstraint
		// then treats it as undefined and uses the default.
		Iterator<ParagraphConstraint> keyIter = constraints.keySet().iterator();

		while (keyIter.hasNext()) {

			ParagraphConstraint key = keyIter.next();
			paragraphConstraints.put(key, constraints.get(key));
		}	

		//reinitialize formatters

		//line spacing formatter
		float minLineSpace = getParagraphConstraint(ParagraphConstraint.MIN_LINE_SPACING);
		float maxLineSpace = getParagraphConstraint(ParagraphConstraint.MAX_LINE_SPACING);
		// Bounds are changed through setters on the existing formatters because each field and its
		// validator were built around these exact instances.
		lineSpaceFormatter.setMinVal(minLineSpace);
		lineSpaceFormatter.setMaxVal(maxLineSpace);

		//space above spacing formatter		
		float minSpaceAbove = getParagraphConstraint(ParagraphConstraint.MIN_PARAGRAPH_SPACE_ABOVE);
		float maxSpaceAbove = getParagraphConstraint(ParagraphConstraint.MAX_PARAGRAPH_SPACE_ABOVE);

		spaceAboveFormatter.setMinVal(minSpaceAbove);
		spaceAboveFormatter.setMaxVal(maxSpaceAbove);

		//space below spacing formatter
		float minSpaceBelow = getParagraphConstraint(ParagraphConstraint.MIN_PARAGRAPH_SPACE_BELOW);
		float maxSpaceBelow = getParagraphConstraint(ParagraphConstraint.MAX_PARAGRAPH_SPACE_BELOW);

		spaceBelowFormatter.setMinVal(minSpaceBelow);
		spaceBelowFormatter.setMaxVal(maxSpaceBelow);

		//first indent formatter
		float minFirstIndent = getParagraphConstraint(ParagraphConstraint.MIN_FIRST_INDENT);
		float maxFirstIndent = getParagraphConstraint(ParagraphConstraint.MAX_FIRST_INDENT);

		firstIndentFormatter.setMinVal(minFirstIndent);
		firstIndentFormatter.setMaxVal(maxFirstIndent);

		//left indent formatter
		float minLeftIndent = getParagraphConstraint(ParagraphConstraint.MIN_LEFT_INDENT);
		float maxLeftIndent = getParagraphConstraint(ParagraphConstraint.MAX_LEFT_INDENT);

		leftIndentFormatter.setMinVal(minLeftIndent);
		leftIndentFormatter.setMaxVal(maxLeftIndent);

		//right indent formatter
		float minRightIndent = getParagraphConstraint(ParagraphConstraint.MIN_RIGHT_INDENT);
		float maxRightIndent = getParagraphConstraint(ParagraphConstraint.MAX_RIGHT_INDENT);

		rightIndentFormatter.setMinVal(minRightIndent);
		rightIndentFormatter.setMaxVal(maxRightIndent);
	}



	/**
	 * Stacks four rows vertically: the Space and Indent panels side by side, the alignment label
	 * with its toggles, the preview in a scroll pane, and the OK and Cancel buttons. Titled
	 * borders take their text from langTexts, and pack sizes the non-resizable dialog to this
	 * layout.
	 */
	private void setupLayout() {
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		JPanel spaceAndIndentWrapper = new JPanel();
		spaceAndIndentWrapper.setLayout(new BoxLayout(spaceAndIndentWrapper, BoxLayout.X_AXIS));

		//space and indent panels
		JTwoColumnComponentsPanel spaceContainer = new JTwoColumnComponentsPanel(22, 21, 0, 2, HOR_SPACE_BETWEEN_LABEL_AND_TEXTFIELD, VER_SPACE_BETWEEN_TEXTFIELDS, 0d, 1d, 1d, 1d);
		// Both column panels get identical arguments, including the label-to-field and
		// field-to-field gaps.
		JTwoColumnComponentsPanel indentContainer = new JTwoColumnComponentsPanel(22, 21, 0, 2, HOR_SPACE_BETWEEN_LABEL_AND_TEXTFIELD, VER_SPACE_BETWEEN_TEXTFIELDS, 0d, 1d, 1d, 1d);

		JPanel alignmentPanel = new JPanel();
		alignmentPanel.setLayout(new BoxLayout(alignmentPanel, BoxLayout.X_AXIS));

		//fill space comp container
		spaceContainer.addToInternalPanel(lineSpacingLabel, lineSpacingTextField);
		spaceContainer.addToInternalPanel(spaceAboveLabel, spaceAboveTextField);
		spaceContainer.addToInternalPanel(spaceBelowtLabel, spaceBelowTextField);

		//fill indent comp conteiner
		indentContainer.addToInternalPanel(firstIndentLabel, firstIndentTextField);
		indentContainer.addToInternalPanel(leftIndentLabel, leftIndentTextField);
		indentContainer.addToInternalPanel(rightIndentLabel, rightIndentTextField);

		//fill spaceAndIndent wraper
		spaceAndIndentWrapper.add(spaceContainer);
		spaceAndIndentWrapper.add(Box.createRigidArea(new Dimension(SPACE_BETWEEN_INDENT_AND_SPACE_PANEL, 0)));
		spaceAndIndentWrapper.add(indentContainer);


		//button panel
		JSameSizeComponentsPanel buttonPanel = new JSameSizeComponentsPanel(JSameSizeComponentsPanel.HORIZONATL, 10, JSameSizeComponentsPanel.CENTER);
		buttonPanel.addToInternalPanel(okButton);
		buttonPanel.addToInternalPanel(cancelButton);

		//alignment panel
		alignmentPanel.add(alignmentLabel);
		// A fixed 20-pixel strut separates the alignment label from the first toggle.
		alignmentPanel.add(Box.createHorizontalStrut(20));
		alignmentPanel.add(alignLeftButton);
		alignmentPanel.add(alignCenterButton);
		alignmentPanel.add(alignRightButton);
		alignmentPanel.add(alignJustifiedButton);

		JScrollPane previewScrollPane = new JScrollPane(paragrapPreview);
		// The horizontal scrollbar is always present, while the vertical one appears only when the
		// preview is taller than the pane.
		previewScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		previewScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		previewScrollPane.setPreferredSize(PREVIEW_PREFERRED_SIZE);

		//layout window
		content.add(spaceAndIndentWrapper);
		content.add(alignmentPanel);
		content.add(previewScrollPane);
		content.add(buttonPanel);

		// The new content pane receives DIALOG_BORDER below, padding the whole dialog.
		setContentPane(content);

		//set borders
		//content
		content.setBorder(DIALOG_BORDER);

		//space panel
		spaceContainer.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(langTexts.get(SPACE_TITLE_TEXT_KEY)), SPACE_PANEL_INTERNAL_BORDER));

		//indent panel
		indentContainer.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(langTexts.get(INDENT_TITLE_TEXT_KEY)), INDENT_PANEL_INTERNAL_BORDER));

		//alignment panel
		alignmentPanel.setBorder(ALIGNMENT_PANEL_BORDER);

		//preview

		previewScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(langTexts.get(PREVIEW_TITLE_TEXT_KEY)), PREVIEW_INTERNAL_BORDER));

		//buttons
		buttonPanel.setBorder(BUTTON_PANEL_BORDER);

		//pack
		pack();
	}	

	/**
	 * Wires each input to one of two paths: the close, cancel and apply handlers that hide the
	 * dialog, or the shared GuiEventListener that refreshes the preview and rebuilds model. Called
	 * once, from the constructor, after initComponents has created every component referenced
	 * here.
	 */
	private void registerEvents() {
		GuiEventListener guiEventListener = new GuiEventListener();

		//base window events

		//register window close
		addWindowListener(new WindowAdapter() {
			// With DO_NOTHING_ON_CLOSE set in initComponents, this listener alone decides what the
			// window close button does.
			public void windowClosing(WindowEvent e) {
				onCloseDialog();
			}
		});

		//quick close dialog
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Escape behaves like the window close button and yields CLOSED_OPTION.
				onCloseDialog();
			}
		}, KEY_SHORTCUT_CLOSE_DIALOG, JComponent.WHEN_IN_FOCUSED_WINDOW);

		//alignment left shortcut
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// doClick selects the toggle as a mouse click would, so the ButtonGroup and
				// GuiEventListener update the preview and model; the other three shortcuts work
				// the same way.
				alignLeftButton.doClick();
			}
		}, KEY_SHORTCUT_ALIGN_LEFT, JComponent.WHEN_IN_FOCUSED_WINDOW);

		//alignment center shortcut
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alignCenterButton.doClick();
			}
		}, KEY_SHORTCUT_ALIGN_CENTER, JComponent.WHEN_IN_FOCUSED_WINDOW);

		//alignment right shortcut
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alignRightButton.doClick();
			}
		}, KEY_SHORTCUT_ALIGN_RIGHT, JComponent.WHEN_IN_FOCUSED_WINDOW);

		//alignment justify shortcut
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alignJustifiedButton.doClick();
			}
		}, KEY_SHORTCUT_ALIGN_JUSTIFY, JComponent.WHEN_IN_FOCUSED_WINDOW);


		//button events
		//add action for ok button
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onApplayDialog();
			}
		});

		// Adds Enter as a key that applies the dialog while the OK button itself has focus.
		okButton.registerKeyboardAction(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				onApplayDialog();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);


		//add action for cancel button
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancelDialog();
			}
		});

		// Same Enter binding for the focused Cancel button, leading to onCancelDialog.
		cancelButton.registerKeyboardAction(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				onCancelDialog();				
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

		//aligment button events
		alignLeftButton.addItemListener(guiEventListener);
		alignCenterButton.addItemListener(guiEventListener);
		alignRightButton.addItemListener(guiEventListener);
		alignJustifiedButton.addItemListener(guiEventListener);

		//paragraph attribute panel events

		//add action listeners for each textfield
		lineSpacingTextField.addActionListener(guiEventListener);
		spaceAboveTextField.addActionListener(guiEventListener);
		spaceBelowTextField.addActionListener(guiEventListener);
		firstIndentTextField.addActionListener(guiEventListener);
		leftIndentTextField.addActionListener(guiEventListener);
		rightIndentTextField.addActionListener(guiEventListener);

		//add focus listeners for each textfield
		lineSpacingTextField.addFocusListener(guiEventListener);
		spaceAboveTextField.addFocusListener(guiEventListener);
		spaceBelowTextField.addFocusListener(guiEventListener);
		firstIndentTextField.addFocusListener(guiEventListener);
		leftIndentTextField.addFocusListener(guiEventListener);
		rightIndentTextField.addFocusListener(guiEventListener);

		//add keyListeners, to apply and close dialog on enter when the value is valid
		lineSpacingTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (validateLineSpacing()) {
						try {
							lineSpacingTextField.commitEdit();
							model = getGuiParagraphAttrs();
						} catch (ParseException e1) {
							// Reached only if commitEdit rejects text the formatter reported
							// valid: with assertions enabled an AssertionError leaves the handler
							// before onApplayDialog, without them the trace is printed and the
							// dialog still closes with OK.
							assert false : "lineSpacingTextField was successfully validated, but parsing error occured anyway.Stack trace:\n";
							e1.printStackTrace();
						}
						onApplayDialog();
					}
				}

			}
		});

		// The remaining five key listeners repeat the line spacing logic, each with its own
		// validate method and field.
		spaceAboveTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (validateSpaceAbove()) {
						try {
							spaceAboveTextField.commitEdit();
							model = getGuiParagraphAttrs();
						} catch (ParseException e1) {
							assert false : "spaceAboveTextField was successfully validated, but parsing error occured anyway.Stack trace:\n";
							e1.printStackTrace();
						}
						onApplayDialog();
					}
				}
			}
		});

		spaceBelowTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (validateSpaceBelow()) {
						try {
							spaceBelowTextField.commitEdit();
							model = getGuiParagraphAttrs();
						} catch (ParseException e1) {
							assert false : "spaceBelowTextField was successfully validated, but parsing error occured anyway.Stack trace:\n";
							e1.printStackTrace();
						}
						onApplayDialog();
					}
				}
			}
		});

		firstIndentTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (validateFirstIndent()) {
						try {
							firstIndentTextField.commitEdit();
							model = getGuiParagraphAttrs();
						} catch (ParseException e1) {
							assert false : "firstIndentTextField was successfully validated, but parsing error occured anyway.Stack trace:\n";
							e1.printStackTrace();
						}
						onApplayDialog();
					}
				}
			}
		});

		leftIndentTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (validateLeftIndent()) {
						try {
							leftIndentTextField.commitEdit();
							model = getGuiParagraphAttrs();
						} catch (ParseException e1) {
							assert false : "leftIndentTextField was successfully validated, but parsing error occured anyway.Stack trace:\n";
							e1.printStackTrace();
						}
						onApplayDialog();
					}
				}
			}
		});

		rightIndentTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (validateRightIndent()) {
						try {
							rightIndentTextField.commitEdit();
							model = getGuiParagraphAttrs();
						} catch (ParseException e1) {
							assert false : "rightIndentTextField was successfully validated, but parsing error occured anyway.Stack trace:\n";
							e1.printStackTrace();
						}
						onApplayDialog();
					}
				}
			}
		});

	}

	/**
	 * Stores CLOSED_OPTION and, unless edits should survive cancelling, restores model to the
	 * snapshot showDialog took. Hiding returns control to the blocked setVisible call in
	 * showDialog; dispose releases the native window, which a later setVisible makes displayable
	 * again.
	 */
	private void onCloseDialog() {
		outputOption = CLOSED_OPTION;
		if(!changeModelAfterDialogWasCanceled)
			model = beginModel;
		setVisible(false);
		dispose();
	}

	/**
	 * Same as onCloseDialog apart from storing CANCEL_OPTION; being protected, a subclass can
	 * override it.
	 */
	protected void onCancelDialog() {
		outputOption = CANCEL_OPTION;
		if (!changeModelAfterDialogWasCanceled)
			model = beginModel;
		setVisible(false);
		dispose();
	}

	/**
	 * Leaves model as the listeners last built it, so getModel after OK returns the widgets'
	 * attributes and beginModel is not used.
	 */
	protected void onApplayDialog() {
		outputOption = OK_OPTION;

		setVisible(false);
		dispose();
	}


	//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	/**
	 * This function validates content of formatted text field connected to line spacing.
	 * If the content is invalid this function shows popping dialog with message 
	 * and returns <code>false</code>. If value is valid, this function returns <code>true</code>
	 * 
	 * @return <code>true</code> if value is valid.
	 * <code>false</code> otherwise.
	 */
	private boolean validateLineSpacing(){
		// The formatter's isValid alone decides; the bounds are re-read only to fill the message,
		// from the same source installNewConstraints used for the formatter.
		if (!lineSpaceFormatter.isValid()) {
			float minLineSpace = getParagraphConstraint(ParagraphConstraint.MIN_LINE_SPACING);
			float maxLineSpace = getParagraphConstraint(ParagraphConstraint.MAX_LINE_SPACING);

			String title = langTexts.get(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY);
			// With bounds 0 and 10 the default text becomes "The paragraph line spacing must be
			// between 0.0 and 10.0."
			String msg = String.format(langTexts.get(ERROR_DIALOG_MSG_INVALID_LINE_SPACING_KEY), minLineSpace, maxLineSpace);

			// Error box parented to this dialog; after it closes the caller gets false and the
			// dialog stays open.
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * This function validates content of formatted text field connected to space above.
	 * If the content is invalid this function shows popping dialog with message 
	 * and returns <code>false</code>. If value is valid, this function returns <code>true</code>
	 * 
	 * @return <code>true</code> if value is valid.
	 * <code>false</code> otherwise.
	 */
	private boolean validateSpaceAbove(){
		if (!spaceAboveFormatter.isValid()) {
			float minSpaceAbove = getParagraphConstraint(ParagraphConstraint.MIN_PARAGRAPH_SPACE_ABOVE);
			float maxSpaceAbove = getParagraphConstraint(ParagraphConstraint.MAX_PARAGRAPH_SPACE_ABOVE);

			String title = langTexts.get(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY);
			// Uses the space-above message key with the space-above bounds, in min-then-max order.
			String msg = String.format(langTexts.get(ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE_KEY), minSpaceAbove, maxSpaceAbove);

			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * This function validates content of formatted text field connected to space below.
	 * If the content is invalid this function shows popping dialog with message 
	 * and returns <code>false</code>. If value is valid, this function returns <code>true</code>
	 * 
	 * @return <code>true</code> if value is valid.
	 * <code>false</code> otherwise.
	 */
	private boolean validateSpaceBelow(){
		if (!spaceBelowFormatter.isValid()) {
			float minSpaceBelow = getParagraphConstraint(ParagraphConstraint.MIN_PARAGRAPH_SPACE_BELOW);
			float maxSpaceBelow = getParagraphConstraint(ParagraphConstraint.MAX_PARAGRAPH_SPACE_BELOW);

			String title = langTexts.get(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY);
			// Uses the space-below message key with the space-below bounds.
			String msg = String.format(langTexts.get(ERROR_DIALOG_MSG_INVALID_SPACE_BELOW_KEY), minSpaceBelow, maxSpaceBelow);

			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * This function validates content of formatted text field connected to first indent.
	 * If the content is invalid this function shows popping dialog with message 
	 * and returns <code>false</code>. If value is valid, this function returns <code>true</code>
	 * 
	 * @return <code>true</code> if value is valid.
	 * <code>false</code> otherwise.
	 */
	private boolean validateFirstIndent(){
		if (!firstIndentFormatter.isValid()) {
			float minFirstIndent = getParagraphConstraint(ParagraphConstraint.MIN_FIRST_INDENT);
			float maxFirstIndent = getParagraphConstraint(ParagraphConstraint.MAX_FIRST_INDENT);

			String title = langTexts.get(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY);
			// Uses the first-indent message key with the first-indent bounds.
			String msg = String.format(langTexts.get(ERROR_DIALOG_MSG_INVALID_FIRST_INDENT_KEY), minFirstIndent, maxFirstIndent);

			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;		
	}

	/**
	 * This function validates content of formatted text field connected to left indent.
	 * If the content is invalid this function shows popping dialog with message 
	 * and returns <code>false</code>. If value is valid, this function returns <code>true</code>
	 * 
	 * @return <code>true</code> if value is valid.
	 * <code>false</code> otherwise.
	 */
	private boolean validateLeftIndent(){
		if (!leftIndentFormatter.isValid()) {
			float minLeftIndent = getParagraphConstraint(ParagraphConstraint.MIN_LEFT_INDENT);
			float maxLeftIndent = getParagraphConstraint(ParagraphConstraint.MAX_LEFT_INDENT);

			String title = langTexts.get(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY);
			// Uses the left-indent message key with the left-indent bounds.
			String msg = String.format(langTexts.get(ERROR_DIALOG_MSG_INVALID_LEFT_INDENT_KEY), minLeftIndent, maxLeftIndent);

			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;		
	}

	/**
	 * This function validates content of formatted text field connected to right indent.
	 * If the content is invalid this function shows popping dialog with message 
	 * and returns <code>false</code>. If value is valid, this function returns <code>true</code>
	 * 
	 * @return <code>true</code> if value is valid.
	 * <code>false</code> otherwise.
	 */
	private boolean validateRightIndent(){
		if (!rightIndentFormatter.isValid()) {
			float minRightIndent = getParagraphConstraint(ParagraphConstraint.MIN_RIGHT_INDENT);
			float maxRightIndent = getParagraphConstraint(ParagraphConstraint.MAX_RIGHT_INDENT);

			String title = langTexts.get(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY);
			// Uses the right-indent message key with the right-indent bounds.
			String msg = String.format(langTexts.get(ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT_KEY), minRightIndent, maxRightIndent);

			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	private class GuiEventListener implements ActionListener, FocusListener, ItemListener{

		/**
		 * Each handler refreshes the preview first and then rebuilds model, both from the same
		 * widget state, so the two agree after every handled event.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			refreshPreview();
			model = getGuiParagraphAttrs();
		}

		@Override
		public void focusGained(FocusEvent e) {
			refreshPreview();
			// No commit happens on focus gain; the rebuild reads the values already held by the
			// fields.
			model = getGuiParagraphAttrs();
		}

		@Override
		public void focusLost(FocusEvent e) {
			//commit edit on focus lost
			if (e.getSource() instanceof JFormattedTextField) {
				// The cast is guarded by the instanceof check, so only formatted fields are
				// committed.
				JFormattedTextField textField = (JFormattedTextField) e.getSource();
				try {
					// Text that fails to parse is left uncommitted, so the rebuild below reads the
					// field's previous value.
					textField.commitEdit();
				} catch (ParseException e1) {	
					//invalid edits are ignored here
				}
			}

			refreshPreview();
			model = getGuiParagraphAttrs();
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// The ButtonGroup fires DESELECTED for the old toggle and SELECTED for the new one;
			// acting on SELECTED alone does the work once per change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				refreshPreview();
				model = getGuiParagraphAttrs();
			}
		}

	}

	/**
	 * Called from the constructor, showDialog and every GuiEventListener event; it reads the
	 * widgets without committing any pending edit.
	 */
	private void refreshPreview() {
		//refresh preview
		paragrapPreview.setSecondParagraphAttributes(getGuiParagraphAttrs());
	}

	/**
	 * Rebuilds model from a base (the defaults when resetOldModel is true, otherwise the current
	 * model), overlaying each attribute of updatedAttrSet that the base also names; names only in
	 * updatedAttrSet are dropped. It snapshots beginModel, loads the widgets, merges or replaces
	 * the constraints, shows the dialog and blocks until a handler hides it. Example:
	 * resetOldModel true and updatedAttrSet holding only Alignment = ALIGN_CENTER gives six
	 * numeric values of 0f with the center toggle selected.
	 */
	public int showDialog(AttributeSet updatedAttrSet, boolean resetOldModel, 
			HashMap<ParagraphConstraint, Float> updatedParagraphConstraints, boolean resetOldConstraints){

		SimpleAttributeSet modelBase;

		//create simple attribute set contains only constants of Paragraph Attributes...
		if (resetOldModel) {
			// The shared default set is only read here; its entries are copied into the new model
			// below.
			modelBase = DEF_PARAGRAPH_ATTRIBUTE_SET;
		} else {
			modelBase = model;
		}

		//construct model with initial values
		model = new SimpleAttributeSet();

		// Names come from modelBase, so the new model holds exactly its base's attribute names.
		Enumeration<?> attrNames = modelBase.getAttributeNames();
		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			// A null updatedAttrSet, or a null value for this name, keeps the base value.
			if(updatedAttrSet != null && updatedAttrSet.getAttribute(attrName) != null)
				model.addAttribute(attrName, 
						updatedAttrSet.getAttribute(attrName));
			else
				model.addAttribute(attrName, 
						modelBase.getAttribute(attrName));

		}

		//save model for undo in case of dialog is discarded
		beginModel = new SimpleAttributeSet(model.copyAttributes());

		//update gui model
		setGUIParagraphAttr(model);

		//update information about constraints
		installNewConstraints(updatedParagraphConstraints, resetOldConstraints);

		// Runs after the new constraints are installed, so with assertions enabled it fails when
		// the incoming values lie outside the incoming ranges; without assertions it does nothing.
		assertConstraints();

		//update preview
		refreshPreview();

		//fit the size of window
		pack();

		//show window
		setLocationRelativeTo(getOwner());
		// Application-modal, so this call blocks until onCloseDialog, onCancelDialog or
		// onApplayDialog hides the dialog.
		setVisible(true);

		// Returns the option stored by whichever handler hid the dialog.
		return outputOption;
	}

	public int showDialog(){
		// Shows the dialog with the current model and constraints left unchanged.
		return showDialog(null, false, null, false);
	}

	//returns current model
	public SimpleAttributeSet getModel(){
		// Returns the live field, not a copy: after OK it holds the widget values, after cancel or
		// close either the opening snapshot or the edits, depending on
		// changeModelAfterDialogWasCanceled.
		return model;
	}

	//init gui
	private void setGUIParagraphAttr(AttributeSet attrSet) {

		//set gui parameters
		Enumeration<?> attrNames;

		// Pushes each attribute into its widget: numeric values go to the fields via setValue, and
		// Alignment selects one toggle. Both passes below check names only through assertions.
		attrNames = attrSet.getAttributeNames();

		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();
			Object attrVal = attrSet.getAttribute(attrName);

			if (attrName.equals(StyleConstants.LineSpacing)) {
				lineSpacingTextField.setValue(attrVal);
			} else if (attrName.equals(StyleConstants.SpaceAbove)) {
				spaceAboveTextField.setValue(attrVal);
			} else if (attrName.equals(StyleConstants.SpaceBelow)) {
				spaceBelowTextField.setValue(attrVal);
			} else if (attrName.equals(StyleConstants.FirstLineIndent)) {
				firstIndentTextField.setValue(attrVal);
			} else if (attrName.equals(StyleConstants.LeftIndent)) {
				leftIndentTextField.setValue(attrVal);
			} else if (attrName.equals(StyleConstants.RightIndent)) {
				rightIndentTextField.setValue(attrVal);
			} else if (attrName.equals(StyleConstants.Alignment)) {
				// The cast requires an Integer value; an alignment other than the four
				// StyleConstants values leaves the current toggle selection unchanged.
				int align = (Integer) attrVal;
				if (align == StyleConstants.ALIGN_LEFT) {
					alignLeftButton.setSelected(true);
				} else if (align == StyleConstants.ALIGN_CENTER) {
					alignCenterButton.setSelected(true);
				} else if (align == StyleConstants.ALIGN_RIGHT) {
					alignRightButton.setSelected(true);
				} else if (align == StyleConstants.ALIGN_JUSTIFIED) {
					alignJustifiedButton.setSelected(true);
				}
			} else {
				// Unknown names only trip an assertion; with assertions off they are skipped.
				assert (false) : "Unsupported argument type: \"" + attrName + " = " + attrVal + "\"";
			}
		}		

		//check if all parameters have been set
		attrNames = attrSet.getAttributeNames();

		// Second pass repeats the name check against SUPPORTED_ATTRIBUTE_LIST, again only when
		// assertions are enabled.
		while (attrNames.hasMoreElements()) {
			Object attrName = attrNames.nextElement();

			boolean found = false;
			Iterator<Object> suppAttributes = SUPPORTED_ATTRIBUTE_LIST.iterator();
			while (suppAttributes.hasNext()) {
				if (suppAttributes.next().equals(attrName)) {
					found = true;
					break;
				}
			}
			if (!found)
				assert (false) : "The attribute \"" + attrName + "\" was not specified!";
		}		
	}

	//get model from GUI;
	private SimpleAttributeSet getGuiParagraphAttrs() {
		// A new set each call, holding exactly the seven supported attributes read from the
		// toggles and fields.
		SimpleAttributeSet pargraphAttrs = new SimpleAttributeSet();

		// This starting value is always replaced by the chain below.
		int alignment = StyleConstants.ALIGN_LEFT;

		// When no toggle is selected the chain ends at ALIGN_JUSTIFIED.
		if (alignLeftButton.isSelected())
			alignment = StyleConstants.ALIGN_LEFT;
		else if (alignCenterButton.isSelected())
			alignment = StyleConstants.ALIGN_CENTER;
		else if (alignRightButton.isSelected())
			alignment = StyleConstants.ALIGN_RIGHT;
		else
			alignment = StyleConstants.ALIGN_JUSTIFIED;

		pargraphAttrs.addAttribute(StyleConstants.Alignment, alignment);
		// Field values are stored exactly as getValue returns them, with no conversion here.
		pargraphAttrs.addAttribute(StyleConstants.LineSpacing, lineSpacingTextField.getValue());
		pargraphAttrs.addAttribute(StyleConstants.SpaceAbove, spaceAboveTextField.getValue());
		pargraphAttrs.addAttribute(StyleConstants.SpaceBelow, spaceBelowTextField.getValue());
		pargraphAttrs.addAttribute(StyleConstants.FirstLineIndent, firstIndentTextField.getValue());
		pargraphAttrs.addAttribute(StyleConstants.LeftIndent, leftIndentTextField.getValue());
		pargraphAttrs.addAttribute(StyleConstants.RightIndent, rightIndentTextField.getValue());

		return pargraphAttrs;
	}


	/**
	 * Returns the instance constraint when present, otherwise the default. The default is unboxed
	 * before that check, so DEF_PARAGRAPH_CONSTRAINTS must hold every constraint asked for, or a
	 * NullPointerException follows even when the instance map has the key.
	 */
	private float getParagraphConstraint(ParagraphConstraint constraint){

		Float constraintValue = null;
		if (paragraphConstraints != null)
			constraintValue = paragraphConstraints.get(constraint);

		float defConstraintValue = DEF_PARAGRAPH_CONSTRAINTS.get(constraint);

		if (constraintValue != null)
			return constraintValue;

		// Logged at FINEST, so the message appears only when this logger is configured down to
		// that level.
		log.finest("The paragraph constraint \"" + constraint + "\" was not defined. The default value (" + defConstraintValue + ") will be taken");
		return defConstraintValue;
	}

	private Hashtable<Integer, String> getDefaultLangText() {

		// Twenty entries, one per text key from 0 to 19; the constructor merges the caller's
		// overrides over this table.
		Hashtable<Integer, String> hashTable = new Hashtable<Integer, String>();

		hashTable.put(DIALOG_TITLE_KEY, DEF_DIALOG_TITLE_TEXT);
		hashTable.put(OK_BUTTON_TEXT_KEY, DEF_OK_BUTTON_TEXT);
		hashTable.put(CANCEL_BUTTON_TEXT_KEY, DEF_CANCEL_BUTTON_TEXT);

		hashTable.put(SPACE_TITLE_TEXT_KEY, DEF_SPACE_TITLE_TEXT);
		hashTable.put(LINE_SPACEING_LABEL_TEXT_KEY, DEF_LINE_SPACEING_LABEL_TEXT);
		hashTable.put(SPACE_BELOW_LABEL_TEXT_KEY, DEF_SPACE_BELOW_LABEL_TEXT);
		hashTable.put(SPACE_ABOVE_LABEL_TEXT_KEY, DEF_SPACE_ABOVE_LABEL_TEXT);

		hashTable.put(INDENT_TITLE_TEXT_KEY, DEF_INDENT_TITLE_TEXT);
		hashTable.put(FIRST_INDENT_LABEL_TEXT_KEY, DEF_FIRST_INDENT_LABEL_TEXT);
		hashTable.put(LEFT_INDENT_LABEL_TEXT_KEY, DEF_LEFT_INDENT_LABEL_TEXT);
		hashTable.put(RIGHT_INDENT_LABEL_TEXT_KEY, DEF_RIGHT_INDENT_LABEL_TEXT);

		hashTable.put(ALIGNMENT_LABEL_TEXT_KEY, DEF_ALIGNMENT_LABEL_TEXT);
		hashTable.put(PREVIEW_TITLE_TEXT_KEY, DEF_PREVIEW_TITLE_TEXT);

		hashTable.put(ERROR_DIALOG_TITLE_INVALID_VALUE_KEY, DEF_ERROR_DIALOG_TITLE_INVALID_VALUE);
		hashTable.put(ERROR_DIALOG_MSG_INVALID_LINE_SPACING_KEY, DEF_ERROR_DIALOG_MSG_INVALID_LINE_SPACING);
		hashTable.put(ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE_KEY, DEF_ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE);
		hashTable.put(ERROR_DIALOG_MSG_INVALID_SPACE_BELOW_KEY, DEF_ERROR_DIALOG_MSG_INVALID_SPACE_BELOW);

		hashTable.put(ERROR_DIALOG_MSG_INVALID_FIRST_INDENT_KEY, DEF_ERROR_DIALOG_MSG_INVALID_FIRST_INDENT);
		hashTable.put(ERROR_DIALOG_MSG_INVALID_LEFT_INDENT_KEY, DEF_ERROR_DIALOG_MSG_INVALID_LEFT_INDENT);
		hashTable.put(ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT_KEY, DEF_ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT);	

		return hashTable;
	}


	//asserts that all current values fit their constraints
	private void assertConstraints() {
		// Each check uses the formatter's own isValid. These statements run only with assertions
		// enabled, so in normal runs the method has no effect; it is called after the constructor
		// loads the initial model and after showDialog installs new constraints.
		assert lineSpaceFormatter.isValid() : String.format("The line spaceing value %s is out of constraints!", lineSpacingTextField.getValue());
		assert spaceAboveFormatter.isValid() : String.format("The space above value %s is out of constraints!", spaceAboveTextField.getValue());
		assert spaceBelowFormatter.isValid() : String.format("The space below value %s is out of constraints!", spaceBelowTextField.getValue());
		assert firstIndentFormatter.isValid() : String.format("The first indent value %s is out of constraints!", firstIndentTextField.getValue());
		assert leftIndentFormatter.isValid() : String.format("The left indent value %s is out of constraints!", leftIndentTextField.getValue());
		assert rightIndentFormatter.isValid() : String.format("The right indent value %s is out of constraints!", rightIndentTextField.getValue());
	}
}
