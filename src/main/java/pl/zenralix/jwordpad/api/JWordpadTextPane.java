/*
 * A JTextPane subclass that paints with its own rendering hints and turns every repaint request
 * into a repaint of the whole component. When enabled, it also saves the selection in a
 * SelectionState when focus is lost and restores it when focus returns. Focus events reach
 * onFocusChanged through the listener registered in the constructor.
 */
package pl.zenralix.jwordpad.api;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

public class JWordpadTextPane extends JTextPane {

    private static final long serialVersionUID = 1L;

    private Logger log = Logger.getLogger("pl.zenralix.jwordpad.api.JWordpadTextPane");

    /**
     * Created during field initialization, before the constructor body registers the focus
     * listener, so it exists whenever onFocusChanged runs.
     */
    private SelectionState selectionState = new SelectionState(this);

    protected RenderingHints renderingHints;

    /**
     * Off by default, so onFocusChanged neither records nor restores anything until
     * setRecoveringTextSelection(true) is called.
     */
    private boolean recoveringSelectionEnabled = false;

    public JWordpadTextPane() {
        super();
        initRenderingHints();
        addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                onFocusChanged(true);
            }

            @Override
            public void focusLost(FocusEvent e) {
                onFocusChanged(false);
            }
        });
    }

    public SelectionState getSelectionState() {
        return selectionState;
    }

    public void setRecoveringTextSelection(boolean enabled) {
        recoveringSelectionEnabled = enabled;
    }

    /**
     * This method handles focus change on the text component.
     */
    protected void onFocusChanged(boolean focused) {
        assert SwingUtilities.isEventDispatchThread() :
                "Focues change event (for text component) handled not from EDT thread.";

        if (!SwingUtilities.isEventDispatchThread()) {
            log.warning("Focues change event (for text component) handled not from EDT thread.");
        }
        if (recoveringSelectionEnabled) {
            if (focused) {
                // Only a non-empty selection that was marked valid is restored; a plain caret
                // position is left alone.
                if (selectionState.getStartSelction() != selectionState.getEndSelection()
                                && selectionState.getIsValid()) {
                    int docLength = getStyledDocument().getLength();
                    int minSelArea = Math.min(selectionState.getStartSelction(), selectionState.getEndSelection());
                    int maxSelArea = Math.max(selectionState.getStartSelction(), selectionState.getEndSelection());

                    // Checks the saved range against the current document length. For example, a
                    // saved range 5..12 on a document now 10 long fails, so the state is marked
                    // invalid instead of being restored. With assertions enabled, the assert
                    // throws before the warning is logged.
                    if (minSelArea < 0 || maxSelArea > docLength) {
                        String errorMsg = "You wanted to recover text selection state but it would cause the error. "
                                        + "DocLength = " + docLength + "; startSelection = " + selectionState.getStartSelction()
                                        + "; endSelection = " + selectionState.getEndSelection();
                        assert false : errorMsg;
                        log.warning(errorMsg);
                        selectionState.setIsValid(false);
                    } else {
                        selectionState.recoverState();
                    }
                }
            } else {
                // Marking the state valid here lets the next focus gain restore it.
                selectionState.recordState();
                selectionState.setIsValid(true);
            }
        }
    }

    private void initRenderingHints() {
        renderingHints = new RenderingHints(null);
        renderingHints.put(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }

    /**
     * A null argument adds nothing, so clear=true with null leaves an empty hint set. The existing
     * map is changed in place, so an object already returned by getRenderingHints sees the change.
     */
    public void setRenderingHints(RenderingHints hints, boolean clear) {
        if (hints == null) {
            hints = new RenderingHints(null);
        }
        if (clear == true) {
            renderingHints.clear();
        }
        renderingHints.putAll(hints);
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // Replaces the graphics' hints before the superclass paints.
        g2d.setRenderingHints(renderingHints);
        super.paintComponent(g);
    }

    @Override
    public void repaint(int x, int y, int width, int height) {
        // The requested rectangle is ignored; each call repaints the full current bounds.
        super.repaint(0, 0, getWidth(), getHeight());
    }
}
