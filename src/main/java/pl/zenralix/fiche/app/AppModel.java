/*
 * Holds application-wide settings and state in one instance, created when the class loads and
 * reached through getModel. The private constructor stops callers from making others. Most values
 * are plain fields read and written through accessors. License validity is the exception: it is
 * asked of LicenseLegalState, not taken from the stored license. The workspace directory and the
 * active project folder name are joined in getFullProjectPath, so the workspace should be set
 * before that path is requested.
 */
package pl.zenralix.fiche.app;

import java.io.File;

import pl.zenralix.fiche.lic.License;
import pl.zenralix.fiche.lic.LicenseLegalState;

/**
 * The class is intended to hold common aplication's data.
 *
 */
public class AppModel
{
	private boolean isFirstRun;
	private boolean promptForWorkspaceAtStartup;
	private boolean confirmFlashDeletion;
	private boolean showPrintPreviewInformationMsg;
	private License license;
	private File workspaceDir;
	private String workspaceID;
	private int   currIndex;
	private String projectFolderName;

	private static AppModel appModel = new AppModel();
	public static AppModel getModel(){return appModel;}

	private AppModel(){}

	public boolean isFirstRun() {return isFirstRun;}
	public void setFirstRun(boolean isFirstRun) {this.isFirstRun = isFirstRun;}
	public boolean getPromptForWorkspaceAtStartup() {return promptForWorkspaceAtStartup;}
	public void setPromptForWorkspaceAtStartup(boolean promptForWorkspaceAtStartup) {this.promptForWorkspaceAtStartup = promptForWorkspaceAtStartup;}
	public boolean getConfirmFlashDeletion() {return confirmFlashDeletion;}
	public void setConfirmFlashDeletion(boolean confirmFlashDeletion) {this.confirmFlashDeletion = confirmFlashDeletion;}
	public boolean getShowPrintPreviewInformationMsg() {return showPrintPreviewInformationMsg;}
	public void setShowPrintPreviewInformationMsg(boolean showPrintPreviewInformationMsg) {this.showPrintPreviewInformationMsg = showPrintPreviewInformationMsg;}

	public License getLicense() {return license;}
	public void setLicense(License license) {this.license = license;}
	public boolean getIsLicenseValid() {return LicenseLegalState.getLicenseLegalStateInstance().getIsLicenseValid();}

	/**
	 * Returns pointer to the main appCtrlr's workspace directory.
	 */
	public File getWorkspaceDir() {return workspaceDir;}
	/**
	 * The directory and its ID can only be set together, which keeps them paired; neither has a
	 * setter of its own.
	 */
	public void setWorkspaceDir(File workspaceDir, String workspaceID) {this.workspaceDir = workspaceDir; this.workspaceID = workspaceID;}
	public String getWorkspaceID() {return this.workspaceID;}



	/**
	 * Returns a name of the appCtrlr's active project
	 * or <b>null</b> if no appCtrlr's project is active.
	 */
	public String getProjectFolderName() {return projectFolderName;}
	public void setProjectFolderName(String projectFolderName) {this.projectFolderName = projectFolderName;}

	/**
	 * Returns an absolute path of the appCtrlr's active project
	 * or <b>null</b> if no appCtrlr's project is active.
	 */
	public File getFullProjectPath()
	{
		// Assertions only run when enabled; otherwise a null workspace makes the File built below
		// refer to the folder name alone, relative to the working directory.
		assert getWorkspaceDir() != null : "You want to get the full project path, but workspaceDir is null";
		// A null folder name means no project is active, so null is returned before any File is
		// built.
		if(getProjectFolderName() == null) return null;
		File result = new File(getWorkspaceDir(), getProjectFolderName());
		// The existence check also depends on assertions; without them a path to a missing folder
		// is returned unchanged.
		assert result.exists() : "The project path does not exists !!!";
		return result;
	}



	public int  getCurrIndex() {return currIndex;}
	public void setCurrIndex(int currIndex) {this.currIndex = currIndex;}
}
