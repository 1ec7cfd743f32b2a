package pl.zenralix.jwordpad.transfer;

import java.util.EventObject;

import javax.swing.JComponent;

/**
 * Events sent to DataTransferHandlerEventListeners
 * 
 * @see DataTransferHandlerEventListener
 * @see DataTransferHandler
 */
public class DataTransferHandlerEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private JComponent owner;

    /**
     * The event source is the handler, while owner is the component passed to the handler's
     * constructor.
     */
    public DataTransferHandlerEvent(Object source, JComponent owner) {
        super(source);
        this.owner = owner;
    }

    /**
     * 
     * @return a JComponent that owns this DataTransferHandler
     */
    public Object getOwner() {
        return owner;
    };

}
