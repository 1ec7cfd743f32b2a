/*
 * Variant of ProjectNameDialog for copying a project; it only swaps in its own localized title,
 * label and button texts by overriding loadTextResources.
 */
package pl.zenralix.fiche.dialog.projectname;

import java.awt.Window;

import pl.zenralix.fiche.res.LangResources;

public class CopyProjectDialog extends ProjectNameDialog {
	/*
	 * Text resources
	 */
	protected final String RES_KEY_WINDOW_TITLE_TEXT = "CopyProjectDialog.Title";

	protected final String RES_KEY_LABEL_TYPE_NEW_NAME_FOR_PROJECT = "CopyProjectDialog.Label.TypeNewNameForProject";

	protected final String RES_KEY_LABEL_PROJECT_NAME = "CopyProjectDialog.Label.ProjectName";

	protected final String RES_KEY_BUTTON_OK_TEXT = "CopyProjectDialog.Button.Ok";

	protected final String RES_KEY_BUTTON_CANCEL_TEXT = "CopyProjectDialog.Button.Cancel";
	
	public CopyProjectDialog(Window window, String currentProjectName) {
		super(window, currentProjectName);
	}

	@Override
	protected void loadTextResources() {
		RES_VAL_WINDOW_TITLE_TEXT = LangResources
				.getEntry(RES_KEY_WINDOW_TITLE_TEXT);

		RES_VAL_LABEL_TYPE_NEW_NAME_FOR_PROJECT = LangResources
				.getEntry(RES_KEY_LABEL_TYPE_NEW_NAME_FOR_PROJECT);

		RES_VAL_LABEL_PROJECT_NAME = LangResources
				.getEntry(RES_KEY_LABEL_PROJECT_NAME);

		RES_VAL_BUTTON_OK_TEXT = LangResources.getEntry(RES_KEY_BUTTON_OK_TEXT);
		RES_VAL_BUTTON_CANCEL_TEXT = LangResources
				.getEntry(RES_KEY_BUTTON_CANCEL_TEXT);
	}
}
