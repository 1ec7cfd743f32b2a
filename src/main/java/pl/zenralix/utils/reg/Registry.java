/*
 * Static helpers for java.util.prefs nodes that turn a BackingStoreException into a logged warning
 * plus a stack trace instead of throwing it. Callers get false or a silent no-op when the store
 * can't be reached, and null nodes or names short-circuit.
 */
package pl.zenralix.utils.reg;

import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class Registry {

	/**
	 * Logger
	 */
	private static final Logger log = Logger.getLogger(
			"pl.zenralix.utils.reg.Registry");
	
	/**
	 * Special preference value which indicates that we saved a null value
	 */
	public static final String NULL_VALUE = 
			"NULL_0372dd4310e74b4a9448ea34299e67b7";
	
	/**
	 * Returns false for a null argument, a missing child or an unreachable store, so false does
	 * not prove the child is absent.
	 */
	public static boolean nodeExists(Preferences parentNode, String childNodeName) {
		if(parentNode == null || childNodeName == null)
			return false;
		
		try {
			if(!parentNode.nodeExists(childNodeName))
				return false;
		} catch (BackingStoreException e) {
			log.warning("Could not contact the registry. Stack Trace:");
			e.printStackTrace();
			
			return false;
		}

		return true;
	}
	
	public static void tryFlush(Preferences prefsNode) {
		if(prefsNode == null)
			return;
		
		try {
			prefsNode.flush();
		} catch (BackingStoreException e) {
			log.warning("Could not contact the registry. Stack Trace:");
			e.printStackTrace();
		}
	}
	
	public static void trySync(Preferences prefsNode) {
		if(prefsNode == null)
			return;
		
		try {
			prefsNode.sync();
		} catch (BackingStoreException e) {
			log.warning("Could not contact the registry. Stack Trace:");
			e.printStackTrace();
		}
	}
}
