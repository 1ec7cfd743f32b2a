/*
 * Callbacks for a ProjectNameDialog: window close, OK, Cancel and each edit of the name, all
 * receiving the current text.
 */
package pl.zenralix.fiche.dialog.projectname;

import java.util.EventListener;

public interface ProjectNameDialogListener extends EventListener {
	
	void onCloseButtonClicked(ProjectNameDialogEvent e);
	
	void onOkButtonClicked(ProjectNameDialogEvent e);
	
	void onCancelButtonClicked(ProjectNameDialogEvent e);
	
	void onProjectNameChanged(ProjectNameDialogEvent e);

}
