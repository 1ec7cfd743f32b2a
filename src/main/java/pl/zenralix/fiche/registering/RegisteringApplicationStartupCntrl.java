package pl.zenralix.fiche.registering;

import java.awt.Window;

import pl.zenralix.fiche.res.LangResources;

/**
 * This class controlls "Register Application" window which is designed to get
 * a serial number from an user and then read it.
 * 
 * This window should be opened in a case of error with a serial number and
 * it should terminate an application if an user nor realise a new license,
 * nor close this window.
 */
public class RegisteringApplicationStartupCntrl extends RegisteringApplicationAbstractCntrl {

	/*---------------------------------*/
	/*------Text Resources Keys--------*/
	/*---------------------------------*/
	protected String RES_KEY_INFO_DEMO_ILLEGAL_SERIAL = "RegisterApplicationWindow.InfoMsg.DemoIllegalSerial";
	/**
	 * These keys must match the bundle entries exactly. A mismatch shows the key wrapped in '!'
	 * instead of the message.
	 */
	protected String RES_KEY_INFO_DEMO_EXPIRED_SERIAL = "RegisterApplicationWindow.InfoMsg.DemoExpired";
	protected String RES_KEY_INFO_DEMO_VALID_SERIAL = "RegisterApplicationWindow.InfoMsg.DemoValid";
	protected String RES_KEY_INFO_FULL_ILLEGAL_SERIAL = "RegisterApplicationWindow.InfoMsg.FullIllegalSerial";
	protected String RES_KEY_INFO_FULL_EXPIRED_SERIAL = "RegisterApplicationWindow.InfoMsg.FullExpiredSerial";
	protected String RES_KEY_INFO_FULL_UNKNOWN_SERIAL = "RegisterApplicationWindow.InfoMsg.FullUnknownSerial";
	protected String RES_KEY_INFO_FULL_LEGAL_SERIAL = "RegisterApplicationWindow.InfoMsg.FullLegalSerial";
	protected String RES_KEY_INFO_FULL_LEGAL_EXPSHORT_SERIAL = "RegisterApplicationWindow.InfoMsg.FullLegalExpshortSerial";
	protected String RES_KEY_INFO_FULL_UNSUPPORTED_SERIAL = "RegisterApplicationWindow.InfoMsg.FullUnsupportedSerial";
	
	
	
	/*-----------------------------------------------------*/
	/*--------------Public methods--------------------------*/
	/*-----------------------------------------------------*/
	
	
	/**
	 * Constructs controller for new "RegisterApplication" window.
	 * This window is 'Startup' (has set as startup == true), which means that
	 * if an user will cancel or close this window it will terminate an application.
	 */
	public RegisteringApplicationStartupCntrl(Window creatorWindow) {
		// Passing true as the second argument marks this as the startup window. Together with the
		// overrides below, it means dismissing the window ends the application.
		super(creatorWindow,true);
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
		// This is the same lookup as in the information controller, using this class's own key
		// fields. A missing bundle entry yields the key wrapped in '!'.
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
	
	/*-----------------------------------------------------*/
	/*--------------Virtual methods-------------------------*/
	/*-----------------------------------------------------*/
	/**
	 * This method should terminate an application.
	 * @see "RegisteringApplicationAbstractCntrl.onCancelButtonClicked"
	 */
	@Override
	public void onCancelButtonClicked(RegisterApplicationWindowEvent e)
	{
		// The base handling runs first so that whatever it does on cancel is done before the
		// process exits. Calling System.exit before it would skip that work.
		super.onCancelButtonClicked(e);
		// This ends the whole JVM with status 0, not just this window. The same process exit
		// happens whether the user cancels or closes.
		System.exit(0);
	}
	
	/**
	 * This method should terminate an application.
	 * @see "RegisteringApplicationAbstractCntrl.onCloseButtonClicked"
	 */
	@Override
	public void onCloseButtonClicked(RegisterApplicationWindowEvent e)
	{
		super.onCloseButtonClicked(e);
		// This ends the JVM after the base close handling, just as cancel does. Closing the window
		// therefore never returns control to the rest of the application.
		System.exit(0);
	}
	
}
