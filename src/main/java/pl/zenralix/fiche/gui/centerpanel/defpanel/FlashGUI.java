package pl.zenralix.fiche.gui.centerpanel.defpanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.TextAction;

import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcardSide;
import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.HelpPanelFactory;
import pl.zenralix.jwordpad.api.FormatAPI;
import pl.zenralix.jwordpad.api.InputAttributesEvent;
import pl.zenralix.jwordpad.api.InputAttributesListener;
import pl.zenralix.jwordpad.api.InputAttributesState;
import pl.zenralix.jwordpad.api.JWordpadTextPane;
import pl.zenralix.jwordpad.api.ParagraphAttributesEvent;
import pl.zenralix.jwordpad.api.ParagraphAttributesListener;
import pl.zenralix.jwordpad.api.SelectionSnapshot;
import pl.zenralix.jwordpad.api.SelectionState;
import pl.zenralix.jwordpad.api.TextReplacingEvent;
import pl.zenralix.jwordpad.api.TextReplacingListener;
import pl.zenralix.jwordpad.gui.dialogs.ParagraphPreviewDialog;
import pl.zenralix.jwordpad.gui.factory.ParagraphDialogFactory;
import pl.zenralix.utils.swing.eventadapter.PopupMenuAdapter;

/**
 * This class (in cooperation with FlashCntrl class) is responsible for
 * providing GUI for the flashcard controls.
 */
public class FlashGUI {

	private Logger log=Logger.getLogger("pl.zenralix.fiche.gui.centerpanel.defpanel.FlashGUI");

	private boolean DEBUG=false;

