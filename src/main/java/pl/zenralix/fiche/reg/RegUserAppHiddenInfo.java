package pl.zenralix.fiche.reg;

import java.util.Date;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import pl.zenralix.fiche.lic.LicenseLegalStateEnum;
import pl.zenralix.utils.reg.Registry;

/**
 * The representation of the hidden application data in the registry - encapsuling the actual usage of a few hidden keys.
 */
public class RegUserAppHiddenInfo {
	private Logger log = Logger.getLogger("pl.zenralix.fiche.reg.RegUserAppHiddenInfo");
	
	/**
	 * The node path and key names are persisted identifiers. Renaming any of them makes already
	 * stored values read back as their defaults.
	 */
	private final static String REG_PATH = "560913c5b4084eedb3f16292724bf449";
	
	private final static String KEY_APP_STARTED_NUM = "f9f20c17c03b4bd0834d8ee7bfd41411";
	private final static String KEY_APP_FIRST_RUN_DATE = "d3f86ba61ccf40719dba7dc8fd6bbe6f";
	private final static String KEY_LICENSE_VALIDATION_STATE = "f35814d4052b48c69e165165b8bb8c88";
	
	private final static int DEF_APP_STARTED_NOW = 0;
	/**
	 * A first-run date that was never stored reads back as the epoch, so callers must treat that
	 * value as not set.
	 */
	private final static long DEF_APP_FIRST_RUN_DATE = 0; // is equal to 1970.01.01 00:00.
	/**
	 * The value -1 means nothing is stored, so a state whose ID is -1 could not be told apart from
	 * a missing one.
	 */
	private final static int DEF_LICENSE_VALIDATION_STATE = -1;

	private Preferences hidNode;
	
	/**
	 * Creates a representation of hidden keys space in the registry.
	 * @param rootNode
	 * 		The main node of hidden application keys in the registry.
	 */
	public RegUserAppHiddenInfo(Preferences rootNode) {
		// This is only an assertion. With assertions disabled, a null node fails at node() below
		// instead.
		assert rootNode != null : "Root node should not be NULL";
		
		if(!Registry.nodeExists(rootNode, REG_PATH)) {
			log.info("The registry node which contains some hidden information does not exists (or is unavailable) - it will be created if needed.");
		}
		
		hidNode = rootNode.node(REG_PATH);
	}
	
	/**
	 * Gets the number of times the application was started by the user.
	 * If it wasn't started, value 0 is returned.
	 * If the storage (implemented for the registry ) is broken,
	 * value 0 is returned.
	 * @return
	 * 		The application started number.
	 */
	public int getAppStartedNum() {
		// Syncing before the read picks up values that another process wrote to the same store.
		Registry.trySync(hidNode);
		return hidNode.getInt(KEY_APP_STARTED_NUM, DEF_APP_STARTED_NOW);
	}
	
	/**
	 * Sets the information that the application was started by the user
	 * somehow another time.
	 * @param num
	 * 		The application started number.
	 */
	public void setAppStartedNum(int num) {
		hidNode.putInt(KEY_APP_STARTED_NUM, num);
	}
	
	/**
	 * Gets the information of the date of the first run of
	 * the application.<br>
	 * It has the similar semantics as {@link #getAppStartedNum()}.
	 * @return
	 * 		A date of the first run.
	 */
	public Date getAppFirstRunDate() {
		Registry.trySync(hidNode);
		Long l = hidNode.getLong(KEY_APP_FIRST_RUN_DATE, DEF_APP_FIRST_RUN_DATE);
		return new Date(l);
	}
	
	/**
	 * Sets the information of the date of the first run of
	 * the application. It should not be overwritten.<br>
	 * It has the similar semantics to {@link #setAppStartedNum(int)}.
	 * @param date
	 * 		The date of the first application's run.
	 */
	public void setAppFirstRunDate(Date date) {
		hidNode.putLong(KEY_APP_FIRST_RUN_DATE, date.getTime());
	}
	
	
	/**
	 * Gets the information of the state of validation of the particular license
	 * (described by ID that is related to some application known license).<br>
	 * If the information about validation is missing or the storage is broken,
	 * state {@link pl.zenralix.fiche.lic.LicenseLegalStateEnum#UNKNOWN}
	 * is returned.
	 * @param licenseId
	 * 		The information identifiacation number related to the particular license ID.
	 * @return
	 * 		The state of a valid license.
	 */
	public LicenseLegalStateEnum getLicenseValidationState(String licenseId) {
		// Each license gets its own subnode named by its ID reversed; for example, "AB12" is
		// stored under "21BA".
		String reversedId = reverseString(licenseId);
		Preferences licenseNode = hidNode.node(reversedId);
		Registry.trySync(licenseNode);
		
		int i = licenseNode.getInt(KEY_LICENSE_VALIDATION_STATE, DEF_LICENSE_VALIDATION_STATE);
		// A missing value maps straight to UNKNOWN, without going through getFromId.
		if(i == DEF_LICENSE_VALIDATION_STATE)
			return LicenseLegalStateEnum.UNKNOWN;
		
		return LicenseLegalStateEnum.getFromId(i);
	}
	
	/**
	 * Sets the information of a state for the particular license (described by ID that is related to some application known license).<br>
	 * @param licenseId
	 * 		The information identifiacation number related to the particular license ID.
	 * @param state
	 * 		The state of validation of the license.
	 */
	public void setLicenseValidationState(String licenseId, LicenseLegalStateEnum state) {
		String reversedId = reverseString(licenseId);
		Preferences licenseNode = hidNode.node(reversedId);
		licenseNode.putInt(KEY_LICENSE_VALIDATION_STATE, state.getID());
	}
	
	/**
	 * A null input returns null. The result is built by string concatenation one character at a
	 * time.
	 */
	private String reverseString(String str) {
		if(str == null)
			return null;
		
		String reverse = "";
		for(int i = str.length() - 1; i >= 0; i--)
			reverse += str.substring(i, i + 1);
		return reverse;
	}
}
