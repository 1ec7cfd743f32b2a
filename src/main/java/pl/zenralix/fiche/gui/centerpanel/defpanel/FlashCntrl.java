/*
 * Connects the flashcard editing panel to the text formatting and undo libraries. FlashGUI is
 * built in the constructor with this controller and forwards user formatting, clipboard and
 * paragraph actions here. Most of these go straight to FormatAPI. Indent, padding and paste calls
 * are bracketed by begin and end calls on a shared CompoundChange, so the document edits they
 * cause get compound labels. Each document edit arrives through onUndoableEdit, which reads that
 * CompoundChange state and two flags set by the GUI to label the edit, then wraps it and hands it
 * to the AppController. Undo and redo notices flow back to FlashGUI.
 */
package pl.zenralix.fiche.gui.centerpanel.defpanel;

import java.awt.Color;
import java.awt.Frame;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.SimpleAttributeSet;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.fiche.gui.centerpanel.FlashCntrlInterface;
import pl.zenralix.jwordpad.api.FormatAPI;
import pl.zenralix.jwordpad.api.InputAttributesState;
import pl.zenralix.jwordpad.api.ParagraphConstraint;
import pl.zenralix.jwordpad.api.SelectionState;
import pl.zenralix.jwordpad.undo.CompoundChange;
import pl.zenralix.jwordpad.undo.CompoundTextUndoableEdit;
import pl.zenralix.jwordpad.undo.TextUndoableEdit;
import pl.zenralix.jwordpad.undo.TextUndoableEditEventListener;
import pl.zenralix.jwordpad.undo.TextUndoableEvent;
import pl.zenralix.jwordpad.undo.TextUndoableType;

public class FlashCntrl implements FlashCntrlInterface {

	private Logger log = Logger
			.getLogger("pl.zenralix.fiche.gui.centerpanel.defpanel.FlashCntrl");

	/**
	 * Static, so every controller reads the one map loaded from ParagraphConstraint defaults;
	 * getParagraphConstrains hands out this same map object, so a caller that changes it changes
	 * the bounds used by all indent, padding and spacing actions.
	 */
	private static final HashMap<ParagraphConstraint, Float> paragConstraints;

	static {
		paragConstraints = ParagraphConstraint.getDefValuesAsHashmap();
	}

	/**
	 * Step applied per click; the decrement handlers pass it negated (-10f), together with the min
	 * and max bounds from paragConstraints.
	 */
	private static final float INCREMENT_PARAGRAPH_LEFT_INDENT_VALUE = 10f;
	private static final float INCREMENT_PARAGRAPH_PADDING_VALUE = 10f;

	/**
	 * Preset line spacings for the three interline actions; each onSetInterlineNLevel checks its
	 * preset against MIN_LINE_SPACING and MAX_LINE_SPACING before applying it.
	 */
	private static final float LINE_SPACING_LEVEL_0 = 0f;
	private static final float LINE_SPACING_LEVEL_1 = 0.22f;
	private static final float LINE_SPACING_LEVEL_2 = 0.5f;

	FlashGUI flashGUI;

	Frame dialogFrame;

	/**
	 * Shared grouping state: begin(invoker) opens a group, onUndoableEdit calls process() on the
	 * group's first edit, and end(invoker) closes it.
	 */
	private CompoundChange compoundChange;

	/**
	 * While this flag or textReplacingDetected is true, onUndoableEdit creates every edit with
	 * forceAbsorb set to true.
	 */
	private boolean paragraphAttributesForcing;

	private boolean textReplacingDetected;

	private AppController appCntrl;

	private TextUndoableEditEventHandler textUndoableEditEventHandler;

	/**
	 * FlashGUI is created last, so the compound state, flags and undo listener are already set
	 * when the GUI receives this controller.
	 */
	public FlashCntrl(AppController appCntrl) {

		this.appCntrl = appCntrl;

		compoundChange = new CompoundChange();

		paragraphAttributesForcing = false;
		textReplacingDetected = false;

		textUndoableEditEventHandler = new TextUndoableEditEventHandler();

		flashGUI = new FlashGUI(this);

	}

