/*
 * Builds and drives the print preview window: a frame with an action toolbar, a navigation strip,
 * a scroll pane holding front and back page previews side by side, and a status bar. Every user
 * action, whether a button press, a list selection or a keyboard shortcut, is forwarded to the
 * PrintPreviewController. The controller pushes results back through the refresh methods: rendered
 * page images, page and zoom text, and status messages. The calls must come in this order:
 * construct, call initGUI, then registerEvents and registerDialogKeyStrokes, then showGUI on the
 * Event Dispatch Thread. The option popups are built lazily on first use and then toggled, and
 * each popup's content gets its own shortcut bindings so the keys keep working while focus is
 * inside a popup.
 */
package pl.zenralix.fiche.gui.print.preview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.app.print.preview.PrintPreviewController;
import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.model.print.preview.PredefinedGridAppearance;
import pl.zenralix.fiche.model.print.preview.PredefinedMarginSet;
import pl.zenralix.fiche.model.print.preview.PredefinedPaper;
import pl.zenralix.fiche.model.print.preview.PredefinedRange;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.math.SubRange;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Orientation;
import pl.zenralix.utils.print.enums.Sort;
import pl.zenralix.utils.swing.JIconList;
import pl.zenralix.utils.swing.JInfoDialogWithAskAgainCheckbox;
import pl.zenralix.utils.swing.JPopupWindow;
import pl.zenralix.utils.swing.JSubRangeDialog;

/**
 * The settings lists are created once in initGUI and kept for the life of the window. Each popup
 * wraps one of them the first time it is opened. The frame field is null before initGUI and again
 * after disposeGUI.
 */
public class PreviewGUI {

    /**
     * The frame can be shrunk to no less than 500x500. showGUI opens it at 1165x650.
     */
    private final Dimension MIN_SIZE = new Dimension(500, 500);
    private final Dimension INIT_SIZE = new Dimension(1165, 650);

    private final Border SCROLLPANE_BORDER = BorderFactory.createEmptyBorder();
    private final int VERTICAL_SCROLLBAR = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
    private final int HORIZONTAL_SCROLLBAR = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;

