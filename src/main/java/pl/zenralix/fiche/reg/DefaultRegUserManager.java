package pl.zenralix.fiche.reg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.prefs.Preferences;

import pl.zenralix.fiche.lic.License;
import pl.zenralix.fiche.lic.LicenseLegalStateEnum;

/**
 * The default implementation of the registry user manager.
 * 
 * @see java.util.prefs.Preferences
 */
public class DefaultRegUserManager implements RegUserManagerInterface {
	
	/**
	 * The two root names are the keys of separate top-level nodes under the user preferences root.
	 * Changing either one leaves the stored values under the old name, so existing users would get
	 * defaults again.
	 */
	protected final String ROOT_NODE_NAME = "Fiche719701848a3149c89bf3657c396ee325";
	protected final String HIDDEN_ROOT_NODE_NAME = "8171ab536c7549c1a875ba4f7444e779";
	/**
	 * This node is a child of the main root node, and each workspace gets its own subnode beneath
	 * it.
	 */
	protected final String WORKSPACES_NODE_NAME = "Workspaces";
	
	protected RegUserAppStartup startupReg;
	protected RegUserAppSettings appSettingsReg;
	protected HashMap<String, RegUserAppWorkspace> workspaceRegs;
	protected RegUserAppLicense regUserAppLicense;
	protected RegUserAppHiddenInfo regUserAppHiddenInfo;
	
	/**
	 * The manager is created when the class loads, so each wrapper below opens its node once,
	 * before any caller can ask for the manager.
	 */
	private static DefaultRegUserManager regMnager = new DefaultRegUserManager();
	
	
	//Singleton pattern
	private DefaultRegUserManager() {
		// Each wrapper gets a node and opens its own subnode under it. Only the hidden info is
		// placed under the separate hidden root.
		startupReg = new RegUserAppStartup(getRootNode());
		appSettingsReg = new RegUserAppSettings(getRootNode());
		// Workspace wrappers are created on demand, one per name, because the names are known only
		// when a caller asks for them.
		workspaceRegs = new HashMap<>();
		regUserAppLicense = new RegUserAppLicense(getRootNode());
		regUserAppHiddenInfo = new RegUserAppHiddenInfo(getHiddenRootNode());
	}
	
	/**
	 * Gets the instance of the default registry user manager. 
	 * @return
	 *		A reference to the registry user manager.
	 */
	public static DefaultRegUserManager getManager() {
		return regMnager;
	}
	
	/**
	 * Gets the root node name which serves the purpose of key in Java's Preferences implementation. 
	 * @return
	 *		A root node name.
	 */
	protected String getRootNodeName() {
		return ROOT_NODE_NAME;
	}
	
	/**
	 * Gets the root node from the Java's Preferences. 
	 * @return
	 *		A root node.
	 */
	protected Preferences getRootNode() {
		// node() creates the node in the preferences tree when it is absent, so this never returns
		// null. The lookup is repeated on every call rather than cached.
		return Preferences.userRoot().node(getRootNodeName());
	}
	
	/**
	 * Gets the hidden root node name which serves the purpose of key in Java's Preferences implementation. 
	 * @return
	 *		A hidden root node name.
	 */
	protected String getHiddenRootNodeName() {
		return HIDDEN_ROOT_NODE_NAME;
	}
	
	/**
	 * Gets the hidden root node from the Java's Preferences. 
	 * @return
	 *		A hidden root node.
	 */
	protected Preferences getHiddenRootNode() {
		return Preferences.userRoot().node(getHiddenRootNodeName());
	}
	
	/**
	 * Gets the node containing all the subnodes describing the recently opened workspace state.
	 * @return
	 *		A workspace state info node.
	 */
	protected Preferences getWorkspacesNode() {
		return getRootNode().node(WORKSPACES_NODE_NAME);
	}
	
	/**
	 * Gets the registry representation of a set of keys, describing
	 * the application startup state.
	 * @return
	 *		A registry representation of appilcaiton state.
	 * @see RegUserAppStartup
	 */
	protected RegUserAppStartup getRegUserAppStartup() {
		return startupReg;
	}
	
	/**
	 * Gets the registry representation of a set of keys, describing whole application configuration that was set by a user.
	 * @return
	 * 		A registry representation of appilcaiton settings.
	 * @see RegUserAppSettings
	 */
	protected RegUserAppSettings getRegUserAppSettings() {
		return appSettingsReg;
	}
	
