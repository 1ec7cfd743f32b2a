/*
 * Holds a single process-wide legal state for the current license, created eagerly at class load
 * and starting as UNKNOWN. setStatus needs AppModel to already hold a license. It records the
 * state and persists every state other than UNKNOWN through DefaultRegUserManager under that
 * license's ID. getIsLicenseValid maps the state to a boolean. Each accessor is synchronized on
 * the one instance.
 */
package pl.zenralix.fiche.lic;

import java.util.logging.Logger;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.reg.DefaultRegUserManager;

public class LicenseLegalState{
	
	private Logger log = Logger.getLogger("pl.zenralix.fiche.lic.LicenseLegalState");
	
	private static LicenseLegalState licenseLegalStateInstance;
	protected LicenseLegalStateEnum licenseLegalState;
	
	static{
		licenseLegalStateInstance = new LicenseLegalState(); 
	}
	
	private LicenseLegalState(){
		licenseLegalState = LicenseLegalStateEnum.UNKNOWN;
	}
	
	public static LicenseLegalState getLicenseLegalStateInstance(){
		return licenseLegalStateInstance;
	}
	
	public synchronized LicenseLegalStateEnum getStatus(){
		return licenseLegalState;
	}
	
	public synchronized void setStatus(LicenseLegalStateEnum status){
		
		License currLicense = AppModel.getModel().getLicense();
		if (currLicense != null) {
			log.finer("Setting license legal state on: " + status);
			licenseLegalState = status;
			// UNKNOWN is kept only in memory, while other states are stored against the license
			// ID.
			if (status != LicenseLegalStateEnum.UNKNOWN)
				DefaultRegUserManager.getManager().setLicenseValidationState(currLicense.getID(), status);
		} else {
			String msg = "Current license is NULL and you try to set the legal state of that NULL license. Nothing will happen.";
			log.warning(msg);
			assert(false) : "currLicense is NULL";
		}
	}
	
	/**
	 * LEGAL and UNKNOWN map to true, and ILLEGAL and EXPIRED map to false. UNKNOWN on a full
	 * license or EXPIRED on a demo license is logged and asserted against, but still returns the
	 * mapped value.
	 */
	public synchronized boolean getIsLicenseValid(){
		
		boolean isLegal=false;
		
		if (AppModel.getModel().getLicense() == null) {
			String msg = "Current license is null";
			log.warning(msg);
			assert(false) : msg;
		}
		
		if (licenseLegalState == LicenseLegalStateEnum.LEGAL){
			isLegal=true;
		}else if (licenseLegalState == LicenseLegalStateEnum.UNKNOWN){
			isLegal = true; // used for anything below FULL license
				if (! AppModel.getModel().getLicense().getIsDemo()) {
					String msg = "FULL license should not have UNKNOWN state.";
					log.warning(msg);
					assert(false) : msg;
				}
		}else if (licenseLegalState == LicenseLegalStateEnum.EXPIRED){
			isLegal=false;
				if (AppModel.getModel().getLicense().getIsDemo()) {
					String msg = "Demo license should not have EXPIRED state.";
					log.warning(msg);
					assert(false) : msg;
				}
		}else if (licenseLegalState == LicenseLegalStateEnum.ILLEGAL){
			isLegal=false;
		}else {
			isLegal=true;
			String msg = "Unchecked condition: " + licenseLegalState;
			log.warning(msg);
			assert(false) : msg;
		}
		
		return isLegal;
	}
	
}
