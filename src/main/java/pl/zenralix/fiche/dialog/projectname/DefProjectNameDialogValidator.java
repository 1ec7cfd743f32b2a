/*
 * Adapts NewProjectNameValidator to a dialog: it checks the dialog's current name against the
 * workspace directory from AppModel and remembers the tip from the latest check.
 */
package pl.zenralix.fiche.dialog.projectname;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.workspace.NewProjectNameValidator;

public class DefProjectNameDialogValidator implements
		ProjectNameDialogValidator {
	private ProjectNameDialog dialog;

	private String validationTip;
	
	private NewProjectNameValidator newProjectNameValidator;

	public DefProjectNameDialogValidator(ProjectNameDialog dialog,
			NewProjectNameValidator npnValidator) {
		this.dialog = dialog;
		this.newProjectNameValidator = npnValidator;
	}

	public boolean isValid() {
		boolean isValid = newProjectNameValidator.isValid(
				AppModel.getModel().getWorkspaceDir(), dialog.getProjectName());
		validationTip = newProjectNameValidator.getLastTip();
		return isValid;
	}

	/**
	 * Null until isValid has run once; afterwards it holds the tip from the most recent isValid
	 * call.
	 */
	public String getLastValidationTip() {
		return validationTip;
	}
}
