package pl.zenralix.fiche.reg;

import java.util.logging.Logger;
import java.util.prefs.Preferences;

import pl.zenralix.utils.reg.Registry;

/**
 * The representation of the information about
 * the last opened workspace of Fiche application.
 * 
 * In particular it provides set/get methods for acessing
 * and storing the value of the last opened project ID and
 * the last edited flash number.
 */
public class RegUserAppWorkspace {
	private Logger log = Logger.getLogger("pl.zenralix.fiche.reg.RegUserAppWorkspace");
	
	private final static String KEY_LAST_OPENED_PROJECT_ID = "LastOpenedProjectID";
	private final static String KEY_LAST_EDITED_FLASH_ID = "LastEditedFlashId"; 
	
	/**
	 * This marker is returned when no project ID was saved, and it is the same string the other
	 * wrappers use for empty values.
	 */
	private final static String DEF_LAST_OPENED_PROJECT = "NULL_0372dd4310e74b4a9448ea34299e67b7";
	/**
	 * Zero is returned when nothing is stored or the stored value cannot be parsed as an int.
	 */
	private final static Integer DEF_LAST_EDITED_FLASH_ID = 0;
	
	private Preferences workspaceNode;
	
	/**
	 * Creates a representation of the item about the state of the last opened
	 * workspace.
	 * @param  rootNode
	 * 		The main node of state information for workspaces.
	 * @param workspaceName
	 * 		The key identifying the registry subnode which contains information related
	 * 		with the state of a particular workspace.
	 */
	public RegUserAppWorkspace(Preferences rootNode, String workspaceName) {
		// The workspace name is used as a preferences path. A name containing '/' therefore
		// creates nested nodes, and a name component longer than Preferences.MAX_NAME_LENGTH
		// throws IllegalArgumentException.
		if(!Registry.nodeExists(rootNode, workspaceName)) {
			log.info("The registry node which contains information about the workspace last state does not exists or is unavailable; it will be created if needed.");
		}
		
		workspaceNode = rootNode.node(workspaceName);
	}
	
	/**
	 * Gets the identifier of the project that was last
	 * displayed in the window of the selected workspace.
	 * @return
	 * 		The project ID.
	 */
	public String getLastOpenedProject() {
		// Syncing first picks up a project ID written by another instance using the same store.
		Registry.trySync(workspaceNode);
		return workspaceNode.get(KEY_LAST_OPENED_PROJECT_ID, DEF_LAST_OPENED_PROJECT);
	}
	
	/**
	 * Sets the entry value representing the identifier of the currently
	 * opened project.
	 * @param projectId
	 * 		The project ID.
	 */
	public void setLastOpenedProject(String projectId) {
		// Preferences.put throws NullPointerException for a null project ID.
		workspaceNode.put(KEY_LAST_OPENED_PROJECT_ID, projectId);
	}
	
	/**
	 * Gets the number of the last modified flash of
	 * the selected project and workspace.
	 * @return
	 * 		Return 0 if the key for the actual workspace does not exist or
	 * 		it is broken, actual flash number number otherwise.
	 */
	public Integer getLastEditedFlashId() {
		Registry.trySync(workspaceNode);
		return workspaceNode.getInt(KEY_LAST_EDITED_FLASH_ID, DEF_LAST_EDITED_FLASH_ID); 
	}
	
	/**
	 * Sets a new ID value (flash number) of the selected flash to the Fiche registry.
	 * @param flashId
	 * 		The ID of the selected flash in the selected workspace and project.
	 */
	public void setLastEditedFlashId(Integer flashId) {
		// A null flashId throws NullPointerException when it is unboxed for putInt.
		workspaceNode.putInt(KEY_LAST_EDITED_FLASH_ID, flashId);
	}
}
