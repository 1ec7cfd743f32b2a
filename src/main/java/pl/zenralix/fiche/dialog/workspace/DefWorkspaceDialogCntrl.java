package pl.zenralix.fiche.dialog.workspace;

import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.dialog.projectname.CopyProjectDialog;
import pl.zenralix.fiche.dialog.projectname.DefProjectNameDialogCntrl;
import pl.zenralix.fiche.dialog.projectname.ProjectNameDialog;
import pl.zenralix.fiche.dialog.projectname.ProjectNameDialogEvent;
import pl.zenralix.fiche.dialog.projectname.RenameProjectDialog;
import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.workspace.NewProjectNameValidator;
import pl.zenralix.fiche.workspace.WorkspaceCntrlInterface;

/**
 * Domyslny kontroler WorkspaceDialoga.
 *
 */
public class DefWorkspaceDialogCntrl implements WorkspaceDialogListener {
	/**
	 * A Logger object - this class facilitates logging activity occurring during the execution of the class.
	 * You should always use the pl.zenralix.fiche prefix.
	 */
    private Logger log = Logger.getLogger( "pl.zenralix.fiche.dialog.workspace.DefWorkspaceDialogCntrl" );
	
	/**
	 * WorkspaceDialog GUI - the dialog under control.
	 */
	protected WorkspaceDialog workspaceDialog;
	
	/**
	 * A dialog owner.
	 */
    private Window dialogOwner;

    /**
     * Reference to controller facilitating access to the workspace.
     */
    private WorkspaceCntrlInterface workspaceCntrl;
    
	public DefWorkspaceDialogCntrl( Window dialogOwner, WorkspaceCntrlInterface workspaceCntrl ) {
        this.dialogOwner = dialogOwner;
        this.workspaceCntrl = workspaceCntrl;
		
		ArrayList<String> projectNames = workspaceCntrl.listProjectNames();
		workspaceDialog = new WorkspaceDialog(dialogOwner, projectNames);
        // The workspace buttons start disabled when there are no projects, since every action on
        // them needs a selected name.
        workspaceDialog.setWorkspaceButtonsEnabled(projectNames.size() != 0);
        workspaceDialog.setOkEnabled(true);
        if ( projectNames.size() != 0 ) {
            // Preselects the currently open project; if it is not in the list (or no project is
            // open), nothing gets selected and the fallback below applies.
            workspaceDialog.setSelectedItem( AppModel.getModel().getProjectFolderName(), true );
            // Falls back to the first entry so that a non-empty list always starts with a
            // selection.
            if ( workspaceDialog.getSelectedIndex() == -1 )
                workspaceDialog.setSelectedIndex( 0, true );
        }
        // The listener is registered last, after the initial selection has been made.
        workspaceDialog.addGUIListener(this);
	}

	/**
	 * Metoda uruchamiajaca okno dialogowe WorkspaceDialogu.
	 */
	public void run() {
		// The dialog is modal, so this call blocks until the dialog is disposed by one of the
		// handlers.
		workspaceDialog.show();
	}
	
	
	//+---------------------------------------------------------------------------	
	//| Implementacja WorkspaceDialogListenera
	//+---------------------------------------------------------------------------	
	/**
	 * Obsluga zamkniecia GUI WorkspaceDialogu.
	 * @param event Event wywolany podczas dzialania na obiekcie WorkspaceDialogu.
	 */
	@Override
	public void onCloseButtonClicked(WorkspaceDialogEvent event) {
		workspaceDialog.dispose();
	}