    /**
     * Draws a 1-pixel light grey line under the navigation strip and pads it with 13 pixels above
     * and below.
     */
    private final Border PRINT_PREVIEW_NAVIAGTION_TOOLBAR_BORDER =
            BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(220, 220, 220)),
                    BorderFactory.createEmptyBorder(13, 0, 13, 0));

    /**
     * The outer empty border leaves 50 pixels on the window-facing side and 25 on the inner side.
     * The right panel mirrors this, so the two page frames sit 25 + 25 = 50 pixels apart. The
     * inner 1-pixel matte line frames the page.
     */
    private final Border LEFT_PREVIEW_PANEL_BORDER =
            BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(25, 50, 25, 25),
                    BorderFactory.createMatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));

    private final Border RIGHT_PREVIEW_PANEL_BORDER =
            BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(25, 25, 25, 50),
                    BorderFactory.createMatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));

    private final Border POPUP_CONTENET_BORDER = BorderFactory.createLineBorder(Color.gray, 1);

    /**
     * Passed twice to the custom range dialog, once for the first-value spinner and once for the
     * last-value spinner, so both are 65 pixels wide.
     */
    private final int RANGE_DIALOG_SPINNER_WIDTH = 65;

    /**
     * Both preview panels start at 300x530 before the first page image is supplied.
     */
    private static int INIT_PREVIEW_PANEL_WIDTH = 300;
    private static int INIT_PREVIEW_PANEL_HEIGHT = 530;

    /**
     * Size of the placeholder image shown in both preview panels when the page is too small to
     * render. The text positions in getImageOnTooSmallPageError are chosen to fit within these
     * 400x160 pixels.
     */
    private final int PREVIEW_PANEL_WIDTH_ON_TOO_SMALL_PAGE = 400;
    private final int PREVIEW_PANEL_HEIGHT_ON_TOO_SMALL_PAGE = 160;

    private final Color PREVIEW_PANEL_BG_COLOR_ON_TOO_SMALL_PAGE = new Color(230, 230, 230);

    /**
     * The paper list is the only list placed inside a scroll pane. This caps its visible height at
     * 8 rows.
     */
    private final int VISIBLE_ROW_COUNT_WITHIN_SCROLLBAR = 8;

    private final Border PAPER_POPUP_SCROLL_PANE_BORDER = BorderFactory.createEmptyBorder();

    /**
     * Passed to the printer support dialog as the space between its message and its checkbox.
     */
    private final int PRINTER_SUPPORT_DIALOG_SPACE_BETWEEN_MSG_AND_CHECKBOX = 24;
    
    /**
     * These constants are resource keys, not display text. loadTextResources resolves them through
     * LangResources into the fields below.
     */
    private final String TEXT_WINDOW_TITLE = "PrintPreviewWindow.Title";
    private final String TEXT_RANGE_DIALOG_TITLE = "RangeDialog.Title";
    private final String TEXT_RANGE_DIALOG_OK = "RangeDialog.Ok";
    private final String TEXT_RANGE_DIALOG_CANCEL = "RangeDialog.Cancel";
    private final String TEXT_RANGE_DIALOG_FIRST_FLASH = "RangeDialog.FirstFlash";
    private final String TEXT_RANGE_DIALOG_LAST_FLASH = "RangeDialog.LastFlash";

    /**
     * The too-small-page message is split into four keys so getImageOnTooSmallPageError can draw
     * each part on its own line and style the first one differently.
     */
    private final String MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_01 = 
            "PrintPreviewWindow.PreviewPanel.Error.TooSmallPrintableAreaException_part01";
    private final String MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_02 = 
            "PrintPreviewWindow.PreviewPanel.Error.TooSmallPrintableAreaException_part02";
    private final String MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_03 = 
            "PrintPreviewWindow.PreviewPanel.Error.TooSmallPrintableAreaException_part03";
    private final String MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_04 = 
            "PrintPreviewWindow.PreviewPanel.Error.TooSmallPrintableAreaException_part04";

    private final String KEY_RES_PRINTER_SUPPORT_INFO_DIALOG_TIT = 
            "PrintPreview.ShowPrintSupportDialog.Tit";
    private final String KEY_RES_PRINTER_SUPPORT_INFO_DIALOG_MSG = 
            "PrintPreview.ShowPrintSupportDialog.Msg";
    private final String KEY_RES_PRINTER_SUPPORT_INFO_DIALOG_CHECKBOX_TEXT = 
            "PrintPreview.ShowPrintSupportDialog.Checkbox.Text";

    /**
     * Localised strings. They stay null until loadTextResources runs at the start of initGUI.
     */
    private String textWindowTitle;
    private String textRangeDialogTitle;
    private String textRangeDialogOk;
    private String textRangeDialogCancel;
    private String textRangeDialogFirstFlash;
    private String textRangeDialogLastFlash;
    private String msgPreviewPanelErrorToSmallPage01;
    private String msgPreviewPanelErrorToSmallPage02;
    private String msgPreviewPanelErrorToSmallPage03;
    private String msgPreviewPanelErrorToSmallPage04;

    /**
     * Despite the constant-style names, these are mutable fields. loadTextResources fills them
     * with the resolved text for the printer support dialog.
     */
    private String KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_TIT;
    private String KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_MSG;
    private String KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_CHECKBOX_TEXT;

    /**
     * The same keystrokes are bound twice: on the frame's root pane in registerDialogKeyStrokes,
     * and on each popup's content in registerPopupContentKeyStrokes. Ctrl+R and Ctrl+Shift+R are
     * told apart only by the Shift modifier.
     */
    protected final KeyStroke KEY_SHORTCUT_PRINT = 
            KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_CLOSE_POPUP = 
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    protected final KeyStroke KEY_SHORTCUT_PAPER_ORIENTATION = 
            KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_PAPER_SIZE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_MARGINS = 
            KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_FRONT_LAYOUT = 
            KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_BACK_LAYOUT = 
            KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_RANGE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_CUSTOM_RANGE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK | Event.SHIFT_MASK);
    protected final KeyStroke KEY_SHORTCUT_SORT
            = KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_GRID = 
            KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_ZOOM_IN = 
            KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_ZOOM_OUT = 
            KeyStroke.getKeyStroke(KeyEvent.VK_D, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_FIRST_PAGE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_PREVIOUS_PAGE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_J, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_NEXT_PAGE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_LAST_PAGE = 
            KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK);
    /**
     * Ctrl plus an arrow key scrolls the page view through moveScrollPaneView instead of moving
     * focus or selection.
     */
    protected final KeyStroke KEY_SHORTCUT_SCROLLPANE_MOVE_LEFT = 
            KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_SCROLLPANE_MOVE_RIGHT = 
            KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_SCROLLPANE_MOVE_UP = 
            KeyStroke.getKeyStroke(KeyEvent.VK_UP, Event.CTRL_MASK);
    protected final KeyStroke KEY_SHORTCUT_SCROLLPANE_MOVE_DOWN = 
            KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Event.CTRL_MASK);

    /**
     * moveScrollPaneView multiplies its arguments by these values. The key handlers also pass
     * these same values as arguments, so one key press moves the view 5 * 5 = 25 pixels.
     */
    protected final static int MOVE_VERT_SCROLL = 5;
    protected final static int MOVE_HOR_SCROLL = 5;

    /**
     * Created in initGUI and set back to null by disposeGUI. The registration, show and dialog
     * methods all dereference it.
     */
    private JFrame frame;

    private PreviewToolbar previewToolbar;

    /**
     * Holds a single panel containing both page previews. moveScrollPaneView moves its viewport.
     */
    protected JScrollPane scrollPagesPanel;

    private PreviewNavigationToolbar previewNavigationToolbar;

    private PreviewPanel frontPreviewPanel;
    private PreviewPanel backPreviewPanel;

    private PreviewStatusbar statusbar;

    /**
     * Each popup stays null until its show method first runs. After that, the same window is shown
     * or hidden on each call.
     */
    private JPopupWindow orientationPopup;
    private JPopupWindow paperPopup;
    private JPopupWindow marginPopup;
    private JPopupWindow frontLayoutPopup;
    private JPopupWindow backLayoutPopup;
    private JPopupWindow rangePopup;
    private JPopupWindow sortPopup;
    private JPopupWindow gridPopup;

    /**
     * Built by PopupContentFactory in initGUI. The popups later place these lists inside their own
     * containers, so each list's selection survives between popup openings.
     */
    private JList orientationList;
    private JList paperList;
    private JList marginList;
    private JList frontLayoutList;
    private JList backLayoutList;

    private PopupContentFactory.RangePopupContent rangePopupContent;
    private JList sortingList;
    private JList gridList;

    /**
     * The custom range dialog is owned by the frame and is seeded with the custom range passed to
     * initGUI.
     */
    private JSubRangeDialog customRangeDialog;
    private JInfoDialogWithAskAgainCheckbox printerSupportInfoDialog;

    private PrintPreviewController controller;

    /**
     * Only stores the controller; no Swing component exists until initGUI runs.
     */
    public PreviewGUI(PrintPreviewController controller) {
        this.controller = controller;
    }

    /**
     * Must run before any component that shows these strings is created. initGUI calls it first
     * for that reason.
     */
    private void loadTextResources() {
        this.textWindowTitle = LangResources.getEntry(TEXT_WINDOW_TITLE);
        this.textRangeDialogTitle = LangResources.getEntry(TEXT_RANGE_DIALOG_TITLE);
        this.textRangeDialogOk = LangResources.getEntry(TEXT_RANGE_DIALOG_OK);
        this.textRangeDialogCancel = LangResources.getEntry(TEXT_RANGE_DIALOG_CANCEL);
        this.textRangeDialogFirstFlash = LangResources.getEntry(TEXT_RANGE_DIALOG_FIRST_FLASH);
        this.textRangeDialogLastFlash = LangResources.getEntry(TEXT_RANGE_DIALOG_LAST_FLASH);
        this.msgPreviewPanelErrorToSmallPage01 =
                LangResources.getEntry(MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_01);
        this.msgPreviewPanelErrorToSmallPage02 =
                LangResources.getEntry(MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_02);
        this.msgPreviewPanelErrorToSmallPage03 =
                LangResources.getEntry(MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_03);
        this.msgPreviewPanelErrorToSmallPage04 =
                LangResources.getEntry(MSG_PREVIEW_PANEL_ERROR_TO_SMALL_PAGE_04);


        this.KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_TIT =
                LangResources.getEntry(KEY_RES_PRINTER_SUPPORT_INFO_DIALOG_TIT);
        this.KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_MSG =
                LangResources.getEntry(KEY_RES_PRINTER_SUPPORT_INFO_DIALOG_MSG);
        this.KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_CHECKBOX_TEXT =
                LangResources.getEntry(KEY_RES_PRINTER_SUPPORT_INFO_DIALOG_CHECKBOX_TEXT);

    }

    /**
     * Creates every component, applies the initial settings to the option lists, builds the
     * dialogs and lays out the frame. It registers no listeners, so nothing reaches the controller
     * until registerEvents runs.
     */
    public void initGUI(
            Orientation orientation,
            PredefinedPaper paper,
            PredefinedMarginSet marginSet,
            ElementsLayout frontPageLayout,
            ElementsLayout backPageLayout,
            PredefinedRange predefinedRange,
            SubRange customRange,
            Sort sort,
            PredefinedGridAppearance gridAppearance) {

        // Every text field used below is still null until this call resolves it.
        loadTextResources();

        frame = new JFrame();

        frame.setTitle(textWindowTitle);
        frame.setMinimumSize(MIN_SIZE);

        // Closing the window does nothing by itself. The windowClosing listener added in
        // registerEvents routes the close to controller.onCancelPreview, which decides what
        // happens.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        frame.setIconImages(AppIcon.getIconList());

        previewToolbar = new PreviewToolbar();

        previewNavigationToolbar = new PreviewNavigationToolbar();
        // Non-opaque so the navigation toolbar shows the background of the strip it is placed in.
        previewNavigationToolbar.getToolbar().setOpaque(false);

        frontPreviewPanel = new PreviewPanel(INIT_PREVIEW_PANEL_WIDTH, INIT_PREVIEW_PANEL_HEIGHT);
        backPreviewPanel = new PreviewPanel(INIT_PREVIEW_PANEL_WIDTH, INIT_PREVIEW_PANEL_HEIGHT);

        scrollPagesPanel = new JScrollPane(VERTICAL_SCROLLBAR, HORIZONTAL_SCROLLBAR);

        PopupContentFactory factory = new PopupContentFactory();
        orientationList = factory.createOrientationList();
        paperList = factory.createPaperList();
        marginList = factory.createMarginList();
        // The two layout lists are separate instances from the same factory method, so the front
        // and back layouts keep independent selections.
        frontLayoutList = factory.createLayoutList();
        backLayoutList = factory.createLayoutList();
        rangePopupContent = factory.new RangePopupContent();
        sortingList = factory.createSortList();
        gridList = factory.createGridList();

        // The selections are set here, before registerEvents attaches listeners. The initial
        // values therefore produce no controller callbacks. The true argument scrolls each list so
        // its selected item is visible.
        orientationList.setSelectedValue(orientation, true);
        paperList.setSelectedValue(paper, true);
        marginList.setSelectedValue(marginSet, true);
        frontLayoutList.setSelectedValue(frontPageLayout, true);
        backLayoutList.setSelectedValue(backPageLayout, true);
        // The standard range list always starts at ALL. The custom range list starts with nothing
        // selected, so its first click registers as a new selection.
        rangePopupContent.getStandardRangeList().setSelectedValue(PredefinedRange.ALL, true);
        rangePopupContent.getCustomRangeList().clearSelection();
        sortingList.setSelectedValue(sort, true);
        gridList.setSelectedValue(gridAppearance, true);

        // The status bar starts with the default status and no message arguments.
        statusbar = new PreviewStatusbar(PreviewStatus.DEFAULT_STATUS, null);

        // Needs the frame to already exist, because the frame is passed in as the dialog's owner.
        customRangeDialog =
                new JSubRangeDialog(frame,
                AppIcon.getIconList(),
                textRangeDialogTitle,
                customRange,
                textRangeDialogOk,
                textRangeDialogCancel,
                textRangeDialogFirstFlash,
                textRangeDialogLastFlash,
                RANGE_DIALOG_SPINNER_WIDTH,
                RANGE_DIALOG_SPINNER_WIDTH);

        // Requires every component above to exist, since it only assembles them into the frame.
        setupLayout();

        printerSupportInfoDialog =
                new JInfoDialogWithAskAgainCheckbox(
                KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_TIT,
                new JLabel(KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_MSG),
                KEY_VAL_PRINTER_SUPPORT_INFO_DIALOG_CHECKBOX_TEXT,
                PRINTER_SUPPORT_DIALOG_SPACE_BETWEEN_MSG_AND_CHECKBOX);
    }

    /**
     * Layout from top to bottom: the action toolbar, then a centre panel (the navigation strip
     * above the scrolling previews), then the status bar. The front preview sits on the left and
     * the back preview on the right.
     */
    private void setupLayout() {

        JPanel centerPanel = new JPanel(new BorderLayout());

        JPanel toolbarPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        toolbarPanel.setBorder(PRINT_PREVIEW_NAVIAGTION_TOOLBAR_BORDER);

        scrollPagesPanel.setBorder(SCROLLPANE_BORDER);

        // FlowLayout keeps each preview at its preferred size. When the window is wider, the pair
        // stays centred; when it is narrower, the scroll pane's bars appear instead of the
        // previews shrinking.
        JPanel previewPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        JPanel leftPreviewPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        leftPreviewPanel.setBorder(LEFT_PREVIEW_PANEL_BORDER);

        JPanel rightPreviewPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        rightPreviewPanel.setBorder(RIGHT_PREVIEW_PANEL_BORDER);

        leftPreviewPanel.add(frontPreviewPanel);
        rightPreviewPanel.add(backPreviewPanel);

        previewPanel.add(leftPreviewPanel);
        previewPanel.add(rightPreviewPanel);

        toolbarPanel.add(previewNavigationToolbar.getToolbar(), BorderLayout.PAGE_START);

        // The whole preview pair is the scrollable view. moveScrollPaneView relies on this,
        // because it measures scroll limits from this view's size.
        scrollPagesPanel.setViewportView(previewPanel);

        centerPanel.add(toolbarPanel, BorderLayout.PAGE_START);
        centerPanel.add(scrollPagesPanel, BorderLayout.CENTER);

        // The frame's content pane uses BorderLayout by default, so these three regions stack top,
        // centre and bottom.
        frame.add(previewToolbar.getToolbar(), BorderLayout.PAGE_START);
        frame.add(centerPanel, BorderLayout.CENTER);
        frame.add(statusbar.getStatusbar(), BorderLayout.SOUTH);
    }

    public JFrame getFrame() {
        return frame;
    }

    /**
     * pack makes the frame displayable and lays it out. setSize then overrides the packed size
     * with the fixed initial size, and setLocationRelativeTo(null) centres the window on the
     * screen.
     */
    public void showGUI() {
        assert SwingUtilities.isEventDispatchThread() : "Should be run from the Event Dispatch Thread";
        frame.pack();
        frame.setSize(INIT_SIZE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * After this, frame is null. Any later call that touches the frame, such as showGUI or
     * showprintPreviewinformationDialog, needs a fresh initGUI first.
     */
    public void disposeGUI() {
        frame.setVisible(false);
        frame.dispose();
        frame = null;
    }

    /**
     * Both panels are refreshed together, so front and back always show the same page step.
     */
    public void refreshPreview(BufferedImage frontPageImage, BufferedImage backPageImage) {

        frontPreviewPanel.refresh(frontPageImage);
        backPreviewPanel.refresh(backPageImage);
    }

    /**
     * getImageOnTooSmallPageError is called twice, so each panel receives its own image object.
     */
    public void refreshPreviewOnTooSmallPageError() {

        refreshPreview(getImageOnTooSmallPageError(), getImageOnTooSmallPageError());
    }

    /**
     * Draws the four resolved message parts at x = 30 on a light grey 400x160 canvas. The first
     * part is a red bold heading at y = 30. The others are black plain text at y = 60, 110 and
     * 130; the wider gap before the third line separates it as its own block.
     */
    private BufferedImage getImageOnTooSmallPageError() {

        BufferedImage image = new BufferedImage(
                PREVIEW_PANEL_WIDTH_ON_TOO_SMALL_PAGE,
                PREVIEW_PANEL_HEIGHT_ON_TOO_SMALL_PAGE,
                BufferedImage.TYPE_INT_RGB);

        Graphics2D g2d = (Graphics2D) image.getGraphics();

        g2d.setColor(PREVIEW_PANEL_BG_COLOR_ON_TOO_SMALL_PAGE);
        g2d.fillRect(0, 0, PREVIEW_PANEL_WIDTH_ON_TOO_SMALL_PAGE, PREVIEW_PANEL_HEIGHT_ON_TOO_SMALL_PAGE);

        // Antialiasing and quality rendering are set before any text is drawn, so all four lines
        // are smoothed. The background fill above is unaffected.
        RenderingHints rh =
                new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        g2d.setRenderingHints(rh);

        g2d.setColor(Color.RED);
        g2d.setFont(new Font("Serif", Font.BOLD, 12));
        g2d.drawString(msgPreviewPanelErrorToSmallPage01, 30, 30);

        g2d.setColor(Color.BLACK);
        g2d.setFont(new Font("Serif", Font.PLAIN, 12));
        g2d.drawString(msgPreviewPanelErrorToSmallPage02, 30, 60);
        g2d.drawString(msgPreviewPanelErrorToSmallPage03, 30, 110);
        g2d.drawString(msgPreviewPanelErrorToSmallPage04, 30, 130);

        return image;
    }

    /**
     * Builds text of the form "Page: 3/12". The builder's initial capacity of 11 is only a
     * starting size and grows for longer text.
     */
    public void refreshPageStatus(int currentPage, int pageCount) {
        StringBuilder sb = new StringBuilder(11);
        sb.append("Page: ");
        sb.append(String.valueOf(currentPage));
        sb.append("/");
        sb.append(String.valueOf(pageCount));
        String status = sb.toString();
        previewNavigationToolbar.setPageStatus(status);

    }

    /**
     * Appends a percent sign to the double as Java prints it, so a zoom of 150 shows as "150.0%".
     */
    public void refreshZoomStatus(double zoom) {
        String string = zoom + "%";
        previewNavigationToolbar.setZoomStatus(string);
    }

    /**
     * The dialog receives the negation of the stored show flag. The checkbox result is then stored
     * negated, so ticking the checkbox turns the flag off for later sessions.
     */
    public void showprintPreviewinformationDialog() {
        printerSupportInfoDialog.showDialog(frame, !AppModel.getModel().getShowPrintPreviewInformationMsg());
        AppModel.getModel().setShowPrintPreviewInformationMsg(!printerSupportInfoDialog.getCheckboxSelection());
    }

    /**
     * Adds x * MOVE_HOR_SCROLL and y * MOVE_VERT_SCROLL to the current view position, then clamps
     * each axis to the range from 0 to (view size − viewport size).
     */
    protected void moveScrollPaneView(int x, int y) {

        JViewport viewport = scrollPagesPanel.getViewport();
        Point viewPosition = viewport.getViewPosition();
        viewPosition.x += x * MOVE_HOR_SCROLL;
        viewPosition.y += y * MOVE_VERT_SCROLL;

        int xMax, yMax;
        // The largest offset still keeps the viewport filled. For example, a 1200-pixel-wide view
        // in a 1000-pixel viewport gives xMax = 200.
        xMax = viewport.getView().getWidth() - viewport.getWidth();
        yMax = viewport.getView().getHeight() - viewport.getHeight();
        // Example: from x = 10, a left key press adds -5 * 5 = -25, giving -15. The lower clamp
        // raises that to 0, and the upper clamp leaves it below xMax.
        viewPosition.x = Math.max(0, viewPosition.x);
        viewPosition.x = Math.min(xMax, viewPosition.x);
        viewPosition.y = Math.max(0, viewPosition.y);
        viewPosition.y = Math.min(yMax, viewPosition.y);

        viewport.setViewPosition(viewPosition);
    }

    /**
     * The first call builds the popup anchored to its toolbar button, binds its shortcuts and
     * shows it. Later calls show the popup when hidden and hide it when visible. All eight popup
     * methods follow this pattern.
     */
    private void showOrientationPopup() {
        if (orientationPopup == null) {
            JButton button = previewToolbar.getOrientationButton();
            // The list is moved into a bordered panel. registerPopupContentKeyStrokes needs the
            // content to be a JPanel, so a bare list would get no shortcuts.
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(orientationList);
            orientationPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(orientationPopup);
            orientationPopup.show();
        } else if (!orientationPopup.isVisible()) {
            orientationPopup.show();
        } else {
            orientationPopup.hide();
        }
    }

    private void showPaperPopup() {
        if (paperPopup == null) {
            JButton button = previewToolbar.getPaperButton();
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            // Limits the height to 8 rows, since the paper list is wrapped in a scroll pane.
            paperList.setVisibleRowCount(VISIBLE_ROW_COUNT_WITHIN_SCROLLBAR);

            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setBorder(PAPER_POPUP_SCROLL_PANE_BORDER);
            scrollPane.getViewport().setView(paperList);

            // Scrolls the current paper into view once, when the popup is first built. Later
            // openings keep whatever scroll position the user left.
            paperList.ensureIndexIsVisible(paperList.getSelectedIndex());
            container.add(scrollPane);
            paperPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(paperPopup);
            paperPopup.show();
        } else if (!paperPopup.isVisible()) {
            paperPopup.show();
        } else {
            paperPopup.hide();
        }
    }

    /**
     * Same lazy build-then-toggle pattern as the orientation popup, applied to the margin list.
     */
    private void showMarginPopup() {
        if (marginPopup == null) {
            JButton button = previewToolbar.getMarginButton();
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(marginList);
            marginPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(marginPopup);
            marginPopup.show();
        } else if (!marginPopup.isVisible()) {
            marginPopup.show();
        } else {
            marginPopup.hide();
        }
    }

    /**
     * Public, unlike the orientation, paper and margin toggles, but otherwise the same lazy
     * build-then-toggle pattern.
     */
    public void showFrontLayoutPopup() {
        if (frontLayoutPopup == null) {
            JButton button = previewToolbar.getFrontLayoutButton();
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(frontLayoutList);
            frontLayoutPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(frontLayoutPopup);
            frontLayoutPopup.show();
        } else if (!frontLayoutPopup.isVisible()) {
            frontLayoutPopup.show();
        } else {
            frontLayoutPopup.hide();
        }
    }

    public void showBackLayoutPopup() {
        if (backLayoutPopup == null) {
            JButton button = previewToolbar.getBackLayoutButton();
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(backLayoutList);
            backLayoutPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(backLayoutPopup);
            backLayoutPopup.show();
        } else if (!backLayoutPopup.isVisible()) {
            backLayoutPopup.show();
        } else {
            backLayoutPopup.hide();
        }
    }

    /**
     * The range content is a whole panel rather than one list. It holds both the standard range
     * list and the custom range entry, so it goes into a BorderLayout container instead of a
     * FlowLayout one.
     */
    public void showRangePopup() {
        if (rangePopup == null) {
            JButton button = previewToolbar.getRangeButton();
            JPanel container = new JPanel(new BorderLayout());
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(rangePopupContent.getContentPanel(), BorderLayout.SOUTH);
            rangePopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(rangePopup);
            rangePopup.show();
        } else if (!rangePopup.isVisible()) {
            rangePopup.show();
        } else {
            rangePopup.hide();
        }
    }

    /**
     * Same pattern as the other popups, applied to the sort list.
     */
    public void showSortPopup() {
        if (sortPopup == null) {
            JButton button = previewToolbar.getSortButton();
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(sortingList);
            sortPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(sortPopup);
            sortPopup.show();
        } else if (!sortPopup.isVisible()) {
            sortPopup.show();
        } else {
            sortPopup.hide();
        }
    }

    /**
     * Same pattern as the other popups, applied to the grid list.
     */
    public void showGridPopup() {
        if (gridPopup == null) {
            JButton button = previewToolbar.getGridButton();
            JPanel container = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            container.setBorder(POPUP_CONTENET_BORDER);
            container.add(gridList);
            gridPopup = new JPopupWindow(button, container, true, false, KEY_SHORTCUT_CLOSE_POPUP, 0, 0);
            registerPopupContentKeyStrokes(gridPopup);
            gridPopup.show();
        } else if (!gridPopup.isVisible()) {
            gridPopup.show();
        } else {
            gridPopup.hide();
        }
    }

    /**
     * Runs the custom range dialog and acts only when showRangeDialog returns OK_OPTION; any other
     * result leaves the range untouched.
     */
    protected void showCustomRangeDialog() {
        if (customRangeDialog.showRangeDialog() == JSubRangeDialog.OK_OPTION) {
            
            // Hands the controller a clone rather than the dialog's own model object, so later
            // edits in the dialog do not change the range the controller received.
            controller.onSetNewCustomRange(
                    (SubRange) customRangeDialog.getModel().clone());
            
            // Exactly one controller range call follows either way. Selecting LAST_CUSTOM fires
            // the standard list's listener, which calls onSetPredefinedRange. If LAST_CUSTOM is
            // already selected, reselecting it fires no change event, so the controller is called
            // directly instead.
            if (rangePopupContent.getStandardRangeList().getSelectedValue() 
                    != PredefinedRange.LAST_CUSTOM) {
                rangePopupContent.getStandardRangeList().setSelectedValue(
                        PredefinedRange.LAST_CUSTOM, true);
            } else {
                controller.onSetPredefinedRange(PredefinedRange.LAST_CUSTOM);
            }
        }
    }

    /**
     * Forwards straight to the status bar; the status decides how the objects are used.
     */
    public void refreshStatusInfo(PreviewStatus status, Object[] objects) {
        statusbar.setStatus(status, objects);
    }

    /**
     * Must follow initGUI, because every component and list referenced here is created there. The
     * popup buttons are wired first, then the window close, the toolbar and navigation buttons,
     * and the option lists.
     */
    public void registerEvents() {
        registerShowingPopupEvents();
        // Together with DO_NOTHING_ON_CLOSE set in initGUI, this makes the window's close box
        // behave like the Cancel button.
        frame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                controller.onCancelPreview();
            }
        });

        // Print and Cancel pass straight to the controller. Any change to the preview arrives
        // later through the refresh methods.
        previewToolbar.getPrintButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onPrint();
            }
        });

        previewToolbar.getCancelButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onCancelPreview();
            }
        });

        // The navigation and zoom buttons only notify the controller. It answers with
        // refreshPreview, refreshPageStatus or refreshZoomStatus.
        previewNavigationToolbar.getFirstPageButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowFirstPage();
            }
        });

        previewNavigationToolbar.getLastPageButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowLastPage();
            }
        });

        previewNavigationToolbar.getPrevPageButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowPrevPage();
            }
        });

        previewNavigationToolbar.getNextPageButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowNextPage();
            }
        });

        previewNavigationToolbar.getZoomInButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onZoomIn();
            }
        });

        previewNavigationToolbar.getZoomOutButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onZoomOut();
            }
        });

        // Each option list sends its newly selected value to the matching controller method. The
        // value is cast to the element type the factory filled the list with.
        orientationList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSetOrientation((Orientation) list.getSelectedValue());
            }
        });

        paperList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSetMedia((PredefinedPaper) list.getSelectedValue());
            }
        });

        marginList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSetMargin((PredefinedMarginSet) list.getSelectedValue());
            }
        });

        frontLayoutList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSetFrontLayout((ElementsLayout) list.getSelectedValue());
            }
        });

        backLayoutList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSetBackLayout((ElementsLayout) list.getSelectedValue());
            }
        });

        // Also fires when showCustomRangeDialog selects LAST_CUSTOM in code, which is how a newly
        // entered custom range gets applied.
        rangePopupContent.getStandardRangeList().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSetPredefinedRange((PredefinedRange) list.getSelectedValue());
            }
        });

        // The custom range list works as a one-shot button. Selecting its entry opens the dialog,
        // and the selection is cleared afterwards so the same entry can be clicked again.
        rangePopupContent.getCustomRangeList().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                
                JIconList list = (JIconList) e.getSource();
                // Clearing the selection below fires this listener again with an empty selection.
                // This check stops that second event from reopening the dialog.
                if (!list.isSelectionEmpty()) {
                    showCustomRangeDialog();
                }
                list.clearSelection();
            }
        });

        sortingList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                controller.onSort((Sort) list.getSelectedValue());
            }
        });

        gridList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList) e.getSource();
                // Unlike the other lists, the controller gets the grid object taken from the
                // predefined appearance, not the list value itself.
                controller.onSetGrid(((PredefinedGridAppearance)list.getSelectedValue()).getGrid());
            }
        });

    }

    /**
     * Each toolbar option button toggles its popup, so a second click on the same button hides it
     * again.
     */
    private void registerShowingPopupEvents() {
        previewToolbar.getOrientationButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showOrientationPopup();
            }
        });

        previewToolbar.getPaperButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showPaperPopup();
            }
        });

        previewToolbar.getMarginButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showMarginPopup();
            }
        });

        previewToolbar.getFrontLayoutButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showFrontLayoutPopup();
            }
        });

        previewToolbar.getBackLayoutButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showBackLayoutPopup();
            }
        });

        previewToolbar.getRangeButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showRangePopup();
            }
        });

        previewToolbar.getSortButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showSortPopup();
            }
        });

        previewToolbar.getGridButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showGridPopup();
            }
        });
    }

    /**
     * Bindings on the root pane with WHEN_IN_FOCUSED_WINDOW fire while focus is anywhere in the
     * frame's window. Like registerEvents, this must run after initGUI.
     */
    public void registerDialogKeyStrokes() {

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The argument is already ±MOVE_HOR_SCROLL, and moveScrollPaneView multiplies by
                // it again. One press therefore moves 25 pixels; the vertical bindings work the
                // same way.
                moveScrollPaneView(-MOVE_HOR_SCROLL, 0);
            }
        }, KEY_SHORTCUT_SCROLLPANE_MOVE_LEFT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                moveScrollPaneView(MOVE_HOR_SCROLL, 0);
            }
        }, KEY_SHORTCUT_SCROLLPANE_MOVE_RIGHT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                moveScrollPaneView(0, MOVE_VERT_SCROLL);
            }
        }, KEY_SHORTCUT_SCROLLPANE_MOVE_DOWN, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                moveScrollPaneView(0, -MOVE_VERT_SCROLL);
            }
        }, KEY_SHORTCUT_SCROLLPANE_MOVE_UP, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        // Ctrl+Shift+R opens the custom range dialog directly, without going through the range
        // popup.
        frame.getRootPane().registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showCustomRangeDialog();
            }
        }, KEY_SHORTCUT_CUSTOM_RANGE, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onPrint();
            }
        }, KEY_SHORTCUT_PRINT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showOrientationPopup();
            }
        }, KEY_SHORTCUT_PAPER_ORIENTATION, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showPaperPopup();
            }
        }, KEY_SHORTCUT_PAPER_SIZE, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showMarginPopup();
            }
        }, KEY_SHORTCUT_MARGINS, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showFrontLayoutPopup();
            }
        }, KEY_SHORTCUT_FRONT_LAYOUT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showBackLayoutPopup();
            }
        }, KEY_SHORTCUT_BACK_LAYOUT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showRangePopup();
            }
        }, KEY_SHORTCUT_RANGE, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showSortPopup();
            }
        }, KEY_SHORTCUT_SORT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showGridPopup();
            }
        }, KEY_SHORTCUT_GRID, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onZoomIn();
            }
        }, KEY_SHORTCUT_ZOOM_IN, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onZoomOut();
            }
        }, KEY_SHORTCUT_ZOOM_OUT, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowFirstPage();
            }
        }, KEY_SHORTCUT_GOTO_FIRST_PAGE, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowPrevPage();
            }
        }, KEY_SHORTCUT_GOTO_PREVIOUS_PAGE, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowNextPage();
            }
        }, KEY_SHORTCUT_GOTO_NEXT_PAGE, JComponent.WHEN_IN_FOCUSED_WINDOW);

        frame.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onShowLastPage();
            }
        }, KEY_SHORTCUT_GOTO_LAST_PAGE, JComponent.WHEN_IN_FOCUSED_WINDOW);

    }

    /**
     * The frame's bindings fire only while focus is in the frame's window. These are bound to the
     * popup content for whenever focus is inside the popup. Each shortcut first hides this popup
     * and then opens its target, so only one popup is open at a time.
     */
    private void registerPopupContentKeyStrokes(final JPopupWindow popup) {
        // Every show method passes a JPanel container, so the else branch is reached only if a
        // popup is built with other content.
        if (popup.getContent() instanceof JPanel) {
            JPanel content = (JPanel) popup.getContent();
            // Enter confirms by closing the popup. The selection was already sent to the
            // controller by the list listener.
            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            // Closes the popup before printing so the popup is not left open over the frame while
            // printing runs.
            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    controller.onPrint();
                }
            }, KEY_SHORTCUT_PRINT, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            // When this popup is itself the orientation popup, the shortcut only closes it.
            // Without the identity check, the show call after hide would find it hidden and reopen
            // it at once. The checks for the other shortcuts below follow the same rule.
            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (orientationPopup != popup) {
                        showOrientationPopup();
                    }
                }
            }, KEY_SHORTCUT_PAPER_ORIENTATION, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (paperPopup != popup) {
                        showPaperPopup();
                    }
                }
            }, KEY_SHORTCUT_PAPER_SIZE, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (marginPopup != popup) {
                        showMarginPopup();
                    }
                }
            }, KEY_SHORTCUT_MARGINS, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (frontLayoutPopup != popup) {
                        showFrontLayoutPopup();
                    }
                }
            }, KEY_SHORTCUT_FRONT_LAYOUT, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (backLayoutPopup != popup) {
                        showBackLayoutPopup();
                    }
                }
            }, KEY_SHORTCUT_BACK_LAYOUT, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (rangePopup != popup) {
                        showRangePopup();
                    }
                }
            }, KEY_SHORTCUT_RANGE, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            // No identity check is needed here, because the custom range dialog is not one of the
            // popups.
            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    showCustomRangeDialog();
                }
            }, KEY_SHORTCUT_CUSTOM_RANGE, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (sortPopup != popup) {
                        showSortPopup();
                    }
                }
            }, KEY_SHORTCUT_SORT, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            content.registerKeyboardAction(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    popup.hide();
                    if (gridPopup != popup) {
                        showGridPopup();
                    }
                }
            }, KEY_SHORTCUT_GRID, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        } else {
            // Fires only when assertions are enabled. Otherwise the popup simply gets no content
            // shortcuts.
            assert false : "The content of the PopupWindow is not JPanel (it is "
                    + popup
                    + ").\nKeyboard shortcuts will not be assigned to the content of the PopupWindows";
        }
    }
}
