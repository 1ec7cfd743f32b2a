package pl.zenralix.fiche.reg;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import pl.zenralix.utils.reg.Registry;

/**
 * The implementation of registry values representing
 * information about the user application run.
 * @see Preferences
 */
public class RegUserAppStartup {
	private Logger log = Logger.getLogger("pl.zenralix.fiche.reg.RegUserAppStartup");
	private final static String REG_PATH = "AppStartup";
	
	private final static String KEY_FIRST_RUN = "FirstRun";
	private final static String KEY_WORKSPACE_DIRECTORY_BASE = "WorkspaceDirectory";
	private final static String KEY_PROMPT_FOR_WORKSPACE_DIRECTORY = "PromptForWorkspaceDirectory";
	
	// marker stored for an empty workspace slot
	private final static String DEF_NULL = "NULL_0372dd4310e74b4a9448ea34299e67b7";
	
	/**
	 * The default is false, so a fresh store reports that this is not the first run unless
	 * something sets the flag to true.
	 */
	private final static Boolean DEF_FIRST_RUN = false; 
	/**
	 * This is computed once at class load from the user's home; for example, "/home/ann" + "/" +
	 * "Fiche Workspace".
	 */
	private final static String DEF_WORKSPACE_DIRECTORY = System.getProperty("user.home")
															+ System.getProperty("file.separator")
															+ "Fiche Workspace";
	private final static Boolean DEF_PROMPT_FOR_WORKSPACE_DIRECTORY = true;
	
	/**
	 * The slots are stored under the keys WorkspaceDirectory_0 through WorkspaceDirectory_4.
	 */
	private final static int MAX_LAST_WORKSPACES_LIST = 5;
	
	private Preferences startupNode;
	
	
	/**
	 * Creates a representation of the startup keys in the registry.
	 * @param rootNode
	 * 		The root node for whole Fiche preferences tree.
	 */
	public RegUserAppStartup(Preferences rootNode) {
		if(!Registry.nodeExists(rootNode, REG_PATH)) {
			log.warning("The registry node which contains the startup tips does not exists (or is unavailable) - it will be created if needed.");
		}
		
		startupNode = rootNode.node(REG_PATH);
	}
	
	/**
	 * Gets the first run flag.
	 * If it was never set, it returns {@value #DEF_FIRST_RUN}.
	 * @return
	 * 		The <code>boolean</code> value being a previous result of calling the method {@link #setFirstRun(boolean)}.
	 */
	public boolean getFirstRun() {
		Registry.trySync(startupNode);
		return startupNode.getBoolean(KEY_FIRST_RUN, DEF_FIRST_RUN);
	}
	
	/**
	 * Sets the first run flag.
	 * @param value
	 * 		The <code>boolean</code> being a current status of a first run value.
	 */
	public void setFirstRun(boolean value) {
		startupNode.putBoolean(KEY_FIRST_RUN, value);
	}
	
	/**
	 * Gets a decision of a user about whether the directory
	 * is prompted at application startup or not.
	 * @return
	 * 		<code>true</code> - the dialog for the choice of
	 *      workspace folder will be displayed at application startup,
	 *      <br><code>false</code> - a workspace directory from the list
	 *		of last opened workspaces will be chosen.
	 */
	public boolean getPromptForWorkspacePath() {
		Registry.trySync(startupNode);
		return startupNode.getBoolean(KEY_PROMPT_FOR_WORKSPACE_DIRECTORY, DEF_PROMPT_FOR_WORKSPACE_DIRECTORY);
	}
	
	/**
	 * Sets the information about whether the question for the
	 * workspace directory should be shown at application startup.
	 * @param value
	 * 		The <code>boolean</code> value of an information about
	 * 		displaying a dialog of choosing the workspace.
	 */
	public void setPromptForWorkspacePath(boolean value) {
		startupNode.putBoolean(KEY_PROMPT_FOR_WORKSPACE_DIRECTORY, value);
	}
	
