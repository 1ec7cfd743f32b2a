/*
 * Contract for the workspace dialog's five button callbacks. Each callback receives a
 * WorkspaceDialogEvent that carries the selected project name.
 */
package pl.zenralix.fiche.dialog.workspace;

import java.util.EventListener;

public interface WorkspaceDialogListener extends EventListener
{
    void onCloseButtonClicked(WorkspaceDialogEvent evt);

    void onDeleteButtonClicked(WorkspaceDialogEvent evt);

    void onCopyButtonClicked(WorkspaceDialogEvent evt);

    void onRenameButtonClicked(WorkspaceDialogEvent evt);

    void onOkButtonClicked(WorkspaceDialogEvent evt);     
}
