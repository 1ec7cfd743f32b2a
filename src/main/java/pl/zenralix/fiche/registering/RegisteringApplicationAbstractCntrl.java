/*
 * Drives the serial-registration dialog from the current license. A subclass fills the localized
 * format strings in loadTextResources. run then creates a RegisterApplicationWindow and lets
 * refreshDialog choose the info text and whether continue is enabled, based on the license held by
 * AppModel and the shared LicenseLegalState status. It then registers itself as listener and shows
 * the modal dialog. Cancel, close and continue only close the dialog. Register decodes the typed
 * serial and checks its expiry and legal state; only a LEGAL result replaces the application
 * license, status and stored serial before refreshing the dialog, and every other outcome only
 * shows a notification.
 */
package pl.zenralix.fiche.registering;

import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.lic.DecoderV1;
import pl.zenralix.fiche.lic.License;
import pl.zenralix.fiche.lic.LicenseAnalyzer;
import pl.zenralix.fiche.lic.LicenseException;
import pl.zenralix.fiche.lic.LicenseLegalState;
import pl.zenralix.fiche.lic.LicenseLegalStateEnum;
import pl.zenralix.fiche.lic.LicenseLegalStateScheduledValidator;
import pl.zenralix.fiche.lic.LicenseLegalStateValidator;
import pl.zenralix.fiche.reg.DefaultRegUserManager;

/**
 * This controller allow user to register application using text resources from
 * <code>LangRes</code> with keys.
 * It must be inherited in order to retrieve <code>LangRes</code> text. 
 */
public abstract class RegisteringApplicationAbstractCntrl implements RegisterApplicationWindowListener{
	private Logger log=Logger.getLogger("pl.zenralix.fiche.registering.RegisteringApplicationAbstractCntrl");
	/*
	 * I18n strings
	 * ******************************************************
	 */
	protected String RES_VAL_INFO_DEMO_ILLEGAL_SERIAL;	
	/**
	 * These are format strings for String.format, and each receives the license ID first.
	 * DEMO_VALID also receives the days left and then the runs left, and FULL_LEGAL_EXPSHORT also
	 * receives the days left. All must be set by loadTextResources before refreshDialog runs.
	 */
	protected String RES_VAL_INFO_DEMO_EXPIRED_SERIAL;	
	protected String RES_VAL_INFO_DEMO_VALID_SERIAL;	
	protected String RES_VAL_INFO_FULL_ILLEGAL_SERIAL;	
	protected String RES_VAL_INFO_FULL_EXPIRED_SERIAL;		
	protected String RES_VAL_INFO_FULL_UNKNOWN_SERIAL;	
	protected String RES_VAL_INFO_FULL_LEGAL_SERIAL;	
	protected String RES_VAL_INFO_FULL_LEGAL_EXPSHORT_SERIAL;	
	protected String RES_VAL_INFO_FULL_UNSUPPORTED_SERIAL;	

	/*
	 * GUI variables
	 * **************************************************************
	 */
	/**
	 * Register/continue window.
	 */
	protected RegisterApplicationWindow registeringApplicationWindow;
	/**
	 * Parent window for the register dialog and for the notification dialogs
	 * (like bad code) shown by the controller.
	 */	
	protected Window parentFrame;
	/**
	 * This setting is needed to initialize applicationWindow
	 */
	protected boolean continueButtonVisible;

	/*
	 * Constructor
	 * ****************************************************************
	 */
	/**
	 * @param parentFrame
	 * @param continueButtonVisible - if true then the continueButton will be visible.
	 */
	public RegisteringApplicationAbstractCntrl(Window parentFrame, boolean continueButtonVisible) {
		this.parentFrame=parentFrame;
		this.continueButtonVisible=continueButtonVisible;		
	}

	/**
	 * Loads the I18n strings used in the dialog.
	 */
	protected abstract void loadTextResources();
	
