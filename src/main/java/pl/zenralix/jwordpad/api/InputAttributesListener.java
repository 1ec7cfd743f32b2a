package pl.zenralix.jwordpad.api;

import java.util.EventListener;

/**
 * Notified on the EDT from InputAttributesHandler after the input attributes were replaced or
 * kept.
 */
public interface InputAttributesListener extends EventListener {

    /** Method should be invoked whenever input attributes are changed for
     * the text field
     * @param ev used for storing new InputAttributeSet
     */
    public void inputAttributesChanged(InputAttributesEvent ev);
}
