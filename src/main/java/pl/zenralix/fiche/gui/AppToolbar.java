/*
 * Builds the application's top toolbar: nine icon buttons in four groups split by fixed-size
 * separators, followed by the page navigation component. Each button only forwards its click to a
 * matching handler on the shared GUI object, so the project logic lives there and not here. The
 * constructor must load icons and tooltips before creating buttons, since createButtons reads
 * those fields. The border is computed from the buttons and separators before the navigation
 * component is appended. Callers later use updateUndoableGUI to enable or disable the undo and
 * redo buttons.
 */
package pl.zenralix.fiche.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;

/**
 * <p>
 * Class containing GUI part containing toolbar with buttons and toolbar with
 * page navigation.
 * 
 */
class AppToolbar {
	// constants
	private final boolean BUTTONS_FOCUSABLE = false;
	/**
	 * Keeps the toolbar fixed in the window; the user cannot drag it off into its own floating
	 * window.
	 */
	private final boolean TOOLBAR_FLOATABLE = false;
	/**
	 * Draws a gray one-pixel line on the left, bottom and right edges but none on top.
	 */
	private final Border BORDER = BorderFactory.createMatteBorder(0, 1, 1, 1,
			Color.gray);

	private final int MARGIN_TOP = 5;
	private final int MARGIN_LEFT = 5;
	private final int MARGIN_BOTTOM = 5;

	/**
	 * Width of the gap placed between button groups; the zero height lets the toolbar decide the
	 * vertical extent.
	 */
	private final Dimension SEPARATOR_SIZE = new Dimension(5, 0);

	// Resource keys for toolbar icons
	private final String ICON_NEW = "Toolbar.Icon.New";
	private final String ICON_OPEN = "Toolbar.Icon.Open";
	private final String ICON_CLOSE = "Toolbar.Icon.Close";
	private final String ICON_SAVE = "Toolbar.Icon.Save";
	private final String ICON_SAVE_AS = "Toolbar.Icon.SaveAs";
	private final String ICON_PRINT = "Toolbar.Icon.Print";
	private final String ICON_PRINT_PREVIEW = "Toolbar.Icon.PrintPreview";
	private final String ICON_UNDO = "Toolbar.Icon.Undo";
	private final String ICON_REDO = "Toolbar.Icon.Redo";

	// Resource keys for toolbar icons tooltips
	private final String TOOLTIP_NEW = "Toolbar.ToolTip.New";
	private final String TOOLTIP_OPEN = "Toolbar.ToolTip.Open";
	private final String TOOLTIP_CLOSE = "Toolbar.ToolTip.Close";
	private final String TOOLTIP_SAVE = "Toolbar.ToolTip.Save";
	private final String TOOLTIP_SAVE_AS = "Toolbar.ToolTip.SaveAs";
	private final String TOOLTIP_PRINT = "Toolbar.ToolTip.Print";
	private final String TOOLTIP_PRINT_PREVIEW = "Toolbar.ToolTip.PrintPreview";
	private final String TOOLTIP_UNDO = "Toolbar.ToolTip.Undo";
	private final String TOOLTIP_REDO = "Toolbar.ToolTip.Redo";

	// icons
	private ImageIcon iNew;
	private ImageIcon iOpen;
	private ImageIcon iClose;
	private ImageIcon iSave;
	private ImageIcon iSaveAs;
	private ImageIcon iPrint;
	private ImageIcon iPrintPreview;
	private ImageIcon iUndo;
	private ImageIcon iRedo;

	// tooltips
	private String tNew;
	private String tOpen;
	private String tClose;
	private String tSave;
	private String tSaveAs;
	private String tPrint;
	private String tPrintPreview;
	private String tUndo;
	private String tRedo;

	// GUI components
	private JButton bNew;
	private JButton bOpen;
	private JButton bClose;
	private JButton bSave;
	private JButton bSaveAs;
	private JButton bPrint;
	private JButton bPrintPreview;
	private JButton bUndo;
	private JButton bRedo;
	private JToolBar toolbar;
	private Navigation navigation;

	/**
	 * Target of every button's action; the same object is also passed to Navigation.
	 */
	private GUI gui;

	// code

	/**
	 * Constructor.
	 * 
	 * @param gui
	 *            reference to gui object
	 */
	public AppToolbar(GUI gui) {
		this.gui = gui;

		// Icons and tooltips must be filled in first, because createButtons passes these fields
		// straight into the JButton constructors and tooltip setters.
		loadIcons();
		loadToolTips();
		createButtons();

		// Built here but added to the toolbar only after setBorders, so its width is not part of
		// the computed margin.
		navigation = new Navigation(gui);

		// add components
		toolbar = new JToolBar();
		toolbar.setFloatable(TOOLBAR_FLOATABLE);
		toolbar.add(bNew);
		toolbar.add(bOpen);
		toolbar.add(bClose);
		toolbar.addSeparator(SEPARATOR_SIZE);
		toolbar.add(bSave);
		toolbar.add(bSaveAs);
		toolbar.addSeparator(SEPARATOR_SIZE);
		toolbar.add(bPrint);
		toolbar.add(bPrintPreview);
		toolbar.addSeparator(SEPARATOR_SIZE);
		toolbar.add(bUndo);
		toolbar.add(bRedo);
		// Must run after all buttons and separators are added and before the navigation is added,
		// because it measures exactly the components present at that moment.
		setBorders();
		// Becomes the last child of the toolbar, to the right of the redo button.
		toolbar.add(navigation.getNavigation());
	}

