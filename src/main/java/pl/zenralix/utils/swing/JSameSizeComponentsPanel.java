package pl.zenralix.utils.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel is supposed to display the components inside in the same size
 * 
 */
public class JSameSizeComponentsPanel extends JPanel {

	/**
	 * Wraps a GridLayout panel in a GridBagLayout, so the children share one cell size while the
	 * group keeps its preferred size and is placed by the anchor.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Buttons are displayed horizontally
	 */
	public static final int HORIZONATL = 0;

	/**
	 * Buttons are displayed vertically
	 */
	public static final int VERTICAL = 1;

	/**
	 * Vertical first line, horizontal first position.
	 */
	public static final int FIRST_LINE_START = GridBagConstraints.FIRST_LINE_START;

	/**
	 * Vertical first line, horizontal center.
	 */
	public static final int PAGE_START = GridBagConstraints.PAGE_START;

	/**
	 * Vertical first line, horizontal last position.
	 */
	public static final int FIRST_LINE_END = GridBagConstraints.FIRST_LINE_END;

	/**
	 * Vertical center, horizontal first position.
	 */
	public static final int LINE_START = GridBagConstraints.LINE_START;

	/**
	 * Vertical and horizontal center.
	 */
	public static final int CENTER = GridBagConstraints.CENTER;

	/**
	 * Vertical center, horizontal last position.
	 */
	public static final int LINE_END = GridBagConstraints.LINE_END;

	/**
	 * Vertical last line, horizontal first position.
	 */
	public static final int LAST_LINE_START = GridBagConstraints.LAST_LINE_START;

	/**
	 * Vertical last line, horizontal center.
	 */
	public static final int PAGE_END = GridBagConstraints.PAGE_END;

	/**
	 * Vertical last line, horizontal last position.
	 */
	public static final int LAST_LINE_END = GridBagConstraints.LAST_LINE_END;

	/**
	 * Actual internal panel
	 */
	private JPanel internalPanel;

	/**
	 * Creates new the same size components panel
	 * 
	 * @param orientation
	 *            the same size components panel orientation. Can be
	 *            HORIZONTAL=0 or VERTICAL=1
	 * @param gap
	 *            gap between components in layout
	 * @param anchor
	 *            - the panel anchor in gridbag layout - see
	 *            GridBagConstraints
	 */
	public JSameSizeComponentsPanel(int orientation, int gap, int anchor) {

		// Any value other than HORIZONATL gives a vertical layout.
		if (orientation == HORIZONATL) {
			// One row with unlimited columns; the GridLayout gives every cell the largest child's
			// preferred size.
			internalPanel = new JPanel(new GridLayout(1, 0, gap, gap));
		} else {
			internalPanel = new JPanel(new GridLayout(0, 1, gap, gap));
		}

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// The weights take up the extra space, but with fill NONE the inner panel stays at its
		// preferred size and the anchor positions it.
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = anchor;

		this.setLayout(new GridBagLayout());
		this.add(internalPanel, constraints);
		this.setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Method adds given components to panel
	 * 
	 * @param component
	 *            the component to add
	 */
	public void addToInternalPanel(JComponent component) {
		// Children go into the inner grid, not this panel, so that they are given equal sizes.
		internalPanel.add(component);

	}

	public JPanel getInternalPanel() {
		return internalPanel;
	}

}
