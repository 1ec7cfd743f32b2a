/*
 * Builds a Swing window with two side-by-side rich-text panes and three toolbars for file,
 * clipboard, undo, character formatting and paragraph formatting. Each toolbar control and pane
 * event goes to an on... handler, which mostly forwards to the JWordpadController and passes the
 * pane that last gained focus. The class keeps a recorded selection for each pane, so a selection
 * survives focus moving to a toolbar control. It also keeps "before" selection and input-attribute
 * states, so each undoable document edit reaches the controller with both a before and an after
 * state. Toolbar controls are refreshed from the attributes at the caret on a later event-queue
 * turn, with eventsEnabled cleared while they are set, so their listeners do not send the same
 * formatting back to the controller.
 */
package pl.zenralix.jwordpad.sample;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import pl.zenralix.jwordpad.api.FormatAPI;
import pl.zenralix.jwordpad.api.InputAttributesEvent;
import pl.zenralix.jwordpad.api.InputAttributesHandler;
import pl.zenralix.jwordpad.api.InputAttributesListener;
import pl.zenralix.jwordpad.api.InputAttributesState;
import pl.zenralix.jwordpad.api.JWordpadTextPane;
import pl.zenralix.jwordpad.api.ParagraphAttributesEvent;
import pl.zenralix.jwordpad.api.ParagraphAttributesHandler;
import pl.zenralix.jwordpad.api.ParagraphAttributesListener;
import pl.zenralix.jwordpad.api.SelectionSnapshot;
import pl.zenralix.jwordpad.api.SelectionState;
import pl.zenralix.jwordpad.api.TextReplacingDetector;
import pl.zenralix.jwordpad.api.TextReplacingEvent;
import pl.zenralix.jwordpad.api.TextReplacingListener;
import pl.zenralix.jwordpad.editorkit.CustomStyledEditorKit;
import pl.zenralix.jwordpad.gui.dialogs.ParagraphPreviewDialog;
import pl.zenralix.jwordpad.gui.factory.DefaultFormattingElementsFactory;
import pl.zenralix.jwordpad.gui.factory.FormattingElementsFactory;
import pl.zenralix.jwordpad.gui.factory.ParagraphDialogFactory;
import pl.zenralix.jwordpad.transfer.DataTransferHandler;
import pl.zenralix.utils.swing.eventadapter.PopupMenuAdapter;

/**
 * Main class of graphical user interface of JWordpad sample.
 * 
 */
public class JWordpadGUI {
    /**
     * Named after this class; it logs warnings when a listener gets an event time it does not
     * handle, and finest-level traces of the undo states in onUndoableEdit.
     */
    private Logger log;
    /**
     * When true, onUndoableEdit also prints the before and after input-attribute states to
     * standard output, next to the finest-level log entries that are always written.
     */
    private boolean DEBUG = false;

    /* Constants */
    private final Dimension TEXT_PANE_SIZE = new Dimension(350, 400);
    /**
     * Used as the frame title and also as the title of the error dialog that onSaveToFile shows
     * when the controller reports a failed save.
     */
    private final String WINDOW_TITLE = "JWordpad";

    /* GUI components - Main gui */
    protected JFrame frame;
    /**
     * The three toolbars are stacked top to bottom by setupLayout. The first holds file, clipboard
     * and undo buttons, the second character formatting, and the third paragraph formatting.
     */
    protected JToolBar firstToolbar;
    protected JToolBar secondToolbar;
    protected JToolBar thirdToolbar;
    /**
     * Both panes are JWordpadTextPane instances, and each has its own DefaultStyledDocument. Both
     * documents are built on the single StyleContext that the controller returns, so named styles
     * are shared between them.
     */
    protected JTextPane leftTextPane;
    protected JTextPane rightTextPane;

    /* GUI components - Toolbar buttons */
    // Fonts
    protected JComboBox fontFamilyCombobox;
    /**
     * Editable combobox: the user may type a size. Its selected item is turned into a String and
     * parsed as an int in onFontSizeChanged.
     */
    protected JComboBox fontSizeCombobox;
    // Colors
    protected JButton frColorButton;
    protected JButton bgColorButton;
    // Styles
    protected JToggleButton boldButton;
    protected JToggleButton italicButton;
    protected JToggleButton underlinedButton;
    protected JToggleButton strikeThroughdButton;
    /**
     * Subscript and superscript get item listeners rather than action listeners, so their handlers
     * also run when the selection changes through setSelected. Each handler clears the other
     * button to keep the two exclusive.
     */
    protected JToggleButton subscriptButton;
    protected JToggleButton superscriptButton;
    // Paragraph alignment
    protected JToggleButton paragLeftAlignmButton;
    /**
     * The four alignment buttons are joined in a ButtonGroup inside initToolBar, so selecting one
     * deselects the rest without any code here.
     */
    protected JToggleButton paragCenterAlignmButton;
    protected JToggleButton paragRightAlignmButton;
    protected JToggleButton paragJustifyAlignmButton;
    // Paragraph indents and paddings
    protected JButton decrementLeftIndentButton;
    protected JButton incrementLeftIndentButton;
    protected JButton decrementPaddingButton;
    protected JButton incrementPaddingButton;
    // Paragraph interline
    protected ButtonGroup interlineButtonGroup;
    protected JToggleButton paragraphtInterline0Button;
    protected JToggleButton paragraphtInterline1Button;
    protected JToggleButton paragraphtInterline2Button;
    // Paragraph dialog
    protected JButton paragraphDialogButton;
    // Edit actions
    protected JButton copyButton;
    protected JButton cutButton;
    protected JButton pasteButton;
    protected JButton undoButton;
    protected JButton redoButton;
    // Sample specific actions
    protected JButton saveToFileButton;
    protected JButton loadFromFileButton;
    protected JButton saveStyleToFile;
    protected JButton loadStyleFromFile;

    // Others
    protected JFileChooser fileChooser;
    /**
     * Created once in initComponents with the controller's paragraph constraints, and reused by
     * every onShowParagraphDialog call.
     */
    protected ParagraphPreviewDialog paragraphDialog;

    /* Helper objects */
    protected JWordpadController wordpadController;
    /**
     * Creates most toolbar controls, so the constructor assigns it before initComponents, which
     * calls initToolBar.
     */
    protected FormattingElementsFactory elementsFactory;

    /* Others */
    // Currently focused pane
    protected JTextPane focusedPane;
    // GUI event enabled flag - prevents executing GUI events when not desired
    protected boolean eventsEnabled;
    /**
     * Holds the selection of one pane, recorded when the pane loses focus and restored when it
     * regains focus. It is marked invalid by undoStarted or redoStarted, and marked valid again on
     * the next focus loss.
     */
    protected SelectionState leftPaneSelectionState;
    protected SelectionState rightPaneSelectionState;
    /**
     * Replaced with a fresh snapshot of the focused pane whenever either document fires a document
     * event. It is passed to the controller as the before-selection of each undoable edit.
     */
    protected SelectionState beforeUndoableSelectionState;
    /**
     * Refreshed on focus gain, after a character-formatting change made while text is selected,
     * and when an InputAttributesHandler reports a change. It is passed to the controller as the
     * before-attributes of each undoable edit.
     */
    protected InputAttributesState beforeUndoableInputAttributesState;

