/*
 * Event passed with every dialog notification; its only content is the source, the
 * RegisterApplicationWindow that fired it.
 */
package pl.zenralix.fiche.registering;

import java.util.EventObject;

public class RegisterApplicationWindowEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	public RegisterApplicationWindowEvent(Object source) {
		super(source);
	}
}
