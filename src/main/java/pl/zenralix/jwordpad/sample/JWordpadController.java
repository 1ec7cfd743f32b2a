package pl.zenralix.jwordpad.sample;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.TextAction;
import javax.swing.undo.UndoManager;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.jwordpad.api.FormatAPI;
import pl.zenralix.jwordpad.api.IOAPI;
import pl.zenralix.jwordpad.api.InputAttributesState;
import pl.zenralix.jwordpad.api.ParagraphConstraint;
import pl.zenralix.jwordpad.api.SelectionState;
import pl.zenralix.jwordpad.style.StyleContextManager;
import pl.zenralix.jwordpad.style.StyleOrigin;
import pl.zenralix.jwordpad.style.StyleType;
import pl.zenralix.jwordpad.undo.CompoundChange;
import pl.zenralix.jwordpad.undo.CompoundTextUndoableEdit;
import pl.zenralix.jwordpad.undo.TextUndoableEdit;
import pl.zenralix.jwordpad.undo.TextUndoableEditEventListener;
import pl.zenralix.jwordpad.undo.TextUndoableEvent;
import pl.zenralix.jwordpad.undo.TextUndoableType;

/**
 * This is example of how you can use jwordpad API in your own project.
 * 
 * All events from JWordpadGUI, usually are delegated to some method in this class and
 * all undoable changes are collected here in order to enable undo and redo in jwordpad.
 */
public class JWordpadController {

	private Logger log = Logger.getLogger(JWordpadController.class.getName());
	
	// User directory.
	private final String homeDIR = System.getProperty("user.home");		

	private final File iconSrcDir = new File(homeDIR);
	
	private final File audioSrcDir = new File(homeDIR);
	
	private final File iconDstDir = new File(homeDIR);
				
	private final File audioDstDir = new File(homeDIR);
	
	// To display/ checking paragraph attributes min/ max values.
	private final HashMap<ParagraphConstraint, Float> paragConstraints = ParagraphConstraint.getDefValuesAsHashmap();
	
	// Shift left/ right paragraph by this value.
	private final float INCREMENT_PARAGRAPH_LEFT_INDENT_VALUE = 10;
	
	// Paragraph padding level - predefined padding values (should be in range of <min/max>_PARAGRAPH_SPACE_<BELOW/ABOVE> of paragConstraints)
	private final float INCREMENT_PARAGRAPH_PADDING_VALUE = 10;
	
	// Interline 0
	private final float LINE_SPACING_LEVEL_0 = 0.0f;
	
	// Interline 1
	private final float LINE_SPACING_LEVEL_1 = 0.22f;
	
	// Interline 2
	private final float LINE_SPACING_LEVEL_2 = 0.5f;
	
	private JWordpadGUI gui;
	
	// Reference to existing styles in the system.
	private StyleContextManager contextManager;
	
	// Undo manager (can be modified for advance undo operation like compound changes, etc.)
	private UndoManager undoManager;
	
	// Compound change (like a sum of few undo/ redo changes) - including automatic setting/ removing from it.
	private CompoundChange compoundChange;
	
	/**
	 * Force paragraph attributes only for selected text (do not extend it
	 * by unselected text even it is previously attached to this attributes as well
	 */
	private boolean paragraphAttributesForcing;
	
	/**
	 * Text replacing detected when for example pasting text via RTF parsing
	 */
	private boolean textReplacingDetected;
	
	/**
	 * Undo/ redo listener
	 */
	private TextUndoableEditEventHandler textUndoableEditEventHandler;
	
	/**
	 * Fields are built here without the GUI; gui stays null until startApp's Runnable runs on the
	 * event dispatch thread, so any handler that calls gui before then throws a
	 * NullPointerException.
	 */
	public JWordpadController() {
		initContextManager();
		undoManager = new UndoManager();
		compoundChange = new CompoundChange();
		paragraphAttributesForcing = false;
		textReplacingDetected = false;
		textUndoableEditEventHandler = new TextUndoableEditEventHandler();
	}	
	