	/**
	 * Loads texts, creates the dialog and shows it.
	 */
	public void run(){
		assert SwingUtilities.isEventDispatchThread(): "Should be run from EDT !"; 
		// Texts are loaded before refreshDialog formats them. The window starts with empty info
		// text, which refreshDialog replaces.
		loadTextResources();
		this.registeringApplicationWindow=new RegisterApplicationWindow(
				this.parentFrame,""
				,this.continueButtonVisible );
		this.refreshDialog();		
		// The listener is added before showDialog because the modal show blocks until the dialog
		// closes; run returns only after that.
		this.registeringApplicationWindow.addGUIListener(this);
		this.registeringApplicationWindow.showDialog();
	}
	/**
	 * Refreshes the info text and the continue button state according to the current license.
	 */
	protected void refreshDialog(){
		// Reads shared state that onRegisterButtonClicked may replace, so it is called again after
		// a successful registration to bring the dialog up to date.
		License license=AppModel.getModel().getLicense();
		// A null license fails the assertion when assertions are enabled. Otherwise it is logged,
		// continue is disabled and the info text stays unchanged.
		if(license==null){
			String err = "License can not be NULL.";
			log.warning(err);
			assert false : err;
			this.registeringApplicationWindow.setContinueButtonEnabled(false);
			return;
		}
		LicenseLegalStateEnum status = LicenseLegalState.getLicenseLegalStateInstance().getStatus();
		// Demo branch: ILLEGAL is checked first. Any other state is then judged by isDemoExpired,
		// and only a demo that has not expired enables continue.
		if(license.getIsDemo()){
			log.fine("Demo license.");
			if(status == LicenseLegalStateEnum.ILLEGAL ){
				log.warning("Demo license: Illegal");
				String msg = String.format(RES_VAL_INFO_DEMO_ILLEGAL_SERIAL, license.getID());
				this.registeringApplicationWindow.setInfoText(msg);
				this.registeringApplicationWindow.setContinueButtonEnabled(false);
			}else{
				log.info("Demo license not Illegal: " + status);
				// States other than LEGAL and UNKNOWN are logged and asserted, but still fall
				// through to the expiry check below.
				if(status != LicenseLegalStateEnum.LEGAL && status != LicenseLegalStateEnum.UNKNOWN){
					String err = "Unchecked or invalid legal state for the Demo license: " + status;
					log.warning(err);
					assert false : err;
				}
				if(LicenseAnalyzer.isDemoExpired(license)){
					log.warning("Demo license expired.");
					String msg = String.format(RES_VAL_INFO_DEMO_EXPIRED_SERIAL, license.getID());
					this.registeringApplicationWindow.setInfoText(msg);
					this.registeringApplicationWindow.setContinueButtonEnabled(false);					
				}else{
					log.info("Demo license not expired yet.");
					String msg = String.format(
								RES_VAL_INFO_DEMO_VALID_SERIAL, license.getID()
								, LicenseAnalyzer.getAppDemoDaysNumLeft(license)
								,LicenseAnalyzer.getAppDemoRunNumLeft(license)
							);
					this.registeringApplicationWindow.setInfoText(msg);
					this.registeringApplicationWindow.setContinueButtonEnabled(true);					
				}
			}
		}
		else{
			log.fine("FULL license");
			// Full branch order matters: ILLEGAL is checked first, then expiry, which also catches
			// a LEGAL or UNKNOWN state whose license has run out. For example, status LEGAL with
			// getAppFullExpired true shows the expired text and disables continue.
			if(status==LicenseLegalStateEnum.ILLEGAL){
				log.warning("FULL license: Illegal");
				String msg = String.format(RES_VAL_INFO_FULL_ILLEGAL_SERIAL, license.getID());
				this.registeringApplicationWindow.setInfoText(msg);
				this.registeringApplicationWindow.setContinueButtonEnabled(false);
			}else if(status==LicenseLegalStateEnum.EXPIRED || LicenseAnalyzer.getAppFullExpired(license)){
				log.warning("FULL license: EXPIRED (legalstate = " + status + ")" );
				String msg = String.format(RES_VAL_INFO_FULL_EXPIRED_SERIAL, license.getID());
				this.registeringApplicationWindow.setInfoText(msg);
				this.registeringApplicationWindow.setContinueButtonEnabled(false);
			}else if(status==LicenseLegalStateEnum.UNKNOWN){
				log.warning("FULL license: UNKNOWN legal state.");
				assert false : "FULL version should not have UNKNOWN license legal state." ;
				String msg = String.format(RES_VAL_INFO_FULL_UNKNOWN_SERIAL, license.getID());
				this.registeringApplicationWindow.setInfoText(msg);
				// Prefills the field with the stored serial only when it is empty or whitespace,
				// so text the user typed is kept. Continue stays disabled in this case.
				if(this.registeringApplicationWindow.getSerial().trim().isEmpty()){
					this.registeringApplicationWindow.setSerial(DefaultRegUserManager.getManager().getLicenseSerialV1());
				}
				this.registeringApplicationWindow.setContinueButtonEnabled(false);
			}else if(status==LicenseLegalStateEnum.LEGAL){
				// Both legal outcomes enable continue; a license close to expiry adds the
				// remaining days to its text.
				if(LicenseAnalyzer.isAppFullExpiresInShort(license)){
					log.warning("FULL license will expire in short time.");
					String msg = String.format(RES_VAL_INFO_FULL_LEGAL_EXPSHORT_SERIAL, license.getID(),LicenseAnalyzer.getAppFullDaysNumLeft(license));
					this.registeringApplicationWindow.setInfoText(msg);
					this.registeringApplicationWindow.setContinueButtonEnabled(true);
				}else{
					log.info("FULL license: legal");
					String msg = String.format(RES_VAL_INFO_FULL_LEGAL_SERIAL, license.getID());
					this.registeringApplicationWindow.setInfoText(msg);
					this.registeringApplicationWindow.setContinueButtonEnabled(true);					
				}
			}else{
				// Any other legal state value ends here: it is logged and asserted, and continue
				// is disabled.
				log.warning("Unsupported legal state: " + status);
				assert(false):"Unsupported legal state: " + status;
				String msg = String.format(RES_VAL_INFO_FULL_UNSUPPORTED_SERIAL, license.getID());
				this.registeringApplicationWindow.setInfoText(msg);
				this.registeringApplicationWindow.setContinueButtonEnabled(false);				
			}
		}
	}
	/*
	 * Listener support
	 * ********************************************************************
	 */
	@Override
	public void onCancelButtonClicked(RegisterApplicationWindowEvent ev) {
		// Cancel, close and continue all close the dialog the same way, which ends the modal wait
		// in run. A continue event arrives only while that button is shown and enabled.
		this.registeringApplicationWindow.closeDialog();
	}
	@Override
	public void onCloseButtonClicked(RegisterApplicationWindowEvent ev) {
		this.registeringApplicationWindow.closeDialog();
	}
	@Override
	public void onContinueButtonClicked(RegisterApplicationWindowEvent ev) {
		this.registeringApplicationWindow.closeDialog();
	}
	@Override
	public void onRegisterButtonClicked(RegisterApplicationWindowEvent ev) {
		// The raw field text is decoded as is. A LicenseException from anywhere in the try block
		// ends at the invalid-key notification.
		String serial=this.registeringApplicationWindow.getSerial();
		try{
			License license=new DecoderV1().decode(serial);
			/* An already expired code is rejected before its legal state is validated.
			 */
			if(LicenseAnalyzer.getAppFullExpired(license)){
				// Notifications are owned by parentFrame, not by the register dialog, which stays
				// open behind them.
				DialogFactory.showSerialKeyExpired(this.parentFrame);
			}else{			
				// Validation uses only the decoded ID and hash code; its result selects one of the
				// branches below.
				LicenseLegalStateEnum licenseValid = (new LicenseLegalStateValidator()).isLicenseValid(license.getID(), license.getHashCode());
				log.info("License validation status: "+licenseValid);
				if(licenseValid==LicenseLegalStateEnum.LEGAL){
					// On LEGAL, the scheduled validator is stopped, then the license, status and
					// stored serial are replaced. Only after that does refreshDialog run, which
					// reads the new license and status to rewrite the text and enable continue.
					// The dialog stays open, and the user leaves it with continue.
					LicenseLegalStateScheduledValidator.getScheduledValidator().stop();
					AppModel.getModel().setLicense(license);
					LicenseLegalState.getLicenseLegalStateInstance().setStatus(licenseValid);
					DefaultRegUserManager.getManager().setLicenseSerialV1(serial);
					this.refreshDialog();
					DialogFactory.showSerialKeyLegal(this.parentFrame);
				}else if(licenseValid==LicenseLegalStateEnum.ILLEGAL){
					// Non-LEGAL results change no state: the previous license, status and stored
					// serial remain, and only a notification is shown.
					DialogFactory.showSerialKeyIllegal(this.parentFrame);
				}else if(licenseValid==LicenseLegalStateEnum.EXPIRED){
					// EXPIRED is expected only for full licenses. A demo license gets the same
					// notification after a logged assertion.
					if(!license.getIsDemo()){
						DialogFactory.showSerialKeyExpired(this.parentFrame);
					}else{
						String err = "EXPIRED license legal state is reserved for FULL license only.";
						log.warning(err);
						assert false: err;
						DialogFactory.showSerialKeyExpired(this.parentFrame);
					}
				}else if(licenseValid==LicenseLegalStateEnum.UNKNOWN){
					DialogFactory.showSerialKeyUnknown(this.parentFrame);
				}else{ // UNSUPPORTED
					// Any other enum value is logged and asserted, but still gets a notification.
					log.warning("Unsupported condition: " + licenseValid + ". Application will continue." );
					assert false : "Unsupported condition: " + licenseValid;
					DialogFactory.showSerialKeyUnsupported(this.parentFrame);					
				}		
			}
		}catch(LicenseException ex){
			// Logs only the exception message, not the typed serial, then shows the invalid-key
			// notification.
			log.info("Invalid serial key; LicenseException: " +  ex.getMessage());
			DialogFactory.showSerialKeyInvalid(this.parentFrame);
		}
	}
}
