package pl.zenralix.jwordpad.api;

import java.util.EventObject;

import javax.swing.text.AttributeSet;

/** Carries paragraph attributes together with the information
 * whether they are reported before or after the change.
 */
public class ParagraphAttributesEvent extends EventObject {

    /**
     * Tells listeners whether the attributes are the old values or the new ones.
     */
    public enum EventTime {
        BEFORE_CHANGE,
        AFTER_CHANGE;
    }

	private static final long serialVersionUID = 1L;

	private AttributeSet paragraphAttrSet;
    private EventTime eventTime;

    public ParagraphAttributesEvent(Object source,
                                    AttributeSet paragraphAttrSet,
                                    EventTime eventTime) {
        super(source);
        this.paragraphAttrSet = paragraphAttrSet;
        this.eventTime = eventTime;
    }

    public AttributeSet getAttributeSet() {
        return paragraphAttrSet;
    }

    /**
     * @return  whether the event was fired before or after the change.
     */
    public EventTime getEventTime() {
        return eventTime;
    }
}
