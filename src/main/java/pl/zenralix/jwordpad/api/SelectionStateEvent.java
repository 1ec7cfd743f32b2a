/*
 * Event naming the selection state that fired it and whether that state was recorded or recovered.
 */
package pl.zenralix.jwordpad.api;

import java.util.EventObject;

public class SelectionStateEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	
	private SelectionStateEventType type;
	
	public SelectionStateEvent(Object source, SelectionStateEventType type) {
		super(source);
		
		this.type = type;
	}
	
	public SelectionStateEventType getType() {
		return type;
	}
}
