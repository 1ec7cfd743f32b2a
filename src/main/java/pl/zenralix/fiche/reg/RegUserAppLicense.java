package pl.zenralix.fiche.reg;

import java.util.logging.Logger;
import java.util.prefs.Preferences;

import pl.zenralix.utils.reg.Registry;

/**
 * The implementation of registry values representing
 * information about the user's license.
 * @see Preferences
 */
public class RegUserAppLicense {
	private Logger log = Logger.getLogger("pl.zenralix.fiche.reg.RegUserAppLicense");
	private final static String REG_PATH = "License";
	
	private final static String KEY_LICENSE_SERIAL_V1 = "LicenseSerialV1";
	
	/**
	 * This marker is returned when no serial is stored, so callers compare against it rather than
	 * against null. The same string marks empty values in the other wrappers.
	 */
	private final static String DEF_LICENSE_SERIAL_V1 = "NULL_0372dd4310e74b4a9448ea34299e67b7";
	
	private Preferences licenseNode;
	
	/**
	 * Creates a representation of the license keys in the registry.
	 * @param rootNode
	 * 		The root node for whole Fiche preferences tree.
	 */
	public RegUserAppLicense(Preferences rootNode) {
		// The existence check only decides whether to log. node() below creates the node either
		// way.
		if(!Registry.nodeExists(rootNode, REG_PATH)) {
			log.warning("The registry node which contains the license information does not exists (or is unavailable) - it will be created if needed.");
		}
		
		licenseNode = rootNode.node(REG_PATH);
	}
	
	/**
	 * Gets the information about the serial number of the version V1 license.
	 * @return
	 * 		The value being V1 license serial.
	 * 		Returns {@value #DEF_LICENSE_SERIAL_V1} if no license V1 serial number was set already.
	 */
	public String getLicenseSerialV1() {
		// Syncing first picks up a serial written by another process sharing the store.
		Registry.trySync(licenseNode);
		return licenseNode.get(KEY_LICENSE_SERIAL_V1, DEF_LICENSE_SERIAL_V1);
	}
	
	/**
	 * Sets the value to accept as a new V1 license serial number.
	 * @param serial
	 * 		A V1 license serial number.
	 */
	public void setLicenseSerialV1(String serial) {
		// Preferences.put throws NullPointerException on a null value, so a null serial cannot be
		// stored.
		licenseNode.put(KEY_LICENSE_SERIAL_V1, serial);
	}
	
}