	@Override
	public void setDialogFrame(Frame dialogFrame) {
		this.dialogFrame = dialogFrame;
	}

	public Frame getDialogFrame() {
		return dialogFrame;
	}

	@Override
	public JPanel getGUIPanel() {

		return flashGUI.getPanel();

	}

	@Override
	public void undoDone() {

		flashGUI.undoDone();

	}

	@Override
	public void redoDone() {

		flashGUI.redoDone();

	}

	public void onFontFamilyChanged(JTextPane textPane, String fontFamily) {

		FormatAPI.setFontFamily(textPane, fontFamily);

	}

	/**
	 * Uses this controller as the invoker token, so the matching finish call must go through
	 * onCompoundAttributesChangeFinished on the same controller; the internal actions use a fresh
	 * Object instead.
	 */
	public void onCompundAttributesChangeStarted() {

		compoundChange.begin(this);

	}

	public void onCompoundAttributesChangeFinished() {

		compoundChange.end(this);

	}

	public void onFontSizeChanged(JTextPane textPane, int fontSize) {

		FormatAPI.setFontSize(textPane, fontSize);

	}

	public void onChangeForegroundColorChanged(JTextPane textPane,
			Color colorChosen) {

		FormatAPI.setFontColor(textPane, colorChosen);

	}

