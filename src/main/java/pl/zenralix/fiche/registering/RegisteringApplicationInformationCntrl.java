package pl.zenralix.fiche.registering;

import java.awt.Window;

import pl.zenralix.fiche.res.LangResources;

/**
 * This class controlls information RegisteringApplication window, which is
 * designed to print some useful information about actually read serial number
 * (e.g. "illegal serial number").
 * This window is almost as identical as RegisteringApplicationStartup but
 * the main difference is that this window should not terminate the application
 * when it will be closed and durning only one opening. It should be used only as 
 * INFORMATION without functionality (only "close" button or simiar action)
 */
public class RegisteringApplicationInformationCntrl extends RegisteringApplicationAbstractCntrl {

	/*---------------------------------*/
	/*------Text Resources Keys--------*/
	/*---------------------------------*/
	protected String RES_KEY_INFO_DEMO_ILLEGAL_SERIAL = "RegisterApplicationWindow.InfoMsg.DemoIllegalSerial";
	/**
	 * These keys must match the entries in the language bundle exactly. Renaming one here without
	 * renaming the bundle entry makes the message appear as the key wrapped in '!'.
	 */
	protected String RES_KEY_INFO_DEMO_EXPIRED_SERIAL = "RegisterApplicationWindow.InfoMsg.DemoExpired";
	protected String RES_KEY_INFO_DEMO_VALID_SERIAL = "RegisterApplicationWindow.InfoMsg.DemoValid";
	protected String RES_KEY_INFO_FULL_ILLEGAL_SERIAL = "RegisterApplicationWindow.InfoMsg.FullIllegalSerial";
	protected String RES_KEY_INFO_FULL_EXPIRED_SERIAL = "RegisterApplicationWindow.InfoMsg.FullExpiredSerial";
	protected String RES_KEY_INFO_FULL_UNKNOWN_SERIAL = "RegisterApplicationWindow.InfoMsg.FullUnknownSerial";
	protected String RES_KEY_INFO_FULL_LEGAL_SERIAL = "RegisterApplicationWindow.InfoMsg.FullLegalSerial";
	protected String RES_KEY_INFO_FULL_LEGAL_EXPSHORT_SERIAL = "RegisterApplicationWindow.InfoMsg.FullLegalExpshortSerial";
	protected String RES_KEY_INFO_FULL_UNSUPPORTED_SERIAL = "RegisterApplicationWindow.InfoMsg.FullUnsupportedSerial";
	
	
	
	
	/**
	 * Constructs controller for new "RegisterApplication" window.
	 * This window is set as "Information", which means that this window should not
	 * terminate an application when it will be closed or canceled. 
	 * It works as standard window.
	 */
	public RegisteringApplicationInformationCntrl(Window creatorWindow) {
		// Passing false as the second argument marks this window as non-startup, so closing or
		// cancelling it leaves the application running, unlike the startup controller, which
		// passes true.
		super(creatorWindow,false);
	}
	
	/*-----------------------------------------------------*/
	/*--------------Abstract methods------------------------*/
	/*-----------------------------------------------------*/
	
	/**
	 * Fulfils all variables which holds window-specific text resources.
	 * It calls LangResources.getEntry(String key) for each variable.
	 */
	@Override
	protected void loadTextResources() {
		// Each value is looked up by the key declared above in this class. A key missing from the
		// bundle yields the key wrapped in '!' rather than an exception, so a bad key shows up as
		// visible text in the window instead of failing.
		RES_VAL_INFO_DEMO_ILLEGAL_SERIAL = LangResources.getEntry(RES_KEY_INFO_DEMO_ILLEGAL_SERIAL);
		RES_VAL_INFO_DEMO_EXPIRED_SERIAL = LangResources.getEntry(RES_KEY_INFO_DEMO_EXPIRED_SERIAL);
		RES_VAL_INFO_DEMO_VALID_SERIAL =  LangResources.getEntry(RES_KEY_INFO_DEMO_VALID_SERIAL);
		RES_VAL_INFO_FULL_ILLEGAL_SERIAL = LangResources.getEntry(RES_KEY_INFO_FULL_ILLEGAL_SERIAL);
		RES_VAL_INFO_FULL_EXPIRED_SERIAL = LangResources.getEntry(RES_KEY_INFO_FULL_EXPIRED_SERIAL);
		RES_VAL_INFO_FULL_UNKNOWN_SERIAL = LangResources.getEntry(RES_KEY_INFO_FULL_UNKNOWN_SERIAL);
		RES_VAL_INFO_FULL_LEGAL_SERIAL = LangResources.getEntry(RES_KEY_INFO_FULL_LEGAL_SERIAL);
		RES_VAL_INFO_FULL_LEGAL_EXPSHORT_SERIAL = LangResources.getEntry(RES_KEY_INFO_FULL_LEGAL_EXPSHORT_SERIAL);
		RES_VAL_INFO_FULL_UNSUPPORTED_SERIAL = LangResources.getEntry(RES_KEY_INFO_FULL_UNSUPPORTED_SERIAL);
	}
	
}
