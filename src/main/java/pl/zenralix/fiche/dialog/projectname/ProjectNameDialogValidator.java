/*
 * Contract for checking a project name and giving a tip from the latest check.
 */
package pl.zenralix.fiche.dialog.projectname;

public interface ProjectNameDialogValidator {
	
	boolean isValid();
	
	String getLastValidationTip();

}
