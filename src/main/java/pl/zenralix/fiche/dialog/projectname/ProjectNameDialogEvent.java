/*
 * Carries the dialog as source and the field's text at the moment of firing, returned by
 * getNewProjectName.
 */
package pl.zenralix.fiche.dialog.projectname;

import java.util.EventObject;

public class ProjectNameDialogEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private String projectName;
	
	public ProjectNameDialogEvent(Object source, String projectName) {
		super(source);
		
		this.projectName = projectName;
	}
	
	public String getNewProjectName() {
		return projectName;
	}

}
