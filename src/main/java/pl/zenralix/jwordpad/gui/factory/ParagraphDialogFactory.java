/*
 * Builds a ParagraphPreviewDialog together with the localized texts it shows. The static factory
 * method creates a short-lived instance whose constructor first resolves each resource key through
 * LangResources into the TEXT_ fields, then copies those fields into a Hashtable keyed by the
 * dialog's integer text keys. That table goes to the dialog constructor along with the caller's
 * owner, icons, constraints and initial attributes. Each call repeats the lookups and builds a new
 * table.
 */
package pl.zenralix.jwordpad.gui.factory;

import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.text.SimpleAttributeSet;

import pl.zenralix.jwordpad.api.ParagraphConstraint;
import pl.zenralix.jwordpad.gui.dialogs.ParagraphPreviewDialog;
import pl.zenralix.jwordpad.resources.LangResources;

public class ParagraphDialogFactory {
	/**
	 * Keys into the lang.strings bundle, one per dialog text; each is read only by
	 * loadTextResources and resolved into the matching TEXT_ field.
	 */
	private final String RESKEY_TEXT_DIALOG_TITLE					= "ParagraphPreviewDialog.Text.DialogTitle";
	private final String RESKEY_TEXT_OK_BUTTON 						= "ParagraphPreviewDialog.Text.OkButton";
	private final String RESKEY_TEXT_CANCEL_BUTTON 					= "ParagraphPreviewDialog.Text.CancelButton";
	
	private final String RESKEY_TEXT_SPACE_TITLE					= "ParagraphPreviewDialog.Text.SpaceTitle";
	private final String RESKEY_TEXT_LINE_SPACE_LABEL				= "ParagraphPreviewDialog.Text.LineSpaceLabel";
	private final String RESKEY_TEXT_SPACE_ABOVE_LABEL				= "ParagraphPreviewDialog.Text.SpaceAboveLabel";
	private final String RESKEY_TEXT_SPACE_BELOW_LABEL				= "ParagraphPreviewDialog.Text.SpaceBelowLabel";
	
	private final String RESKEY_TEXT_INDENT_TITLE					= "ParagraphPreviewDialog.Text.IndentTitle";
	private final String RESKEY_TEXT_FIRST_INDENT					= "ParagraphPreviewDialog.Text.FirstIndent";
	private final String RESKEY_TEXT_LEFT_INDENT					= "ParagraphPreviewDialog.Text.LeftIndent";
	private final String RESKEY_TEXT_RIGHT_INDENT					= "ParagraphPreviewDialog.Text.RightIndent";
	
	private final String RESKEY_TEXT_ALIGNMENT_LABEL				= "ParagraphPreviewDialog.Text.AlignmentLabel";
	private final String RESKEY_TEXT_PREVIEW_TITLE					= "ParagraphPreviewDialog.Text.PreviewTitle";
	
	private final String RESKEY_TEXT_DIALOG_INVALID_VALUE_TITLE 	= "ParagraphPreviewDialog.Dialog.Tit.InvalidValue";
	private final String RESKEY_TEXT_DIALOG_INVALID_LINE_SPACING 	= "ParagraphPreviewDialog.Dialog.Msg.InvalidLineSpacingValue";
	private final String RESKEY_TEXT_DIALOG_INVALID_SPACE_ABOVE 	= "ParagraphPreviewDialog.Dialog.Msg.InvalidSpaceAboveValue";
	private final String RESKEY_TEXT_DIALOG_INVALID_SPACE_BELOW 	= "ParagraphPreviewDialog.Dialog.Msg.InvalidSpaceBelowValue";
	private final String RESKEY_TEXT_DIALOG_INVALID_FIRST_INDENT 	= "ParagraphPreviewDialog.Dialog.Msg.InvalidFirstIndentValue";
	private final String RESKEY_TEXT_DIALOG_INVALID_LEFT_INDENT 	= "ParagraphPreviewDialog.Dialog.Msg.InvalidLeftIndentValue";
	private final String RESKEY_TEXT_DIALOG_INVALID_RIGHT_INDENT 	= "ParagraphPreviewDialog.Dialog.Msg.InvalidRightIndentValue";
	
