/*
 * Four handlers that receive a NewProjectDialogEvent: one for validation-related interaction and
 * one each for the create, cancel and close actions.
 */
package pl.zenralix.fiche.dialog.newproject;

import java.util.EventListener;

public interface NewProjectDialogListener extends EventListener {
	public void onValidationInteraction(NewProjectDialogEvent evt);
	public void onCreateButtonClicked(NewProjectDialogEvent evt);
	public void onCancelButtonClicked(NewProjectDialogEvent evt);
	public void onCloseButtonClicked(NewProjectDialogEvent evt);
}
