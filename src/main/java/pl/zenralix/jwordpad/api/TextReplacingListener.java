package pl.zenralix.jwordpad.api;

import java.util.EventListener;

/**
 * Receives notifications about detected text replacing actions.
 */
public interface TextReplacingListener extends EventListener {

	/**
	 * Called on the event thread, once with BEFORE and once with AFTER for each replace.
	 */
	public void textReplacingDetected(TextReplacingEvent textReplaceEvent);

}