	/**
	 * Resolved texts, all null until loadTextResources runs; each is set once per instance and
	 * copied into langTexts.
	 */
	private String TEXT_DIALOG_TITLE;
	private String TEXT_OK_BUTTON;
	private String TEXT_CANCEL_BUTTON;
	private String TEXT_SPACE_TITLE;
	private String TEXT_LINE_SPACEING_LABEL;
	private String TEXT_SPACE_ABOVE_LABEL;
	private String TEXT_SPACE_BELOW_LABEL;
	private String TEXT_INDENT_TITLE;
	private String TEXT_FIRST_INDENT_LABEL;
	private String TEXT_LEFT_INDENT_LABEL;
	private String TEXT_RIGHT_INDENT_LABEL;
	private String TEXT_ALIGNMENT_LABEL;
	private String TEXT_PREVIEW_TITLE;
	private String TEXT_ERROR_DIALOG_TITLE_INVALID_VALUE;
	private String TEXT_ERROR_DIALOG_MSG_INVALID_LINE_SPACING;
	private String TEXT_ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE;
	private String TEXT_ERROR_DIALOG_MSG_INVALID_SPACE_BELOW;
	private String TEXT_ERROR_DIALOG_MSG_INVALID_FIRST_INDENT;
	private String TEXT_ERROR_DIALOG_MSG_INVALID_LEFT_INDENT;
	private String TEXT_ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT;
	
	/**
	 * Keyed by ParagraphPreviewDialog's text key constants, by which the dialog looks its texts
	 * up.
	 */
	Hashtable<Integer, String> langTexts;
	
	/**
	 * Private, so instances exist only inside getParagraphPreviewDialog.
	 */
	private ParagraphDialogFactory() {
		// Must run before initLangHashtable: put copies the field values at that moment, and
		// Hashtable rejects null values, so swapping the calls would throw NullPointerException on
		// the first put.
		loadTextResources();
		initLangHashtable();
	}
	
	/**
	 * The constraint map and initial attribute set go to the dialog unchanged; this method only
	 * adds the text table.
	 */
	public static ParagraphPreviewDialog getParagraphPreviewDialog(Window owner, ArrayList<Image> appIconList,
			HashMap<ParagraphConstraint, Float> paragraphConstraints, SimpleAttributeSet initModel) {
		// A new factory per call repeats all twenty bundle lookups, so two dialogs never share one
		// langTexts table.
		ParagraphDialogFactory dialogFactory = new ParagraphDialogFactory();
		
		// Only the langTexts table of the factory is passed on; the factory itself is not kept
		// after this call.
		return new ParagraphPreviewDialog(owner, appIconList, false, paragraphConstraints, initModel, dialogFactory.langTexts);
	}
	
