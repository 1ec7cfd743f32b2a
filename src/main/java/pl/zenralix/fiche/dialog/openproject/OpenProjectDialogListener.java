/*
 * Handlers that OpenProjectDialog calls for the open, cancel and close actions; the dialog stays
 * visible until a handler disposes it.
 */
package pl.zenralix.fiche.dialog.openproject;

import java.util.EventListener;

public interface OpenProjectDialogListener extends EventListener {
	public void onOpenButtonClicked(OpenProjectDialogEvent evt);
	public void onCancelButtonClicked(OpenProjectDialogEvent evt);
	public void onCloseButtonClicked(OpenProjectDialogEvent evt);
}
