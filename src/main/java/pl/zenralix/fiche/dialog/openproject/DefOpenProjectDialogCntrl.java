/*
 * Builds an OpenProjectDialog over a list of project names. It preselects the current project
 * folder from AppModel, falling back to the first entry, and enables Open only when the list is
 * non-empty. Cancel and close dispose the dialog; the open handler is empty.
 */
package pl.zenralix.fiche.dialog.openproject;

import java.awt.Window;
import java.util.ArrayList;

import pl.zenralix.fiche.app.AppModel;

public class DefOpenProjectDialogCntrl implements OpenProjectDialogListener {
	protected OpenProjectDialog dialog;

	public DefOpenProjectDialogCntrl(Window oWindowAnchor, ArrayList<String> projects) {
		dialog = new OpenProjectDialog(oWindowAnchor, projects); 
		// projects must not be null, since size() is called on it directly.
		if (projects.size() == 0) {
			dialog.setOpenButtonEnabled(false);
		}
		else {
			dialog.setSelectedItem(AppModel.getModel().getProjectFolderName(), true);
			// The current project is not in the list, so the first row is selected instead.
			if (dialog.getSelectedIndex() == -1) {
				dialog.setSelectedIndex(0, true);
			}
			dialog.setOpenButtonEnabled(true);
		}
		dialog.addGUIListener(this);
	}

	/**
	 * Blocks until the modal dialog is hidden.
	 */
	public void run() {
		dialog.show();
	}

	@Override
	public void onOpenButtonClicked(OpenProjectDialogEvent evt) {
	}

	@Override
	public void onCancelButtonClicked(OpenProjectDialogEvent evt) {
		dialog.dispose();
	}

	@Override
	public void onCloseButtonClicked(OpenProjectDialogEvent evt) {
		dialog.dispose();
	}	
}
