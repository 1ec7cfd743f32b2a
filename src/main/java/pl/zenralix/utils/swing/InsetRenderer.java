/*
 * Renders each list item with the default renderer and then swaps in one fixed border, so every
 * item gets the same padding whatever its selection or focus.
 */
package pl.zenralix.utils.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.Border;

/**
 * A list cell renderer which pads every item with the given border.
 */
public class InsetRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	private Border border;

	public InsetRenderer(Border border) {
		this.border = border;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// The default renderer returns itself, a JLabel, and sets its own border on each call, so
		// the border must be set after this call for it to stay.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		label.setBorder(border);
		return label;
	}
}
