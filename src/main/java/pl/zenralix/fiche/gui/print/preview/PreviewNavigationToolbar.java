/*
 * Builds a non-floating Swing toolbar for a print preview. It holds four page-navigation buttons,
 * two zoom buttons and two status labels. The constructor runs initComponents, which loads icons
 * through IconResources and tooltip text through LangResources before it creates the buttons and
 * labels. setupLayout then nests those components in panels and adds them to the toolbar. No
 * listeners are added here: callers take the toolbar and buttons through the getters to wire their
 * own actions, and push label text through setPageStatus and setZoomStatus.
 */
package pl.zenralix.fiche.gui.print.preview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;

class PreviewNavigationToolbar {
	
	// ========= BUILDER CONFIGURATION  =========
	private final boolean BUTTONS_FOCUSABLE = false; 
	
	private final boolean TOOLBAR_FLOATABLE = false;
	
	/**
	 * Set as the preferred size of every button, and FlowLayout lays each one out at that size, 36
	 * by 36 pixels.
	 */
	private final Dimension BUTTON_SIZE = new Dimension(36,36);
	
	private final int IN_MARGIN_LEFT = 0;
	
	private final int IN_MARGIN_TOP = 0;
	
	private final int IN_MARGIN_RIGHT = 0;
	
	private final int IN_MARGIN_BOTTOM = 0;
	
	/**
	 * Applied as an empty bottom border under each status label, which leaves 3 pixels between the
	 * label and the button row below it.
	 */
	private final int GAP_BETWEEN_BUTTONS_AND_STATUS_LABEL = 3;
	
	/**
	 * Used as the horizontal gap of both FlowLayout button rows; their vertical gap is 0, so the
	 * rows add no space above or below the buttons.
	 */
	private final int SPACE_BETWEEN_BUTTONS = 3;
	
	/**
	 * All four thicknesses are 0, so this border draws nothing; wrapped with IN_BORDER, it gives
	 * the toolbar a border with zero insets in place of the look-and-feel default.
	 */
	private final Border OUT_BORDER = BorderFactory.createMatteBorder(0, 0, 0, 0, Color.gray);
		
