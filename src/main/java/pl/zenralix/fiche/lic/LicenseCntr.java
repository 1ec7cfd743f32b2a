/*
 * Runs the license step at startup. It stores the freeware license from LicenseFactory in
 * AppModel, marks its legal state LEGAL, and opens the registering window when needed. It then
 * bumps the persisted app-start counter. A LicenseException shows a dialog and ends the process.
 */
package pl.zenralix.fiche.lic;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.reg.DefaultRegUserManager;
import pl.zenralix.fiche.registering.RegisteringApplicationStartupCntrl;

public class LicenseCntr{
	
	private Logger log = Logger.getLogger("pl.zenralix.fiche.lic.LicenseCntr");
	protected LicenseSearcher licenseSearcher;
	
	public LicenseCntr(LicenseSearcher licenseSearcher){
		this.licenseSearcher=licenseSearcher;
	}
	
	public void run(){
		log.finest("License controller was run");
		
		try{
			log.finest("Obtaining the license.");
			License searchedLicense = LicenseFactory.getFreewareLicense();
			if (searchedLicense!=null){
				log.finest("Obtained license id is: " + 
						searchedLicense.getID() + "; group: " + 
						searchedLicense.getGroup() + "; isDemo = " +
						searchedLicense.getIsDemo() );
				// The license must be in AppModel before setStatus runs, because
				// LicenseLegalState.setStatus reads it from there and does nothing if it is null.
				AppModel.getModel().setLicense(searchedLicense);
				
				LicenseLegalStateEnum licenceLegalState = LicenseLegalStateEnum.LEGAL;
				LicenseLegalState.getLicenseLegalStateInstance().setStatus(licenceLegalState);
				
				// Demo licenses short-circuit the condition, so isAppFullExpiresInShort, which
				// asserts a full license, is only reached for full ones. It is true when 30 days
				// or fewer remain.
				if (searchedLicense.getIsDemo() == true ||
					licenceLegalState != LicenseLegalStateEnum.LEGAL ||
					LicenseAnalyzer.isAppFullExpiresInShort(searchedLicense) == true) {
					// The registering window is Swing UI, so run must be called on the event
					// dispatch thread.
					assert (SwingUtilities.isEventDispatchThread()) : "Running Registering Window out of EDT";
					new RegisteringApplicationStartupCntrl(null).run();
				}
					
				refreshAppStartedNum();
				
			}else
				throw new LicenseException("No valid license was found", LicenseException.Type.GENERAL_ERROR );
			
		}catch(LicenseException le){
				DialogFactory.showLicenseCntrNoValidLicenseFound(null);
				System.exit(0); // TODO: find a better way of exiting here (which cleans everything we made)
		}
	}
	
	/**
	 * The counter stops at Integer.MAX_VALUE instead of wrapping to a negative value.
	 * LicenseAnalyzer subtracts it from the allowed run count.
	 */
	protected void refreshAppStartedNum(){
		if (DefaultRegUserManager.getManager().getAppStartedNum() < Integer.MAX_VALUE)
			DefaultRegUserManager.getManager().setAppStartedNum( DefaultRegUserManager.getManager().getAppStartedNum()+1 );
	}
	
}
