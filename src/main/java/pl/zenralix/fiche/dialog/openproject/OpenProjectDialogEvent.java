/*
 * Event passed to OpenProjectDialogListener handlers, carrying the dialog as its source and the
 * list selection at the moment it fired, or null when nothing was selected.
 */
package pl.zenralix.fiche.dialog.openproject;

import java.util.EventObject;

public class OpenProjectDialogEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private String selectedProjectName;
	
	public OpenProjectDialogEvent(Object source, String selectedProjectName) {
		super(source);
		this.selectedProjectName = selectedProjectName;
	}

	public String getSelectedProjectName() {
		return selectedProjectName;
	}
}
