/*
 * Rename variant of ProjectNameDialog that only swaps the base texts for localized entries looked
 * up by key in LangResources; layout and events are inherited.
 */
package pl.zenralix.fiche.dialog.projectname;

import java.awt.Window;

import pl.zenralix.fiche.res.LangResources;

public class RenameProjectDialog extends ProjectNameDialog {
	
	/**
	 * These keys are constant expressions, so their values are compiled into loadTextResources;
	 * that matters because it runs from the superclass constructor before this class's field
	 * initializers, where a non-constant key would still be null.
	 */
	protected final String RES_KEY_WINDOW_TITLE_TEXT = "RenameProjectDialog.Title";
	protected final String RES_KEY_LABEL_TYPE_NEW_NAME_FOR_PROJECT = "RenameProjectDialog.Label.TypeNewNameForProject";
	protected final String RES_KEY_LABEL_PROJECT_NAME = "RenameProjectDialog.Label.ProjectName";

	protected final String RES_KEY_BUTTON_OK_TEXT = "RenameProjectDialog.Button.Ok";
	protected final String RES_KEY_BUTTON_CANCEL_TEXT = "RenameProjectDialog.Button.Cancel";
	

	public RenameProjectDialog(Window parentWindow, String defaultProjectName) {
		super(parentWindow, defaultProjectName);
	}
	
	@Override
	protected void loadTextResources() {
		RES_VAL_WINDOW_TITLE_TEXT = LangResources.getEntry(RES_KEY_WINDOW_TITLE_TEXT);
		
		RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT = LangResources.getEntry(RES_KEY_LABEL_TYPE_NEW_NAME_FOR_PROJECT);
		RES_VAL_LABEL_PROJECT_NAME = LangResources.getEntry(RES_KEY_LABEL_PROJECT_NAME);
		
		RES_VAL_BUTTON_OK_TEXT = LangResources.getEntry(RES_KEY_BUTTON_OK_TEXT);
		RES_VAL_BUTTON_CANCEL_TEXT = LangResources.getEntry(RES_KEY_BUTTON_CANCEL_TEXT);		
	}
	
}
