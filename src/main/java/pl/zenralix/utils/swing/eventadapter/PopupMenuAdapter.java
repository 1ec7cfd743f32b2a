package pl.zenralix.utils.swing.eventadapter;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A PopupMenuListener with empty methods, so a caller overrides only the one it needs.
 */
public class PopupMenuAdapter implements PopupMenuListener {

	/**
	 * The bodies stay empty, so an override never needs to call super.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