	/**
	 * Creates the GUI and shows it on the event dispatch thread.
	 */
	public void startApp() {		
		// The GUI is created through invokeLater because Swing components must be built on the
		// event dispatch thread; startApp returns before gui is assigned.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The paste, undo and redo actions are inner classes, so each one keeps a
				// reference to this controller and routes back into onPaste, onUndo and onRedo.
				gui = new JWordpadGUI(JWordpadController.this, 
									  new JPasteAction(), 
									  new UndoAction(), 
									  new RedoAction());
				
				gui.updateUndoableGUI(false, false); // set initial undo/ redo GUI status
				gui.showGUI();																									
			}
		});						
	}			
	
	/**
	 * Save current document to a new file
	 * @param file - new file.
	 * @return if the document was saved; failures are also printed to stderr.
	 */
	public boolean onSaveToFile(JTextPane textPane, File file) {
		try {
			IOAPI.saveToFile(textPane, file); 
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();	
		} catch (JAXBException e) {
			e.printStackTrace();			
		} catch (SAXException e) {
			e.printStackTrace();
		}		
		return false;
	}
	
	/**
	 * Load a new file
	 * @param inputFile - input file
	 */
	public void onLoadFromFile(File inputFile, JTextPane textPane) {								
		try {
			IOAPI.loadNewFile(inputFile, textPane, iconSrcDir, audioSrcDir, false, false, iconDstDir, audioDstDir);			
		} catch (FileNotFoundException e) {
			e.printStackTrace();			
		} catch (JAXBException e) {
			e.printStackTrace();			
		} catch (SAXException e) {
			e.printStackTrace();
		}			
		
		// discard all undo/redo changes for a newly loaded document.
		undoManager.discardAllEdits();		
		gui.updateUndoableGUI(false, false);
	}
	
	public File getIconSrcDir() {
		return iconSrcDir;
	}

	public File getAudioSrcDir() {
		return audioSrcDir;
	}

	public File getIconDstDir() {
		return iconDstDir;
	}

	public File getAudioDstDir() {
		return audioDstDir;
	}
	
	/**
	 * The null check makes this safe to call more than once; the manager is assigned only after
	 * the Regular style has been added to it.
	 */
	private void initContextManager() {
		if (contextManager != null)
			return;	
		
		StyleContextManager newContextManager = new StyleContextManager();
			
		// add regular style
		HashMap<Locale, String> styleNames = new HashMap<Locale, String>();		 
		styleNames.put(Locale.ENGLISH, "Regular");		
		newContextManager.addStyle("Regular", 
								   null, 
								   StyleType.TEXT_AND_PARAGRAPH, 
								   StyleOrigin.SYSYTEM, 
								   styleNames, 
								   RegularStyleFactory.getRegularStyle());						
																			
		this.contextManager = newContextManager;
	}
	
	public StyleContextManager getContextManager() {
		return contextManager;
	}
	
	/**
	 * You can use it instead of RegularStyleFactory if you have set regular style instance in contextManager.
	 * @return	Regular style (default) stored in contextManager.
	 */
	public Style getDefaultStyle() {
		// This returns the style registered under the name "Regular" in initContextManager;
		// changing that name in only one of the two places breaks the lookup.
		return contextManager.getStyle("Regular");
	}
	
	public void onFontFamilyChanged(JTextPane textPane, String fontFamily) {
		FormatAPI.setFontFamily(textPane, fontFamily);
		
	}
	
	public void onFontSizeChanged(JTextPane textPane, int fontSize) {	
		FormatAPI.setFontSize(textPane, fontSize);
	}
	
	public void onChangeForegroundColorChanged(JTextPane textPane, Color color) {
		FormatAPI.setFontColor(textPane, color);
	}
	
	public void onChangeBackgroundColorChanged(JTextPane textPane, Color color) {
		FormatAPI.setFontBackgroundColor(textPane, color);
	}
	
	public void onToggleBold(JTextPane textPane) {
		FormatAPI.toggleBold(textPane);
	}
	
	public void onToggleItalic(JTextPane textPane) {
		FormatAPI.toggleItalic(textPane);
	}
	
	public void onToggleUnderlined(JTextPane textPane) {
		FormatAPI.toggleUnderlined(textPane);
	}
	
	public void onToggleStrikeThrough(JTextPane textPane) {
		FormatAPI.toggleStrikeThrough(textPane);
	}
	
	public void onToggleSubscript(JTextPane textPane) {
		FormatAPI.toggleSubscript(textPane);
	}
	
	public void onToggleSuperscript(JTextPane textPane) {
		FormatAPI.toggleSuperscript(textPane);
	}
	
	/**
	 * @return current paragraph constraints
	 */
	public HashMap<ParagraphConstraint, Float> getParagraphConstrains() {
		// This returns the live map, not a copy, so changes made by the caller affect later
		// indent, padding and line spacing bounds.
		return paragConstraints; // can be modified, of course
	}		
	
	public void onSetLeftAlign(JTextPane textPane) {
		FormatAPI.setLeftAlignment(textPane);		
	}
	
	public void onSetCenterAlign(JTextPane textPane) {
		FormatAPI.setCenterAlignment(textPane);
	}

	public void onSetRightAlign(JTextPane textPane) {
		FormatAPI.setRightAlignment(textPane);
	}
	
	public void onSetJustifiedAlign(JTextPane textPane) {
		FormatAPI.setJustifiedAlignment(textPane);		
	}
	
	/**
	 * Decrease current paragraph left indent.
	 */
	public void onDecrementLeftIndent(JTextPane textPane) {						
		// The get result is unboxed to float, so a constraint missing from the map throws a
		// NullPointerException here.
		float minParagraphIndent = paragConstraints.get(ParagraphConstraint.MIN_LEFT_INDENT);
		float maxParagraphIndent = paragConstraints.get(ParagraphConstraint.MAX_LEFT_INDENT);
			
		// A new Object serves as the identity token that pairs begin with end. Indent changes that
		// FormatAPI makes between the two calls are recorded as one compound change.
		Object idObj = new Object();
		compoundChange.begin(idObj);
		// The step is negated, so 10 becomes -10 while the same min/max constraints still bound
		// the result.
		FormatAPI.incrementLeftParagraphIndent(textPane,
											   minParagraphIndent, 
											   maxParagraphIndent, 
											   -1 * INCREMENT_PARAGRAPH_LEFT_INDENT_VALUE);
		compoundChange.end(idObj);						
	}
	
	/**
	 * Increase current paragraph left indent.
	 */
	public void onIncrementLeftIndent(JTextPane textPane) {						
		float minParagraphIndent = paragConstraints.get(ParagraphConstraint.MIN_LEFT_INDENT);
		float maxParagraphIndent = paragConstraints.get(ParagraphConstraint.MAX_LEFT_INDENT);						
	
		Object idObj = new Object();
		compoundChange.begin(idObj);
		FormatAPI.incrementLeftParagraphIndent(textPane,
											   minParagraphIndent, 
											   maxParagraphIndent, 
											   INCREMENT_PARAGRAPH_LEFT_INDENT_VALUE);
		compoundChange.end(idObj);						
	}	
	
	public void onDecrementParagraphPadding(JTextPane textPane) {
		changePadding(textPane, INCREMENT_PARAGRAPH_PADDING_VALUE * -1);
	}
	
	public void onIncrementParagraphPadding(JTextPane textPane) {
		changePadding(textPane, INCREMENT_PARAGRAPH_PADDING_VALUE);
	}
	
	private void changePadding(JTextPane textPane, float incrementValue) {
		float minSpaceBelow = paragConstraints.get(ParagraphConstraint.MIN_PARAGRAPH_SPACE_BELOW);
		float maxSpaceBelow =  paragConstraints.get(ParagraphConstraint.MAX_PARAGRAPH_SPACE_BELOW);
		
		float minSpaceAbove =  paragConstraints.get(ParagraphConstraint.MIN_PARAGRAPH_SPACE_ABOVE);
		float maxSpaceAbove =  paragConstraints.get(ParagraphConstraint.MAX_PARAGRAPH_SPACE_ABOVE);
		
		// The padding change is wrapped in a compound change because FormatAPI may adjust space
		// below and space above as separate edits.
		Object idObj = new Object();
		compoundChange.begin(idObj);
		
		FormatAPI.incrementParagraphPadding(textPane,
											minSpaceBelow, 
											maxSpaceBelow, 
											minSpaceAbove, 
											maxSpaceAbove, 
											incrementValue);
		
		compoundChange.end(idObj);
	}
	
	public void onSetInterline0Level(JTextPane textPane) {
		float minVal = paragConstraints.get(ParagraphConstraint.MIN_LINE_SPACING);
		float maxVal = paragConstraints.get(ParagraphConstraint.MAX_LINE_SPACING);
		
		// check whether your predefined value is out of the MIN_LINE_SPACING and MAX_LINE_SPACING values 
		assert !(minVal > LINE_SPACING_LEVEL_0) && !(maxVal < LINE_SPACING_LEVEL_0): "Your predefined LINE_SPACING_LEVEL_0 (=" + LINE_SPACING_LEVEL_0 + ") is out of the paragraph constraints (minVal = " + minVal + "; maxVal=" + maxVal + ")"; 
		FormatAPI.setParagrahLineSpacing(textPane, LINE_SPACING_LEVEL_0);
	}
	
	public void onSetInterline1Level(JTextPane textPane) {
		float minVal = paragConstraints.get(ParagraphConstraint.MIN_LINE_SPACING);
		float maxVal = paragConstraints.get(ParagraphConstraint.MAX_LINE_SPACING);
		
		// check whether your predefined value is out of the MIN_LINE_SPACING and MAX_LINE_SPACING values 
		assert !(minVal > LINE_SPACING_LEVEL_1) && !(maxVal < LINE_SPACING_LEVEL_1): "Your predefined LINE_SPACING_LEVEL_1 (=" + LINE_SPACING_LEVEL_1 + ") is out of the paragraph constraints (minVal = " + minVal + "; maxVal=" + maxVal + ")";
		FormatAPI.setParagrahLineSpacing(textPane, LINE_SPACING_LEVEL_1);
	}
	
	public void onSetInterline2Level(JTextPane textPane) {
		float minVal = paragConstraints.get(ParagraphConstraint.MIN_LINE_SPACING);
		float maxVal = paragConstraints.get(ParagraphConstraint.MAX_LINE_SPACING);
		
		// check whether your predefined value is out of the MIN_LINE_SPACING and MAX_LINE_SPACING values 
		assert !(minVal > LINE_SPACING_LEVEL_2) && !(maxVal < LINE_SPACING_LEVEL_2): "Your predefined LINE_SPACING_LEVEL_2 (=" + LINE_SPACING_LEVEL_2 + ") is out of the paragraph constraints (minVal = " + minVal + "; maxVal=" + maxVal + ")";
		FormatAPI.setParagrahLineSpacing(textPane, LINE_SPACING_LEVEL_2);
	}
	
	public Float getInterlineLevel0() {
		return LINE_SPACING_LEVEL_0;
	}
	
	public Float getInterlineLevel1() {
		return LINE_SPACING_LEVEL_1;
	}
	
	public Float getInterlineLevel2() {
		return LINE_SPACING_LEVEL_2;
	}
	
	public void setParagraphAttributes(JTextPane textPane, SimpleAttributeSet attrs, boolean replace) {
		FormatAPI.setParagraphAttributes(textPane, attrs, replace);
	}
	
	/**
	 * Undoable event detected. Use undo/ redo management to save this change.
	 */
	public void onUndoableEdit(AbstractDocument.DefaultDocumentEvent event, 
							   JTextPane focusedPane,
							   SelectionState beforeSelectionState,
							   SelectionState afterSelectionState,
							   InputAttributesState beforeInputAttributesState,
							   InputAttributesState afterInputAttributesState) {
			
		TextUndoableType type;
		
		// The first edit after compoundChange.begin is marked COMPOUND_CHANGE_BEGIN, and process()
		// moves the state on, so later edits from the same FormatAPI call are marked
		// COMPOUND_CHANGE_PROCESSING. Only edits outside a compound change take their type from
		// the document event.
		if (compoundChange.isBegin()) {
			type = TextUndoableType.COMPOUND_CHANGE_BEGIN;
			compoundChange.process();
		}
		else if (compoundChange.isProcess()) {
			type = TextUndoableType.COMPOUND_CHANGE_PROCESSING;
		}
		else {
			type = TextUndoableType.getType(event.getType());
		}		
		
		// Either flag set by onParagraphAttributesForcing or onTextReplacingDetected makes this
		// edit be built with forceAbsorbEdit true. The flags stay set until the caller clears
		// them, so every edit recorded in between is affected.
		boolean forceAbsorbEdit = false;
		if (paragraphAttributesForcing || textReplacingDetected) {
			
			log.fine("forceAbsorbEdit: paragraphAttributesForcing = " + paragraphAttributesForcing +
					 "; textReplacingDetected = " + textReplacingDetected);
			
			forceAbsorbEdit = true;
		}
			
		// create new entity in undo/redo list (undoManager)
		TextUndoableEdit undoableEdit = new TextUndoableEdit(event, 
															 forceAbsorbEdit, 
															 type, 
														 	 focusedPane,
														 	 beforeSelectionState,
														 	 afterSelectionState,
														 	 false,
														 	 beforeInputAttributesState,
														 	 afterInputAttributesState,
														 	 true,
														 	 false);

		// set listener
		undoableEdit.addTextUndoableEditEventListener(textUndoableEditEventHandler);				
		// Every recorded edit is wrapped in a CompoundTextUndoableEdit before it is added, and the
		// GUI buttons are refreshed right afterwards from canUndo and canRedo.
		undoManager.addEdit(new CompoundTextUndoableEdit(undoableEdit));		
		
		gui.updateUndoableGUI(undoManager.canUndo(), undoManager.canRedo());		
	}
	
	public void onParagraphAttributesForcing(boolean paragraphAttributesForcing) {
		this.paragraphAttributesForcing = paragraphAttributesForcing;
	}
	
	public void onTextReplacingDetected(boolean textReplacingDetected) {
		this.textReplacingDetected = textReplacingDetected;
	}
	
	public void onUndo() {
		 // If there is nothing to undo, the GUI is still refreshed and told that undo is done, so
		 // the menu state always matches the undo manager.
		 if (undoManager.canUndo()) {			 
			 undoManager.undo();
		 }
		 
		 gui.updateUndoableGUI(undoManager.canUndo(), undoManager.canRedo());
		 gui.undoRedoDone();
	}
	
	public void onRedo() {
		if (undoManager.canRedo()) {
			undoManager.redo();
		}
		
		gui.updateUndoableGUI(undoManager.canUndo(), undoManager.canRedo());
		gui.undoRedoDone();
	}
	
	public void onCopy(JTextPane textPane) {
		FormatAPI.copy(textPane);
	}
	
	public void onCut(JTextPane textPane) {
		FormatAPI.cut(textPane);
	}
	
	/** 
	 * Replace a default (RTF) paste action with customized one.
	 * JTextPane can be changed (pull in event target).
	 */
	public void onPaste(JTextPane textPane) {		

		// Pasting can produce several document edits, for example when RTF text is parsed.
		// Bracketing the paste with begin and end groups those edits under one compound change.
		Object idObj = new Object();
		compoundChange.begin(idObj);
		
		FormatAPI.paste(textPane);
		
		compoundChange.end(idObj);
					
	}	
	
	public class JPasteAction extends DefaultEditorKit.PasteAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextComponent target = getTextComponent(e);						
			 		
			if (target != null) {
				// The cast requires the event target to be a JTextPane; any other JTextComponent
				// throws a ClassCastException.
				onPaste((JTextPane)target); // you must extend your original JTextPane.					
			}
		}
	}
	
	/**
	 * Delegate this to JWordpadController.onUndo. Used as UNDO action during adding this
	 * action to the JMenuItem (in GUI class).
	 */
	public class UndoAction extends TextAction {

		private static final long serialVersionUID = 1L;
		/**
		 * This name is passed to TextAction as the action's name.
		 */
		public static final String undoAction = "undo";

		public UndoAction() {
			super(undoAction);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {			
			onUndo();
		}
	}
	
	/**
	 * Delegate this to JWordpadController.onRedo. Used as REDO action during adding this
	 * action to the JMenuItem (in GUI class).
	 */
	public class RedoAction extends TextAction {

		private static final long serialVersionUID = 1L;
		public static final String redoAction = "redo";

		public RedoAction() {
			super(redoAction);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {			
			onRedo();
		}
	
	}
	
	/**
	 * Get notification when undo/ redo executed.
	 */
	private class TextUndoableEditEventHandler implements TextUndoableEditEventListener {
		
		@Override
		public void undoStarted(TextUndoableEvent e) {			
			// The event source is cast to TextUndoableEdit; this handler is registered only on
			// those edits in onUndoableEdit.
			gui.undoStarted(((TextUndoableEdit)e.getSource()).getTextComponent());
		}
		
		@Override
		public void redoStarted(TextUndoableEvent e) {
			gui.redoStarted(((TextUndoableEdit)e.getSource()).getTextComponent());
		}				
	}
}
