/*
 * Builds the Print Preview toolbar as a non-floatable JToolBar of ten buttons, each with an icon
 * above its text, and each wrapped in its own fixed-size panel. The constructor runs four steps in
 * order: load icons, load labels, load tooltips, then create the buttons. createButtons reads the
 * fields filled by the three loaders, so it must come last; run earlier, every button would be
 * built from null icon, text and tooltip fields. Icons come from IconResources and strings from
 * LangResources, each looked up by a key constant. No action listeners are attached here; callers
 * take the toolbar and each button through the getters and wire the actions themselves.
 */
package pl.zenralix.fiche.gui.print.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;

/**
 * Package-private holder whose fields are all set once, in the constructor, and afterwards only
 * read through the getters.
 */
class PreviewToolbar {

    // Parameters of the Print Preview toolbar

    // Toolbar buttons cannot take focus
    private final boolean BUTTONS_FOCUSABLE = false;
    // Toolbar cannot be dragged out of its container
    private final boolean TOOLBAR_FLOATABLE = false;
    // Buttons parameters
    private final Dimension BUTTON_SIZE = new Dimension(112, 97); // Width and height for buttons
    /**
     * All four inner margins are zero, so IN_BORDER adds no padding; changing any of them adds
     * empty space inside the gray outer line.
     */
    private final int IN_MARGIN_LEFT = 0; // Inner margins of the toolbar border
    private final int IN_MARGIN_TOP = 0;
    private final int IN_MARGIN_RIGHT = 0;
    private final int IN_MARGIN_BOTTOM = 0;
    /**
     * Pixel distance between the icon and the label that sits below it.
     */
    private final int GAP_BETWEEN_TEXT_AND_ICON = 7; // Space between icon and text
    /**
     * Together these put the label centred horizontally and below the icon, which is why
     * BUTTON_SIZE is taller than a text-only button would need.
     */
    private final int HOR_TEXT_POSITION = SwingConstants.CENTER;
    private final int VER_TEXT_POSITION = SwingConstants.BOTTOM;
    // Toolbar borders
    private final Border OUT_BORDER = BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray);
    /**
     * createEmptyBorder takes top, left, bottom, right, and the constants are passed in that
     * order, so each margin lands on the edge its name says.
     */
    private final Border IN_BORDER = BorderFactory.createEmptyBorder(
            IN_MARGIN_TOP, IN_MARGIN_LEFT, IN_MARGIN_BOTTOM, IN_MARGIN_RIGHT);

    // Resource names
    // Icons
    private final String ICON_PRINT = "PrintPreviewToolbar.Icon.Printer";
    /**
     * Keys passed to IconResources.getIcon in loadIcons; what comes back for a key the resource
     * set lacks is decided by IconResources.
     */
    private final String ICON_ORIENTATION = "PrintPreviewToolbar.Icon.Orientation";
    private final String ICON_PAPER = "PrintPreviewToolbar.Icon.Paper";
    private final String ICON_MARGIN = "PrintPreviewToolbar.Icon.Margin";
    private final String ICON_FRONT_LAYOUT = "PrintPreviewToolbar.Icon.FrontLayout";
    private final String ICON_BACK_LAYOUT = "PrintPreviewToolbar.Icon.BackLayout";
    private final String ICON_RANGE = "PrintPreviewToolbar.Icon.Range";
    private final String ICON_SORT = "PrintPreviewToolbar.Icon.Sort";
    private final String ICON_GRID = "PrintPreviewToolbar.Icon.Grid";
    private final String ICON_CANCEL = "PrintPreviewToolbar.Icon.Cancel";
    // Button text
    private final String TEXT_PRINT = "PrintPreviewToolbar.Text.Printer";
    /**
     * Keys for the visible button labels, each resolved through LangResources.getEntry in
     * loadText.
     */
    private final String TEXT_ORIENTATION = "PrintPreviewToolbar.Text.Orientation";
    private final String TEXT_PAPER = "PrintPreviewToolbar.Text.Paper";
    private final String TEXT_MARGIN = "PrintPreviewToolbar.Text.Margin";
    private final String TEXT_FRONT_LAYOUT = "PrintPreviewToolbar.Text.FrontLayout";
    private final String TEXT_BACK_LAYOUT = "PrintPreviewToolbar.Text.BackLayout";
    private final String TEXT_RANGE = "PrintPreviewToolbar.Text.Range";
    private final String TEXT_SORT = "PrintPreviewToolbar.Text.Sort";
    private final String TEXT_GRID = "PrintPreviewToolbar.Text.Grid";
    private final String TEXT_CANCEL = "PrintPreviewToolbar.Text.Cancel";
    // Tooltips
    private final String TOOLTIP_PRINT = "PrintPreviewToolbar.ToolTip.Printer";
    /**
     * Keys for the hover tooltips, resolved the same way in loadToolTips; the label and tooltip of
     * each button have separate keys, so they can differ.
     */
    private final String TOOLTIP_ORIENTATION = "PrintPreviewToolbar.ToolTip.Orientation";
    private final String TOOLTIP_PAPER = "PrintPreviewToolbar.ToolTip.Paper";
    private final String TOOLTIP_MARGIN = "PrintPreviewToolbar.ToolTip.Margin";
    private final String TOOLTIP_FRONT_LAYOUT = "PrintPreviewToolbar.ToolTip.FrontLayout";
    private final String TOOLTIP_BACK_LAYOUT = "PrintPreviewToolbar.ToolTip.BackLayout";
    private final String TOOLTIP_RANGE = "PrintPreviewToolbar.ToolTip.Range";
    private final String TOOLTIP_SORT = "PrintPreviewToolbar.ToolTip.Sort";
    private final String TOOLTIP_GRID = "PrintPreviewToolbar.ToolTip.Grid";
    private final String TOOLTIP_CANCEL = "PrintPreviewToolbar.ToolTip.Cancel";

    /**
     * Null until loadIcons runs; each one is passed to the JButton constructor in createButtons.
     */
    private ImageIcon iPrint;
    private ImageIcon iOrientation;
    private ImageIcon iPaper;
    private ImageIcon iMargin;
    private ImageIcon iFrontLayout;
    private ImageIcon iBackLayout;
    private ImageIcon iRange;
    private ImageIcon iSort;
    private ImageIcon iGrid;
    private ImageIcon iCancel;

    private String textPrint;
    private String textOrientation;
    private String textPaper;
    private String textMargin;
    private String textFrontLayout;
    private String textBackLayout;
    private String textRange;
    private String textSort;
    private String textGrid;
    private String textCancel;

    /**
     * Tooltip strings, one per button, applied with setToolTipText in createButtons.
     */
    private String tPrint;
    private String tOrientation;
    private String tPaper;
    private String tMargin;
    private String tFrontLayout;
    private String tBackLayout;
    private String tRange;
    private String tSort;
    private String tGrid;
    private String tCancel;

    /**
     * Created in createButtons and never replaced, so the instances the getters return are the
     * ones placed in the toolbar.
     */
    private JButton printButton;
    private JButton orientationButton;
    private JButton paperButton;
    private JButton marginButton;
    private JButton frontLayoutButton;
    private JButton backLayoutButton;
    private JButton rangeButton;
    private JButton sortButton;
    private JButton gridButton;
    private JButton cancelButton;

    private JToolBar toolbar;

    /**
     * The buttons must exist before the toolbar is filled, because each add call wraps a button
     * field; with createButtons moved below the adds, null would be passed to
     * createButtonContainer.
     */
    public PreviewToolbar() {
        loadIcons();
        loadText();
        loadToolTips();
        createButtons();

        toolbar = new JToolBar();
        toolbar.setFloatable(TOOLBAR_FLOATABLE);
        // The outer matte border has widths 0, 0, 1, 1 (top, left, bottom, right), so it draws a
        // one-pixel gray line only along the bottom and right edges, with IN_BORDER nested inside
        // it.
        toolbar.setBorder(new CompoundBorder(OUT_BORDER, IN_BORDER));
        // Each button goes in through its own panel rather than straight into the toolbar, so
        // every cell takes the fixed 112 by 97 size rather than a size worked out from its label.
        // The order of these calls is the order of the buttons along the toolbar.
        toolbar.add(createButtonContainer(BUTTON_SIZE, printButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, orientationButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, paperButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, marginButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, frontLayoutButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, backLayoutButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, rangeButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, sortButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, gridButton));
        toolbar.add(createButtonContainer(BUTTON_SIZE, cancelButton));

    }

    /**
     * Loads the ten icons into fields, one key per field; a new button needs a key constant, a
     * field and a line here.
     */
    private void loadIcons() {
        iPrint = IconResources.getIcon(ICON_PRINT);
        iOrientation = IconResources.getIcon(ICON_ORIENTATION);
        iPaper = IconResources.getIcon(ICON_PAPER);
        iMargin = IconResources.getIcon(ICON_MARGIN);
        iFrontLayout = IconResources.getIcon(ICON_FRONT_LAYOUT);
        iBackLayout = IconResources.getIcon(ICON_BACK_LAYOUT);
        iRange = IconResources.getIcon(ICON_RANGE);
        iSort = IconResources.getIcon(ICON_SORT);
        iGrid = IconResources.getIcon(ICON_GRID);
        iCancel = IconResources.getIcon(ICON_CANCEL);
    }

    /**
     * Fills the label fields from the language resources, one key each; the label shown depends on
     * whatever LangResources resolves for that key.
     */
    private void loadText() {
        textPrint = LangResources.getEntry(TEXT_PRINT);
        textOrientation = LangResources.getEntry(TEXT_ORIENTATION);
        textPaper = LangResources.getEntry(TEXT_PAPER);
        textMargin = LangResources.getEntry(TEXT_MARGIN);
        textFrontLayout = LangResources.getEntry(TEXT_FRONT_LAYOUT);
        textBackLayout = LangResources.getEntry(TEXT_BACK_LAYOUT);
        textRange = LangResources.getEntry(TEXT_RANGE);
        textSort = LangResources.getEntry(TEXT_SORT);
        textGrid = LangResources.getEntry(TEXT_GRID);
        textCancel = LangResources.getEntry(TEXT_CANCEL);
    }

    /**
     * Same lookup as loadText but for tooltip keys, giving a second, separate string per button.
     */
    private void loadToolTips() {
        tPrint =     LangResources.getEntry(TOOLTIP_PRINT);
        tOrientation = LangResources.getEntry(TOOLTIP_ORIENTATION);
        tPaper = LangResources.getEntry(TOOLTIP_PAPER);
        tMargin = LangResources.getEntry(TOOLTIP_MARGIN);
        tFrontLayout = LangResources.getEntry(TOOLTIP_FRONT_LAYOUT);
        tBackLayout = LangResources.getEntry(TOOLTIP_BACK_LAYOUT);
        tRange = LangResources.getEntry(TOOLTIP_RANGE);
        tSort = LangResources.getEntry(TOOLTIP_SORT);
        tGrid = LangResources.getEntry(TOOLTIP_GRID);
        tCancel = LangResources.getEntry(TOOLTIP_CANCEL);
    }

    /**
     * Gives every button the same five settings, so all ten look and behave alike.
     * setFocusable(false) means clicking a button does not take keyboard focus. Adding a button
     * means repeating this block, wrapping the button in the constructor and adding a getter.
     */
    private void createButtons() {
        printButton = new JButton(textPrint, iPrint);
        printButton.setToolTipText(tPrint);
        printButton.setFocusable(BUTTONS_FOCUSABLE);
        printButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        printButton.setVerticalTextPosition(VER_TEXT_POSITION);
        printButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        orientationButton = new JButton(textOrientation, iOrientation);
        orientationButton.setToolTipText(tOrientation);
        orientationButton.setFocusable(BUTTONS_FOCUSABLE);
        orientationButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        orientationButton.setVerticalTextPosition(VER_TEXT_POSITION);
        orientationButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        paperButton = new JButton(textPaper, iPaper);
        paperButton.setToolTipText(tPaper);
        paperButton.setFocusable(BUTTONS_FOCUSABLE);
        paperButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        paperButton.setVerticalTextPosition(VER_TEXT_POSITION);
        paperButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        marginButton = new JButton(textMargin, iMargin);
        marginButton.setToolTipText(tMargin);
        marginButton.setFocusable(BUTTONS_FOCUSABLE);
        marginButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        marginButton.setVerticalTextPosition(VER_TEXT_POSITION);
        marginButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        frontLayoutButton = new JButton(textFrontLayout, iFrontLayout);
        frontLayoutButton.setToolTipText(tFrontLayout);
        frontLayoutButton.setFocusable(BUTTONS_FOCUSABLE);
        frontLayoutButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        frontLayoutButton.setVerticalTextPosition(VER_TEXT_POSITION);
        frontLayoutButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        backLayoutButton = new JButton(textBackLayout, iBackLayout);
        backLayoutButton.setToolTipText(tBackLayout);
        backLayoutButton.setFocusable(BUTTONS_FOCUSABLE);
        backLayoutButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        backLayoutButton.setVerticalTextPosition(VER_TEXT_POSITION);
        backLayoutButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        rangeButton = new JButton(textRange, iRange);
        rangeButton.setToolTipText(tRange);
        rangeButton.setFocusable(BUTTONS_FOCUSABLE);
        rangeButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        rangeButton.setVerticalTextPosition(VER_TEXT_POSITION);
        rangeButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        sortButton = new JButton(textSort, iSort);
        sortButton.setToolTipText(tSort);
        sortButton.setFocusable(BUTTONS_FOCUSABLE);
        sortButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        sortButton.setVerticalTextPosition(VER_TEXT_POSITION);
        sortButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        gridButton = new JButton(textGrid, iGrid);
        gridButton.setToolTipText(tGrid);
        gridButton.setFocusable(BUTTONS_FOCUSABLE);
        gridButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        gridButton.setVerticalTextPosition(VER_TEXT_POSITION);
        gridButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);

        cancelButton = new JButton(textCancel, iCancel);
        cancelButton.setToolTipText(tCancel);
        cancelButton.setFocusable(BUTTONS_FOCUSABLE);
        cancelButton.setHorizontalTextPosition(HOR_TEXT_POSITION);
        cancelButton.setVerticalTextPosition(VER_TEXT_POSITION);
        cancelButton.setIconTextGap(GAP_BETWEEN_TEXT_AND_ICON);
    }

    /*
    * Create panel containing button with defined preferred size
    * */
    private JPanel createButtonContainer(Dimension dimension, JButton button) {
        // GridLayout with one row and zero columns lays the children out in a single row; with one
        // child and no gaps, the button fills the whole panel.
        JPanel panel = new JPanel(new GridLayout(1, 0, 0, 0));
        // Setting preferred, maximum and minimum to the same Dimension pins the cell size for any
        // layout that honours these hints; for example, a label wider than 112 pixels is clipped
        // to the cell rather than widening it.
        panel.setPreferredSize(dimension);
        panel.setMaximumSize(dimension);
        panel.setMinimumSize(dimension);
        // setSize only gives the panel an initial size; the toolbar's layout sets the real bounds
        // when it lays out its children.
        panel.setSize(dimension);
        panel.add(button);
        return panel;
    }

    /**
     * Returns the toolbar built in the constructor; the caller places it in its own container.
     */
    public JToolBar getToolbar() {
        return toolbar;
    }

    /**
     * Returns the button that sits in the toolbar, so a listener added to it acts on that button.
     * The other getters below work the same way for their buttons.
     */
    public JButton getPrintButton() {
        return printButton;
    }

    public JButton getOrientationButton() {
        return orientationButton;
    }

    public JButton getPaperButton() {
        return paperButton;
    }

    public JButton getMarginButton() {
        return marginButton;
    }

    public JButton getFrontLayoutButton() {
        return frontLayoutButton;
    }

    public JButton getBackLayoutButton() {
        return backLayoutButton;
    }

    public JButton getRangeButton() {
        return rangeButton;
    }

    public JButton getSortButton() {
        return sortButton;
    }

    public JButton getGridButton() {
        return gridButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }
}