	/**
	 * Gets the registry representation of a set of keys, describing
	 * the recently opened workspace state.
	 * @param workspaceName
	 *		The key specifying the node of state information of the workspace.
	 * @return
	 *		A registry representation of the opened workspace state.
	 * @see RegUserAppWorkspace
	 */
	protected RegUserAppWorkspace getRegUserAppWorkspace(String workspaceName) {
		// One wrapper is kept per workspace name for the life of the manager, so repeated calls
		// with the same name return the same object.
		if(!workspaceRegs.containsKey(workspaceName))
			workspaceRegs.put(workspaceName, new RegUserAppWorkspace(getWorkspacesNode(), workspaceName));
		
		return workspaceRegs.get(workspaceName);
	}
	
	/**
	 * Get the registry representation of a set of keys, describing
	 * the license state that was set by a user.
	 * @return
	 * 		A registry representation of the license state.
	 * @see RegUserAppLicense
	 */
	protected RegUserAppLicense getRegUserAppLicense() {
		return regUserAppLicense;
	}
	
	/**
	 * Gets the registry representation of the keys describing hidden application data.
	 * @return
	 * 		A registry representation of a few application internal keys.
	 * @see RegUserAppHiddenInfo
	 */
	protected RegUserAppHiddenInfo getRegUserAppHiddenInfo() {
		return regUserAppHiddenInfo;
	}
	
	@Override
	public boolean getFirstRun() {
		return getRegUserAppStartup().getFirstRun();
	}
	
	@Override
	public void setFirstRun(boolean value) {
		getRegUserAppStartup().setFirstRun(value);
	}
	
	@Override
	public boolean getPromptForWorkspaceAtStartup() {
		return getRegUserAppStartup().getPromptForWorkspacePath();
	}
	
	@Override
	public void setPromptForWorkspaceAtStartup(boolean value) {
		getRegUserAppStartup().setPromptForWorkspacePath(value);
	}
	
	@Override
	public ArrayList<File> getLastWorkspaceDirs() {
		return getRegUserAppStartup().getLastWorkspaceDirs();
	}
	
	@Override
	public void setLastWorkspaceDir(File dir) {
		getRegUserAppStartup().setLastWorkspaceDir(dir);
	}
	
	@Override
	public boolean getConfirmFlashcardDeletion() {
		return getRegUserAppSettings().getConfirmFlashcardDeletion();
	}

	@Override
	public void setConfirmFlashcardDeletion(boolean value) {
		getRegUserAppSettings().setConfirmFlashcardDeletion(value);
	}

	@Override
	public boolean getShowPrintPreviewInformatioMsg() {
		return getRegUserAppSettings().getShowPrintPreviewInformatioMsg();
	}

	@Override
	public void setShowPrintPreviewInformatioMsg(boolean value) {
		getRegUserAppSettings().setShowPrintPreviewInformatioMsg(value);
	}
	
	@Override
	public String getLastOpenedProjectID(String workspaceName) {
		// A workspace that was never written returns the wrapper's marker string, not null.
		return getRegUserAppWorkspace(workspaceName).getLastOpenedProject();
	}
	
	@Override
	public void setLastOpenedProjectID(String workspaceName, String projectId) {
		getRegUserAppWorkspace(workspaceName).setLastOpenedProject(projectId);
	}
	
	@Override
	public int getLastEditedFlashId(String workspaceName) {
		// The wrapper builds this value from getInt with a default, so unboxing it here cannot
		// meet a null.
		return getRegUserAppWorkspace(workspaceName).getLastEditedFlashId();
	}
	
	@Override
	public void setLastEditedFlashId(String workspaceName, Integer flashId) {
		getRegUserAppWorkspace(workspaceName).setLastEditedFlashId(flashId);
	}
	
	@Override
	public String getLicenseSerialV1() {
		return getRegUserAppLicense().getLicenseSerialV1();
	}

	@Override
	public void setLicenseSerialV1(String serial) {
		getRegUserAppLicense().setLicenseSerialV1(serial);
	}
	
	@Override
	public int getAppStartedNum() {
		return getRegUserAppHiddenInfo().getAppStartedNum();
	}

	@Override
	public void setAppStartedNum(int num) {
		getRegUserAppHiddenInfo().setAppStartedNum(num);
	}
	
	@Override
	public Date getAppFirstRunDate() {
		return getRegUserAppHiddenInfo().getAppFirstRunDate();
	}

	@Override
	public void setAppFirstRunDate(Date date) {
		getRegUserAppHiddenInfo().setAppFirstRunDate(date);
	}

	@Override
	public LicenseLegalStateEnum getLicenseValidationState(License license) {
		// The license must be non-null, because its ID is read here. The getter and the setter
		// both end up keyed by the same reversed ID in the hidden node.
		return getRegUserAppHiddenInfo().getLicenseValidationState(license.getID());
	}

	@Override
	public void setLicenseValidationState(String licenseId, LicenseLegalStateEnum state) {
		getRegUserAppHiddenInfo().setLicenseValidationState(licenseId, state);
	}
	
}