	// keys are the text indexes expected by ParagraphPreviewDialog
	private void initLangHashtable() {
		// A fresh table on each build; the twenty puts below leave it with one entry per distinct
		// key constant.
		langTexts = new Hashtable<Integer, String>();
		
		// If two ParagraphPreviewDialog key constants had the same value, the later put would
		// silently replace the earlier text.
		langTexts.put(ParagraphPreviewDialog.DIALOG_TITLE_KEY,	TEXT_DIALOG_TITLE);
		langTexts.put(ParagraphPreviewDialog.OK_BUTTON_TEXT_KEY,	TEXT_OK_BUTTON);
		langTexts.put(ParagraphPreviewDialog.CANCEL_BUTTON_TEXT_KEY,	TEXT_CANCEL_BUTTON);
		langTexts.put(ParagraphPreviewDialog.SPACE_TITLE_TEXT_KEY,	TEXT_SPACE_TITLE);
		langTexts.put(ParagraphPreviewDialog.LINE_SPACEING_LABEL_TEXT_KEY,	TEXT_LINE_SPACEING_LABEL);
		langTexts.put(ParagraphPreviewDialog.SPACE_ABOVE_LABEL_TEXT_KEY,	TEXT_SPACE_ABOVE_LABEL);
		langTexts.put(ParagraphPreviewDialog.SPACE_BELOW_LABEL_TEXT_KEY,	TEXT_SPACE_BELOW_LABEL);
		langTexts.put(ParagraphPreviewDialog.INDENT_TITLE_TEXT_KEY,	TEXT_INDENT_TITLE);
		langTexts.put(ParagraphPreviewDialog.FIRST_INDENT_LABEL_TEXT_KEY,	TEXT_FIRST_INDENT_LABEL);
		langTexts.put(ParagraphPreviewDialog.LEFT_INDENT_LABEL_TEXT_KEY,	TEXT_LEFT_INDENT_LABEL);
		langTexts.put(ParagraphPreviewDialog.RIGHT_INDENT_LABEL_TEXT_KEY,	TEXT_RIGHT_INDENT_LABEL);
		langTexts.put(ParagraphPreviewDialog.ALIGNMENT_LABEL_TEXT_KEY,	TEXT_ALIGNMENT_LABEL);
		langTexts.put(ParagraphPreviewDialog.PREVIEW_TITLE_TEXT_KEY,	TEXT_PREVIEW_TITLE);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_TITLE_INVALID_VALUE_KEY,	TEXT_ERROR_DIALOG_TITLE_INVALID_VALUE);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_MSG_INVALID_LINE_SPACING_KEY,	TEXT_ERROR_DIALOG_MSG_INVALID_LINE_SPACING);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE_KEY,	TEXT_ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_MSG_INVALID_SPACE_BELOW_KEY,	TEXT_ERROR_DIALOG_MSG_INVALID_SPACE_BELOW);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_MSG_INVALID_FIRST_INDENT_KEY,	TEXT_ERROR_DIALOG_MSG_INVALID_FIRST_INDENT);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_MSG_INVALID_LEFT_INDENT_KEY,	TEXT_ERROR_DIALOG_MSG_INVALID_LEFT_INDENT);
		langTexts.put(ParagraphPreviewDialog.ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT_KEY,	TEXT_ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT);
	}
	
	/**
	 * Fills every TEXT_ field from its RESKEY_ constant. getEntry never returns null: a key absent
	 * from the bundle comes back as the key wrapped in exclamation marks.
	 */
	private void loadTextResources() {
		// For example, if ParagraphPreviewDialog.Text.DialogTitle is missing, the dialog title
		// reads !ParagraphPreviewDialog.Text.DialogTitle!.
		TEXT_DIALOG_TITLE 	 	 		= LangResources.getEntry(RESKEY_TEXT_DIALOG_TITLE);
		TEXT_OK_BUTTON		 	 		= LangResources.getEntry(RESKEY_TEXT_OK_BUTTON);
		TEXT_CANCEL_BUTTON 	 	 		= LangResources.getEntry(RESKEY_TEXT_CANCEL_BUTTON);
		TEXT_SPACE_TITLE 	 	 		= LangResources.getEntry(RESKEY_TEXT_SPACE_TITLE); 
		TEXT_LINE_SPACEING_LABEL 		= LangResources.getEntry(RESKEY_TEXT_LINE_SPACE_LABEL);            
		TEXT_SPACE_ABOVE_LABEL   		= LangResources.getEntry(RESKEY_TEXT_SPACE_ABOVE_LABEL);            
		TEXT_SPACE_BELOW_LABEL   		= LangResources.getEntry(RESKEY_TEXT_SPACE_BELOW_LABEL);            
		TEXT_INDENT_TITLE        		= LangResources.getEntry(RESKEY_TEXT_INDENT_TITLE);            
		TEXT_FIRST_INDENT_LABEL  		= LangResources.getEntry(RESKEY_TEXT_FIRST_INDENT);            
		TEXT_LEFT_INDENT_LABEL   		= LangResources.getEntry(RESKEY_TEXT_LEFT_INDENT);            
		TEXT_RIGHT_INDENT_LABEL  		= LangResources.getEntry(RESKEY_TEXT_RIGHT_INDENT);         
		TEXT_ALIGNMENT_LABEL     		= LangResources.getEntry(RESKEY_TEXT_ALIGNMENT_LABEL);
		TEXT_PREVIEW_TITLE       		= LangResources.getEntry(RESKEY_TEXT_PREVIEW_TITLE);
		// The error dialog title and messages are looked up the same way, so a missing one shows
		// as a !key! placeholder rather than failing.
		TEXT_ERROR_DIALOG_TITLE_INVALID_VALUE
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_VALUE_TITLE);
		TEXT_ERROR_DIALOG_MSG_INVALID_LINE_SPACING
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_LINE_SPACING);
		TEXT_ERROR_DIALOG_MSG_INVALID_SPACE_ABOVE
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_SPACE_ABOVE);
		TEXT_ERROR_DIALOG_MSG_INVALID_SPACE_BELOW
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_SPACE_BELOW);
		TEXT_ERROR_DIALOG_MSG_INVALID_FIRST_INDENT
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_FIRST_INDENT);
		TEXT_ERROR_DIALOG_MSG_INVALID_LEFT_INDENT 
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_LEFT_INDENT);
		TEXT_ERROR_DIALOG_MSG_INVALID_RIGHT_INDENT
										= LangResources.getEntry(RESKEY_TEXT_DIALOG_INVALID_RIGHT_INDENT);
	}
}
