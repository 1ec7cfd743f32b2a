package pl.zenralix.jwordpad.api;

import java.util.EventObject;

import javax.swing.text.AttributeSet;

/**
 * Event carrying an input attribute set.
 */
public class InputAttributesEvent extends EventObject
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;
    
    /**
     * Input attributes set  
     */
    private AttributeSet inputAttrSet;
    
    /**
     * Creates the event.
     * 
     * @param source the source event instance
     * @param inputAttrSet the input attribute set
     */
    public InputAttributesEvent(Object source, AttributeSet inputAttrSet)
    {
        // EventObject rejects a null source with an IllegalArgumentException.
        super(source);
        
        // The reference is stored as given, so any later change to the set made by the caller is
        // visible to listeners.
        this.inputAttrSet = inputAttrSet;
    }
    
    /**
     * Returns input attribute set passed by caller
     * 
     * @return an attribute set with the input attributes to get or configure
     */
    public AttributeSet getAttributeSet() {
        return inputAttrSet;
    }
}
