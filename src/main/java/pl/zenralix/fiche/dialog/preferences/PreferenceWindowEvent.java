/*
 * Event passed to PreferenceWindowListener callbacks, carrying only its source, which
 * PreferenceWindow sets to itself.
 */
package pl.zenralix.fiche.dialog.preferences;

import java.util.EventObject;

public class PreferenceWindowEvent extends EventObject{
	private static final long serialVersionUID = 1L;

	public PreferenceWindowEvent(Object source) {
		super(source);
	}
}
