package pl.zenralix.fiche.reg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import pl.zenralix.fiche.lic.License;
import pl.zenralix.fiche.lic.LicenseLegalStateEnum;

/**
 * The interface of (access to) manager of Java Preferences system for the application user.
 * It provides a set of used values for getting and setting them.<br><br>
 * For the detailed information on Java Preferences system see the documentation of 
 * {@link java.util.prefs.Preferences} class.<br><br> 
 * An exemplary implementation of the interface is {@link DefaultRegUserManager}.
 * @see java.util.prefs.Preferences
 * @see DefaultRegUserManager
 */
public interface RegUserManagerInterface {
	
	// APP STARTUP
	/**
	 * Gets the information if the base workspace directory should be choosen
	 * automatically during the application startup or maybe the choice should be
	 * asked a user.
	 * @return
	 * 		The current value of the application workspace location dialog at startup
	 * 		presence parameter - <code>true</code> if the dialog should be shown, <code>false</code> otherwise.
	 */
	public boolean getPromptForWorkspaceAtStartup();
	
	/**
	 * Sets the information whether the workspace directory prompt should
	 * be displayed or not during the application startup.
	 * @param value
	 * 		A flag indicating the workspace dir prompt should be shown (<code>true</code>) or not (<code>false</code>).
	 */
	public void setPromptForWorkspaceAtStartup(boolean value);
	
	/**
	 * Gets the first run flag.
	 * @return
	 * 		The value last stored by {@link #setFirstRun(boolean)}.
	 */
	public boolean getFirstRun();
	
	/**
	 * Sets the first run flag.
	 * @param first
	 * 		Application is first run - <code>true</code>, <code>false</code> otherwise.
	 */
	public void setFirstRun(boolean first);
	
	/**
	 * Gets the locations of the last opened workspaces.
	 * @return
	 * 		A set of last opened workspaces directories.
	 */
	public ArrayList<File> getLastWorkspaceDirs();
	
	/**
	 * Sets the information of the last opened own workspace location.<br>
	 * The method will not allow exceeding of the maximal value of locations
	 * of last-opened workspaces value and move up a specified location to a
	 * first place on the list of locations of recently opened workspaces.
	 * @param dir
	 * 		A file data type strucuture describing location of the last-opened
	 * 		own workspace.
	 */
	public void setLastWorkspaceDir(File dir);
	
	
	// APP SETTINGS
	/**
	 * Gets the information if the confirmation dialog should appear
	 * before the user's confirmation of deleting a flash.
	 * @return
	 * 		<code>true</code> if the confirmation dialog window should be displayed before a flash deletion,
	 *		<code>false</code> otherwise.
	 */
	public boolean getConfirmFlashcardDeletion();
	
	/**
	 * Sets the information that a user does want to be asked about
	 * decision to delete a flashcard.
	 * @param value
	 *		A new user decision value.
	 */
	public void setConfirmFlashcardDeletion(boolean value);
	
	/**
	 * Gets the information that a user does want the information
	 * message about special abilities of print preview mode.
	 * @return
	 * 		<code>true</code> if the information msg should be shown, <code>false</code> otherwise.
	 */
	public boolean getShowPrintPreviewInformatioMsg();
	
	/**
	 * Sets the information that a user does want to be notified
	 * about special abilities of print preview mode.
	 * @param value
	 *		The current application print preview information message display value.
	 */
	public void setShowPrintPreviewInformatioMsg(boolean value);
	
	// RegUserAppWorkspace
	/**
	 * Gets the identifier of the project that was last
	 * displayed in the window of the selected workspace.
	 * @param workspaceName
	 * 		The key specifying the node of state information of the workspace.
	 * @return
	 * 		The project ID.
	 */
	public String getLastOpenedProjectID(String workspaceName);
	
	/**
	 * Sets the entry value representing the identifier of the currently
	 * opened project.
	 * @param workspaceName
	 * 		The key specifying the node of state information of the workspace.
	 * @param projectId
	 * 		The project ID.
	 */
	public void setLastOpenedProjectID(String workspaceName, String projectId);
	
	/**
	 * Gets the number of the last modified flash of
	 * the selected project and workspace.
	 * @param workspaceName
	 * 		The key specifying the node of state information of the workspace.
	 * @return
	 * 		Return 0 if the key for the actual workspace does not exist or
	 * 		it is broken, actual flash number number otherwise.
	 */
	public int getLastEditedFlashId(String workspaceName);
	
	/**
	 * Sets a new ID value (flash number) of the selected flash to the Fiche registry.
	 * @param workspaceName
	 * 		The key specifying the node of state information of the workspace.
	 * @param flashId
	 * 		The ID of the selected flash in the selected workspace and project.
	 */
	public void setLastEditedFlashId(String workspaceName, Integer flashId);
	
	// RegUserAppLicense
	/**
	 * Gets the serial number of the version V1 license.<br><br>
	 * If the serial V1 is unknown or is broken, the method returns a
	 * null marker value.
	 * @return
	 * 		V1 license serial number.
	 */
	public String getLicenseSerialV1();
	
	/**
	 * Sets the serial number of the version V1 license.
	 * @param serial
	 * 		V1 license being a serial number.
	 */
	public void setLicenseSerialV1(String serial);
	
	// RegUserAppHiddenInfo
	/**
	 * Gets the number of times the application was started by the user.
	 * If it wasn't started, value 0 is returned.
	 * If the storage (implemented for the registry ) is broken,
	 * value 0 is returned.
	 * @return
	 * 		The application started number.
	 */
	public int getAppStartedNum();
	
	/**
	 * Sets the information that the application was started by the user
	 * somehow another time.
	 * @param num
	 * 		The application started number.
	 */
	public void setAppStartedNum(int num);
	
	/**
	 * Gets the information of the date of the first run of
	 * the application.<br>
	 * It has the similar semantics as {@link #getAppStartedNum()}.
	 * @return
	 * 		A date of the first run.
	 */
	public Date getAppFirstRunDate();
	
	/**
	 * Sets the information of the date of the first run of
	 * the application. It should not be overwritten.<br>
	 * It has the similar semantics to {@link #setAppStartedNum(int)}.
	 * @param date
	 * 		The date of the first application's run.
	 */
	public void setAppFirstRunDate(Date date);
	
	/**
	 * Gets the information of the state of validation of the particular license
	 * (described by ID that is related to some application known license).<br>
	 * If the information about validation is missing or the storage is broken,
	 * state {@link pl.zenralix.fiche.lic.LicenseLegalStateEnum#UNKNOWN}
	 * is returned.
	 * @param license
	 * 		The information identifiacation number related to the particular license.
	 * @return
	 * 		The state of a valid license.
	 */
	public LicenseLegalStateEnum getLicenseValidationState(License license); 
	
	/**
	 * Sets the information of a state for the particular license (described by ID that is related to some application known license).<br>
	 * @param licenseId
	 * 		The information identifiacation number related to the particular license ID.
	 * @param state
	 * 		The state of validation of the license.
	 */
	public void setLicenseValidationState(String licenseId, LicenseLegalStateEnum state);
}
