/*
 * Event with only a source object and no data of its own, passed to the new-project dialog's
 * listeners.
 */
package pl.zenralix.fiche.dialog.newproject;

import java.util.EventObject;

public class NewProjectDialogEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public NewProjectDialogEvent(Object source) {
		super(source);
	}
}