	/**
	 * Obsluga skopiowania projektu.
	 * @param event Event wywolany podczas dzialania na obiekcie WorkspaceDialogu.
	 */
	@Override
	public void onCopyButtonClicked(WorkspaceDialogEvent event) {
		String selProjectName = event.getSelectedProjectName();
		if ( selProjectName != null && !selProjectName.equals( "" ) ) {
            // The license check comes before any dialog is built, so a restricted license never
            // shows the copy-name prompt.
            if ( !AppModel.getModel().getLicense().getAllowCopyProject() ) {
                //licencja uniemozliwia wykonywanie akcji - wychodzimy...
                log.info( "License limitation doesn't allow on Copy Project operation." );
                DialogFactory.showLicenseLimitsGeneralOperationNotPermitted( dialogOwner );
                return;
			    }
  			
  			// The proposed copy name is generated from the selected project; the copy dialog is
  			// owned by the workspace dialog, not by the main owner window.
  			CopyProjectDialog cpDlg = new CopyProjectDialog( workspaceDialog.getGuiDialog(), workspaceCntrl.generateCopyProjectName( selProjectName ) );
  			// The validator rejects names already present in the workspace before the copy
  			// controller's OK handler runs.
  			CopyProjectController copyProjectCntrl = new CopyProjectController( cpDlg, workspaceCntrl.createNewProjectNameValidator() );
  			copyProjectCntrl.run();
		}
		else { // safety procedure
			// With assertions disabled, only the warning is logged and the click is ignored.
			assert false : "You want to COPY the null or empty project: " + selProjectName;
			log.warning( "An attempt to COPY the null or empty project - no action will be taken." );
		}
	}

	/**
	 * Obsluga usuniecia projektu z dysku.
	 * @param event Event wywolany podczas dzialania na obiekcie WorkspaceDialogu.
	 */
	@Override
	public void onDeleteButtonClicked(WorkspaceDialogEvent event) {
        String selProjectName = event.getSelectedProjectName();
		if ( selProjectName != null && !selProjectName.equals( "" ) ) {
            // Sprawdzenie czy nie jest otwierany.
            if ( selProjectName.equals( AppModel.getModel().getProjectFolderName() ) ) {
                DialogFactory.showWorkspaceCntrAttemptToDeleteOpenedProject( workspaceDialog.getGuiDialog() );
                return;
                }
            // Potwierdzenie usuniecia przez uzytkownika.
            int userDecision = DialogFactory.showWorkspaceCntrlConfirmProjectDeletion( workspaceDialog.getGuiDialog(), selProjectName );
            // Any answer other than YES, including closing the confirmation box, cancels the
            // deletion.
            if ( userDecision != JOptionPane.YES_OPTION ) return;
            try {
                // The index is read before the deletion so the selection can be moved to the
                // neighbouring entry afterwards.
                int listPos = workspaceDialog.getSelectedIndex();
                if ( listPos >= 0 ) {
                    // The disk deletion comes first; if it throws, the list entry stays in place.
                    workspaceCntrl.deleteProject( selProjectName );
                    workspaceDialog.getListModel().removeElement( selProjectName );
                    if ( workspaceDialog.getListModel().getSize() == 0 ) {
                        workspaceDialog.setWorkspaceButtonsEnabled( false );
                    }
                    else {
                        // Keeps the same position, or the new last one if the last entry was
                        // removed. Example: 3 entries, index 2 deleted, size 2, so the new index
                        // is min(2, 1) = 1.
                        int newlistPos = Math.min( listPos, workspaceDialog.getListModel().getSize() - 1 );
                        // With a non-empty list the min result is already at least 0; the max only
                        // guards against a negative value.
                        newlistPos = Math.max( newlistPos, 0 );
                        workspaceDialog.setSelectedIndex( newlistPos, true );
                    }
                }
                else {
                    log.warning( "There is no project name selected on the project list, but the user was able to select an option to delete the project." );
                }
            }
            catch (IOException e) {
                DialogFactory.showWorkspaceCntrDeleteIOError( workspaceDialog.getGuiDialog(), selProjectName );
			}
		}
		else {
			assert false : "You want to delete the null or empty project: " + selProjectName;
			log.warning( "An attempt to delete the null or empty project - no action will be taken." );
		}
	}

