/*
 * Drives the preferences dialog: it creates the window, subscribes to it and shows it. OK copies
 * both checkbox states into AppModel and then disposes the window. Cancel and close dispose
 * without writing, so the model keeps its previous values.
 */
package pl.zenralix.fiche.dialog.preferences;

import pl.zenralix.fiche.app.AppModel;

public class PreferenceWindowController implements PreferenceWindowListener {
	private PreferenceWindow prefWindow;
	
	public PreferenceWindowController() {
		prefWindow = new PreferenceWindow();
		prefWindow.addGUIListener(this);
	}
	
	public void run() {
		prefWindow.show();
	}

	@Override
	public void onCancelButtonClicked(PreferenceWindowEvent evt) {
		prefWindow.dispose();
	}

	@Override
	public void onCloseButtonClicked(PreferenceWindowEvent evt) {
		prefWindow.dispose();
	}

	@Override
	public void onOkButtonClicked(PreferenceWindowEvent evt) {
		AppModel.getModel().setPromptForWorkspaceAtStartup(
				prefWindow.getPromptForWorkspaceAtStartup());
		
		AppModel.getModel().setConfirmFlashDeletion(
				prefWindow.getConfirmFlashcardDeletion());
		
		prefWindow.dispose();
	}	
}