    /**
     * Constructor
     */
    public JWordpadGUI(JWordpadController wordpadController,
            JWordpadController.JPasteAction pasteAction,
            JWordpadController.UndoAction undoAction,
            JWordpadController.RedoAction redoAction) {
        // Initialize the logger
        log = Logger.getLogger("pl.zenralix.jwordpad.sample.JWordpadGUI");

        // Set the controller
        this.wordpadController = wordpadController;

        // Create the element factory object
        elementsFactory = new DefaultFormattingElementsFactory();

        // Initialize swing components and set layout
        initComponents(pasteAction, undoAction, redoAction);
        // Layout needs the panes and toolbars that initComponents created, so the two calls must
        // stay in this order.
        setupLayout();
        // Listeners are added only after every component exists, because registerEvents
        // dereferences all of the toolbar and pane fields.
        registerEvents();

        // Enable events on GUI elements
        enableEvents();

        // Set default focused pane
        focusedPane = leftTextPane;

        // Create the initial selection state
        leftPaneSelectionState = new SelectionState(leftTextPane);
        // Each pane starts with a snapshot of its own current selection, which may later be
        // restored by the focus handlers.
        rightPaneSelectionState = new SelectionState(rightTextPane);

        // Create the initial undoable attribute sets
        beforeUndoableSelectionState = new SelectionState(focusedPane);
        // Both before states are taken from focusedPane, so they must come after focusedPane is
        // set to the left pane just above.
        beforeUndoableInputAttributesState = new InputAttributesState(
                focusedPane);
    }

