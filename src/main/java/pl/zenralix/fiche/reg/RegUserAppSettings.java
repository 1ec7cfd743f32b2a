package pl.zenralix.fiche.reg;

import java.util.logging.Logger;
import java.util.prefs.Preferences;

import pl.zenralix.utils.reg.Registry;

/**
 * The implementation of registry values representing
 * a whole application user-set configuration.<br><br>
 * This class is used by {@link DefaultRegUserManager} to store user configuration
 * between user sessions of access to the same registry storage.
 * @see DefaultRegUserManager
 */
public class RegUserAppSettings {
	private Logger log = Logger.getLogger("pl.zenralix.fiche.reg.RegUserAppSettings");
	private final static String REG_PATH = "Application";
	
	/**
	 * Only the constant names carry the misspelling; the stored key strings are spelled correctly.
	 * Changing the strings would lose choices users have already saved.
	 */
	private final static String KEY_CONFIRM_FLAHSCARD_DELETION = "ConfirmFlashcardDeletion";
	private final static String KEY_SHOW_PRINT_PREVIEW_INFORMATION_MSG = "ShowPrintPreviewInformationMsg";
	
	/**
	 * Both defaults are true, so a fresh profile shows the deletion confirmation and the print
	 * preview message until the user turns them off.
	 */
	private final static Boolean DEF_CONFIRM_FLAHSCARD_DELETION = true;
	private final static Boolean DEF_SHOW_PRINT_PREVIEW_INFORMATION_MSG = true;
	
	private Preferences applicationNode;
	
	/**
	 * Creates a representation of the application settings keys in the registry.
	 * @param rootNode
	 * 		The root node for whole Fiche preferences tree.
	 */
	public RegUserAppSettings(Preferences rootNode) {
		// This check only drives the log message. node() below creates the node when it is absent.
		if(!Registry.nodeExists(rootNode, REG_PATH)) {
			log.warning("The registry node which contains the application settings does not exists (or is unavailable) -it will be created if needed.");
		}
		
		applicationNode = rootNode.node(REG_PATH);
	}
	
	/**
	 * Gets the information if the confirmation dialog should appear
	 * before the user's confirmation of deleting a flash.
	 * @return
	 * 		<code>true</code> if the confirmation dialog window should be displayed before a flash deletion,
	 *		<code>false</code> otherwise.
	 */
	public boolean getConfirmFlashcardDeletion() {
		// Syncing before the read makes a change saved by another running instance visible here.
		Registry.trySync(applicationNode);
		return applicationNode.getBoolean(KEY_CONFIRM_FLAHSCARD_DELETION, DEF_CONFIRM_FLAHSCARD_DELETION);
	}
	
	/**
	 * Sets the information that a user does want to be asked about
	 * decision to delete a flashcard.
	 * @param value
	 *		A new user decision value.
	 */
	public void setConfirmFlashcardDeletion(boolean value) {
		// Nothing is flushed here, so persistence relies on the backing store's own flushing.
		applicationNode.putBoolean(KEY_CONFIRM_FLAHSCARD_DELETION, value);
	}
	
	/**
	 * Gets the information that a user does want the information
	 * message about special abilities of print preview mode.
	 * @return
	 * 		<code>true</code> if the information msg should be shown, <code>false</code> otherwise.
	 */
	public boolean getShowPrintPreviewInformatioMsg() {
		Registry.trySync(applicationNode);
		return applicationNode.getBoolean(KEY_SHOW_PRINT_PREVIEW_INFORMATION_MSG, DEF_SHOW_PRINT_PREVIEW_INFORMATION_MSG);
	}
	
	/**
	 * Sets the information that a user does want to be notified
	 * about special abilities of print preview mode.
	 * @param value
	 *		The current application print preview information message display value.
	 */
	public void setShowPrintPreviewInformatioMsg(boolean value) {
		applicationNode.putBoolean(KEY_SHOW_PRINT_PREVIEW_INFORMATION_MSG, value);
	}
}
