/*
 * Stateless Swing helpers: walking a component tree, building buttons with optional properties,
 * picking an icon by size, pinning button sizes, and searching arrays or combo box models with
 * equals.
 */
package pl.zenralix.utils.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;

public class ComponentUtils {

	/**
	 * Depth-first preorder: each child is added before its own descendants, and the passed
	 * component itself is never included. A non-Container yields an empty list; for a panel
	 * holding a box that holds a label, the result is [box, label].
	 */
	public static ArrayList<Component> getDescendants(Component component) {
		ArrayList<Component> childList = new ArrayList<Component>();

		if (component instanceof Container) {
			Container container = (Container) component;
			List<Component> childs = Arrays.asList(container.getComponents());
			for (int i = 0; i < childs.size(); i++) {
				childList.add(childs.get(i));
				childList.addAll(getDescendants(childs.get(i)));
			}

			return childList;
		}

		return childList;
	}

	/**
	 * Only JButton and JToggleButton are built; any other class trips the assertion when
	 * assertions are enabled. Each null argument leaves that property at its Swing default.
	 */
	public static final <T extends AbstractButton> T createButton(
			Class<T> buttonClass, String text, ImageIcon icon, String toolTip,
			Dimension size, Boolean focusable) {
		AbstractButton button = null;

		if (buttonClass.equals(JButton.class))
			button = new JButton();
		else if (buttonClass.equals(JToggleButton.class))
			button = new JToggleButton();
		else
			assert false : "Unknow type of the button !";

		if (text != null)
			button.setText(text);

		if (icon != null)
			button.setIcon(icon);

		if (toolTip != null)
			button.setToolTipText(toolTip);

		if (size != null)
			setButtonSize(size, button);

		if (focusable != null)
			button.setFocusable(focusable);

		return (T) button;
	}

	/**
	 * Method returns the first icon whose width and height both fit into the
	 * button size; if none fits, the first icon is returned (null if no icons
	 * were given)
	 */
	public static final ImageIcon getIconForButtonSize(Dimension buttonSize,
			ImageIcon... icons) {
		double width = buttonSize.getWidth();
		double height = buttonSize.getHeight();
		ImageIcon properIcon = null;

		// Takes the first fit in argument order, not the largest. For a 24x24 button, icons 32x32,
		// 24x24, 16x16 give the 24x24 icon, while 16x16, 24x24 give the 16x16 one.
		for (int i = 0; i < icons.length; i++) {
			double iconWidth = icons[i].getIconWidth();
			double iconHeight = icons[i].getIconHeight();

			if (iconWidth <= width && iconHeight <= height) {
				properIcon = icons[i];
				break;
			}
		}

		if (properIcon == null) {
			if (icons.length == 0) {
				properIcon = null;
			} else {
				properIcon = icons[0];
			}
		}

		return properIcon;
	}

	/**
	 * All four sizes are set so that layout managers reading the minimum, preferred or maximum
	 * size all keep the button at exactly this size.
	 */
	public static void setButtonSize(Dimension size, AbstractButton button) {
		button.setMinimumSize(size);
		button.setSize(size);
		button.setPreferredSize(size);
		button.setMaximumSize(size);
	}

	public static void setButtonSizes(Dimension size, AbstractButton... buttons) {
		for (int i = 0; i < buttons.length; i++)
			setButtonSize(size, buttons[i]);
	}

	public static boolean containsElement(Object[] array, Object element) {
		if (array == null)
			return false;

		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(element))
				return true;
		}

		return false;
	}

	public static boolean containsElement(JComboBox combobox, Object element) {
		ComboBoxModel comboboxModel = combobox.getModel();

		for (int i = 0; i < comboboxModel.getSize(); i++) {
			if (comboboxModel.getElementAt(i).equals(element))
				return true;
		}

		return false;
	}
}
