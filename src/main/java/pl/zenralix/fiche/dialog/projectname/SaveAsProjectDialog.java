/*
 * Save-as variant of ProjectNameDialog that takes all its texts from LangResources, including a
 * Save label for the OK button; layout and events are inherited.
 */
package pl.zenralix.fiche.dialog.projectname;

import java.awt.Window;

import pl.zenralix.fiche.res.LangResources;

public class SaveAsProjectDialog extends ProjectNameDialog {
	
	/**
	 * The keys are constant expressions compiled into loadTextResources, which lets it run from
	 * the superclass constructor before this class's field initializers; a non-constant key would
	 * still be null there.
	 */
	private final String RES_KEY_WINDOW_TITLE_TEXT = "SaveAsProjectDialog.Title";
	private final String RES_KEY_LABEL_TYPE_NEW_NAME_FOR_PROJECT = "SaveAsProjectDialog.Label.TypeNewNameForProject";
	private final String RES_KEY_LABEL_PROJECT_NAME = "SaveAsProjectDialog.Label.ProjectName";
	
	private final String RES_KEY_BUTTON_OK_TEXT = "SaveAsProjectDialog.Button.Save";;
	private final String RES_KEY_BUTTON_CANCEL_TEXT = "SaveAsProjectDialog.Button.Cancel";
	
	
	public SaveAsProjectDialog(Window parentWindow, String defaultProjectName) {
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