	/**
	 * Gets the list of the last opened workspaces directories.<br><br>
	 * The elements of the lists count is limited to the value of
	 * the attribute MAX_LAST_WORKSPACES_LIST.<br><br>
	 * The most recently used workspace is stored under key {@value #KEY_WORKSPACE_DIRECTORY_BASE}_0.
	 * @return
	 * 		An ArrayList of the last opened workspaces directories (locations).
	 */
	public ArrayList<File> getLastWorkspaceDirs() {
		Registry.trySync(startupNode);
		ArrayList<File> wDirs = new ArrayList<>();
		// Slot 0 falls back to the default directory both when it is absent and when it holds the
		// empty marker, so the list is never empty. Empty later slots are skipped, which closes
		// gaps: if only slots 0 and 3 are set, the result has two entries.
		for(int i = 0; i < MAX_LAST_WORKSPACES_LIST; i++) {
			String keyStr = getKeyForLastUsedWorkspace(i);
			
			String defVal = DEF_NULL;
			if(i == 0)
				defVal = DEF_WORKSPACE_DIRECTORY; // if no workspace dir found, make it default
			
			String strWorkspaceDir = startupNode.get(keyStr, defVal);
			if(i == 0 && strWorkspaceDir.equals(DEF_NULL)) {
				// there was no application workspace location found.
				strWorkspaceDir = DEF_WORKSPACE_DIRECTORY;
			}
			
			if(!strWorkspaceDir.equals(DEF_NULL))
				wDirs.add(new File(strWorkspaceDir));
		}
		
		return wDirs;
	}
	
	/**
	 * Sets the entry values representing the last
	 * workspaces directories (opened locations).<br><br>
	 * The value of maximal possible workspace location entry is
	 * set by MAX_LAST_WORKSPACES_LIST.<br><br>
	 * If not all locations were set, for all following keys
	 * the value is set to {@value #DEF_NULL}.<br><br>
	 * If the array is <code>null</code>, it is straight away converted
	 * into an empty {@link java.util.ArrayList} and then setting takes place.
	 * @param wDirs
	 * 		An array of locations of the recently opened workspaces.
	 */
	public void setLastWorkspaceDirs(ArrayList<File> wDirs) {
		if(wDirs == null)
			wDirs = new ArrayList<File>();
		
		for(int i = 0; i < MAX_LAST_WORKSPACES_LIST; i++) {
			String keyStr = getKeyForLastUsedWorkspace(i);
			// Every slot is rewritten, and unused ones are padded with the marker, so stale
			// entries left by a longer list are cleared.
			if(i < wDirs.size())
				startupNode.put(keyStr, wDirs.get(i).toString());
			else
				startupNode.put(keyStr, DEF_NULL);
		}
	}
	
	private String getKeyForLastUsedWorkspace(int index) {
		return KEY_WORKSPACE_DIRECTORY_BASE + "_" + index;
	}

	/**
	 * Set the last used workspace location.<br>
	 * If this directory name already existed in the list of
	 * last workspace locations, its position is moved to top.<br>
	 * After this operation the directory becomes a first element of the
	 * last workspace locations array.
	 * @param dir
	 *		Location of the last used workspace.
	 */
	public void setLastWorkspaceDir(File dir) {
		// On a fresh store this list already holds the default directory, so the first call stores
		// dir followed by that default.
		ArrayList<File> list = getLastWorkspaceDirs();
		
		// File.equals compares paths as given, so two spellings of the same directory are kept as
		// separate entries.
		list.remove(dir);
		list.add(0, dir);
		
		// After the insert the list holds at most six entries. Dropping index 5 keeps the five
		// most recent.
		if(list.size() > MAX_LAST_WORKSPACES_LIST)
			list.remove(MAX_LAST_WORKSPACES_LIST);
		
		setLastWorkspaceDirs(list);
	}
	
}