	/**
	 * Obsluga zmiany nazwy.
	 * @param event Event wywolany podczas dzialania na obiekcie WorkspaceDialogu.
	 */
	@Override
	public void onRenameButtonClicked(WorkspaceDialogEvent event) {
        
        // Sprawdzenie czy nie jest otwierany.
        if ( (AppModel.getModel().getProjectFolderName() != null) &&
             AppModel.getModel().getProjectFolderName().equals( workspaceDialog.getSelectedProjectName() ) 
           ) {
            DialogFactory.showWorkspaceCntrRenamingOpenedProject( workspaceDialog.getGuiDialog(), workspaceDialog.getSelectedProjectName() );
            return;
            }
        
		String selProjectName = event.getSelectedProjectName();
		if ( selProjectName != null && !selProjectName.equals( "" ) ) {
			// The suggested new name is a fresh unique name, not one derived from the selected
			// project.
			RenameProjectDialog renameProjectDialog = new RenameProjectDialog( workspaceDialog.getGuiDialog(), workspaceCntrl.generateUniqNewProjectName() );
			RenameProjectController renameProjectCntrl = new RenameProjectController( renameProjectDialog, workspaceCntrl.createNewProjectNameValidator() );
			renameProjectCntrl.run();
		}
		else { // safety procedure
			assert false : "You want to RENAME the null or empty project: " + selProjectName;
			log.warning( "An attempt to RENAME the null or empty project - no action will be taken." );
		}
	}

	/**
	 * Obsluga zamkniecia okna dialogowego.
	 * @param event Event wywolany podczas dzialania na obiekcie WorkspaceDialogu.
	 */
	@Override
	public void onOkButtonClicked(WorkspaceDialogEvent event) {
		workspaceDialog.dispose();
	}

		
	//+---------------------------------------------------------------------------	
	//| Prywatne klasy wspomagajace
	//+---------------------------------------------------------------------------	
	/**
	 * Kontroler dla okna dialogowego CopyProjectDialog.
	 * 
	 */
	private class CopyProjectController extends DefProjectNameDialogCntrl {
	
		/**
		 * An inner class, so it reaches the outer dialog and workspace controller directly.
		 */
		public CopyProjectController( ProjectNameDialog dialog, NewProjectNameValidator projectNameValidator ) {
			super( dialog, projectNameValidator );
		}
		
		/**
		 * Obsluga nacisniecia przycisku Ok na dialogu podania nazwy kopii projektu.
		 * @param event ProjectNameDialogEvent wywolany podczas dzialania na obiekcie CopyProjectDialog.
		 */
		@Override
		public void onOkButtonClicked( ProjectNameDialogEvent event ) {
			try {
				// Copies the project that is selected at the moment OK is pressed, read from the
				// workspace dialog.
				workspaceCntrl.copyProject( workspaceDialog.getSelectedProjectName(), event.getNewProjectName() );
				// Inserted in sorted position and selected; the name dialog is closed only after
				// both steps succeed.
				workspaceDialog.addElementToList( event.getNewProjectName(), true );
				dialog.dispose();
			}
			catch (IOException e) {
                e.printStackTrace();
                DialogFactory.showWorkspaceCntrCopyIOError( workspaceDialog.getGuiDialog(), workspaceDialog.getSelectedProjectName() );
			}
		}
	} // - CopyProjectController

	
	/**
	 * Kontroler dla okna dialogowego RenameProjectDialog.
	 * 
	 */
	private class RenameProjectController extends DefProjectNameDialogCntrl { 

		public RenameProjectController( ProjectNameDialog dialog, NewProjectNameValidator projectNameValidator ) {
			super( dialog, projectNameValidator );
		}
		
		/**
		 * Obsluga nacisniecia przycisku Ok na dialogu podania nowej nazwy projektu.
		 * @param event ProjectNameDialogEvent wywolany podczas dzialania na obiekcie RenameProjectDialog.
		 */
		@Override
		public void onOkButtonClicked( ProjectNameDialogEvent event ) {
			try {
                // The position is captured before the rename because the list is changed right
                // after it.
                int listPos = workspaceDialog.getSelectedIndex();
				// The rename on disk comes first; on IOException the list stays unchanged.
				workspaceCntrl.renameProject( workspaceDialog.getSelectedProjectName(), event.getNewProjectName() );
                // The old entry is removed by index and the new one inserted in its sorted place,
                // since the new name may sort elsewhere.
                workspaceDialog.removeElementFromList( listPos );
                workspaceDialog.addElementToList( event.getNewProjectName(), true );
				dialog.dispose();
			}
			catch (IOException e) {
                e.printStackTrace();
                DialogFactory.showWorkspaceCntrRenameIOError( workspaceDialog.getGuiDialog(), workspaceDialog.getSelectedProjectName() );
			}
		}
	} // - RenameProjectController
	
}