	private static final Border FLAHSCARDS_WORK_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);
	private static final Border MAIN_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);

	private JPanel mainPanel;

	private FlashcardsPanel flashPanel;

	private ControlPanel controlPanel;

	private ParagraphPreviewDialog paragraphDialog;

	CaretListener caretListener;
	DocumentListener docListener;
	FocusListener focusListener;
	UndoableEditListener undoableEditListener;
	InputAttributesListenerImpl inputAttributesListener;
	ParagraphAttributesListenerImpl paragraphAttributesListener;
	TextReplacingListenerImpl textReplacingListener;

	private FlashCntrl flashCntrl;

	private Flashcard flash;

	private JTextPane focusedPane;

	protected boolean eventsEnabled;

	/**
	 * Snapshot of the selection state. The purpose of this field is to
	 * remember the state of the selection before edit operation.
	 */
	protected SelectionState beforeUndoableSelectionState;

	/**
	 * Snapshot of the input attributes state. The purpose of this field is to
	 * remember the state of the input attributes before edit operation.
	 */
	protected InputAttributesState beforeUndoableInputAttributesState;
	TextAction pasteAction;

	/**
	 * Constructor of class FlashGUI.
	 */
	public FlashGUI(FlashCntrl flashCntrl) {
		super();
		this.flashCntrl=flashCntrl;
		this.focusedPane=null;  // It is usefull in the future
		                        // to check whether this field
		                        // contains reference
		                        // to some text component.

		initComponents();
		setupLayout();

		createCustomTextActions();

		createTextComponentListeners();
		registerEvents();
		enableEvents();
		setEnabledControlos(false);
	}

	/**
	 * Initialize components.
	 */
	private void initComponents() {

		controlPanel=new ControlPanel();
		flashPanel=new FlashcardsPanel();
	}

	/**
	 * Setup main layout
	 */
	private void setupLayout() {

		mainPanel=new JPanel(new FlowLayout());

		mainPanel.setBorder(MAIN_PANEL_BORDER);

		JPanel flashcardsWorkPanel=new JPanel(new BorderLayout());
		flashcardsWorkPanel.setBorder(FLAHSCARDS_WORK_PANEL_BORDER);
		flashcardsWorkPanel.add(flashPanel.getPanel(), BorderLayout.CENTER);
		flashcardsWorkPanel.add(controlPanel, BorderLayout.PAGE_START);
		mainPanel.add(flashcardsWorkPanel);


		paragraphDialog=
			ParagraphDialogFactory.getParagraphPreviewDialog
				(flashCntrl.getDialogFrame(),
				 AppIcon.getIconList(),
				 flashCntrl.getParagraphConstrains(),
				 null);
	}

	private void createCustomTextActions() {

		pasteAction=new CustomTextPasteAction();
	}

	/**
	 * Registers listeners on the controls of the control panel.
	 */
	private void registerEvents() {

		controlPanel.copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCopy();
			}});

		controlPanel.cutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCut();
			}});

		controlPanel.pasteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onPaste();
			}});

		controlPanel.fontFamilyCombobox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onFontFamilyChanged(((JComboBox) e.getSource()).
					getSelectedItem().toString());
			}});

		controlPanel.fontFamilyCombobox.addFocusListener(new FontFamilyFocusListener());

		controlPanel.fontFamilyCombobox.addPopupMenuListener
			(new PopupMenuAdapter() {

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					onFontFamilyComboboxPopupInvisible();
				}
		});

		controlPanel.fontSizeCombobox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onFontSizeChanged((((JComboBox) e.getSource()).getSelectedItem().toString()));
			}});

		// The focus and key listeners go on the editor component because typing in an editable
		// combobox gives focus to its editor, not to the combobox itself.
		controlPanel.fontSizeCombobox.getEditor().
		 	getEditorComponent().addFocusListener(new FontSizeFocusListener());


		controlPanel.fontSizeCombobox.addPopupMenuListener
			(new PopupMenuAdapter() {

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					onFontSizeComboboxPopupInvisible();
				}
		});

		controlPanel.fontSizeCombobox.getEditor().
		 	getEditorComponent().addKeyListener(new KeyAdapter(){

				public void keyReleased(KeyEvent e) {
					onFontSizeComboboxKeyReleased(e);
				}
		 	});

		controlPanel.frColorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onChangeForegroundColor();
			}
		});

		controlPanel.bgColorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onChangeBackgroundColor();
			}
		});

		controlPanel.boldButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onToggleBold();
			}});
		controlPanel.italicButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onToggleItalic();
			}});

		controlPanel.underlinedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onToggleUnderlined();
			}});

		controlPanel.strikeThroughdButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onToggleStrikeThrough();
			}});

		controlPanel.subscriptButton.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onToggleSubscript();
			}});

		controlPanel.superscriptButton.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onToggleSuperscript();
			}});

		controlPanel.paragLeftAlignmButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSetParagraphLeftAlignment();
			}});

		controlPanel.paragCenterAlignmButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSetParagraphCenterAlignment();
			}});

		controlPanel.paragRightAlignmButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSetParagraphRightAlignment();
			}});

		controlPanel.paragJustifyAlignmButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSetParagraphJustifyAlignment();
			}});

		controlPanel.decrementLeftIndentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDecrementLeftIndent();
			}});

		controlPanel.incrementLeftIndentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onIncrementLeftIndent();
			}});

		controlPanel.decrementPaddingButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDecrementParagraphPadding();
			}});

		controlPanel.incrementPaddingButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onIncrementParagraphPadding();
			}});

		controlPanel.paragraphtInterline0Button.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e){
				// Radio-style interline buttons also fire DESELECTED; only selection applies a
				// level. Otherwise a level change would run twice.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					onSetInterline0Level();
				}
			}});

		controlPanel.paragraphtInterline1Button.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e){
				if (e.getStateChange() == ItemEvent.SELECTED) {
					onSetInterline1Level();
				}
			}});

		controlPanel.paragraphtInterline2Button.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e){
				if (e.getStateChange() == ItemEvent.SELECTED) {
					onSetInterline2Level();
				}
			}});

		controlPanel.paragraphDialogButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onShowParagraphDialog();
			}});

	}

	private void enableEvents() {
		eventsEnabled=true;
	}

	private void disableEvents() {
		eventsEnabled=false;
	}

	private void registerFlashcardSpecificEvents() {

		// Only StyledFlashcard is supported. Every listener is added to both the front and back
		// panes and to their sides, and unregisterFlashcardSpecificEvents must mirror this list
		// exactly.
		assert flash!=null : "You try to register events on the null flashcard.";

		if (flash!=null) {

			if (flash instanceof StyledFlashcard) {

				((StyledFlashcard) flash).getFrontSideTextPane().addCaretListener(caretListener);
				((StyledFlashcard) flash).getFrontSideTextPane().addFocusListener(focusListener);
				((StyledFlashcard) flash).getFrontSideTextPane().getDocument().
					addDocumentListener(docListener);
				((StyledFlashcard) flash).getFrontSideTextPane().getDocument().
					addUndoableEditListener(undoableEditListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getFrontSide()).
					addInputAttributesListener(inputAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getFrontSide()).
					addParagraphAttributesListener(paragraphAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getFrontSide()).
					addTextReplacingListener(textReplacingListener);

				((StyledFlashcard) flash).getBackSideTextPane().addCaretListener(caretListener);
				((StyledFlashcard) flash).getBackSideTextPane().addFocusListener(focusListener);
				((StyledFlashcard) flash).getBackSideTextPane().getDocument().
					addDocumentListener(docListener);
				((StyledFlashcard) flash).getBackSideTextPane().getDocument().
					addUndoableEditListener(undoableEditListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getBackSide()).
					addInputAttributesListener(inputAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getBackSide()).
					addParagraphAttributesListener(paragraphAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getBackSide()).
					addTextReplacingListener(textReplacingListener);
			} else {
				assert false : "Unsupported flashcard type: " + flash;
			}
		}
	}

	public void unregisterFlashcardSpecificEvents() {

		assert flash!=null : "You try to unregister events on the null flashcard.";

		if (flash!=null) {

			if (flash instanceof StyledFlashcard) {

				((StyledFlashcard) flash).getFrontSideTextPane().removeCaretListener(caretListener);
				((StyledFlashcard) flash).getFrontSideTextPane().removeFocusListener(focusListener);
				((StyledFlashcard) flash).getFrontSideTextPane().getDocument().
					removeDocumentListener(docListener);
				((StyledFlashcard) flash).getFrontSideTextPane().getDocument().
					removeUndoableEditListener(undoableEditListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getFrontSide()).
					removeInputAttributesListener(inputAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getFrontSide()).
					removeParagraphAttributesListener(paragraphAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getFrontSide()).
					removeTextReplacingListener(textReplacingListener);

				((StyledFlashcard) flash).getBackSideTextPane().removeCaretListener(caretListener);
				((StyledFlashcard) flash).getBackSideTextPane().removeFocusListener(focusListener);
				((StyledFlashcard) flash).getBackSideTextPane().getDocument().
					removeDocumentListener(docListener);
				((StyledFlashcard) flash).getBackSideTextPane().getDocument().
					removeUndoableEditListener(undoableEditListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getBackSide()).
					removeInputAttributesListener(inputAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getBackSide()).
					removeParagraphAttributesListener(paragraphAttributesListener);
				((StyledFlashcardSide) ((StyledFlashcard) flash).getBackSide()).
					removeTextReplacingListener(textReplacingListener);
			} else {
				assert false : "Unsupported flashcard type: " + flash;
			}
		}
	}

	/****************************************
	 * This are methods for to be called on events in controls.
	 * They may be viewed (if it is necessary) as adaptation of interface
	 * with some additional filter layer. In other words, these methods
	 * may add some additional requirements or information before
	 * event processing.
	 * 
	 ****************************************/
	protected void onCopy() {

		flashCntrl.onCopy(focusedPane);
	}

	protected void onCut() {

		flashCntrl.onCut(focusedPane);
	}

	protected void onPaste() {

		flashCntrl.onPaste(focusedPane);
	}

	/**
	 * Method which is called when user changes font family.
	 * 
	 * @param fontFamily name of the font family used by the currently
	 *  focused text pane
	 *                   
	 */
	protected void onFontFamilyChanged(String fontFamily) {

		if (eventsEnabled) {
			
			flashCntrl.onFontFamilyChanged(focusedPane, fontFamily);
			
			// If text is selected then the beforeUndoableInputAttributesState has to be updated.

			if (isTextSelected()) {
				beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
			}
		}
	}

	/**
	 * Method which is called when font family combobox popup menu becomes
	 * invisible. It moves the focus back to the focused text pane.
	 *
	 */
	protected void onFontFamilyComboboxPopupInvisible() {

		focusedPane.requestFocusInWindow();
	}

	/**
	 * Method which is called when user changes font size.
	 * 
	 * @param fontSize font size used by the currently
	 *  focused text pane
	 *                   
	 */
	protected void onFontSizeChanged(String fontSize) {

		if (eventsEnabled) {
			
			// Integer.parseInt throws NumberFormatException on an empty or non-numeric combobox
			// entry; nothing here catches it.
			flashCntrl.onFontSizeChanged(focusedPane, Integer.parseInt(fontSize));
			
			// If text is selected then the beforeUndoableInputAttributesState has to be updated.

			if (isTextSelected()) {
				beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
			}
		}
	}

	/**
	 * Method which is called when font size combobox popup menu becomes
	 * invisible. It moves the focus back to the focused text pane.
	 *
	 */
	protected void onFontSizeComboboxPopupInvisible() {

		focusedPane.requestFocusInWindow();
	}

	/**
	 * Method which handles key released event for the font size text field.
	 * Used to handle enter key pressed event.
	 * 
	 * @param keyEvent
	 */
	protected void onFontSizeComboboxKeyReleased(KeyEvent keyEvent) {

		if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER) {
			// Enter returns focus to the text pane. That ends the compound change opened by
			// FontSizeFocusListener.
			focusedPane.requestFocusInWindow();
		}
	}

	protected void onChangeForegroundColor() {

		if (eventsEnabled) {

			Color initColor=
				(Color) focusedPane.getInputAttributes().
					getAttribute(StyleConstants.Foreground);

			// Without a foreground attribute the chooser is still opened, with a null initial
			// colour; the missing value is only logged and asserted.
			if (initColor==null) {

				log.warning("Init FR color is null");
				assert false : "Init FR color is null";
			}

			Color color=
				JColorChooser.showDialog(
					flashCntrl.getDialogFrame(),
					"Choose Foreground Color",
					initColor);

			// A null colour means the chooser was cancelled, and in that case nothing is applied.
			if (color!=null) {
				flashCntrl.onChangeForegroundColorChanged(focusedPane,
					color);
				// If text is selected then the beforeUndoableInputAttributesState has to be updated.

				if (isTextSelected()) {
					beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
				}
			}

		}
	}

	/**
	 *  Method which is called when user changes background color.
	 * 
	 */
	protected void onChangeBackgroundColor() {

		if (eventsEnabled) {

			Color initColor=
				(Color) focusedPane.getInputAttributes().
					getAttribute(StyleConstants.Background);

			if (initColor==null) {

				log.warning("Init BG color is null");
				assert false : "Init BG color is null";
			}

			Color color=
				JColorChooser.showDialog(
					flashCntrl.getDialogFrame(),
					"Choose Background Color",
					initColor);

			if (color!=null) {
				flashCntrl.onChangeBackgroundColorChanged(focusedPane,
					color);

				// If text is selected then the beforeUndoableInputAttributesState has to be updated.

				if (isTextSelected()) {
					beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
				}
			}
		}
	}

	/**
	 * Method which is called when user toggle bold style.
	 * 
	 */
	protected void onToggleBold() {

		if (eventsEnabled) {
			
			flashCntrl.onToggleBold(focusedPane);
			
			// If text is selected then the beforeUndoableInputAttributesState has to be updated.

			if (isTextSelected()) {
				beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
			}
		}
	}

	/**
	 * Method which is called when user toggle italic style.
	 * 
	 */
	protected void onToggleItalic() {

		if (eventsEnabled) {
			
			flashCntrl.onToggleItalic(focusedPane);
			
			// If text is selected then the beforeUndoableInputAttributesState has to be updated.

			if (isTextSelected()) {
				beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
			}
		}
	}

	/**
	 * Method which is called when user toggle 'underlined' style.
	 * 
	 */
	protected void onToggleUnderlined() {

		if (eventsEnabled) {
			
			flashCntrl.onToggleUnderlined(focusedPane);
			
			// If text is selected then the beforeUndoableInputAttributesState has to be updated.

			if (isTextSelected()) {
				beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
			}
		}
	}

	/**
	 * Method which is called when user toggle strike trough style.
	 * 
	 */
	protected void onToggleStrikeThrough() {

		if (eventsEnabled) {

			flashCntrl.onToggleStrikeThrough(focusedPane);
			
			// If text is selected then the beforeUndoableInputAttributesState has to be updated.

			if (isTextSelected()) {
				beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
			}
		}
	}

	/**
	 * Only one of the superscript and subscript controls may be set
	 * for the given text.
	 * 
	 */
	protected void onToggleSubscript() {

		if (eventsEnabled) {

			// If both subscript and superscript toggle buttons are selected
			if (controlPanel.subscriptButton.isSelected() &&
				controlPanel.superscriptButton.isSelected()) {
				
				// Clearing the superscript button fires its own item listener, which toggles
				// superscript off. The started and finished calls around the two toggles let the
				// controller treat both attribute changes as one compound change.
				flashCntrl.onCompundAttributesChangeStarted();
				
				// Superscript button is deselected when user
				// press subscript one.
				controlPanel.superscriptButton.setSelected(false);

				flashCntrl.onToggleSubscript(focusedPane);
				
				flashCntrl.onCompoundAttributesChangeFinished();
				if (isTextSelected()) {
					beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
				}
			} else {
				
				flashCntrl.onToggleSubscript(focusedPane);
				// If text is selected then the beforeUndoableInputAttributesState has to be updated.

				if (isTextSelected()) {
					beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
				}
			}
		}
	}

	/**
	 * Only one of the superscript and subscript controls may be set
	 * for the given text.
	 * 
	 */
	protected void onToggleSuperscript() {

		if (eventsEnabled) {

			// If both superscript and subscript toggle buttons are selected
			if (controlPanel.superscriptButton.isSelected() &&
				controlPanel.subscriptButton.isSelected()) {
				
				// This mirrors onToggleSubscript. Clearing subscript fires that button's listener,
				// so the pair of changes is bracketed as one compound change.
				flashCntrl.onCompundAttributesChangeStarted();
				
				// Subscript button is deselected when user
				// press superscript one.
				controlPanel.subscriptButton.setSelected(false);

				flashCntrl.onToggleSuperscript(focusedPane);

				flashCntrl.onCompoundAttributesChangeFinished();
				if (isTextSelected()) {
					beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
				}
			} else {
				
				flashCntrl.onToggleSuperscript(focusedPane);
				// If text is selected then the beforeUndoableInputAttributesState has to be updated.

				if (isTextSelected()) {
					beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
				}
			}
		}
	}

	protected void onSetParagraphLeftAlignment() {

		if (eventsEnabled) {

			flashCntrl.onSetLeftAlign(focusedPane);
		}
	}

	protected void onSetParagraphCenterAlignment() {

		if (eventsEnabled) {

			flashCntrl.onSetCenterAlign(focusedPane);
		}
	}

	protected void onSetParagraphRightAlignment() {

		if (eventsEnabled) {

			flashCntrl.onSetRightAlign(focusedPane);
		}
	}

	protected void onSetParagraphJustifyAlignment() {

		if (eventsEnabled) {

			flashCntrl.onSetJustifiedAlign(focusedPane);
		}
	}

	protected void onDecrementLeftIndent() {

		if (eventsEnabled) {

			flashCntrl.onDecrementLeftIndent(focusedPane);
		}
	}

	protected void onIncrementLeftIndent() {

		if (eventsEnabled) {

			flashCntrl.onIncrementLeftIndent(focusedPane);
		}
	}

	protected void onDecrementParagraphPadding() {

		if (eventsEnabled) {

			flashCntrl.onDecrementParagraphPadding(focusedPane);
		}
	}

	protected void onIncrementParagraphPadding() {

		if (eventsEnabled) {

			flashCntrl.onIncrementParagraphPadding(focusedPane);
		}
	}

	protected void onSetInterline0Level() {

		if (eventsEnabled) {

			flashCntrl.onSetInterline0Level(focusedPane);
		}
	}

	protected void onSetInterline1Level() {

		if (eventsEnabled) {

			flashCntrl.onSetInterline1Level(focusedPane);
		}
	}

	protected void onSetInterline2Level() {

		if (eventsEnabled) {

			flashCntrl.onSetInterline2Level(focusedPane);
		}
	}

	protected void onShowParagraphDialog() {

		AttributeSet attrs=getInputParagAttrs();

		int res=
			paragraphDialog.showDialog(attrs,
				false, null,
				false);

		if (res==ParagraphPreviewDialog.OK_OPTION) {

			flashCntrl.
				setParagraphAttributes(focusedPane,
					paragraphDialog.getModel(),false);

			updateGUIElementsState();
		}
	}



	/****************************
	 * Creates the listeners which are attached to the flashcard text panes.
	 *
	 */
	private void createTextComponentListeners() {

		caretListener = new TextComponentCaretListener();
		focusListener = new TextComponentFocusListener();
		docListener = new TextComponentDocumentListener();
		undoableEditListener = new TextComponentUndoableEditListener();
		inputAttributesListener = new InputAttributesListenerImpl();
		paragraphAttributesListener = new ParagraphAttributesListenerImpl();
		textReplacingListener = new TextReplacingListenerImpl();
	}

	/**
	 * Method which is called when the beforeUndoableInputAttributesState
	 * state have to be forced to change. For example in case of undo/redo
	 * actions.
	 *
	 * This method calls updateGUIElementsState method.
	 *
	 */
	protected void onInputAttributesForcedToChange() {

		if (focusedPane!=null) {

			beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);

			updateGUIElementsState();

		} else {

			log.finest("focusedPane is NULL");

			if (DEBUG) {
				System.out.println("onInputAttributesForcedToChange: focusedPane is NULL");
			}
		}
	}

	private void assignCustomTextAction(JTextPane pane) {

		// The custom paste action is registered under the standard paste action name, so a paste
		// from a key binding reaches onPaste, the same path as the paste button.
		pane.getActionMap().put(pasteAction.getValue(Action.NAME), pasteAction);
	}

	/*******************************
	 * This method works on flashcard type basis so it depend on the flashcard
	 * features (properties).
	 * 
	 */
	public void undoStarted(Object component) {

		if (flash instanceof StyledFlashcard) {
			if (component instanceof JWordpadTextPane) {
				((JWordpadTextPane) component).getSelectionState().
					setIsValid(false);
			} else {
				assert false : "Undo on unkown component: " + component;
			}
		} else {
			assert false : "Unsupported flashcard type: " + flash;
		}
	}

	/*******************************
	 * This method works on flashcard type basis so it depend on the flashcard
	 * features (properties).
	 * 
	 */
	public void redoStarted(Object component) {

		if (flash instanceof StyledFlashcard) {
			if (component instanceof JWordpadTextPane) {
				((JWordpadTextPane) component).getSelectionState().
					setIsValid(false);
			} else {
				assert false : "Redo on unkown component: " + component;
			}
		} else {
			assert false : "Unsupported flashcard type: " + flash;
		}
	}

	public void undoDone() {

		// The refresh is posted to the event queue so it runs after the undo has fully changed the
		// document. The attribute baseline and the controls then reflect the restored text.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				onInputAttributesForcedToChange();
			}
		});
	}

	public void redoDone() {

		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				onInputAttributesForcedToChange();
			}
		});
	}

	/*************************************************************
	 * This method depend on the current flashcard features.
	 * 
	 * @return true if text is selected in the given text pane otherwise
	 * return false
	 */
	protected boolean isTextSelected() {

		assert focusedPane!=null : "focusedPane is NULL";

		if (focusedPane!=null) {
			// Equal selection start and end means a bare caret with no selected text.
			return !(focusedPane.getSelectionStart()==
					 focusedPane.getSelectionEnd());
		} else {
			log.warning("focusedPane is NULL so the method \"isTextSelected()\" should not be called.");
			return false;
		}
	}

	/******
	 * It may be run on separate thread so it is called by SwingUtilities invokeLater
	 * method.
	 * 
	 */
	private void updateGUIElementsState() {

		// There is no distinction to which thread we attach operation by
		// invokeLater/invokeAndWaite because both runnables get to the
		// same queue and so they are processed one by one.

		SwingUtilities.invokeLater(
					new Runnable() {
						public void run() {

							log.finer("GUI updates its state accordingly to the text attributes.");

						// focusedPane is read when the runnable runs, not when it is queued. If
						// the focus moved in between, the panel shows the newly focused pane's
						// attributes.
						MutableAttributeSet attrs=focusedPane.getInputAttributes();
						AttributeSet paragAttrs=getInputParagAttrs();
						setGUIElementsState(attrs, paragAttrs);
						
						}
					});
	}

	/*******
	 * This method depend on the used AttributeSets of the StyledDocument.
	 * 
	 * @return attributes of the first paragraph that is even partially
	 * selected.
	 */
	private AttributeSet getInputParagAttrs() {

		// If the selection starts at the begin of a paragraph and
		// more than one paragraph is selected then method gets
		// attributes from the selection snapshot.
		//
		// Otherwise method gets attributes of the paragraph at
		// the beginning of the selection.
		SelectionSnapshot snapshot=
			new SelectionSnapshot(focusedPane);

		// All three conditions must hold to use the snapshot: text is selected, the selection
		// starts exactly at a paragraph start, and more than one paragraph is covered. A selection
		// of one paragraph, or one starting mid-paragraph, falls through to the caret-based lookup
		// below.
		if ((snapshot.isTextSelected()) &&
			(snapshot.isSelectionStartsAtParagraphBegin()) &&
			(snapshot.getSelectionParagraphNum()>1)) {

			return snapshot.getRightParagraphAttrSet();

		} else {

			// With no multi-paragraph selection starting at a paragraph start, the lower of dot
			// and mark is the selection start whichever way the user dragged, so the paragraph
			// holding the first selected character is used. With mark 40 and dot 12 this reads the
			// paragraph at offset 12.
			return FormatAPI.getParagraphAttributes(Math.min(focusedPane.getCaret().getDot(), focusedPane.getCaret().getMark()),focusedPane);
		}
	}

	/**
	 * Method which update gui elements from the given input attributes
	 * state.
	 * 
	 * @param inputAttributes attributes which text pane should have at 
	 * current caret position. This attributes are set on the GUI.
	 * 
	 */
	private void setGUIElementsState(AttributeSet inputAttributes,
			AttributeSet paragraphAttributes) {

		assert SwingUtilities.isEventDispatchThread() : "Should be " +
			"run from the Event Dispatch Thread";

		// First disable events
		disableEvents();

		// Update GUI elements state
		controlPanel.setGUIElementsState(inputAttributes, paragraphAttributes,
			flashCntrl.getInterlineLevel0(), flashCntrl.getInterlineLevel1(), flashCntrl.getInterlineLevel2());
		
		// Engage events
		enableEvents();
	}

	public void setEnabledControlos(boolean enabled) {

		setEnabledTextControls(enabled);
	}

	protected void setEnabledTextControls(boolean enabled) {

		controlPanel.setEnabled(enabled);
	}

	public JPanel getPanel() {

		return mainPanel;
	}

	public void displayNullProject() {

		assert SwingUtilities.isEventDispatchThread() : "Should be " +
		"run from the Event Dispatch Thread";
		
		if (flash!=null) {
			unregisterFlashcardSpecificEvents();
		}

		// focusedPane is cleared together with flash. Handlers that later dereference it, such as
		// the popup and Enter-key focus returns, expect a project to be displayed.
		this.flash=null;
		this.focusedPane=null;

		flashPanel.displayFlashcard(HelpPanelFactory.createOrLoadProject());
  }

	public void displayEmptyProject() {

		assert SwingUtilities.isEventDispatchThread() : "Should be " +
		"run from the Event Dispatch Thread";

		if (flash!=null) {
			unregisterFlashcardSpecificEvents();
		}

		this.flash=null;
		this.focusedPane=null;

		flashPanel.displayFlashcard(HelpPanelFactory.createFlashcard());
	}

	/*****
	 * Displays given flashcard - sets gui elements and register the flash
	 * 
	 * @param flash
	 */
	public void displayFlashcard(StyledFlashcard flash) {

		assert SwingUtilities.isEventDispatchThread() : "Should be " +
		"run from the Event Dispatch Thread";
		
		// Listeners of the previous flashcard are removed before the field is replaced. Removing
		// them after the assignment would target the new card's panes and leave the old card still
		// feeding events to this GUI.
		if (this.flash!=null) {
			unregisterFlashcardSpecificEvents();
		}

		this.flash=flash;

		registerFlashcardSpecificEvents();

		if (this.flash instanceof StyledFlashcard) {

		 	JWordpadTextPane frontPane=((StyledFlashcard) this.flash).getFrontSideTextPane();
		 	JWordpadTextPane backPane=((StyledFlashcard) this.flash).getBackSideTextPane();

			assignCustomTextAction(frontPane);
			assignCustomTextAction(backPane);

		 	// The selection is captured before the caret moves below and is recovered afterwards.
		 	// Capturing it later would save the end-of-document position instead of the user's
		 	// selection.
		 	SelectionState frontSideInitState = new SelectionState(frontPane);
			// Moving the caret to 0 and then to the document end, before restoring the saved
			// selection, makes the pane run its caret handling once over the whole text. The saved
			// SelectionState then puts the user's selection back, so the visible selection does
			// not change.
			frontPane.setCaretPosition(0);
			frontPane.setCaretPosition(frontPane.getDocument().getLength());
			frontSideInitState.recoverState();
			// The back pane gets the same caret pass and selection restore as the front pane.
			SelectionState backSideInitState = new SelectionState(backPane);
			backPane.setCaretPosition(0);
			backPane.setCaretPosition(backPane.getDocument().getLength());
			backSideInitState.recoverState();

			flashPanel.displayFlashcard(this.flash);

			// The front pane is set as focused before any focus event arrives, so isTextSelected
			// and the attribute snapshot below always have a pane. The focus listener replaces it
			// once the last focused side actually gains focus.
			focusedPane=frontPane;

	 	 	((StyledFlashcard) this.flash).getLastFocusedComponent(true).requestFocusInWindow();
		 	// Remark: update beforeUndoableInputAttributesState
		 	// state is really necessary (it is changed when
		 	// focused editor is changed)
		 	beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);
		 } else {
		 	assert false : "Unsupported flashcard type: " + this.flash;
		 }
	 }

	/** *****************************************************************
	 * Inner Classes
	 * ****************************************************************/

	/*****
	 * This class implements listener which is notified when replacing text
	 * with other text occures.
	 * 
	 * In situations like these there is two edit events added
	 * to undo stack instead of one. First there is remove edit event
	 * and second there is insert edit event.
	 * The controller is notified about the start and the end of such
	 * replacing so both events may be treated as one action.
	 *
	 */
	public class TextReplacingListenerImpl implements TextReplacingListener {

		public void textReplacingDetected(TextReplacingEvent event) {

			// BEFORE and AFTER notifications bracket the remove edit and the insert edit that make
			// up one replacement. The controller can then merge them into a single undoable
			// action; any other event time is reported as an error.
			if (event.getEventTime()==TextReplacingEvent.EventTime.
				BEFORE_TEXT_INSERTION_UNDOABLE_EVENT) {

				log.finest("TextReplacing action started.");

				flashCntrl.onTextReplacingDetected(true);

			} else if (event.getEventTime()==TextReplacingEvent.EventTime.
					   AFTER_TEXT_INSERTION_UNDOABLE_EVENT) {

				log.finest("TextReplacing action finished.");

				flashCntrl.onTextReplacingDetected(false);

			} else {

				log.warning("Unchecked condition: " +
							event.getEventTime());
				assert false : "Unchecked condition: " +
								event.getEventTime();
			}
		}


	}

	public class ParagraphAttributesListenerImpl implements ParagraphAttributesListener {

		public void paragraphAttributesChanged(ParagraphAttributesEvent event) {

			if (event.getEventTime() == ParagraphAttributesEvent.EventTime.BEFORE_CHANGE) {

				log.finest("ParagraphAttributesEvent event occurred (BEFORE_CHANGE).");

				// The controller is told that paragraph attributes are being forced before the
				// change and released after it. The GUI is refreshed only once the change has
				// completed.
				flashCntrl.onParagraphAttributesForcing(true);

			} else if (event.getEventTime() == ParagraphAttributesEvent.EventTime.AFTER_CHANGE) {

				log.finest("ParagraphAttributesEvent event occurred (AFTER_CHANGE).");

				flashCntrl.onParagraphAttributesForcing(false);

				updateGUIElementsState();

			} else {

				log.warning("Unchecked condition: " +
							event.getEventTime());
				assert false : "Unchecked condition: " +
								event.getEventTime();
			}
		}


	}

	public class InputAttributesListenerImpl implements InputAttributesListener {

		public void inputAttributesChanged(InputAttributesEvent event) {

			// There is no distinction to which thread we attach operation by
			// invokeLater/invokeAndWaite because both runnables get to the
			// same queue and so they are processed one by one.

			SwingUtilities.invokeLater(new Runnable() {

				public void run() {

					log.finer("Input attributes changed event occurred");

					onInputAttributesForcedToChange();
				}
			});
		}
	}

	public class TextComponentUndoableEditListener implements UndoableEditListener {

						public void undoableEditHappened(UndoableEditEvent e) {
							if (e.getEdit() instanceof AbstractDocument.DefaultDocumentEvent) {

								// The selection after the edit is captured now. The selection
								// before the edit comes from the document listener, which
								// refreshes beforeUndoableSelectionState after each change.
								SelectionState afterSelectionState=new SelectionState(focusedPane);

								log.finest("beforeUndoableInputAttributesState = " + beforeUndoableInputAttributesState);

								if (DEBUG) {
									System.out.println("beforeUndoableInputAttributesState = " + beforeUndoableInputAttributesState);
								}
								assert beforeUndoableInputAttributesState!=null : "beforeUndoableInputAttributesState is NULL";

								// The after-edit input attributes are built from the element
								// attributes at the selection start. recordState is deferred to
								// the event queue, so it sees the state once the current edit has
								// been processed; the same object is still handed to the
								// controller straight away.
								final InputAttributesState afterInputAttributesState=
									new InputAttributesState(focusedPane,
										FormatAPI.getElementAttributes(focusedPane.getSelectionStart(), focusedPane));

								SwingUtilities.invokeLater(
										new Runnable() {
											public void run() {

												afterInputAttributesState.recordState();

												log.finest("afterInputAttributesState = " + afterInputAttributesState);

												if (DEBUG) {
													System.out.println("afterInputAttributesState = " + afterInputAttributesState);
												}
											}
										});

								flashCntrl.onUndoableEdit((AbstractDocument.DefaultDocumentEvent)e.getEdit(),
														  focusedPane,
														  beforeUndoableSelectionState,
														  afterSelectionState,
														  beforeUndoableInputAttributesState,
														  afterInputAttributesState);
							} else {

								assert false : "Improper undoable edit event type! - Event is not DefaultDocumentEvent type. It is \"" +  e.getClass() + "\" class.";
								log.warning("Improper undoable edit event type! - Event is not DefaultDocumentEvent type. It is \"" +  e.getClass() + "\" class.");
							}

						}

					}

	public class TextComponentDocumentListener implements DocumentListener {

						public void changedUpdate(DocumentEvent e) {
							onDocumentChanged();
						}
						public void insertUpdate(DocumentEvent e) {
							onDocumentChanged();
						}
						public void removeUpdate(DocumentEvent e) {
							onDocumentChanged();
						}

						private void onDocumentChanged() {
							// The snapshot follows every insert, remove or attribute change. The
							// next undoable edit therefore receives the selection as it was after
							// the previous change, which is the "before" state of that edit.
							beforeUndoableSelectionState=
								new SelectionState(focusedPane);
						}
					}

	public class TextComponentFocusListener implements FocusListener {

							public void focusGained(FocusEvent e) {
								// Only the front and back text panes of the current flashcard get
								// this listener, so the cast to JTextPane holds for every source
								// it sees.
								focusedPane=(JTextPane) e.getSource();

								// Remark: update beforeUndoableInputAttributesState
								// state is really necessary (it is changed when
								// focused editor is changed)
								beforeUndoableInputAttributesState = new InputAttributesState(focusedPane);

								updateGUIElementsState();
							}

							public void focusLost(FocusEvent e) {
							}
						}

	public class TextComponentCaretListener implements CaretListener {

						public void caretUpdate(CaretEvent e) {
							log.finer("Caret update event occurred.");
							updateGUIElementsState();

						}
					}

	/********************************
	 * Focus listener of the font size editor which marks the start and
	 * the end of a compound attributes change.
	 *
	 */
	protected class FontSizeFocusListener implements FocusListener {

		/**
		 * The focus gained and lost pair marks one compound attributes change that lasts while the
		 * font size editor has focus.
		 */
		public void focusGained(FocusEvent e) {
			flashCntrl.onCompundAttributesChangeStarted();
		}

		public void focusLost(FocusEvent e) {
			flashCntrl.onCompoundAttributesChangeFinished();
		}
	}

	/**************************************
	 * Focus listener of the font family combobox which marks the start and
	 * the end of a compound attributes change.
	 *
	 */
	protected class FontFamilyFocusListener implements FocusListener {

		public void focusGained(FocusEvent e) {
			flashCntrl.onCompundAttributesChangeStarted();
		}

		public void focusLost(FocusEvent e) {
			flashCntrl.onCompoundAttributesChangeFinished();
		}
	}

	private class CustomTextPasteAction extends DefaultEditorKit.PasteAction {

		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			// The paste is routed only when the event comes from a text component.
			if (getTextComponent(e) != null) {
				onPaste();
			}
		}

	}

}
