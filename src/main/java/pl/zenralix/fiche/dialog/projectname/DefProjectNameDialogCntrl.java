/*
 * Base controller for project name dialogs. It keeps the OK button and hint text in step with a
 * validator and closes the dialog on Cancel or close, leaving OK handling to subclasses.
 */
package pl.zenralix.fiche.dialog.projectname;

import pl.zenralix.fiche.workspace.NewProjectNameValidator;

public abstract class DefProjectNameDialogCntrl implements
		ProjectNameDialogListener {
	protected ProjectNameDialog dialog;

	protected ProjectNameDialogValidator validator;

	public DefProjectNameDialogCntrl(ProjectNameDialog dialog,
			ProjectNameDialogValidator nameValidator) {
		this.dialog = dialog;
		this.validator = nameValidator;
	}

	public DefProjectNameDialogCntrl(ProjectNameDialog dialog,
			NewProjectNameValidator nameValidator) {
		// Wraps a workspace name check in a validator that reads the name from this same dialog.
		this(dialog, new DefProjectNameDialogValidator(dialog, nameValidator));
	}

	public void run() {
		// Validates the initial name before showing, so the OK state and tip match it. The
		// listener is added before show, so events from the visible dialog reach this controller.
		dialog.setOkButtonEnabled(validator.isValid());
		dialog.setInvalidInputText(validator.getLastValidationTip());
		dialog.addGUIListener(this);
		dialog.show();
	}

	@Override
	public abstract void onOkButtonClicked(ProjectNameDialogEvent evt);

	@Override
	public void onCancelButtonClicked(ProjectNameDialogEvent evt) {
		dialog.dispose();
	}

	@Override
	public void onCloseButtonClicked(ProjectNameDialogEvent evt) {
		dialog.dispose();
	}

	@Override
	public void onProjectNameChanged(ProjectNameDialogEvent evt) {
		// Re-validates on every name change; isValid must run before getLastValidationTip, which
		// returns the tip from that call.
		dialog.setOkButtonEnabled(validator.isValid());
		dialog.setInvalidInputText(validator.getLastValidationTip());
	}
}
