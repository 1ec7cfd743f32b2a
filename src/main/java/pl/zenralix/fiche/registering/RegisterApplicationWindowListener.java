/*
 * Callbacks for the four user actions of RegisterApplicationWindow: register, continue, cancel,
 * and closing through the close keystroke or the window close box. None of these actions closes
 * the dialog by itself.
 */
package pl.zenralix.fiche.registering;

import java.util.EventListener;

public interface RegisterApplicationWindowListener extends EventListener {
	public void onRegisterButtonClicked(RegisterApplicationWindowEvent ev);
	public void onContinueButtonClicked(RegisterApplicationWindowEvent ev);	
	public void onCancelButtonClicked(RegisterApplicationWindowEvent ev);
	public void onCloseButtonClicked(RegisterApplicationWindowEvent ev);	
}