    /**
     * Initializes swing components.
     */
    private void initComponents(JWordpadController.JPasteAction pasteAction,
            JWordpadController.UndoAction undoAction,
            JWordpadController.RedoAction redoAction) {
        // Create the main frame
        frame = new JFrame(WINDOW_TITLE);
        // Closing the window ends the whole JVM process, not only this frame.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Initialize toolbars
        initToolBar();

        // Keystrokes
        KeyStroke undoKeystroke = KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                InputEvent.CTRL_MASK);
        // Ctrl+Z and Ctrl+Y strokes are shared by both panes. Each stroke maps to an action-map
        // key that points to the controller's undo or redo action.
        KeyStroke redoKeystroke = KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                InputEvent.CTRL_MASK);

        // Get the style context from controller
        StyleContext sc = wordpadController.getContextManager();
        // Create left and right styles panes with custom editor kit and
        // default styled document
        leftTextPane = new JWordpadTextPane();
        // The editor kit is set before the document because setEditorKit installs the kit's own
        // default document. The setStyledDocument call below then replaces it with one built on
        // the shared StyleContext.
        leftTextPane.setEditorKit(new CustomStyledEditorKit());
        DefaultStyledDocument leftDefStyledDocument = new DefaultStyledDocument(
                sc);
        // The document is built on the controller's StyleContext, so styles from getDefaultStyle
        // and other named styles are found in both panes.
        leftTextPane.setStyledDocument(leftDefStyledDocument);
        // Applies the controller's default style as the logical style of the paragraph at the
        // caret, which is the only paragraph of the still-empty document.
        leftTextPane.setLogicalStyle(wordpadController.getDefaultStyle());
        leftTextPane.setPreferredSize(TEXT_PANE_SIZE);
        // The transfer handler gets this pane plus the controller's icon and audio source
        // directories, which it needs for transferred content that refers to those resources.
        leftTextPane.setTransferHandler(new DataTransferHandler(leftTextPane,
                true, wordpadController.getIconSrcDir(),
                wordpadController.getAudioSrcDir()));
        // Registering the paste action under its own NAME means any input-map binding that refers
        // to that name runs the controller's paste action.
        leftTextPane.getActionMap().put(pasteAction.getValue(Action.NAME),
                pasteAction);
        // Ctrl+Z reaches undoAction through the "undoKeystroke" key. The action is also stored
        // under its own NAME, so bindings that use that name work too.
        leftTextPane.getInputMap().put(undoKeystroke, "undoKeystroke");
        leftTextPane.getActionMap().put("undoKeystroke", undoAction);
        leftTextPane.getActionMap().put(undoAction.getValue(Action.NAME),
                undoAction);
        // Redo is wired the same way: Ctrl+Y goes to "redoKeystroke", and redoAction is also
        // stored under its own NAME.
        leftTextPane.getInputMap().put(redoKeystroke, "redoKeystroke");
        leftTextPane.getActionMap().put("redoKeystroke", redoAction);
        leftTextPane.getActionMap().put(redoAction.getValue(Action.NAME),
                redoAction);
        // The right pane is set up exactly like the left one: same kit type, shared StyleContext,
        // default style, size, transfer handler and key bindings. A change to one setup should be
        // repeated for the other.
        rightTextPane = new JWordpadTextPane();
        rightTextPane.setEditorKit(new CustomStyledEditorKit());
        DefaultStyledDocument rightDefStyledDocument = new DefaultStyledDocument(
                sc);
        rightTextPane.setStyledDocument(rightDefStyledDocument);
        rightTextPane.setLogicalStyle(wordpadController.getDefaultStyle());
        rightTextPane.setPreferredSize(TEXT_PANE_SIZE);
        rightTextPane.setTransferHandler(new DataTransferHandler(rightTextPane,
                true, wordpadController.getIconSrcDir(),
                wordpadController.getAudioSrcDir()));
        rightTextPane.getActionMap().put(pasteAction.getValue(Action.NAME),
                pasteAction);
        rightTextPane.getInputMap().put(undoKeystroke, "undoKeystroke");
        rightTextPane.getActionMap().put("undoKeystroke", undoAction);
        rightTextPane.getActionMap().put(undoAction.getValue(Action.NAME),
                undoAction);
        rightTextPane.getInputMap().put(redoKeystroke, "redoKeystroke");
        rightTextPane.getActionMap().put("redoKeystroke", redoAction);
        rightTextPane.getActionMap().put(redoAction.getValue(Action.NAME),
                redoAction);

        // Create the file chooser
        fileChooser = new JFileChooser();

        // Create paragraph dialog
        paragraphDialog = ParagraphDialogFactory.getParagraphPreviewDialog(
                frame, null, wordpadController.getParagraphConstrains(), null);
    }

    /**
     * Creates the toolbar of the window with its components.
     */
    private void initToolBar() {
        // Create the three toolbars
        firstToolbar = new JToolBar();
        secondToolbar = new JToolBar();
        thirdToolbar = new JToolBar();
        // Non-floatable toolbars cannot be dragged out of the toolbar panel that setupLayout
        // stacks them in.
        firstToolbar.setFloatable(false);
        secondToolbar.setFloatable(false);
        thirdToolbar.setFloatable(false);

        // Create the toolbar buttons
        saveToFileButton = new JButton("Save to File");
        // The two file buttons are plain text buttons built here; every other control comes from
        // elementsFactory.
        loadFromFileButton = new JButton("Load From File");
        copyButton = elementsFactory.createCopyButton();
        cutButton = elementsFactory.createCutButton();
        pasteButton = elementsFactory.createPasteButton();
        undoButton = elementsFactory.createUndoButton();
        redoButton = elementsFactory.createRedoButton();
        fontFamilyCombobox = elementsFactory.createFontFamilyComboBox();
        // A toolbar lays out children up to their maximum size. Capping the maximum at the
        // preferred size stops the combobox from stretching across the toolbar, and at most 8
        // entries show in the popup.
        fontFamilyCombobox.setMaximumRowCount(8);
        fontFamilyCombobox
                .setMaximumSize(fontFamilyCombobox.getPreferredSize());
        // The font-size combobox is editable, so onFontSizeComboboxKeyReleased listens on its
        // editor component for Enter.
        fontSizeCombobox = elementsFactory.createFontSizeEditableComboBox();
        fontSizeCombobox.setMaximumRowCount(8);
        fontSizeCombobox.setMaximumSize(fontSizeCombobox.getPreferredSize());
        frColorButton = elementsFactory.createFRColorButton();
        bgColorButton = elementsFactory.createBGColorButton();
        boldButton = elementsFactory.createBoldButton();
        italicButton = elementsFactory.createItalicButton();
        underlinedButton = elementsFactory.createUnderlinedButton();
        strikeThroughdButton = elementsFactory.createStrikeThroughButton();
        subscriptButton = elementsFactory.createSubscriptButton();
        // Subscript and superscript are toggle buttons but are not put in a ButtonGroup, which
        // would keep one always selected. Their handlers keep them exclusive instead.
        superscriptButton = elementsFactory.createSuperscriptButton();
        paragLeftAlignmButton = elementsFactory
                .createParagraphLeftAligmentButton();
        paragCenterAlignmButton = elementsFactory
                .createParagraphCenterAligmentButton();
        paragRightAlignmButton = elementsFactory
                .createParagraphRightAligmentButton();
        paragJustifyAlignmButton = elementsFactory
                .createParagraphJustifyAligmentButton();

        // This group makes the four alignment buttons mutually exclusive; it is kept only as a
        // local variable.
        ButtonGroup aligmentButtonGroup = new ButtonGroup();
        aligmentButtonGroup.add(paragLeftAlignmButton);
        aligmentButtonGroup.add(paragCenterAlignmButton);
        aligmentButtonGroup.add(paragRightAlignmButton);
        aligmentButtonGroup.add(paragJustifyAlignmButton);

        // Indent and padding buttons are plain buttons. Each press asks the controller for one
        // increment or decrement step.
        decrementLeftIndentButton = elementsFactory
                .createDecrementIndentButton();
        incrementLeftIndentButton = elementsFactory
                .createIncrementIndentButton();
        decrementPaddingButton = elementsFactory.createDecrementPaddingButton();
        incrementPaddingButton = elementsFactory.createIncrementPaddingButton();
        // The three interline toggle buttons map to the controller's getInterlineLevel0/1/2 values
        // that setGUIElementsState compares against.
        paragraphtInterline0Button = elementsFactory.createInterline0Button();
        paragraphtInterline1Button = elementsFactory.createInterline1Button();
        paragraphtInterline2Button = elementsFactory.createInterline2Button();
        // The group makes the three interline buttons exclusive and lets setGUIElementsState clear
        // all of them at once.
        interlineButtonGroup = new ButtonGroup();
        interlineButtonGroup.add(paragraphtInterline0Button);
        interlineButtonGroup.add(paragraphtInterline1Button);
        interlineButtonGroup.add(paragraphtInterline2Button);
        paragraphDialogButton = elementsFactory.createParagraphDialogButton();

        /* Add buttons to toolbars */
        // First line
        firstToolbar.add(saveToFileButton);
        // First toolbar: file operations, then clipboard operations, then undo and redo, with
        // separators between the groups.
        firstToolbar.add(loadFromFileButton);
        firstToolbar.addSeparator();
        firstToolbar.add(copyButton);
        firstToolbar.add(cutButton);
        firstToolbar.add(pasteButton);
        firstToolbar.addSeparator();
        firstToolbar.add(undoButton);
        firstToolbar.add(redoButton);

        // Second line
        secondToolbar.add(fontFamilyCombobox);
        // Second toolbar: font family, font size, colors, basic styles, then strike-through,
        // subscript and superscript.
        secondToolbar.addSeparator();
        secondToolbar.add(fontSizeCombobox);
        secondToolbar.addSeparator();
        secondToolbar.add(frColorButton);
        secondToolbar.add(bgColorButton);
        secondToolbar.addSeparator();
        secondToolbar.add(boldButton);
        secondToolbar.add(italicButton);
        secondToolbar.add(underlinedButton);
        secondToolbar.addSeparator();
        secondToolbar.add(strikeThroughdButton);
        secondToolbar.add(subscriptButton);
        secondToolbar.add(superscriptButton);

        // Third line
        thirdToolbar.add(paragLeftAlignmButton);
        // Third toolbar: alignment, left indent, padding, interline buttons and the paragraph
        // dialog button.
        thirdToolbar.add(paragCenterAlignmButton);
        thirdToolbar.add(paragRightAlignmButton);
        thirdToolbar.add(paragJustifyAlignmButton);
        thirdToolbar.addSeparator();
        thirdToolbar.add(decrementLeftIndentButton);
        thirdToolbar.add(incrementLeftIndentButton);
        thirdToolbar.addSeparator();
        thirdToolbar.add(decrementPaddingButton);
        thirdToolbar.add(incrementPaddingButton);
        thirdToolbar.addSeparator();
        thirdToolbar.add(paragraphtInterline0Button);
        thirdToolbar.add(paragraphtInterline1Button);
        thirdToolbar.add(paragraphtInterline2Button);
        thirdToolbar.addSeparator();
        thirdToolbar.add(paragraphDialogButton);
    }

    /**
     * Sets layout of the main view
     */
    private void setupLayout() {
        // Create scroll panes for the two text panes
        JPanel content = new JPanel(new BorderLayout());
        // One row with as many columns as components, here two scroll panes, with a 40-pixel
        // horizontal gap. Both panes get equal width.
        JPanel leftAndRightPanel = new JPanel(new GridLayout(1, 0, 40, 0));
        JScrollPane leftScrollPane = new JScrollPane(leftTextPane);
        leftScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        leftScrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        JScrollPane rightScrollPane = new JScrollPane(rightTextPane);
        rightScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        rightScrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        leftAndRightPanel.add(leftScrollPane);
        leftAndRightPanel.add(rightScrollPane);

        // Add the text pane content in the frame
        content.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
        // The toolbar panel uses a vertical BoxLayout so the three toolbars stack.
        JPanel toolbarPanel = new JPanel();
        // Set layout of the toolbar panel
        toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.Y_AXIS));
        // Set alignment of the toolbar Panel
        firstToolbar.setAlignmentX(Component.LEFT_ALIGNMENT);
        secondToolbar.setAlignmentX(Component.LEFT_ALIGNMENT);
        thirdToolbar.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Add the toolbar to panel
        toolbarPanel.add(firstToolbar);
        toolbarPanel.add(secondToolbar);
        toolbarPanel.add(thirdToolbar);
        // Toolbars sit at the top of the border layout, and the text panes fill the remaining
        // center area.
        content.add(toolbarPanel, BorderLayout.NORTH);
        content.add(leftAndRightPanel, BorderLayout.CENTER);
        frame.setContentPane(content);
        // pack sizes the frame from the preferred sizes, including the 350x400 preferred size of
        // each text pane. showGUI packs again before showing.
        frame.pack();
    }

    /**
     * Registers GUI events
     */
    private void registerEvents() {
        // Button listeners only delegate to the protected on... methods, so a subclass can
        // override behaviour without touching the listeners.
        saveToFileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSaveToFile();
            }
        });
        loadFromFileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onLoadFromFile();
            }
        });
        copyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCopy();
            }
        });
        cutButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCut();
            }
        });
        pasteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onPaste();
            }
        });
        undoButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onUndo();
            }
        });
        redoButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onRedo();
            }
        });

        // A combobox fires actionPerformed both when the user picks an item and when
        // setGUIElementsState calls setSelectedItem. onFontFamilyChanged uses eventsEnabled to
        // ignore the second kind.
        fontFamilyCombobox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selected item is turned into a String before it is passed on, so the handler
                // receives the family name as text.
                onFontFamilyChanged(((JComboBox) e.getSource()).getSelectedItem()
                        .toString());
            }
        });
        // When the family popup closes, focus goes back to the pane. The pane's focus-gain handler
        // then restores its recorded selection.
        fontFamilyCombobox.addPopupMenuListener(new PopupMenuAdapter() {
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                onFontFamilyComboboxPopupInvisible();
            }
        });
        // Same pattern as the family combobox. The selected item may be a typed String or the
        // Integer set by setGUIElementsState, and toString turns either into digits.
        fontSizeCombobox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onFontSizeChanged(((JComboBox) e.getSource()).getSelectedItem()
                        .toString());
            }
        });
        fontSizeCombobox.addPopupMenuListener(new PopupMenuAdapter() {
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                onFontSizeComboboxPopupInvisible();
            }
        });
        // The key listener is added to the editable combobox's editor component, because that
        // component, not the combobox, receives the keystrokes.
        fontSizeCombobox.getEditor().getEditorComponent()
                .addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyReleased(KeyEvent e) {
                        onFontSizeComboboxKeyReleased(e);
                    }
                });
        frColorButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onChangeForegroundColor();
            }
        });
        bgColorButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onChangeBackgroundColor();
            }
        });
        // Bold, italic, underline and strike-through use action listeners, which fire only on user
        // clicks, not on setSelected.
        boldButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onToggleBold();
            }
        });
        italicButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onToggleItalic();
            }
        });
        underlinedButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onToggleUnderlined();
            }
        });
        strikeThroughdButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onToggleStrikeThrough();
            }
        });
        // An item listener also fires on setSelected. Tracing a user click on subscript while
        // superscript is on: onToggleSubscript clears superscript, which fires the superscript
        // listener while events are enabled, so the controller also gets onToggleSuperscript.
        subscriptButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                onToggleSubscript();
            }
        });
        superscriptButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                onToggleSuperscript();
            }
        });

        // Alignment buttons use action listeners, so setSelected calls from setGUIElementsState do
        // not reach the controller.
        paragLeftAlignmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSetParagraphLeftAlignment();
            }
        });
        paragCenterAlignmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSetParagraphCenterAlignment();
            }
        });
        paragRightAlignmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSetParagraphRightAlignment();
            }
        });
        paragJustifyAlignmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSetParagraphJustifyAlignment();
            }
        });
        // Indent and padding buttons carry no state of their own; each press goes straight to the
        // matching handler.
        decrementLeftIndentButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onDecrementLeftIndent();
            }
        });
        incrementLeftIndentButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onIncrementLeftIndent();
            }
        });
        decrementPaddingButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onDecrementParagraphPadding();
            }
        });
        incrementPaddingButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onIncrementParagraphPadding();
            }
        });
        // A ButtonGroup change fires DESELECTED on the old button and SELECTED on the new one.
        // Only SELECTED is acted on, so a switch sends the controller one interline change, not
        // two.
        paragraphtInterline0Button.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    onSetInterline0Level();
                }
            }
        });
        paragraphtInterline1Button.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    onSetInterline1Level();
                }
            }
        });
        paragraphtInterline2Button.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    onSetInterline2Level();
                }
            }
        });
        // Opens the modal paragraph dialog for the paragraph at the caret of the focused pane.
        paragraphDialogButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onShowParagraphDialog();
            }
        });

        // Focus gain and loss both go to one handler with a flag. Gain makes this pane the target
        // of all toolbar actions; loss records its selection.
        leftTextPane.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                onLeftPaneFocusChanged(false);
            }

            @Override
            public void focusGained(FocusEvent e) {
                onLeftPaneFocusChanged(true);
            }
        });

        // Mirrors the left-pane focus listener for the right pane.
        rightTextPane.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                onRightPaneFocusChanged(false);
            }

            @Override
            public void focusGained(FocusEvent e) {
                onRightPaneFocusChanged(true);
            }
        });

        // Both panes share one caret handler. It refreshes the toolbar from focusedPane, not from
        // the event source.
        leftTextPane.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent arg0) {
                onCaretChanged();
            }
        });
        rightTextPane.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent arg0) {
                onCaretChanged();
            }
        });

        // All three document notifications, insert, remove and attribute change, lead to the same
        // handler, which snapshots the selection of the focused pane.
        leftTextPane.getDocument().addDocumentListener(
                new DocumentListener() {
                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        onDocumentChanged();
                    }

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        onDocumentChanged();
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        onDocumentChanged();
                    }
                });
        // Same wiring for the right pane's document.
        rightTextPane.getDocument().addDocumentListener(
                new DocumentListener() {
                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        onDocumentChanged();
                    }

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        onDocumentChanged();
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        onDocumentChanged();
                    }
                });

        // Each document's undoable edits go to onUndoableEdit, which packages them with the before
        // and after states for the controller.
        leftTextPane.getDocument().addUndoableEditListener(
                new UndoableEditListener() {
                    @Override
                    public void undoableEditHappened(UndoableEditEvent e) {
                        onUndoableEdit(e);
                    }
                });
        rightTextPane.getDocument().addUndoableEditListener(
                new UndoableEditListener() {
                    @Override
                    public void undoableEditHappened(UndoableEditEvent e) {
                        onUndoableEdit(e);
                    }
                });

        // The handler object is not stored; it stays reachable only through whatever references it
        // keeps. Its events reset the before-attributes state and refresh the toolbar.
        new InputAttributesHandler(leftTextPane)
                .addInputAttributesListener(new InputAttributesListener() {
                    @Override
                    public void inputAttributesChanged(InputAttributesEvent e) {
                        onInputAttributesForcedToChange();
                    }
                });
        new InputAttributesHandler(rightTextPane)
                .addInputAttributesListener(new InputAttributesListener() {
                    @Override
                    public void inputAttributesChanged(InputAttributesEvent e) {
                        onInputAttributesForcedToChange();
                    }
                });

        // Paragraph attribute changes arrive in pairs: BEFORE_CHANGE maps to true and AFTER_CHANGE
        // to false. The controller is told when such a change starts and ends.
        new ParagraphAttributesHandler(leftTextPane)
                .addParagraphAttributesListener(new ParagraphAttributesListener() {
                    @Override
                    public void paragraphAttributesChanged(
                            ParagraphAttributesEvent e) {
                        if (e.getEventTime() == ParagraphAttributesEvent.EventTime.BEFORE_CHANGE) {
                            onParagraphAttributesForcing(true);
                        } else if (e.getEventTime() == ParagraphAttributesEvent.EventTime.AFTER_CHANGE) {
                            onParagraphAttributesForcing(false);
                        } else {
                            // Any other event time is logged as a warning. It also fails an
                            // assertion when assertions are enabled.
                            log.warning("Unchecked condition: "
                                    + e.getEventTime());
                            assert false : "Unchecked condition: "
                                    + e.getEventTime();
                        }
                    }
                });
        // Same BEFORE/AFTER handling for the right pane.
        new ParagraphAttributesHandler(rightTextPane)
                .addParagraphAttributesListener(new ParagraphAttributesListener() {
                    @Override
                    public void paragraphAttributesChanged(
                            ParagraphAttributesEvent e) {
                        if (e.getEventTime() == ParagraphAttributesEvent.EventTime.BEFORE_CHANGE) {
                            onParagraphAttributesForcing(true);
                        } else if (e.getEventTime() == ParagraphAttributesEvent.EventTime.AFTER_CHANGE) {
                            onParagraphAttributesForcing(false);
                        } else {
                            log.warning("Unchecked condition: "
                                    + e.getEventTime());
                            assert false : "Unchecked condition: "
                                    + e.getEventTime();
                        }
                    }
                });

        // Text replacement is reported around the undoable event of the inserted text: BEFORE maps
        // to true and AFTER to false, passed to the controller.
        new TextReplacingDetector(leftTextPane)
                .addTextReplacingListener(new TextReplacingListener() {
                    @Override
                    public void textReplacingDetected(TextReplacingEvent e) {
                        if (e.getEventTime() == TextReplacingEvent.EventTime.BEFORE_TEXT_INSERTION_UNDOABLE_EVENT) {
                            onTextReplacingDetected(true);
                        } else if (e.getEventTime() == TextReplacingEvent.EventTime.AFTER_TEXT_INSERTION_UNDOABLE_EVENT) {
                            onTextReplacingDetected(false);
                        } else {
                            log.warning("Unchecked condition: "
                                    + e.getEventTime());
                            assert false : "Unchecked condition: "
                                    + e.getEventTime();
                        }
                    }
                });
        // Same text-replacement handling for the right pane.
        new TextReplacingDetector(rightTextPane)
                .addTextReplacingListener(new TextReplacingListener() {
                    @Override
                    public void textReplacingDetected(TextReplacingEvent e) {
                        if (e.getEventTime() == TextReplacingEvent.EventTime.BEFORE_TEXT_INSERTION_UNDOABLE_EVENT) {
                            onTextReplacingDetected(true);
                        } else if (e.getEventTime() == TextReplacingEvent.EventTime.AFTER_TEXT_INSERTION_UNDOABLE_EVENT) {
                            onTextReplacingDetected(false);
                        } else {
                            log.warning("Unchecked condition: "
                                    + e.getEventTime());
                            assert false : "Unchecked condition: "
                                    + e.getEventTime();
                        }
                    }
                });
    }

    /* GUI events handlers */
    // "Load From File" button pushed
    protected void onLoadFromFile() {
        // The open dialog has no parent component. When the user approves, the chosen file is
        // loaded into the pane that last had focus.
        if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            wordpadController.onLoadFromFile(file, focusedPane);
        }
    }

    // "Save to File" button pushed
    protected void onSaveToFile() {
        // Approving selects the target file that the controller writes to.
        if (fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The file is the one picked in the dialog. The controller writes the focused pane's
            // content to it.
            File file = fileChooser.getSelectedFile();
            // A false return from the controller is reported to the user in a modal error dialog
            // that names the file.
            if (!wordpadController.onSaveToFile(focusedPane, file)) {
                JOptionPane.showMessageDialog(frame, "The document could not be saved to " + file,
                        WINDOW_TITLE, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // "Copy" button pushed
    protected void onCopy() {
        // Copy, cut and paste all act on the pane that last had focus, not on the toolbar button
        // that was clicked.
        wordpadController.onCopy(focusedPane);
    }

    // "Cut" button pushed
    protected void onCut() {
        wordpadController.onCut(focusedPane);
    }

    // "Paste" button pushed
    protected void onPaste() {
        wordpadController.onPaste(focusedPane);
    }

    // "Undo" button pushed
    protected void onUndo() {
        // Undo and redo get no pane; the controller decides which pane's edit to undo and reports
        // back through undoStarted/redoStarted.
        wordpadController.onUndo();
    }

    // "Redo" button pushed
    protected void onRedo() {
        wordpadController.onRedo();
    }

    // Font family combobox changes selected font
    protected void onFontFamilyChanged(String string) {
        // eventsEnabled is false while setGUIElementsState syncs the combobox to the caret, so
        // only a user's choice reaches the controller.
        if (eventsEnabled) {
            wordpadController.onFontFamilyChanged(focusedPane, string);
            // With text selected, the formatting changes the selected text. The before-attributes
            // state is taken again so the next undoable edit is compared against the new
            // formatting.
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Focus should be switched to text pane after font family combo box popup
    // closes
    protected void onFontFamilyComboboxPopupInvisible() {
        // Returning focus to the pane lets typing continue at once. The pane's focus handler
        // restores its recorded selection.
        focusedPane.requestFocusInWindow();
    }

    // Font size combo box changes selected font size
    protected void onFontSizeChanged(String string) {
        if (eventsEnabled) {
            // The text is parsed as a decimal int: "12" gives 12. Text that is not a whole number
            // makes parseInt throw NumberFormatException out of this handler.
            wordpadController.onFontSizeChanged(focusedPane,
                    Integer.parseInt(string));
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Focus should be switched to text pane after font size combo box popup
    // closes
    protected void onFontSizeComboboxPopupInvisible() {
        focusedPane.requestFocusInWindow();
    }

    // Focus returns to text pane after pushing enter key inside editable
    // fontSizeCombobox
    protected void onFontSizeComboboxKeyReleased(KeyEvent e) {
        // Only Enter moves focus back to the pane; other keys leave focus in the size editor.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            focusedPane.requestFocusInWindow();
        }
    }

    // Text foreground changes after respective button has been pushed
    protected void onChangeForegroundColor() {
        if (eventsEnabled) {
            // The dialog opens with the foreground color from the focused pane's input attributes,
            // so the user starts from the current color.
            Color initColor = (Color) focusedPane.getInputAttributes()
                    .getAttribute(StyleConstants.Foreground);
            if (initColor == null) {
                // A missing color is logged. It fails an assertion only when assertions are
                // enabled; otherwise the dialog still opens.
                log.warning("Init FR color is null");
                assert false : "Init FR color is null";
            }
            // showDialog blocks until the user closes it and returns null on cancel. In that case
            // nothing is sent to the controller.
            Color color = JColorChooser.showDialog(frame,
                    "Choose Foreground Color", initColor);
            if (color != null) {
                wordpadController.onChangeForegroundColorChanged(focusedPane, color);
                if (isTextSelected()) {
                    beforeUndoableInputAttributesState = new InputAttributesState(
                            focusedPane);
                }
            }
        }
    }

    // Text background changes after respective button has been pushed
    protected void onChangeBackgroundColor() {
        if (eventsEnabled) {
            // Same flow as the foreground handler, but it reads and changes
            // StyleConstants.Background.
            Color initColor = (Color) focusedPane.getInputAttributes()
                    .getAttribute(StyleConstants.Background);
            if (initColor == null) {
                log.warning("Init BG color is null");
                assert false : "Init BG color is null";
            }
            Color color = JColorChooser.showDialog(frame,
                    "Choose Background Color", initColor);
            if (color != null) {
                wordpadController.onChangeBackgroundColorChanged(focusedPane, color);
                if (isTextSelected()) {
                    beforeUndoableInputAttributesState = new InputAttributesState(
                            focusedPane);
                }
            }
        }
    }

    // Bold button pushed
    protected void onToggleBold() {
        // Style toggles forward to the controller. The before-attributes state is refreshed only
        // when text is selected.
        if (eventsEnabled) {
            wordpadController.onToggleBold(focusedPane);
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Italic button pushed
    protected void onToggleItalic() {
        if (eventsEnabled) {
            wordpadController.onToggleItalic(focusedPane);
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Underlined button pushed
    protected void onToggleUnderlined() {
        if (eventsEnabled) {
            wordpadController.onToggleUnderlined(focusedPane);
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // StrikeThrough button pushed
    protected void onToggleStrikeThrough() {
        if (eventsEnabled) {
            wordpadController.onToggleStrikeThrough(focusedPane);
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Subscript button pushed
    protected void onToggleSubscript() {
        // The button's state has already changed when this runs. If both are now selected,
        // superscript is cleared so only subscript stays on.
        if (eventsEnabled) {
            // If subscript and superscript are set at the same time, then leave
            // only
            // subscript enabled
            if (subscriptButton.isSelected() && superscriptButton.isSelected()) {
                superscriptButton.setSelected(false);
            }
            wordpadController.onToggleSubscript(focusedPane);
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Superscript button pushed
    protected void onToggleSuperscript() {
        // Mirror of onToggleSubscript: if both buttons end up selected, subscript is cleared so
        // only superscript stays on.
        if (eventsEnabled) {
            // If subscript and superscript are set at the same time, then leave
            // only
            // superscript enabled
            if (subscriptButton.isSelected() && superscriptButton.isSelected()) {
                subscriptButton.setSelected(false);
            }
            wordpadController.onToggleSuperscript(focusedPane);
            if (isTextSelected()) {
                beforeUndoableInputAttributesState = new InputAttributesState(
                        focusedPane);
            }
        }
    }

    // Left align button pushed
    protected void onSetParagraphLeftAlignment() {
        // Paragraph handlers only forward to the controller when events are enabled; they do not
        // touch the before-attributes state.
        if (eventsEnabled) {
            wordpadController.onSetLeftAlign(focusedPane);
        }
    }

    // Center align button pushed
    protected void onSetParagraphCenterAlignment() {
        if (eventsEnabled) {
            wordpadController.onSetCenterAlign(focusedPane);
        }
    }

    // Right align button pushed
    protected void onSetParagraphRightAlignment() {
        if (eventsEnabled) {
            wordpadController.onSetRightAlign(focusedPane);
        }
    }

    // Justify align button pushed
    protected void onSetParagraphJustifyAlignment() {
        if (eventsEnabled) {
            wordpadController.onSetJustifiedAlign(focusedPane);
        }
    }

    // Decrement left indent pushed
    protected void onDecrementLeftIndent() {
        // Indent and padding step sizes are the controller's; this class only says which direction
        // and which pane.
        if (eventsEnabled) {
            wordpadController.onDecrementLeftIndent(focusedPane);
        }
    }

    // Increment left indent pushed
    protected void onIncrementLeftIndent() {
        if (eventsEnabled) {
            wordpadController.onIncrementLeftIndent(focusedPane);
        }
    }

    // Decrement paragraph padding pushed
    protected void onDecrementParagraphPadding() {
        if (eventsEnabled) {
            wordpadController.onDecrementParagraphPadding(focusedPane);
        }
    }

    // Increment paragraph padding pushed
    protected void onIncrementParagraphPadding() {
        if (eventsEnabled) {
            wordpadController.onIncrementParagraphPadding(focusedPane);
        }
    }

    // Set interline level 0 pushed
    protected void onSetInterline0Level() {
        // Each interline handler sets one of the controller's three fixed spacing levels on the
        // focused pane.
        if (eventsEnabled) {
            wordpadController.onSetInterline0Level(focusedPane);
        }
    }

    // Set interline level 1 pushed
    protected void onSetInterline1Level() {
        if (eventsEnabled) {
            wordpadController.onSetInterline1Level(focusedPane);
        }
    }

    // Set interline level 2 pushed
    protected void onSetInterline2Level() {
        if (eventsEnabled) {
            wordpadController.onSetInterline2Level(focusedPane);
        }
    }

    // Paragraph dialog button pushed
    protected void onShowParagraphDialog() {
        // Reads the attributes of the paragraph that contains the caret, which seed the dialog's
        // fields.
        AttributeSet paragAttrs = FormatAPI.getParagraphAttributes(focusedPane
                .getCaretPosition(), focusedPane);
        // The dialog is modal, so retVal is known only after the user closes it.
        int retVal = paragraphDialog.showDialog(paragAttrs, false, null, false);
        // Only OK_OPTION applies the model to the document; every other return value discards the
        // dialog's changes.
        if (retVal == ParagraphPreviewDialog.OK_OPTION) {
            // The dialog's model is applied to the focused pane, then the toolbar is refreshed so
            // its alignment and interline buttons match.
            wordpadController.setParagraphAttributes(focusedPane,
                    paragraphDialog.getModel(), false);
            updateGUIElementsState();
        }
    }

    // Text pane focus changed
    protected void onLeftPaneFocusChanged(boolean focused) {
        // Gaining focus makes this pane the target of all toolbar actions.
        if (focused) {
            focusedPane = leftTextPane;
            // Recover previous selection
            if (leftPaneSelectionState.getStartSelction() != leftPaneSelectionState
                    .getEndSelection()
                    && leftPaneSelectionState.getIsValid()) {
                // Restoring happens only for a non-empty recorded selection, start not equal to
                // end, that undo or redo has not invalidated since it was recorded.
                leftPaneSelectionState.recoverState();
            }
            // The before-attributes state is taken from the newly focused pane, so the next edit's
            // before-state belongs to the right pane.
            beforeUndoableInputAttributesState = new InputAttributesState(
                    focusedPane);
        } else {
            // Losing focus records the current selection and marks it valid, so a later focus gain
            // can restore it.
            leftPaneSelectionState.recordState();
            leftPaneSelectionState.setIsValid(true);
        }
    }

    // Text pane focus changed
    protected void onRightPaneFocusChanged(boolean focused) {
        if (focused) {
            // Mirrors onLeftPaneFocusChanged with the right pane's selection state.
            focusedPane = rightTextPane;
            // Recover previous selection
            if (rightPaneSelectionState.getStartSelction() != rightPaneSelectionState
                    .getEndSelection()
                    && rightPaneSelectionState.getIsValid()) {
                rightPaneSelectionState.recoverState();
            }
            beforeUndoableInputAttributesState = new InputAttributesState(
                    focusedPane);
        } else {
            // Focus loss on the right pane records and validates its selection in the same way.
            rightPaneSelectionState.recordState();
            rightPaneSelectionState.setIsValid(true);
        }
    }

    // Caret moved, so the attributes at the new position may differ
    protected void onCaretChanged() {
        // Update GUI elements
        updateGUIElementsState();
    }

    // Document changed in text pane
    protected void onDocumentChanged() {
        // The snapshot is of focusedPane, not of the document that fired. It becomes the
        // before-selection of the next undoable edit.
        beforeUndoableSelectionState = new SelectionState(focusedPane);
    }

    // Undoable edit action
    protected void onUndoableEdit(UndoableEditEvent e) {
        // Only document edits from AbstractDocument are packaged for the controller. Any other
        // edit type is logged and trips an assertion instead.
        if (e.getEdit() instanceof AbstractDocument.DefaultDocumentEvent) {
            // Selection of the focused pane at the time the edit is reported, passed as the
            // after-selection.
            SelectionState afterUndoableSelectionState = new SelectionState(
                    focusedPane);

            log.finest("beforeUndoableInputAttributesState = "
                    + beforeUndoableInputAttributesState);
            if (DEBUG) {
                System.out
                        .println("beforeUndoableInputAttributesState = "
                                + beforeUndoableInputAttributesState);
            }

            // Built from the attributes of the element at the selection start. It is final so the
            // deferred task below can reach it.
            final InputAttributesState afterInputAttributesState = new InputAttributesState(
                    focusedPane, FormatAPI.getElementAttributes(focusedPane
                            .getSelectionStart(), focusedPane));

            // Record the after-edit state later, once the pending event
            // processing for this edit is done
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    afterInputAttributesState.recordState();
                    log.finest("afterInputAttributesState = "
                            + afterInputAttributesState);
                    if (DEBUG) {
                        System.out.println("afterInputAttributesState = "
                                + afterInputAttributesState);
                    }
                }

            });

            // The controller receives the same afterInputAttributesState object before the queued
            // recordState call has run on it.
            wordpadController.onUndoableEdit(
                    (AbstractDocument.DefaultDocumentEvent) e.getEdit(), focusedPane,
                    beforeUndoableSelectionState, afterUndoableSelectionState,
                    beforeUndoableInputAttributesState, afterInputAttributesState);
        } else {
            // Assertion first, then the warning; with assertions disabled only the warning is
            // written and the edit is not forwarded.
            assert false : "Improper undoable edit event type! - Event is not DefaultDocumentEvent type. It is \""
                    + e.getEdit().getClass() + "\" class.";
            log
                    .warning("Improper undoable edit event type! - Event is not DefaultDocumentEvent type. It is \""
                            + e.getEdit().getClass() + "\" class.");
        }
    }

    /**
     * Called when an input-attributes handler reports a change and after undo or redo. It takes a
     * new before-state and queues a toolbar refresh.
     */
    protected void onInputAttributesForcedToChange() {
        beforeUndoableInputAttributesState = new InputAttributesState(
                focusedPane);
        updateGUIElementsState();
    }

    /**
     * Passes true when a paragraph attribute change starts and false when it ends. The toolbar is
     * refreshed only after the end, when the new attributes are in place.
     */
    protected void onParagraphAttributesForcing(
            boolean paragraphAttributesForcing) {
        wordpadController.onParagraphAttributesForcing(paragraphAttributesForcing);
        if (paragraphAttributesForcing == false) {
            updateGUIElementsState();
        }
    }

    /**
     * Forwards the start (true) or end (false) of a detected text replacement to the controller.
     */
    protected void onTextReplacingDetected(boolean textReplacingDetected) {
        wordpadController.onTextReplacingDetected(textReplacingDetected);
    }

    /**
     * Clearing the flag makes every formatting handler that checks eventsEnabled return without
     * calling the controller.
     */
    protected void disableEvents() {
        eventsEnabled = false;
    }

    protected void enableEvents() {
        eventsEnabled = true;
    }

    /**
     * True for any non-empty selection: start 4 and end 9 gives true, while a bare caret with
     * start equal to end gives false.
     */
    protected boolean isTextSelected() {
        return (focusedPane.getSelectionStart() != focusedPane
                .getSelectionEnd()) ? true : false;
    }

    /**
     * Updates GUI components according to document/caret events
     */
    private void updateGUIElementsState() {
        // The refresh is queued, so it reads focusedPane and its attributes when it runs, not when
        // it was scheduled.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Get the input attributes of the focused pane
                AttributeSet textAttrs = focusedPane.getInputAttributes();
                AttributeSet paragAttrs = getInputParagAttrs();
                setGUIElementsState(textAttrs, paragAttrs);
            }
        });
    }

    /**
     * Returns paragraph attributes that should be set for active/input
     * attributes.
     */
    private AttributeSet getInputParagAttrs() {
        // A snapshot of the current selection decides whose paragraph attributes the toolbar
        // should show.
        SelectionSnapshot selectionSnapshot = new SelectionSnapshot(
                focusedPane);
        AttributeSet paragAttrs = null;
        // When the selection starts exactly at a paragraph start and covers more than one
        // paragraph, the snapshot's right-paragraph attributes are used.
        if (selectionSnapshot.isTextSelected()
                && selectionSnapshot.isSelectionStartsAtParagraphBegin() == true
                && selectionSnapshot.getSelectionParagraphNum() > 1) {
            // The selection spans for more then 1 paragraph and first one is
            // totaly
            // selected
            paragAttrs = selectionSnapshot.getRightParagraphAttrSet();
        } else {
            // The smaller of dot and mark is the selection start whatever the drag direction. For
            // example, dot 20 and mark 5 give 5, so the first selected paragraph is read.
            int paragCaretPos = Math.min(focusedPane.getCaret().getDot(),
                    focusedPane.getCaret().getMark());
            paragAttrs = FormatAPI.getParagraphAttributes(paragCaretPos,
                    focusedPane);
        }
        return paragAttrs;
    }

    /**
     * Sets the state of the gui elements according to given attributes.
     * <p>
     * Method should not fire an event in case of any of control state
     * modification
     * 
     * @param textAttrs
     * @param paragrAttrs
     */
    private void setGUIElementsState(AttributeSet textAttrs,
            AttributeSet paragrAttrs) {

        // Everything from here until enableEvents runs with the formatting handlers muted, so
        // setSelected and setSelectedItem calls do not send formatting back to the controller.
        disableEvents();
        // Each value is cast to the type StyleConstants uses for that key: String family, Integer
        // size, Boolean styles, Integer alignment and Float line spacing.
        String fontFamily = (String) textAttrs
                .getAttribute(StyleConstants.FontFamily);
        Integer fontSize = (Integer) textAttrs
                .getAttribute(StyleConstants.FontSize);
        Boolean isBold = (Boolean) textAttrs
                .getAttribute(StyleConstants.Bold);
        Boolean isItalic = (Boolean) textAttrs
                .getAttribute(StyleConstants.Italic);
        Boolean isUnderline = (Boolean) textAttrs
                .getAttribute(StyleConstants.Underline);
        Boolean isStrikeThrough = (Boolean) textAttrs
                .getAttribute(StyleConstants.StrikeThrough);
        Boolean isSubscript = (Boolean) textAttrs
                .getAttribute(StyleConstants.Subscript);
        Boolean isSuperscript = (Boolean) textAttrs
                .getAttribute(StyleConstants.Superscript);
        Integer alignment = (Integer) paragrAttrs
                .getAttribute(StyleConstants.Alignment);
        Float lineSpacing = (Float) paragrAttrs
                .getAttribute(StyleConstants.LineSpacing);

        // A missing attribute leaves its control as it was, rather than resetting it.
        if (fontFamily != null)
            fontFamilyCombobox.setSelectedItem(fontFamily);
        if (fontSize != null)
            fontSizeCombobox.setSelectedItem(fontSize);
        if (isBold != null)
            boldButton.setSelected(isBold);
        if (isItalic != null)
            italicButton.setSelected(isItalic);
        if (isUnderline != null)
            underlinedButton.setSelected(isUnderline);
        if (isStrikeThrough != null)
            strikeThroughdButton.setSelected(isStrikeThrough);
        // Setting subscript or superscript here still fires their item listeners, but the handlers
        // return at once because events are disabled.
        if (isSubscript != null)
            subscriptButton.setSelected(isSubscript);
        if (isSuperscript != null)
            superscriptButton.setSelected(isSuperscript);
        // Setting paragraph alignment
        if (alignment != null) {
            // The Integer alignment is unboxed and compared to the StyleConstants values. Any
            // other value leaves the alignment buttons unchanged.
            if (alignment == StyleConstants.ALIGN_LEFT)
                paragLeftAlignmButton.setSelected(true);
            else if (alignment == StyleConstants.ALIGN_CENTER)
                paragCenterAlignmButton.setSelected(true);
            else if (alignment == StyleConstants.ALIGN_RIGHT)
                paragRightAlignmButton.setSelected(true);
            else if (alignment == StyleConstants.ALIGN_JUSTIFIED)
                paragJustifyAlignmButton.setSelected(true);
        }
        // Setting paragraph interline
        if (lineSpacing != null) {
            // Spacing is compared with equals to each controller level in turn. A value matching
            // none of them clears the group, so no interline button shows as selected.
            if (lineSpacing.equals(wordpadController.getInterlineLevel0()))
                paragraphtInterline0Button.setSelected(true);
            else if (lineSpacing.equals(wordpadController.getInterlineLevel1()))
                paragraphtInterline1Button.setSelected(true);
            else if (lineSpacing.equals(wordpadController.getInterlineLevel2()))
                paragraphtInterline2Button.setSelected(true);
            else
                interlineButtonGroup.clearSelection();
        }
        // Handlers are live again only after every control has been set.
        enableEvents();
    }

    /**
     * Called by the controller to match the undo and redo buttons to its history.
     */
    public void updateUndoableGUI(boolean canUndo, boolean canRedo) {
        undoButton.setEnabled(canUndo);
        redoButton.setEnabled(canRedo);
    }

    public void undoRedoDone() {
        // The refresh is queued so it runs after the undo or redo has finished. It then takes a
        // new before-attributes state and updates the toolbar.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                onInputAttributesForcedToChange();
            }
        });
    }

    /**
     * Marks the recorded selection of the undone pane invalid, so the next focus gain on that pane
     * does not restore it. Focus loss sets it valid again.
     */
    public void undoStarted(JTextComponent textComponent) {
        if (textComponent == leftTextPane) {
            leftPaneSelectionState.setIsValid(false);
        } else if (textComponent == rightTextPane) {
            rightPaneSelectionState.setIsValid(false);
        } else {
            assert false : "Undo on unkown text component";
        }

    }

    /**
     * Same as undoStarted for a redo: the target pane's recorded selection is not restored on its
     * next focus gain.
     */
    public void redoStarted(JTextComponent textComponent) {
        if (textComponent == leftTextPane) {
            leftPaneSelectionState.setIsValid(false);
        } else if (textComponent == rightTextPane) {
            rightPaneSelectionState.setIsValid(false);
        } else {
            assert false : "Redo on unkown text component";
        }
    }

    public void showGUI() {
        // A second pack before showing picks up any size change since construction. Passing null
        // to setLocationRelativeTo centers the window on the screen.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