	private void loadIcons() {
		iNew = IconResources.getIcon(ICON_NEW);
		iOpen = IconResources.getIcon(ICON_OPEN);
		iClose = IconResources.getIcon(ICON_CLOSE);
		iSave = IconResources.getIcon(ICON_SAVE);
		iSaveAs = IconResources.getIcon(ICON_SAVE_AS);
		iPrint = IconResources.getIcon(ICON_PRINT);
		iPrintPreview = IconResources.getIcon(ICON_PRINT_PREVIEW);
		iUndo = IconResources.getIcon(ICON_UNDO);
		iRedo = IconResources.getIcon(ICON_REDO);
	}

	private void loadToolTips() {
		tNew = LangResources.getEntry(TOOLTIP_NEW);
		tOpen = LangResources.getEntry(TOOLTIP_OPEN);
		tClose = LangResources.getEntry(TOOLTIP_CLOSE);
		tSave = LangResources.getEntry(TOOLTIP_SAVE);
		tSaveAs = LangResources.getEntry(TOOLTIP_SAVE_AS);
		tPrint = LangResources.getEntry(TOOLTIP_PRINT);
		tPrintPreview = LangResources.getEntry(TOOLTIP_PRINT_PREVIEW);
		tUndo = LangResources.getEntry(TOOLTIP_UNDO);
		tRedo = LangResources.getEntry(TOOLTIP_REDO);
	}

	/**
	 * Getter
	 * 
	 * @return toolbar
	 */
	public JToolBar getToolbar() {
		return toolbar;
	}

	/**
	 * Getter
	 * 
	 * @return navigation
	 */
	public Navigation getNavigation() {
		return navigation;
	}

	/**
	 * Every button is made non-focusable, so clicking one does not take keyboard focus away from
	 * the component that held it.
	 */
	private void createButtons() {
		bNew = new JButton(iNew);
		bNew.setFocusable(BUTTONS_FOCUSABLE);
		bNew.setToolTipText(tNew);
		bNew.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				gui.onNewProject();
			}
		});

		bOpen = new JButton(iOpen);
		bOpen.setToolTipText(tOpen);
		bOpen.setFocusable(BUTTONS_FOCUSABLE);
		bOpen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				gui.onOpenProject();
			}
		});

		bClose = new JButton(iClose);
		bClose.setToolTipText(tClose);
		bClose.setFocusable(BUTTONS_FOCUSABLE);
		bClose.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				gui.onCloseProject();
			}
		});

		bSave = new JButton(iSave);
		bSave.setToolTipText(tSave);
		bSave.setFocusable(BUTTONS_FOCUSABLE);
		bSave.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				gui.onSaveProject();
			}
		});

		bSaveAs = new JButton(iSaveAs);
		bSaveAs.setToolTipText(tSaveAs);
		bSaveAs.setFocusable(BUTTONS_FOCUSABLE);
		bSaveAs.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				gui.onSaveAsProject();
			}
		});

		bPrint = new JButton(iPrint);
		bPrint.setFocusable(BUTTONS_FOCUSABLE);
		bPrint.setToolTipText(tPrint);
		bPrint.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				gui.onPrint();
			}
		});

		bPrintPreview = new JButton(iPrintPreview);
		bPrintPreview.setFocusable(BUTTONS_FOCUSABLE);
		bPrintPreview.setToolTipText(tPrintPreview);
		bPrintPreview.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				gui.onShowPrintPreview();
			}
		});

		bUndo = new JButton(iUndo);
		bUndo.setFocusable(BUTTONS_FOCUSABLE);
		bUndo.setToolTipText(tUndo);
		bUndo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				gui.onUndo();
			}
		});

		bRedo = new JButton(iRedo);
		bRedo.setFocusable(BUTTONS_FOCUSABLE);
		bRedo.setToolTipText(tRedo);
		bRedo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				gui.onRedo();
			}
		});
	}

	/**
	 * Updates buttons 'Undo' and 'Redo'.
	 * 
	 * @param canUndo
	 *            can undo
	 * @param canRedo
	 *            can redo
	 */
	public void updateUndoableGUI(boolean canUndo, boolean canRedo) {
		// Lets the caller reflect the undo history state; a disabled button ignores clicks, so its
		// handler on GUI is not reached.
		bUndo.setEnabled(canUndo);
		bRedo.setEnabled(canRedo);
	}

	/**
	 * Builds a compound border whose right inset equals the total preferred width of the current
	 * toolbar children plus the left margin.
	 */
	private void setBorders() {
		// find width of toolBar components
		Component[] toolbarComponents = toolbar.getComponents();
		// Sums preferred widths; for example, if the nine buttons and three separators together
		// prefer 231 pixels, rightMargin becomes 231 and then 236 after the next step.
		int rightMargin = 0;
		for (int i = 0; i < toolbarComponents.length; i++) {
			rightMargin += toolbarComponents[i].getPreferredSize().width;
		}
		// Adds the same gap used on the left, so the reserved space on the right matches the
		// buttons' width plus that margin.
		rightMargin += MARGIN_LEFT;

		// set borders
		Border marginBorder = new EmptyBorder(MARGIN_TOP, MARGIN_LEFT,
				MARGIN_BOTTOM, rightMargin);
		// The matte line is the outer border and the empty margin sits inside it, so the padding
		// appears within the gray edges.
		toolbar.setBorder(new CompoundBorder(BORDER, marginBorder));
	}
}
