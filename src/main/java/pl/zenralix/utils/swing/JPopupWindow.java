/*
 * Shows a component in an always-on-top borderless window owned by the invoker's window, placed
 * just below the invoker, and hides it when the user acts elsewhere. show() rebuilds the content
 * and position and registers an application-wide mouse listener, listeners on the owning window
 * and an optional closing key. hide() removes them all and disposes the window. While the popup is
 * shown, it hides on any move, resize or show/hide of the owner and on each of the owner's window
 * events. It also hides on a mouse press outside it, subject to the invoker and scrollbar
 * exceptions and the two close-after-click flags.
 */
package pl.zenralix.utils.swing;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public  class JPopupWindow {
	

	private static final long serialVersionUID = 1L;
	
	private static final boolean DEF_CLOSE_AFTER_CLICK_INSIDE_POPUP = false;
	private static final boolean DEF_CLOSE_AFTER_CLICK_ON_SCROLLBAR = false;
	
	private static final KeyStroke DEF_CLOSING_KEYSTROKE = null;
	
	private static final int DEF_X_SHIFT = 0;
	private static final int DEF_Y_SHIFT = 0;
	
	
	

	protected JWindow popupWindow;
	
	protected Window parentWindow;

	
	protected Component invoker;
	
	protected Component content;

	
	/**
	 * When false, presses on a Swing or AWT scrollbar anywhere in the application do not hide the
	 * popup.
	 */
	boolean closeAfterClickOnScrollbar;

	
	/**
	 * When true, any press other than on the invoker or an exempt scrollbar hides the popup,
	 * including presses inside it.
	 */
	boolean closeAfterClickInsidePopup;


	/** Hides the popup window when this key stroke is pressed. */
	protected KeyStroke closingKeyStroke;

	
	/**
	 * Pixel offsets added to the computed position; yShift is measured from the invoker's bottom
	 * edge.
	 */
	private int xShift;

	
	private int yShift;
	
	/**
	 * Created once in the constructor and reused, so unregisterListeners can remove the same
	 * instances that registerListeners added.
	 */
	private GlobalMouseEventListener globalMouseEventListener;
	private ParentWindowListener parentWindowListener;
	private ParentWindowComponentListener parentWindowComponentListener;
	private HidePopupKeyStrokeListener hidePopupKeyStrokeListener;
	
	/**
	 * Follows the show and hide calls; show() itself checks the window's own visibility instead.
	 */
	private boolean isVisible;

	public JPopupWindow(Component invoker,
			Component content, boolean closeAfterClickInsidePopup,
			boolean closeAfterClickOnScrollbar, KeyStroke closingKeyStroke,
			int xShift, int yShift) {
		
		this.closeAfterClickInsidePopup = closeAfterClickInsidePopup;
		this.closeAfterClickOnScrollbar = closeAfterClickOnScrollbar;
		this.closingKeyStroke = closingKeyStroke;
		
		this.xShift = xShift;
		this.yShift = yShift;
		
		this.isVisible = false;

		parentWindowListener = new ParentWindowListener();
		parentWindowComponentListener = new ParentWindowComponentListener();
		globalMouseEventListener = new GlobalMouseEventListener();
		hidePopupKeyStrokeListener = new HidePopupKeyStrokeListener();
		
		this.invoker = invoker;
		this.content = content;

		// Owner of the popup window and target of the window and component listeners; the assert
		// checks it only when assertions are enabled.
		parentWindow = SwingUtilities.getWindowAncestor(this.invoker);
		assert (parentWindow != null) : "The parent window for the invoker-component is null!";
		
		// Created once here; hide() disposes it, and show() makes the same window visible again.
		this.popupWindow = createWindow();

	}

	public JPopupWindow(Component invoker, Component content) {
		this(invoker, content, DEF_CLOSE_AFTER_CLICK_INSIDE_POPUP,
				DEF_CLOSE_AFTER_CLICK_ON_SCROLLBAR, DEF_CLOSING_KEYSTROKE,
				DEF_X_SHIFT, DEF_Y_SHIFT);
	}

	
	/**
	 * Subclasses may override this to customise the window; owning it by parentWindow ties it to
	 * that window.
	 */
	protected JWindow createWindow() {
		JWindow window = new JWindow(this.parentWindow);
		window.setAlwaysOnTop(true);
		return window;
	}

	/**
	 * Uses on-screen coordinates, so the invoker must be showing. For example, an invoker at (100,
	 * 200) with height 25 and shifts 0 and 5 gives (100, 230).
	 */
	protected Point calculateLocation() {
		int x = (int) invoker.getLocationOnScreen().getX() + xShift;
		int y = (int) invoker.getLocationOnScreen().getY()
				+ invoker.getHeight() + yShift;
		return new Point(x, y);
	}

	/**
	 * Unregisters first, so a new registration cannot duplicate listeners. It then re-adds the
	 * content that hide() removed, sizes the window to the content's preferred size and positions
	 * it before registering listeners again.
	 */
	private void reset() {
		unregisterListeners();
		popupWindow.getContentPane().removeAll();
		popupWindow.getContentPane().add(content);
		popupWindow.pack();
		popupWindow.setLocation(calculateLocation());
		registerListeners();
	}

	public Component getContent() {
		return content;
	}

	/**
	 * Displays the popup window.
	 */
	public void show() {

		// check if the popup is already visible.
		if (popupWindow.isVisible()) {
			return;
		}

		reset();
		popupWindow.setVisible(true);
		isVisible = true;
	}

	/**
	 * Hides the popup window.
	 */
	public void hide() {
		// Several listeners may call this for one user action; removing listeners that are not
		// registered has no effect, so repeated calls do no harm.
		unregisterListeners();
		popupWindow.setVisible(false);
		popupWindow.getContentPane().removeAll();
		popupWindow.dispose();
		isVisible = false;
	}

	public boolean isVisible() {
		return isVisible;
	}

	private void registerListeners() {

		// Receives every mouse event dispatched in the application, not only those of the popup or
		// its owner.
		Toolkit.getDefaultToolkit().addAWTEventListener(globalMouseEventListener, AWTEvent.MOUSE_EVENT_MASK);
		parentWindow.addComponentListener(parentWindowComponentListener);
		parentWindow.addWindowListener(parentWindowListener);

		// The key action fires while focus is inside the popup's root pane.
		if (closingKeyStroke != null) {
			popupWindow.getRootPane().registerKeyboardAction(hidePopupKeyStrokeListener,
					closingKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}

	}

	private void unregisterListeners() {

		Toolkit.getDefaultToolkit().removeAWTEventListener(globalMouseEventListener);
		parentWindow.removeComponentListener(parentWindowComponentListener);
		parentWindow.removeWindowListener(parentWindowListener);

		if (closingKeyStroke != null) {
			popupWindow.getRootPane().unregisterKeyboardAction(closingKeyStroke);
		}
	}

	/**
	 * Walks the parent links up from descendant; returns true when both are the same component,
	 * and false for null.
	 */
	private boolean isAncestorOf(Component ancestor, Component descendant) {
		  
		if (descendant == null) {
			return false;
		}
		Component current = descendant;
		while (current != null) {
			if (current == ancestor) {
				return true;
			}
			current = current.getParent();
		}
		return false;
	}

	private class HidePopupKeyStrokeListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			hide();
		}
		
	}
	
	private class ParentWindowComponentListener implements ComponentListener {

		@Override
		public void componentHidden(ComponentEvent e) {
			hide();
		}

		@Override
		public void componentMoved(ComponentEvent e) {
			hide();
		}

		@Override
		public void componentResized(ComponentEvent e) {
			hide();
		}

		@Override
		public void componentShown(ComponentEvent e) {
			hide();
		}
		
	}
	
	private class ParentWindowListener implements WindowListener {

		@Override
		public void windowActivated(WindowEvent e) {
			hide();
		}

		@Override
		public void windowClosed(WindowEvent e) {
			hide();
		}

		@Override
		public void windowClosing(WindowEvent e) {
			hide();
		}

		@Override
		public void windowDeactivated(WindowEvent e) {
			hide();
		}

		@Override
		public void windowDeiconified(WindowEvent e) {
			hide();
		}

		@Override
		public void windowIconified(WindowEvent e) {
			hide();
		}

		@Override
		public void windowOpened(WindowEvent e) {
			hide();
		}
		
	}
	
	/**
	 * Only mouse presses count; releases, clicks, moves and drags never hide the popup.
	 */
	private class GlobalMouseEventListener implements AWTEventListener {
		@Override
		public void eventDispatched(AWTEvent event) {
			
			if (event instanceof MouseEvent) {
				
				MouseEvent mouseEvent = (MouseEvent) event;
				
				if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED ) {
				
					Component component = mouseEvent.getComponent();
					
					if (component == null) {
						return;
					}
					
					// click on the invoker.
					if (component == invoker ) {
						// A press on the invoker itself never hides the popup from here.
						return;
					}
					
					// click on the scrollbar.
					if (component instanceof JScrollBar || component instanceof Scrollbar) {
						// handle according to configuration.
						if (!closeAfterClickOnScrollbar) {
							return;
						}
					}
					

					// click is inside popup area.
					if (closeAfterClickInsidePopup) {
						hide();
					} else {
						// Finds the deepest component at the press point, using coordinates
						// relative to the pressed component, and hides the popup unless that
						// component lies inside popupWindow.
						Component deepestComponentAt = SwingUtilities.getDeepestComponentAt(component,
										mouseEvent.getX(), mouseEvent.getY());
						if (!isAncestorOf(popupWindow, deepestComponentAt)) {
							hide();
						}
					}
					
				}
					
				
			}	
				
		}	
	}
	
}
