/*
 * Event passed to WorkspaceDialogListener callbacks. It carries the source and a selected project
 * name. The name is set only in the constructor, and there is no setter.
 */
package pl.zenralix.fiche.dialog.workspace;

import java.util.EventObject;

public class WorkspaceDialogEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private String selectedProjectName;

    public WorkspaceDialogEvent(Object source, String selectedProjectName) 
    {
        super(source);
        this.selectedProjectName = selectedProjectName;
    }

    /**
     * Zwraca nazwę zaznaczonego projektu.
     */
    public String getSelectedProjectName() {

        return selectedProjectName;
    }
}