	public void onChangeBackgroundColorChanged(JTextPane textPane,
			Color colorChosen) {

		FormatAPI.setFontBackgroundColor(textPane, colorChosen);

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

	public HashMap<ParagraphConstraint, Float> getParagraphConstrains() {

		return paragConstraints;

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

	public void onDecrementLeftIndent(JTextPane textPane) {

		float paragMinLeftIndent = paragConstraints
				.get(ParagraphConstraint.MIN_LEFT_INDENT);

		float paragMaxLeftIndent = paragConstraints
				.get(ParagraphConstraint.MAX_LEFT_INDENT);

		// A new Object gives a token unique to this call, and the same token is passed to both
		// begin and end.
		Object invoker = new Object();

		compoundChange.begin(invoker);

		// Decrementing reuses the increment call with the step negated, so each click adds -10f to
		// the left indent.
		FormatAPI.incrementLeftParagraphIndent(textPane, paragMinLeftIndent,
				paragMaxLeftIndent, -INCREMENT_PARAGRAPH_LEFT_INDENT_VALUE);

		compoundChange.end(invoker);

	}

	public void onIncrementLeftIndent(JTextPane textPane) {

		float paragMinLeftIndent = paragConstraints
				.get(ParagraphConstraint.MIN_LEFT_INDENT);

		float paragMaxLeftIndent = paragConstraints
				.get(ParagraphConstraint.MAX_LEFT_INDENT);

		Object invoker = new Object();

		compoundChange.begin(invoker);

		FormatAPI.incrementLeftParagraphIndent(textPane, paragMinLeftIndent,
				paragMaxLeftIndent, INCREMENT_PARAGRAPH_LEFT_INDENT_VALUE);

		compoundChange.end(invoker);

	}

	public void onDecrementParagraphPadding(JTextPane textPane) {

		changePadding(textPane, -INCREMENT_PARAGRAPH_PADDING_VALUE);

	}

	public void onIncrementParagraphPadding(JTextPane textPane) {

		changePadding(textPane, INCREMENT_PARAGRAPH_PADDING_VALUE);

	}

	/**
	 * Reads the bounds for both the space above and the space below and passes them with one
	 * increment inside a single compound group, e.g. +10f or -10f from the padding handlers.
	 */
	private void changePadding(JTextPane textPane, float increment) {

		float minSpaceBelow = paragConstraints
				.get(ParagraphConstraint.MIN_PARAGRAPH_SPACE_BELOW);

		float maxSpaceBelow = paragConstraints
				.get(ParagraphConstraint.MAX_PARAGRAPH_SPACE_BELOW);

		float minSpaceAbove = paragConstraints
				.get(ParagraphConstraint.MIN_PARAGRAPH_SPACE_ABOVE);

		float maxSpaceAbove = paragConstraints
				.get(ParagraphConstraint.MAX_PARAGRAPH_SPACE_ABOVE);

		Object invoker = new Object();

		compoundChange.begin(invoker);

		FormatAPI.incrementParagraphPadding(textPane, minSpaceBelow,
				maxSpaceBelow, minSpaceAbove, maxSpaceAbove, increment);

		compoundChange.end(invoker);

	}

	public void onSetInterline0Level(JTextPane textPane) {

		float minLineSpacing = paragConstraints
				.get(ParagraphConstraint.MIN_LINE_SPACING);

		float maxLineSpacing = paragConstraints
				.get(ParagraphConstraint.MAX_LINE_SPACING);

		// Written as two negated comparisons, this holds when MIN_LINE_SPACING ≤ 0 ≤
		// MAX_LINE_SPACING; it is checked only when assertions are enabled, otherwise the preset
		// is applied unchecked.
		assert ((!(minLineSpacing > LINE_SPACING_LEVEL_0)) && (!(maxLineSpacing < LINE_SPACING_LEVEL_0))) : "Your predefined LINE_SPACING_LEVEL_0 (="
				+ LINE_SPACING_LEVEL_0
				+ ") is out of the paragraph constraints (minVal = "
				+ minLineSpacing + "; maxVal=" + maxLineSpacing + ")";

		FormatAPI.setParagrahLineSpacing(textPane, LINE_SPACING_LEVEL_0);

	}

	public void onSetInterline1Level(JTextPane textPane) {

		float minLineSpacing = paragConstraints
				.get(ParagraphConstraint.MIN_LINE_SPACING);

		float maxLineSpacing = paragConstraints
				.get(ParagraphConstraint.MAX_LINE_SPACING);

		assert ((!(minLineSpacing > LINE_SPACING_LEVEL_1)) && (!(maxLineSpacing < LINE_SPACING_LEVEL_1))) : "Your predefined LINE_SPACING_LEVEL_1 (="
				+ LINE_SPACING_LEVEL_1
				+ ") is out of the paragraph constraints (minVal = "
				+ minLineSpacing + "; maxVal=" + maxLineSpacing + ")";

		FormatAPI.setParagrahLineSpacing(textPane, LINE_SPACING_LEVEL_1);

	}

	public void onSetInterline2Level(JTextPane textPane) {

		float minLineSpacing = paragConstraints
				.get(ParagraphConstraint.MIN_LINE_SPACING);

		float maxLineSpacing = paragConstraints
				.get(ParagraphConstraint.MAX_LINE_SPACING);

		assert ((!(minLineSpacing > LINE_SPACING_LEVEL_2)) && (!(maxLineSpacing < LINE_SPACING_LEVEL_2))) : "Your predefined LINE_SPACING_LEVEL_2 (="
				+ LINE_SPACING_LEVEL_2
				+ ") is out of the paragraph constraints (minVal = "
				+ minLineSpacing + "; maxVal=" + maxLineSpacing + ")";

		FormatAPI.setParagrahLineSpacing(textPane, LINE_SPACING_LEVEL_2);

	}

	public float getInterlineLevel0() {

		return LINE_SPACING_LEVEL_0;

	}

	public float getInterlineLevel1() {

		return LINE_SPACING_LEVEL_1;

	}

	public float getInterlineLevel2() {

		return LINE_SPACING_LEVEL_2;

	}

	public void setParagraphAttributes(JTextPane textPane,
			SimpleAttributeSet attr, boolean replace) {

		FormatAPI.setParagraphAttributes(textPane, attr, replace);

	}

	public void onCopy(JTextPane textPane) {

		FormatAPI.copy(textPane);

	}

	public void onCut(JTextPane textPane) {

		FormatAPI.cut(textPane);

	}

	/**
	 * Paste is bracketed like the indent changes, so the document edits it triggers get compound
	 * labels; copy and cut are not bracketed.
	 */
	public void onPaste(JTextPane textPane) {

		Object invoker = new Object();

		compoundChange.begin(invoker);

		FormatAPI.paste(textPane);

		compoundChange.end(invoker);

	}

	/**
	 * Picks the edit type from the compound state. The first edit after begin is
	 * COMPOUND_CHANGE_BEGIN, later edits before end are COMPOUND_CHANGE_PROCESSING, and edits
	 * outside a group take the type mapped from the document event. The edit is then tagged with
	 * forceAbsorb and the undo listener, and passed to the AppController wrapped in a
	 * CompoundTextUndoableEdit.
	 */
	public void onUndoableEdit(AbstractDocument.DefaultDocumentEvent documentEvent,
			JTextPane textPane, SelectionState selectionBeforeModification,
			SelectionState selectionAfterModification,
			InputAttributesState inputAttributesStateBeforeModification,
			InputAttributesState inputAttributesStateAfterModification) {

		TextUndoableType editType;

		if (compoundChange.isBegin()) {

			editType = TextUndoableType.COMPOUND_CHANGE_BEGIN;
			// Called only in the begin branch, on the group's first edit.
			compoundChange.process();

		} else if (compoundChange.isProcess()) {

			editType = TextUndoableType.COMPOUND_CHANGE_PROCESSING;

		} else {

			editType = TextUndoableType.getType(documentEvent.getType());

		}

		boolean forceAbsorb = false;

		if (paragraphAttributesForcing || textReplacingDetected) {

			log.fine("forceAbsorbEdit: paragraphAttributesForcing = "
					+ paragraphAttributesForcing
					+ "; textReplacingDetected = " + textReplacingDetected);

			forceAbsorb = true;

		}

		TextUndoableEdit newEdit = new TextUndoableEdit(documentEvent,
				forceAbsorb, editType, textPane, selectionBeforeModification,
				selectionAfterModification, false,
				inputAttributesStateBeforeModification,
				inputAttributesStateAfterModification, true, false);

		// Lets FlashGUI learn which text component is about to be undone or redone when this edit
		// is replayed.
		newEdit.addTextUndoableEditEventListener(textUndoableEditEventHandler);

		appCntrl.onUndoableEdit(new CompoundTextUndoableEdit(newEdit));

	}

	public void onParagraphAttributesForcing(boolean paragraphAttributesForcing) {

		this.paragraphAttributesForcing = paragraphAttributesForcing;

	}

	public void onTextReplacingDetected(boolean textReplacingDetected) {

		this.textReplacingDetected = textReplacingDetected;

	}

	/**
	 * Controls are disabled for a null or empty project and enabled only once a StyledFlashcard is
	 * shown.
	 */
	@Override
	public void displayNullProject() {

		flashGUI.displayNullProject();
		flashGUI.setEnabledControlos(false);

	}

	@Override
	public void displayEmptyProject() {

		flashGUI.displayEmptyProject();
		flashGUI.setEnabledControlos(false);

	}

	@Override
	public void displayFlashcard(Flashcard flashcard) {

		if (flashcard instanceof StyledFlashcard) {

			StyledFlashcard styledFlashcard = (StyledFlashcard) flashcard;

			flashGUI.displayFlashcard(styledFlashcard);
			flashGUI.setEnabledControlos(true);

		} else {

			// Any other flashcard type fails only under enabled assertions; otherwise the call
			// leaves the display and controls unchanged.
			assert false : "Unsupported flashcard type: " + flashcard;

		}

	}

	/**
	 * The cast of the event source is valid because this private handler is registered only on
	 * TextUndoableEdit instances, in onUndoableEdit.
	 */
	private class TextUndoableEditEventHandler implements
			TextUndoableEditEventListener {

		@Override
		public void undoStarted(TextUndoableEvent event) {

			flashGUI.undoStarted(((TextUndoableEdit) event.getSource())
					.getTextComponent());

		}

		@Override
		public void redoStarted(TextUndoableEvent event) {

			flashGUI.redoStarted(((TextUndoableEdit) event.getSource())
					.getTextComponent());

		}

	}

}