	private final Border IN_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);
	
	/**
	 * Width 5 and height 0 make the separator a 5-pixel horizontal gap between the page group and
	 * the zoom group.
	 */
	private final Dimension SEPARATOR_SIZE = new Dimension(5,0);
	
	// ========= BUILDER CONFIGURATION  END =========
	
	// ======== ICONS KEYS ========
	private final String ICON_FIRST = "PrintPreviewNavigationToolbar.Icon.FirstPage";
	
	private final String ICON_PREVIOUS = "PrintPreviewNavigationToolbar.Icon.PreviousPage";
	
	private final String ICON_NEXT = "PrintPreviewNavigationToolbar.Icon.NextPage";
	
	private final String ICON_LAST = "PrintPreviewNavigationToolbar.Icon.LastPage";
	
	private final String ICON_ZOOM_IN = "PrintPreviewNavigationToolbar.Icon.ZoomIn";
	
	private final String ICON_ZOOM_OUT = "PrintPreviewNavigationToolbar.Icon.ZoomOut";
	
	// ======= ICONS KEYS END======
	
	// ======== TOOLTIPS KEYS ========
	private final String TOOLTIP_FIRST_PAGE = "PrintPreviewNavigationToolbar.ToolTip.First";
	
	private final String TOOLTIP_PREVIOUS_PAGE = "PrintPreviewNavigationToolbar.ToolTip.Previous";
	
	private final String TOOLTIP_NEXT_PAGE = "PrintPreviewNavigationToolbar.ToolTip.Next";
	
	private final String TOOLTIP_LAST_PAGE = "PrintPreviewNavigationToolbar.ToolTip.Last";
	
	private final String TOOLTIP_ZOOM_IN = "PrintPreviewNavigationToolbar.ToolTip.ZoomIn";
	
	private final String TOOLTIP_ZOOM_OUT = "PrintPreviewNavigationToolbar.ToolTip.ZoomOut";
	// ======== TOOLTIPS KEYS END ========
	
	// ======== ICONS ========
	ImageIcon iFirstPage;
	
	ImageIcon iPreviousPage;
		
	ImageIcon iNextPage;
	
	ImageIcon iLastPage;
	
	ImageIcon iZoomIn;
	
	ImageIcon iZoomOut;
	// ======== ICONS END ========
	
	// ======== TOOLTIPS ========
	private String tFirstPage;
	
	private String tPreviousPage;
	
	private String tNextPage;
	
	private String tLastPage;
	
	private String tZoomIn;
	
	private String tZoomOut;
	// ======== TOOLTIPS END ========
	
	// ======== COMPONENTS ========
	private JButton firstPageButton;
	
	private JButton previousPageButton;
	
	private JButton nextPageButton;
	
	private JButton lastPageButton;
	
	private JButton zoomInButton;
	
	private JButton zoomOutButton;
	
	private JLabel pageStatusLabel;
	
	private JLabel zoomStatusLabel;
	
	private JToolBar toolbar;
	// ======== COMPONENTS END ========
	
	public PreviewNavigationToolbar() {
		 // This order is required: setupLayout adds the buttons and labels that initComponents
		 // creates, and adding a null component to a panel throws.
		 initComponents();
		 setupLayout();
	}
	
	private void loadIcons() {
		this.iFirstPage = IconResources.getIcon(ICON_FIRST);
		
		this.iLastPage = IconResources.getIcon(ICON_LAST);
		
		this.iNextPage = IconResources.getIcon(ICON_NEXT);

		this.iPreviousPage = IconResources.getIcon(ICON_PREVIOUS);
		
		this.iZoomIn = IconResources.getIcon(ICON_ZOOM_IN);
		
		this.iZoomOut = IconResources.getIcon(ICON_ZOOM_OUT);
	}
	
	private void loadToolTips() {
		this.tFirstPage = LangResources.getEntry(TOOLTIP_FIRST_PAGE);
		
		this.tPreviousPage = LangResources.getEntry(TOOLTIP_PREVIOUS_PAGE);
		
		this.tNextPage = LangResources.getEntry(TOOLTIP_NEXT_PAGE);
		
		this.tLastPage = LangResources.getEntry(TOOLTIP_LAST_PAGE);
		
		this.tZoomIn = LangResources.getEntry(TOOLTIP_ZOOM_IN);
		
		this.tZoomOut = LangResources.getEntry(TOOLTIP_ZOOM_OUT);
	}
	
	private void initComponents() {
		// Icons and tooltips must be loaded first, because createButtons passes these fields into
		// the button constructors and setters; loading them afterwards would leave the buttons
		// with no icon and no tooltip.
		loadIcons();
		loadToolTips();
		
		this.toolbar = new JToolBar();
		this.toolbar.setFloatable(TOOLBAR_FLOATABLE);
		this.toolbar.setBorder(new CompoundBorder(OUT_BORDER, IN_BORDER));
		
		this.createButtons();
		
		this.createLabels();
	}
	
	private void setupLayout() {
		// Each group is a BorderLayout panel with its status label in NORTH and its buttons in
		// SOUTH, which stacks the label above the button row.
		JPanel pagePanel = new JPanel(new BorderLayout());
		JPanel pageButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, SPACE_BETWEEN_BUTTONS, 0));
		JPanel pageStatusPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		pageStatusPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, GAP_BETWEEN_BUTTONS_AND_STATUS_LABEL, 0));

		pageButtonPanel.add(firstPageButton);
		pageButtonPanel.add(previousPageButton);
		pageButtonPanel.add(nextPageButton);
		pageButtonPanel.add(lastPageButton);
	
		pageStatusPanel.add(pageStatusLabel);
		
		pagePanel.add(pageStatusPanel, BorderLayout.NORTH);
		pagePanel.add(pageButtonPanel, BorderLayout.SOUTH);
		
		JPanel zoomPanel = new JPanel(new BorderLayout());
		JPanel zoomButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, SPACE_BETWEEN_BUTTONS, 0));
		JPanel zoomStatusPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		zoomStatusPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, GAP_BETWEEN_BUTTONS_AND_STATUS_LABEL, 0));

		zoomButtonPanel.add(zoomInButton);
		zoomButtonPanel.add(zoomOutButton);
		
		zoomStatusPanel.add(zoomStatusLabel);
		
		// These adds run in the opposite order to the page panel, but BorderLayout places
		// components by constraint, so both groups end up with the label on top.
		zoomPanel.add(zoomButtonPanel, BorderLayout.SOUTH);
		zoomPanel.add(zoomStatusPanel, BorderLayout.NORTH);
		
		toolbar.add(pagePanel);
		toolbar.addSeparator(SEPARATOR_SIZE);
		toolbar.add(zoomPanel);
	}
	
	/**
	 * Replaces the label text as given, with no formatting; both labels start out empty.
	 */
	public void setPageStatus(String text) {
		this.pageStatusLabel.setText(text);
	}
	
	public void setZoomStatus(String text) {
		this.zoomStatusLabel.setText(text);
	}
	
	private void createButtons() {
		firstPageButton = new JButton(iFirstPage);
		firstPageButton.setToolTipText(tFirstPage);
		firstPageButton.setFocusable(BUTTONS_FOCUSABLE);
		firstPageButton.setPreferredSize(BUTTON_SIZE);
		
		previousPageButton = new JButton(iPreviousPage);
		previousPageButton.setToolTipText(tPreviousPage);
		previousPageButton.setFocusable(BUTTONS_FOCUSABLE);
		previousPageButton.setPreferredSize(BUTTON_SIZE);
		
		nextPageButton = new JButton(iNextPage);
		nextPageButton.setToolTipText(tNextPage);
		nextPageButton.setFocusable(BUTTONS_FOCUSABLE);
		nextPageButton.setPreferredSize(BUTTON_SIZE);
		
		lastPageButton = new JButton(iLastPage);
		lastPageButton.setToolTipText(tLastPage);
		lastPageButton.setFocusable(BUTTONS_FOCUSABLE);
		lastPageButton.setPreferredSize(BUTTON_SIZE);
		
		zoomInButton = new JButton(iZoomIn);
		zoomInButton.setToolTipText(tZoomIn);
		zoomInButton.setFocusable(BUTTONS_FOCUSABLE);
		zoomInButton.setPreferredSize(BUTTON_SIZE);
		
		zoomOutButton = new JButton(iZoomOut);
		zoomOutButton.setToolTipText(tZoomOut);
		zoomOutButton.setFocusable(BUTTONS_FOCUSABLE);
		zoomOutButton.setPreferredSize(BUTTON_SIZE);
	}
	
	private void createLabels() {
		pageStatusLabel = new JLabel();
		zoomStatusLabel = new JLabel();
	}
	
	/**
	 * The getters return the same component instances that the toolbar shows, so listeners or
	 * state set on them act on the visible controls.
	 */
	public JToolBar getToolbar() {
		return toolbar;
	}

	public JButton getFirstPageButton() {
		return firstPageButton;
	}

	public JButton getPrevPageButton() {
		return previousPageButton;
	}

	public JButton getNextPageButton() {
		return nextPageButton;
	}

	public JButton getLastPageButton() {
		return lastPageButton;
	}

	public JButton getZoomInButton() {
		return zoomInButton;
	}

	public JButton getZoomOutButton() {
		return zoomOutButton;
	}
	
}
