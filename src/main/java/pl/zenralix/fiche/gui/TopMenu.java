/*
 * Builds the application's top menu bar and routes every menu command to the main GUI window. The
 * constructor first loads icons from IconResources and text from LangResources into fields, then
 * creates 24 JMenuItems from those fields, then groups the items into File, Edit, Project and Help
 * menus on one JMenuBar. Each item has a label, an icon, a tooltip, a keyboard accelerator and a
 * listener, and the listener calls one method on the GUI passed to the constructor. Afterwards the
 * GUI can fetch the bar with getMenubar and switch the Undo and Redo items on or off with
 * updateUndoableGUI.
 */
package pl.zenralix.fiche.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;

/**
 * Package-private, so only types in the gui package can create it; each instance owns its own set
 * of items and its own menu bar, all bound to the single GUI given at construction.
 */
class TopMenu {
    /**
     * Passed to setFocusable on all 24 items in createMenuItems, so with the value false no menu
     * item takes keyboard focus; changing it here changes every item at once.
     */
    private boolean MENU_ITEM_FOCUSABLE = false;

    /**
     * Icon keys passed to IconResources.getIcon in loadIcons; each action uses the same
     * "TopMenu.<Kind>.<Action>" pattern for its icon, tooltip and label keys, so renaming a key
     * here also requires renaming the matching resource entry.
     */
    private final String ICON_EXIT = "TopMenu.Icon.Exit";
    private final String ICON_WORKSPACE_MANAGER = "TopMenu.Icon.WorkspaceManager";
    private final String ICON_PRINT = "TopMenu.Icon.Print";
    private final String ICON_PRINT_PREVIEW = "TopMenu.Icon.PrintPreview";
    private final String ICON_NEW = "TopMenu.Icon.New";
    private final String ICON_OPEN = "TopMenu.Icon.Open";
    private final String ICON_CLOSE = "TopMenu.Icon.Close";
    private final String ICON_SAVE = "TopMenu.Icon.Save";
    private final String ICON_SAVE_AS = "TopMenu.Icon.SaveAs";
    private final String ICON_UNDO = "TopMenu.Icon.Undo";
    private final String ICON_REDO = "TopMenu.Icon.Redo";
    private final String ICON_ADD = "TopMenu.Icon.Add";
    private final String ICON_COPY_ADD = "TopMenu.Icon.CopyAdd";
    private final String ICON_DELETE = "TopMenu.Icon.Delete";
    private final String ICON_FIRST = "TopMenu.Icon.First";
    private final String ICON_PREV = "TopMenu.Icon.Prev";
    private final String ICON_NEXT = "TopMenu.Icon.Next";
    private final String ICON_LAST = "TopMenu.Icon.Last";
    private final String ICON_GOTO = "TopMenu.Icon.GoTo";
    private final String ICON_MOVE = "TopMenu.Icon.Move";
    private final String ICON_PREFERENCES = "TopMenu.Icon.Preferences";
    private final String ICON_HELP = "TopMenu.Icon.Help";
    private final String ICON_LICENSE = "TopMenu.Icon.License";
    private final String ICON_ABOUT = "TopMenu.Icon.About";
    /**
     * Tooltip keys resolved through LangResources.getEntry in loadToolTips; the text they return
     * becomes each item's tooltip in createMenuItems.
     */
    private final String TOOLTIP_EXIT = "TopMenu.ToolTip.Exit";
    private final String TOOLTIP_WORKSPACE_MANAGER = "TopMenu.ToolTip.WorkspaceManager";
    private final String TOOLTIP_PRINT = "TopMenu.ToolTip.Print";
    private final String TOOLTIP_PRINT_PREVIEW = "TopMenu.ToolTip.PrintPreview";
    private final String TOOLTIP_NEW = "TopMenu.ToolTip.New";
    private final String TOOLTIP_OPEN = "TopMenu.ToolTip.Open";
    private final String TOOLTIP_CLOSE = "TopMenu.ToolTip.Close";
    private final String TOOLTIP_SAVE = "TopMenu.ToolTip.Save";
    private final String TOOLTIP_SAVE_AS = "TopMenu.ToolTip.SaveAs";
    private final String TOOLTIP_UNDO = "TopMenu.ToolTip.Undo";
    private final String TOOLTIP_REDO = "TopMenu.ToolTip.Redo";
    private final String TOOLTIP_ADD = "TopMenu.ToolTip.Add";
    private final String TOOLTIP_COPY_ADD = "TopMenu.ToolTip.CopyAdd";
    private final String TOOLTIP_DELETE = "TopMenu.ToolTip.Delete";
    private final String TOOLTIP_FIRST = "TopMenu.ToolTip.First";
    private final String TOOLTIP_PREV = "TopMenu.ToolTip.Prev";
    private final String TOOLTIP_NEXT = "TopMenu.ToolTip.Next";
    private final String TOOLTIP_LAST = "TopMenu.ToolTip.Last";
    private final String TOOLTIP_GOTO = "TopMenu.ToolTip.GoTo";
    private final String TOOLTIP_MOVE = "TopMenu.ToolTip.Move";
    private final String TOOLTIP_PREFERENCES = "TopMenu.ToolTip.Preferences";
    private final String TOOLTIP_HELP = "TopMenu.ToolTip.Help";
    private final String TOOLTIP_LICENSE = "TopMenu.ToolTip.License";
    private final String TOOLTIP_ABOUT = "TopMenu.ToolTip.About";
    /**
     * Keys for the four menu titles, each paired with a mnemonic key; only the first character of
     * a mnemonic entry is used, through charAt(0) in the create...Menu methods.
     */
    private final String MENU_FILE = "TopMenu.Menu.File";
    private final String MENU_FILE_MNEMONIC = "TopMenu.Menu.File.Mnemonic";
    private final String MENU_EDIT = "TopMenu.Menu.Edit";
    private final String MENU_EDIT_MNEMONIC = "TopMenu.Menu.Edit.Mnemonic";
    private final String MENU_PROJECT = "TopMenu.Menu.Project";
    private final String MENU_PROJECT_MNEMONIC = "TopMenu.Menu.Project.Mnemonic";
    private final String MENU_HELP = "TopMenu.Menu.Help";
    private final String MENU_HELP_MNEMONIC = "TopMenu.Menu.Help.Mnemonic";
    /**
     * Label keys for the 24 menu items, resolved in loadMenuItemEntries and passed as the
     * JMenuItem text in createMenuItems.
     */
    private final String MENU_ITEM_EXIT = "TopMenu.MenuItem.Exit";
    private final String MENU_ITEM_WORKSPACE_MANAGER = "TopMenu.MenuItem.WorkspaceManager";
    private final String MENU_ITEM_PRINT = "TopMenu.MenuItem.Print";
    private final String MENU_ITEM_PRINT_PREVIEW = "TopMenu.MenuItem.PrintPreview";
    private final String MENU_ITEM_NEW = "TopMenu.MenuItem.New";
    private final String MENU_ITEM_OPEN = "TopMenu.MenuItem.Open";
    private final String MENU_ITEM_CLOSE = "TopMenu.MenuItem.Close";
    private final String MENU_ITEM_SAVE = "TopMenu.MenuItem.Save";
    private final String MENU_ITEM_SAVE_AS = "TopMenu.MenuItem.SaveAs";
    private final String MENU_ITEM_UNDO = "TopMenu.MenuItem.Undo";
    private final String MENU_ITEM_REDO = "TopMenu.MenuItem.Redo";
    private final String MENU_ITEM_ADD = "TopMenu.MenuItem.Add";
    private final String MENU_ITEM_COPY_ADD = "TopMenu.MenuItem.CopyAdd";
    private final String MENU_ITEM_DELETE = "TopMenu.MenuItem.Delete";
    private final String MENU_ITEM_FIRST = "TopMenu.MenuItem.First";
    private final String MENU_ITEM_PREV = "TopMenu.MenuItem.Prev";
    private final String MENU_ITEM_NEXT = "TopMenu.MenuItem.Next";
    private final String MENU_ITEM_LAST = "TopMenu.MenuItem.Last";
    private final String MENU_ITEM_GOTO = "TopMenu.MenuItem.GoTo";
    private final String MENU_ITEM_MOVE = "TopMenu.MenuItem.Move";
    private final String MENU_ITEM_PREFERENCES = "TopMenu.MenuItem.Preferences";
    private final String MENU_ITEM_HELP = "TopMenu.MenuItem.Help";
    private final String MENU_ITEM_LICENSE = "TopMenu.MenuItem.License";
    private final String MENU_ITEM_ABOUT = "TopMenu.MenuItem.About";
    /**
     * Accelerators shown on the items and fired through the menu bar; all but the three function
     * keys use Ctrl. Pairs such as Ctrl+P and Ctrl+Shift+P differ only in the Shift mask, which is
     * what keeps Print and Print Preview apart.
     */
    protected final KeyStroke KEY_SHORTCUT_EXIT_APP = KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_MANAGE_WORKSPACE = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_PRINT = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK);
    /**
     * Shift is ORed into the modifier mask, so this stroke is Ctrl+Shift+P (CTRL_DOWN_MASK |
     * SHIFT_DOWN_MASK) and does not collide with KEY_SHORTCUT_PRINT.
     */
    protected final KeyStroke KEY_SHORTCUT_PRINT_PREVIEW = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_UNDO = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_REDO = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_ADD_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_COPY_AND_ADD_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_DELETE_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK);
    /**
     * The four navigation shortcuts use the adjacent keys H, J, K, L for first, previous, next and
     * last, in that left-to-right order.
     */
    protected final KeyStroke KEY_SHORTCUT_GOTO_FIRST_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_PREVIOUS_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_NEXT_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO_LAST_FLASH = KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_GOTO = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_MOVE = KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_PREFERENCES = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_OPEN_PROJECT = KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_NEW_PROJECT = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_CLOSE_PROJECT = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_SAVE_PROJECT = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK);
    protected final KeyStroke KEY_SHORTCUT_SAVEAS_PROJECT = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
    /**
     * The three-argument getKeyStroke with onKeyRelease set to true makes F1, F5 and F8 fire when
     * the key is released rather than when it is pressed, and with no modifier (0).
     */
    protected final KeyStroke KEY_SHORTCUT_HELP = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true);
    protected final KeyStroke KEY_SHORTCUT_LICENSE = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, true);
    protected final KeyStroke KEY_SHORTCUT_ABOUT = KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true);
    /**
     * Icons cached by loadIcons and read only by createMenuItems when the items are constructed.
     */
    private ImageIcon iExit, iWorkspaceManager;
    private ImageIcon iPrint, iPrintPreview;
    private ImageIcon iNew, iOpen, iClose, iSave, iSaveAs;
    private ImageIcon iUndo, iRedo;
    private ImageIcon iAdd, iCopyAdd, iDelete;
    private ImageIcon iFirst, iPrev;
    private ImageIcon iNext, iLast;
    private ImageIcon iGoTo, iMove, iPreferences;
    private ImageIcon iHelp, iLicense, iAbout;
    /**
     * Tooltip texts filled by loadToolTips and applied in createMenuItems.
     */
    private String tExit, tWorkspaceManager;
    private String tPrint, tPrintPreview;
    private String tNew, tOpen, tClose, tSave, tSaveAs;
    private String tUndo, tRedo;
    private String tAdd, tCopyAdd, tDelete;
    private String tFirst, tPrev;
    private String tNext, tLast;
    private String tGoTo, tMove, tPreferences;
    private String tHelp, tLicense, tAbout;
    /**
     * Menu titles and their mnemonic strings, filled by loadMenuEntries and read by the four
     * create...Menu methods.
     */
    private String eMenuFile, eMenuFileMnemonic;
    private String eMenuEdit, eMenuEditMnemonic;
    private String eMenuProject, eMenuProjectMnemonic;
    private String eMenuHelp, eMenuHelpMnemonic;
    /**
     * Item labels filled by loadMenuItemEntries; they must be set before createMenuItems runs,
     * because each JMenuItem takes its text when it is constructed.
     */
    private String eMenuItemExit, eMenuItemWorkspaceManager;
    private String eMenuItemPrint, eMenuItemPrintPreview;
    private String eMenuItemNew, eMenuItemOpen, eMenuItemClose, eMenuItemSave, eMenuItemSaveAs;
    private String eMenuItemUndo, eMenuItemRedo;
    private String eMenuItemAdd, eMenuItemCopyAdd, eMenuItemDelete;
    private String eMenuItemFirst, eMenuItemPrev;
    private String eMenuItemNext, eMenuItemLast;
    private String eMenuItemGoTo, eMenuItemMove, eMenuItemPreferences;
    private String eMenuItemHelp, eMenuItemLicense, eMenuItemAbout;
    /**
     * Items are kept as fields rather than locals so the create...Menu methods can place them
     * after createMenuItems has built them, and so updateUndoableGUI can reach mUndo and mRedo
     * later.
     */
    private JMenuItem mExit, mWorkspaceManager;
    private JMenuItem mPrint, mPrintPreview;
    private JMenuItem mNew, mOpen, mClose, mSave, mSaveAs;
    private JMenuItem mUndo, mRedo;
    private JMenuItem mAdd, mCopyAdd, mDelete;
    private JMenuItem mFirst, mPrev;
    private JMenuItem mNext, mLast;
    private JMenuItem mGoTo, mMove, mPreferences;
    private JMenuItem mHelp, mLicense, mAbout;
    /**
     * Built once in the constructor and handed out by getMenubar; it is null only while the
     * constructor is still running.
     */
    private JMenuBar menubar;

    /**
     * Target of every item listener; each anonymous ActionListener reads this field through the
     * enclosing instance when it fires.
     */
    private GUI mainWindow;

    /**
     * Order matters: loading runs first because createMenuItems reads the icon, tooltip and label
     * fields, and the items must exist before the create...Menu methods add them to menus.
     */
    public TopMenu(GUI mainWindow) {
        this.mainWindow = mainWindow;

        // preparing menu elements
        loadIcons();
        loadToolTips();
        loadMenuEntries();
        loadMenuItemEntries();
        // Any item built before its fields are loaded would get a null label and icon at
        // construction, so this call has to come after the three load calls above it.
        createMenuItems();

        // composing the menu bar
        menubar = new JMenuBar();
        loadMenuEntries();
        // Menus appear on the bar from left to right in the order they are added: File, Edit,
        // Project, Help.
        menubar.add(createFileMenu());
        menubar.add(createEditMenu());
        menubar.add(createProjectMenu());
        menubar.add(createHelpMenu());
        // Applied last, once all four menus are on the bar; it only changes the bar's border and
        // has no effect on how the items behave.
        menubar.setBorder(BorderFactory.createRaisedBevelBorder());
    }

    // region - menu elements initialization

    private void loadIcons() {
        // Looks up every icon key once and stores the result, so each ImageIcon is fetched here
        // and nowhere else in this class.
        iExit = IconResources.getIcon(ICON_EXIT);
        iWorkspaceManager = IconResources.getIcon(ICON_WORKSPACE_MANAGER);
        iPrint = IconResources.getIcon(ICON_PRINT);
        iPrintPreview = IconResources.getIcon(ICON_PRINT_PREVIEW);
        iNew = IconResources.getIcon(ICON_NEW);
        iOpen = IconResources.getIcon(ICON_OPEN);
        iClose = IconResources.getIcon(ICON_CLOSE);
        iSave = IconResources.getIcon(ICON_SAVE);
        iSaveAs = IconResources.getIcon(ICON_SAVE_AS);
        iUndo = IconResources.getIcon(ICON_UNDO);
        iRedo = IconResources.getIcon(ICON_REDO);
        iAdd = IconResources.getIcon(ICON_ADD);
        iCopyAdd = IconResources.getIcon(ICON_COPY_ADD);
        iDelete = IconResources.getIcon(ICON_DELETE);
        iFirst = IconResources.getIcon(ICON_FIRST);
        iPrev = IconResources.getIcon(ICON_PREV);
        iNext = IconResources.getIcon(ICON_NEXT);
        iLast = IconResources.getIcon(ICON_LAST);
        iGoTo = IconResources.getIcon(ICON_GOTO);
        iMove = IconResources.getIcon(ICON_MOVE);
        iPreferences = IconResources.getIcon(ICON_PREFERENCES);
        iHelp = IconResources.getIcon(ICON_HELP);
        iLicense = IconResources.getIcon(ICON_LICENSE);
        iAbout = IconResources.getIcon(ICON_ABOUT);
    }

    /**
     * Reads each tooltip text once through LangResources.getEntry; the results are applied to the
     * items only when createMenuItems runs.
     */
    private void loadToolTips() {
        tExit = LangResources.getEntry(TOOLTIP_EXIT);
        tWorkspaceManager = LangResources.getEntry(TOOLTIP_WORKSPACE_MANAGER);
        tPrint = LangResources.getEntry(TOOLTIP_PRINT);
        tPrintPreview = LangResources.getEntry(TOOLTIP_PRINT_PREVIEW);
        tNew = LangResources.getEntry(TOOLTIP_NEW);
        tOpen = LangResources.getEntry(TOOLTIP_OPEN);
        tClose = LangResources.getEntry(TOOLTIP_CLOSE);
        tSave = LangResources.getEntry(TOOLTIP_SAVE);
        tSaveAs = LangResources.getEntry(TOOLTIP_SAVE_AS);
        tUndo = LangResources.getEntry(TOOLTIP_UNDO);
        tRedo = LangResources.getEntry(TOOLTIP_REDO);
        tAdd = LangResources.getEntry(TOOLTIP_ADD);
        tCopyAdd = LangResources.getEntry(TOOLTIP_COPY_ADD);
        tDelete = LangResources.getEntry(TOOLTIP_DELETE);
        tFirst = LangResources.getEntry(TOOLTIP_FIRST);
        tPrev = LangResources.getEntry(TOOLTIP_PREV);
        tNext = LangResources.getEntry(TOOLTIP_NEXT);
        tLast = LangResources.getEntry(TOOLTIP_LAST);
        tGoTo = LangResources.getEntry(TOOLTIP_GOTO);
        tMove = LangResources.getEntry(TOOLTIP_MOVE);
        tPreferences = LangResources.getEntry(TOOLTIP_PREFERENCES);
        tHelp = LangResources.getEntry(TOOLTIP_HELP);
        tLicense = LangResources.getEntry(TOOLTIP_LICENSE);
        tAbout = LangResources.getEntry(TOOLTIP_ABOUT);
    }

    /**
     * Reads the four menu titles and their mnemonic strings; an empty mnemonic string would make
     * charAt(0) in the matching create...Menu method throw StringIndexOutOfBoundsException.
     */
    private void loadMenuEntries() {
        eMenuFile = LangResources.getEntry(MENU_FILE);
        eMenuFileMnemonic = LangResources.getEntry(MENU_FILE_MNEMONIC);
        eMenuEdit = LangResources.getEntry(MENU_EDIT);
        eMenuEditMnemonic = LangResources.getEntry(MENU_EDIT_MNEMONIC);
        eMenuProject = LangResources.getEntry(MENU_PROJECT);
        eMenuProjectMnemonic = LangResources.getEntry(MENU_PROJECT_MNEMONIC);
        eMenuHelp = LangResources.getEntry(MENU_HELP);
        eMenuHelpMnemonic = LangResources.getEntry(MENU_HELP_MNEMONIC);
    }

    /**
     * Reads all 24 item labels; the order of these lookups does not matter, only that they finish
     * before createMenuItems.
     */
    private void loadMenuItemEntries() {
        eMenuItemExit = LangResources.getEntry(MENU_ITEM_EXIT);
        eMenuItemWorkspaceManager = LangResources.getEntry(MENU_ITEM_WORKSPACE_MANAGER);
        eMenuItemPrint = LangResources.getEntry(MENU_ITEM_PRINT);
        eMenuItemPrintPreview = LangResources.getEntry(MENU_ITEM_PRINT_PREVIEW);
        eMenuItemNew = LangResources.getEntry(MENU_ITEM_NEW);
        eMenuItemOpen = LangResources.getEntry(MENU_ITEM_OPEN);
        eMenuItemClose = LangResources.getEntry(MENU_ITEM_CLOSE);
        eMenuItemSave = LangResources.getEntry(MENU_ITEM_SAVE);
        eMenuItemSaveAs = LangResources.getEntry(MENU_ITEM_SAVE_AS);
        eMenuItemUndo = LangResources.getEntry(MENU_ITEM_UNDO);
        eMenuItemRedo = LangResources.getEntry(MENU_ITEM_REDO);
        eMenuItemAdd = LangResources.getEntry(MENU_ITEM_ADD);
        eMenuItemCopyAdd = LangResources.getEntry(MENU_ITEM_COPY_ADD);
        eMenuItemDelete = LangResources.getEntry(MENU_ITEM_DELETE);
        eMenuItemFirst = LangResources.getEntry(MENU_ITEM_FIRST);
        eMenuItemPrev = LangResources.getEntry(MENU_ITEM_PREV);
        eMenuItemNext = LangResources.getEntry(MENU_ITEM_NEXT);
        eMenuItemLast = LangResources.getEntry(MENU_ITEM_LAST);
        eMenuItemGoTo = LangResources.getEntry(MENU_ITEM_GOTO);
        eMenuItemMove = LangResources.getEntry(MENU_ITEM_MOVE);
        eMenuItemPreferences = LangResources.getEntry(MENU_ITEM_PREFERENCES);
        eMenuItemHelp = LangResources.getEntry(MENU_ITEM_HELP);
        eMenuItemLicense = LangResources.getEntry(MENU_ITEM_LICENSE);
        eMenuItemAbout = LangResources.getEntry(MENU_ITEM_ABOUT);
    }

    // endregion

    // region - menu preparation
    public JMenuBar getMenubar() {
        // Returns the bar the constructor built, with all four menus already attached.
        return menubar;
    }

    /**
     * Every item follows the same five steps: construct it with label and icon, set the tooltip,
     * set the accelerator, turn off focus, then attach a listener that calls exactly one GUI
     * method. A new item needs its own key constants and fields, plus an add call in one of the
     * create...Menu methods, or it never appears.
     */
    private void createMenuItems() {
        mExit = new JMenuItem(eMenuItemExit, iExit);
        mExit.setToolTipText(tExit);
        mExit.setAccelerator(KEY_SHORTCUT_EXIT_APP);
        mExit.setFocusable(MENU_ITEM_FOCUSABLE);
        // Each listener ignores the ActionEvent and just forwards the command, so a click and the
        // accelerator keystroke both end in the same GUI call.
        mExit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onExit();
            }
        });

        // Ctrl+R opens the workspace manager; the item goes into the File menu between two
        // separators.
        mWorkspaceManager = new JMenuItem(eMenuItemWorkspaceManager, iWorkspaceManager);
        mWorkspaceManager.setToolTipText(tWorkspaceManager);
        mWorkspaceManager.setAccelerator(KEY_SHORTCUT_MANAGE_WORKSPACE);
        mWorkspaceManager.setFocusable(MENU_ITEM_FOCUSABLE);
        mWorkspaceManager.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onWorkspaceManager();
            }
        });

        mPrint = new JMenuItem(eMenuItemPrint, iPrint);
        mPrint.setToolTipText(tPrint);
        mPrint.setAccelerator(KEY_SHORTCUT_PRINT);
        mPrint.setFocusable(MENU_ITEM_FOCUSABLE);
        mPrint.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onPrint();
            }
        });

        // Shares the P key with Print; only the Shift modifier in KEY_SHORTCUT_PRINT_PREVIEW
        // routes the keystroke here instead of to onPrint.
        mPrintPreview = new JMenuItem(eMenuItemPrintPreview, iPrintPreview);
        mPrintPreview.setToolTipText(tPrintPreview);
        mPrintPreview.setAccelerator(KEY_SHORTCUT_PRINT_PREVIEW);
        mPrintPreview.setFocusable(MENU_ITEM_FOCUSABLE);
        mPrintPreview.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onShowPrintPreview();
            }
        });

        // The five project items, from New to Save As, are created here with the rest but placed
        // in the Project menu by createProjectMenu.
        mNew = new JMenuItem(eMenuItemNew, iNew);
        mNew.setToolTipText(tNew);
        mNew.setAccelerator(KEY_SHORTCUT_NEW_PROJECT);
        mNew.setFocusable(MENU_ITEM_FOCUSABLE);
        mNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onNewProject();
            }
        });

        mOpen = new JMenuItem(eMenuItemOpen, iOpen);
        mOpen.setToolTipText(tOpen);
        mOpen.setAccelerator(KEY_SHORTCUT_OPEN_PROJECT);
        mOpen.setFocusable(MENU_ITEM_FOCUSABLE);
        mOpen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onOpenProject();
            }
        });

        mClose = new JMenuItem(eMenuItemClose, iClose);
        mClose.setToolTipText(tClose);
        mClose.setAccelerator(KEY_SHORTCUT_CLOSE_PROJECT);
        mClose.setFocusable(MENU_ITEM_FOCUSABLE);
        mClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onCloseProject();
            }
        });

        mSave = new JMenuItem(eMenuItemSave, iSave);
        mSave.setToolTipText(tSave);
        mSave.setAccelerator(KEY_SHORTCUT_SAVE_PROJECT);
        mSave.setFocusable(MENU_ITEM_FOCUSABLE);
        mSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onSaveProject();
            }
        });

        // Ctrl+Shift+S; it differs from Save's Ctrl+S only by the Shift mask.
        mSaveAs = new JMenuItem(eMenuItemSaveAs, iSaveAs);
        mSaveAs.setToolTipText(tSaveAs);
        mSaveAs.setAccelerator(KEY_SHORTCUT_SAVEAS_PROJECT);
        mSaveAs.setFocusable(MENU_ITEM_FOCUSABLE);
        mSaveAs.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onSaveAsProject();
            }
        });

        // Like every JMenuItem, Undo starts enabled; it stays that way until the GUI calls
        // updateUndoableGUI.
        mUndo = new JMenuItem(eMenuItemUndo, iUndo);
        mUndo.setToolTipText(tUndo);
        mUndo.setAccelerator(KEY_SHORTCUT_UNDO);
        mUndo.setFocusable(MENU_ITEM_FOCUSABLE);
        mUndo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onUndo();
            }
        });

        mRedo = new JMenuItem(eMenuItemRedo, iRedo);
        mRedo.setToolTipText(tRedo);
        mRedo.setAccelerator(KEY_SHORTCUT_REDO);
        mRedo.setFocusable(MENU_ITEM_FOCUSABLE);
        mRedo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onRedo();
            }
        });

        // Ctrl+U adds a flashcard and Ctrl+Shift+U runs the copy-and-add variant below, again told
        // apart only by Shift.
        mAdd = new JMenuItem(eMenuItemAdd, iAdd);
        mAdd.setToolTipText(tAdd);
        mAdd.setAccelerator(KEY_SHORTCUT_ADD_FLASH);
        mAdd.setFocusable(MENU_ITEM_FOCUSABLE);
        mAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onAddFlashcard();
            }
        });

        mCopyAdd = new JMenuItem(eMenuItemCopyAdd, iCopyAdd);
        mCopyAdd.setToolTipText(tCopyAdd);
        mCopyAdd.setAccelerator(KEY_SHORTCUT_COPY_AND_ADD_FLASH);
        mCopyAdd.setFocusable(MENU_ITEM_FOCUSABLE);
        mCopyAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onCopyAddFlashcard();
            }
        });

        mDelete = new JMenuItem(eMenuItemDelete, iDelete);
        mDelete.setToolTipText(tDelete);
        mDelete.setAccelerator(KEY_SHORTCUT_DELETE_FLASH);
        mDelete.setFocusable(MENU_ITEM_FOCUSABLE);
        mDelete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onDeleteFlashcard();
            }
        });

        // First, previous, next and last each call a separate GUI handler; this class does no
        // index arithmetic and keeps no position of its own.
        mFirst = new JMenuItem(eMenuItemFirst, iFirst);
        mFirst.setToolTipText(tFirst);
        mFirst.setAccelerator(KEY_SHORTCUT_GOTO_FIRST_FLASH);
        mFirst.setFocusable(MENU_ITEM_FOCUSABLE);
        mFirst.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onFirstFlashcard();
            }
        });

        mPrev = new JMenuItem(eMenuItemPrev, iPrev);
        mPrev.setToolTipText(tPrev);
        mPrev.setAccelerator(KEY_SHORTCUT_GOTO_PREVIOUS_FLASH);
        mPrev.setFocusable(MENU_ITEM_FOCUSABLE);
        mPrev.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onPrevFlashcard();
            }
        });

        mNext = new JMenuItem(eMenuItemNext, iNext);
        mNext.setToolTipText(tNext);
        mNext.setAccelerator(KEY_SHORTCUT_GOTO_NEXT_FLASH);
        mNext.setFocusable(MENU_ITEM_FOCUSABLE);
        mNext.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onNextFlashcard();
            }
        });

        mLast = new JMenuItem(eMenuItemLast, iLast);
        mLast.setToolTipText(tLast);
        mLast.setAccelerator(KEY_SHORTCUT_GOTO_LAST_FLASH);
        mLast.setFocusable(MENU_ITEM_FOCUSABLE);
        mLast.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.onLastFlashcard();
            }
        });

        // Unlike the items above, Go To, Move, Preferences, Help, License and About call
        // show...Dialog methods on the GUI instead of on... handlers.
        mGoTo = new JMenuItem(eMenuItemGoTo, iGoTo);
        mGoTo.setToolTipText(tGoTo);
        mGoTo.setAccelerator(KEY_SHORTCUT_GOTO);
        mGoTo.setFocusable(MENU_ITEM_FOCUSABLE);
        mGoTo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.showGotoFlashDialog();
            }
        });

        mMove = new JMenuItem(eMenuItemMove, iMove);
        mMove.setToolTipText(tMove);
        mMove.setAccelerator(KEY_SHORTCUT_MOVE);
        mMove.setFocusable(MENU_ITEM_FOCUSABLE);
        mMove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.showMoveFlashDialog();
            }
        });

        mPreferences = new JMenuItem(eMenuItemPreferences, iPreferences);
        mPreferences.setToolTipText(tPreferences);
        mPreferences.setAccelerator(KEY_SHORTCUT_PREFERENCES);
        mPreferences.setFocusable(MENU_ITEM_FOCUSABLE);
        mPreferences.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.showPreferencesDialog();
            }
        });

        // Help, License and About use the release-triggered F1, F5 and F8 strokes defined above.
        mHelp = new JMenuItem(eMenuItemHelp, iHelp);
        mHelp.setToolTipText(tHelp);
        mHelp.setAccelerator(KEY_SHORTCUT_HELP);
        mHelp.setFocusable(MENU_ITEM_FOCUSABLE);
        mHelp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.showHelpDialog();
            }
        });

        mLicense = new JMenuItem(eMenuItemLicense, iLicense);
        mLicense.setToolTipText(tLicense);
        mLicense.setAccelerator(KEY_SHORTCUT_LICENSE);
        mLicense.setFocusable(MENU_ITEM_FOCUSABLE);
        mLicense.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.showLicenseDialog();
            }
        });

        mAbout = new JMenuItem(eMenuItemAbout, iAbout);
        mAbout.setToolTipText(tAbout);
        mAbout.setAccelerator(KEY_SHORTCUT_ABOUT);
        mAbout.setFocusable(MENU_ITEM_FOCUSABLE);
        mAbout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                mainWindow.showAboutDialog();
            }
        });
    }

    private JMenu createFileMenu() {
        JMenu menu;

        menu = new JMenu(eMenuFile);
        // The mnemonic is the first character of the localized mnemonic entry; for an entry of
        // "F", pressing Alt+F in the usual look-and-feels opens this menu.
        menu.setMnemonic(eMenuFileMnemonic.charAt(0));
        menu.add(mExit);
        // The File menu layout is Exit, separator, Workspace Manager, separator, then Print and
        // Print Preview.
        menu.addSeparator();
        menu.add(mWorkspaceManager);
        menu.addSeparator();
        menu.add(mPrint);
        menu.add(mPrintPreview);
        return menu;
    }

    private JMenu createEditMenu() {
        JMenu menu;

        // The Edit menu holds five groups split by separators: undo/redo, add/copy-add/delete, the
        // four navigation items, go-to/move, and preferences.
        menu = new JMenu(eMenuEdit);
        menu.setMnemonic(eMenuEditMnemonic.charAt(0));
        menu.add(mUndo);
        menu.add(mRedo);
        menu.addSeparator();
        menu.add(mAdd);
        menu.add(mCopyAdd);
        menu.add(mDelete);
        menu.addSeparator();
        menu.add(mFirst);
        menu.add(mPrev);
        menu.add(mNext);
        menu.add(mLast);
        menu.addSeparator();
        menu.add(mGoTo);
        menu.add(mMove);
        menu.addSeparator();
        menu.add(mPreferences);
        return menu;
    }

    private JMenu createProjectMenu() {
        JMenu menu;

        // Project menu: New, Open and Close, then a separator, then Save and Save As.
        menu = new JMenu(eMenuProject);
        menu.setMnemonic(eMenuProjectMnemonic.charAt(0));
        menu.add(mNew);
        menu.add(mOpen);
        menu.add(mClose);
        menu.addSeparator();
        menu.add(mSave);
        menu.add(mSaveAs);
        return menu;
    }

    private JMenu createHelpMenu() {
        JMenu menu;

        // The Help menu has no separators; its three items keep the order Help, License, About.
        menu = new JMenu(eMenuHelp);
        menu.setMnemonic(eMenuHelpMnemonic.charAt(0));
        menu.add(mHelp);
        menu.add(mLicense);
        menu.add(mAbout);
        return menu;
    }

    // endregion

    // region - masks setup

    public void updateUndoableGUI(boolean undoEnabled, boolean redoEnabled) {
        // Enables or disables only the Undo and Redo items; their accelerators follow the same
        // state, since a disabled JMenuItem does not fire. It must be called after construction,
        // because mUndo and mRedo are null until createMenuItems has run.
        mUndo.setEnabled(undoEnabled);
        mRedo.setEnabled(redoEnabled);
    }

    // endregion
}
