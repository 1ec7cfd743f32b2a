package pl.zenralix.utils.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List of text-and-icon rows. The JList itself holds only the indices 0..n-1, and getSelectedValue
 * maps the selected index back to the caller's model object.
 */
public class JIconList extends JList {
    private static final long serialVersionUID = 1L;

    /**
     * strings, icons and model are parallel arrays of equal length; index i of each describes the
     * same row.
     */
    private Object[] model;
    private Integer[] internalModel;

    private boolean[] hover;

    public JIconList(String[] strings, ImageIcon[] icons, Object[] model, boolean hoverEnabled) {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.model = model;

        // Checked only when assertions are enabled; otherwise mismatched lengths surface later as
        // index errors during rendering or selection.
        assert verifyConstrucorArgs(strings, icons, model) : getConstructorArgsState(strings, icons,
                model);

        // create a dummy model as JList's internal model
        internalModel = new Integer[strings.length];
        for (int i = 0; i < strings.length; i++)
            internalModel[i] = i;
        setListData(internalModel);

        // mark all items as non-hovered initially
        hover = new boolean[strings.length];
        for (int i = 0; i < strings.length; i++)
            hover[i] = false;

        // set list renderer
        setCellRenderer(new JIconRenderer(strings, icons, hover));

        if (hoverEnabled)
            registerHoverListener();
    }

    private void registerHoverListener() {
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                // get cell index
                Point p = new Point(e.getX(), e.getY());
                // JList returns -1 here only for an empty list; with items it returns the nearest
                // cell, so points below the last row mark that row.
                int index = locationToIndex(p);

                // if hovered on a non-list cell then clear hover,
                // if hovered on an already hovered cell then do nothing
                if (index == -1) {
                    clearHover();
                } else if (!hover[index]) {
                    // mark all cells as non-hovered
                    for (int i = 0; i < hover.length; i++)
                        hover[i] = false;

                    // mark only this cell as hovered
                    hover[index] = true;
                    // Repaints only when the hovered cell changes, not on every mouse move within
                    // the same cell.
                    onHover();
                }
            }
        });

        // this is to catch scenarios where mouse exits without activating
        // mouseMoved()
        // e.g. fast movements resulting in consistently moving inside and
        // outside a cell
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                clearHover();
            }
        });

        // this is to catch scenarios where hovered cell is selected without
        // activating
        // exited()
        addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                clearHover();
            }
        });
    }

    /*
     * Redraw when a cell is hovered on
     */
    private void onHover() {
        repaint();
    }

    /**
     * Clears all hover marks and repaints; it is public so callers can reset the hover state
     * themselves.
     */
    public void clearHover() {
        for (int i = 0; i < hover.length; i++)
            hover[i] = false;
        onHover();
    }

    @Override
    public Object getSelectedValue() {
        // if nothing is selected
        if (super.getSelectedValue() == null)
            return null;

        // if something is selected
        return model[(Integer) super.getSelectedValue()];
    }

    @Override
    public void setSelectedValue(Object obj, boolean doScroll) {
        // abort if obj is null
        if (obj == null) {
            // A null argument clears the selection.
            setSelectedIndex(-1);
            return;
        }

        // abort if we are already done
        if (obj.equals(this.getSelectedValue()))
            return;

        // select obj if it is found
        for (int i = 0; i < model.length; i++) {
            if (obj.equals(model[i])) {
                setSelectedIndex(i);
                if (doScroll)
                    ensureIndexIsVisible(i);
                repaint();
                return;
            }

            // if not found then clear selection
            setSelectedIndex(-1);
        }
        repaint();
    }

    private boolean verifyConstrucorArgs(String[] strings, ImageIcon[] icons, Object[] model) {
        if (strings == null)
            return false;

        if (strings.length == 0)
            return false;

        if (strings.length != icons.length)
            return false;

        if (strings.length != model.length)
            return false;

        return true;
    }

    /**
     * Builds the assertion message listing which arrays are null and the lengths of the others.
     */
    private String getConstructorArgsState(String[] strings, ImageIcon[] icons, Object[] model) {
        String output = "\n";
        output += "-------------------------------------------" + "\n";
        output += strings == null ? "strings[] = null" : "string[].length = " + strings.length
                + "\n";
        output += icons == null ? "icons[] = null" : "icons[].length = " + icons.length + "\n";
        output += model == null ? "model[] = null" : "model[].length = " + model.length + "\n";
        output += "-------------------------------------------";

        return output;
    }

    static class JIconRenderer extends JLabel implements ListCellRenderer {
        private static final long serialVersionUID = 1L;

        private static Border DEF_BORDER = BorderFactory.createEmptyBorder(5, 7, 5, 7);

        String[] strings;
        ImageIcon[] icons;

        boolean[] hover;

        Border border;

        public JIconRenderer(String[] strings, ImageIcon[] icons, boolean[] hover, Border border) {
            this.strings = strings;
            this.icons = icons;
            this.hover = hover;
            this.border = border;
        }

        public JIconRenderer(String[] strings, ImageIcon[] icons, boolean[] hover) {
            this(strings, icons, hover, DEF_BORDER);
        }

        private void setAppearance(JList list) {
            setBorder(border);
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setOpaque(true);
            setHorizontalAlignment(SwingConstants.LEFT);
            setVerticalAlignment(SwingConstants.CENTER);
        }

        private boolean isHovered(int index) {
            // return false if no item is hovered (hovered index equals -1)
            // or coordinates of non-item space
            if (index == -1)
                return false;

            // return false if no item is hovered (hovered index false)
            if (hover[index])
                return true;
            else
                return false;
        }

        private Color getHoverColor(JList list) {
            // The hover color is the selection background lightened by 10 per channel, capped at
            // 255; for example, (51,153,255) becomes (61,163,255).
            int r = Math.min(list.getSelectionBackground().getRed() + 10, 255);
            int g = Math.min(list.getSelectionBackground().getGreen() + 10, 255);
            int b = Math.min(list.getSelectionBackground().getBlue() + 10, 255);

            return new Color(r, g, b);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            // 'value' argument is actually the index of 'strings' array
            // (same as 'icons' array)
            // due to we use an internal model that mirrors that array
            int selectedIndex = (Integer) value;

            // Selection takes precedence over hover, so a selected row never shows the hover
            // color.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            // HOVER
            else if (isHovered(selectedIndex)) {
                setBackground(getHoverColor(list));
                setForeground(list.getForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            setIcon(icons[selectedIndex]);
            setText(strings[selectedIndex]);

            // Appearance is set on every call because this one label is reused to paint every
            // cell.
            setAppearance(list);
            return this;
        }
    }
}
