package pl.zenralix.jwordpad.transfer;

import java.util.EventListener;

/**
 * This interface should be implemented by every class listens for events from
 * DataTransferHandler
 * @see DataTransferHandler
 */
public interface DataTransferHandlerEventListener extends EventListener {

    /**
     * Fires when the transferable has been creates
     */
    public void transferableCreated(DataTransferHandlerEvent e);

    /**
     * Fires when the data importing has been started
     */
    public void importDataStarted(DataTransferHandlerEvent e);

    /**
     * Fires when the data importing has been finished
     */
    public void importDataFinished(DataTransferHandlerEvent e);

    /**
     * Fires when the data exporting has been started
     */
    public void exportDoneStarted(DataTransferHandlerEvent e);

    /**
     * Fires when the data exporting has been finished
     */
    public void exportDoneFinished(DataTransferHandlerEvent e);

}
