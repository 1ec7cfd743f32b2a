package pl.zenralix.jwordpad.api;

import java.util.EventObject;

/**
 * Event for a detected text replace. The source is the detecting TextReplacingDetector.
 */
public class TextReplacingEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Tells whether the event is fired before or after the text insertion
	 * undoable event.
	 */
	public static enum EventTime {
		BEFORE_TEXT_INSERTION_UNDOABLE_EVENT,
		AFTER_TEXT_INSERTION_UNDOABLE_EVENT
	}

	/**
	 * Says whether this notification comes before or after the insertion's undoable edit.
	 */
	protected EventTime eventTime;

	public TextReplacingEvent(Object source, EventTime eventTime) {
		super(source);
		this.eventTime = eventTime;
	}

	/**
	 * @return the eventTime
	 */
	public EventTime getEventTime() {
		return eventTime;
	}
}
