/*
 * Observer interface for PreferenceWindow: each method is called once per registered listener when
 * the matching button, window close or keystroke fires.
 */
package pl.zenralix.fiche.dialog.preferences;

import java.util.EventListener;

public interface PreferenceWindowListener extends EventListener {
	public void onOkButtonClicked(PreferenceWindowEvent evt);
	
	public void onCancelButtonClicked(PreferenceWindowEvent evt);
	
	public void onCloseButtonClicked(PreferenceWindowEvent evt);
}
