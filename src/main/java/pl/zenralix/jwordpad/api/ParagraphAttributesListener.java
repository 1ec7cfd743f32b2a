/*
 * Receives notifications about paragraph attribute changes made by the handler.
 */
package pl.zenralix.jwordpad.api;

import java.util.EventListener;

public interface ParagraphAttributesListener extends EventListener {
	public void paragraphAttributesChanged(ParagraphAttributesEvent e);
}
