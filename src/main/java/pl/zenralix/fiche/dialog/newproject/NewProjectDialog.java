/*
 * A modal Swing dialog that gathers the settings for a new project: its name, its path under a
 * workspace folder, the page width and height with their units, the DPI and whether to open it
 * once made. The constructor loads the localized texts, builds the components, lays them out and
 * wires their events, in that order. Every edit, key press and button press is turned into a
 * NewProjectDialogEvent and passed to each registered NewProjectDialogListener. Those listeners do
 * the validating and react through setTip and setCreateButtonEnabled. The getters read the current
 * field values, and getFlashWidthPX and getFlashHeightPX convert sizes to pixels using the chosen
 * DPI.
 */
package pl.zenralix.fiche.dialog.newproject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

public class NewProjectDialog {

  // Constants
  private static final Border CONTENT_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);
  /**
   * Draws a one-pixel gray line along the bottom edge only, which separates the white header from
   * the fields below it.
   */
  private static final Border INFORMATIONAL_PANEL_BORDER = BorderFactory.createCompoundBorder(
      BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
      BorderFactory.createEmptyBorder(0, 0, 0, 0)
  );
  private static final Border PROJECT_NAME_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 0);
  private static final Border PROJECT_SETTINGS_PANEL_BORDER =
      BorderFactory.createEmptyBorder(0, 0, 0, 0);
  private static final Border OTHER_SETTINGS_PANEL_BORDER =
      BorderFactory.createEmptyBorder(0, 0, 0, 0);
  /**
   * Leaves 7 px of space below and to the right of the buttons, so they sit off the dialog's
   * bottom-right corner.
   */
  private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 0, 7, 7);
  private static final int SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS = 10;
  private static final Color TOP_PANEL_BACKGROUND = Color.WHITE;
  /**
   * Preferred width of the width field, in text columns rather than pixels.
   */
  private static final int TF_FLASH_WIDTH_COLUMNS = 4;
  private static final int TF_FLASH_HEIGHT_COLUMNS = 4;
  private static final Font LABEL_TOP_INFORMATION_FONT = new Font("Serif", Font.PLAIN | Font.BOLD, 16);
  private static final Font LABEL_TOP_TIP_FONT = new Font("Serif", Font.PLAIN, 13);
  private static final Color LABEL_TOP_TIP_COLOR = Color.RED;

  // Text resources keys
  private final String RES_KEY_WINDOW_TITLE_TEXT = "NewProjectDialog.Title";
  private final String RES_KEY_LABEL_TOP_INFORMATION_TEXT = "NewProjectDialog.Label.TopInformation";
  private final String RES_KEY_LABEL_INITIAL_TIP_INFORMATION =
      "NewProjectDialog.Label.InitialTipInformation";
  private final String RES_KEY_LABEL_PROJECT_NAME_TEXT = "NewProjectDialog.Label.ProjectName";
  private final String RES_KEY_LABEL_PROJECT_FULL_PATH_TEXT =
      "NewProjectDialog.Label.ProjectFullPath";
  private final String RES_KEY_LABEL_FICHE_WIDTH_TEXT = "NewProjectDialog.Label.FicheWidth";
  private final String RES_KEY_LABEL_FICHE_HEIGHT_TEXT = "NewProjectDialog.Label.FicheHeight";
  private final String RES_KEY_LABEL_FICHE_DPI_TEXT = "NewProjectDialog.Label.FicheDPI";
  private final String RES_KEY_CHECKBOX_OPEN_WHEN_CREATED_TEXT =
      "NewProjectDialog.Checkbox.OpenWhenCreated";
  private final String RES_KEY_BUTTON_CREATE_TEXT = "NewProjectDialog.Button.Create";
  private final String RES_KEY_BUTTON_CANCEL_TEXT = "NewProjectDialog.Button.Cancel";
  private final String RES_KEY_SIZE_UNIT_MM = "NewProjectDialog.SizeUnit.MM";
  private final String RES_KEY_SIZE_UNIT_CM = "NewProjectDialog.SizeUnit.CM";
  private final String RES_KEY_SIZE_UNIT_INCH = "NewProjectDialog.SizeUnit.INCH";
  private final String RES_KEY_SIZE_UNIT_PX = "NewProjectDialog.SizeUnit.PX";

  // Text resources values
  private String RES_VAL_WINDOW_TITLE_TEXT;
  private String RES_VAL_LABEL_TOP_INFORMATION_TEXT;
  private String RES_VAL_LABEL_INITIAL_TIP_INFORMATION;
  private String RES_VAL_LABEL_PROJECT_NAME_TEXT;
  private String RES_VAL_LABEL_PROJECT_FULL_PATH_TEXT;
  private String RES_VAL_LABEL_FICHE_WIDTH_TEXT;
  private String RES_VAL_LABEL_FICHE_HEIGHT_TEXT;
  private String RES_VAL_LABEL_FICHE_DPI_TEXT;
  private String RES_VAL_CHECKBOX_OPEN_WHEN_CREATED_TEXT;
  private String RES_VAL_BUTTON_CREATE_TEXT;
  private String RES_VAL_BUTTON_CANCEL_TEXT;
  private String RES_VAL_SIZE_UNIT_MM;
  private String RES_VAL_SIZE_UNIT_CM;
  private String RES_VAL_SIZE_UNIT_INCH;
  private String RES_VAL_SIZE_UNIT_PX;

  // Swing components
  private JDialog dialog;
  private JLabel  lbTopInformation;
  private JLabel  lbTip;
  private JLabel  lbProjectName;
  private JTextField  tfProjectName;
  private JLabel      lbProjectFullPath;
  private JTextField  tfProjectFullPath;
  private JLabel      lbFlashWidth;
  private JTextField  tfFlashWidth;
  private JComboBox   cbFlashWidthUnit;
  private JLabel      lbFlashHeight;
  private JTextField  tfFlashHeight;
  private JComboBox   cbFlashHeightUnit;
  private JLabel      lbFlashDPI;
  private JComboBox   cbFlashDPI;
  private JCheckBox   chckOpenWhenCreated;
  private JButton btCreate;
  private JButton btCancel;

  // Others
  private String                  workspaceLocation;
  /**
   * Used only by the width unit combo. The height combo gets its own model, so choosing a unit in
   * one never changes the other.
   */
  private DefaultComboBoxModel    unitComboBoxModel;
  private DefaultComboBoxModel    dpiComboBoxModel;
  /**
   * Holds the NewProjectDialogListener instances that the fire methods notify.
   */
  private EventListenerList       listenerList = new EventListenerList();

  @SuppressWarnings("rawtypes")
  public NewProjectDialog(Window parent) {
    // Must come first, because the component texts and the unit renderer read the RES_VAL fields
    // that this call fills.
    loadTextResources();

    // The three DPI choices. A DefaultComboBoxModel built from a non-empty array selects its first
    // item, so 72 is the starting DPI.
    dpiComboBoxModel = new DefaultComboBoxModel(new Integer[]{72, 84, 96});
    unitComboBoxModel = new DefaultComboBoxModel(new FlashSizeUnit[]{
        FlashSizeUnit.MM,
        FlashSizeUnit.CM,
        FlashSizeUnit.INCH,
        FlashSizeUnit.PX
    });

    // The components must exist before setupLayout places them and registerEvents attaches
    // listeners to them.
    initComponents(parent);
    setupLayout();
    registerEvents();
  }

  private void loadTextResources() {
    RES_VAL_WINDOW_TITLE_TEXT = LangResources.getEntry(RES_KEY_WINDOW_TITLE_TEXT);
    RES_VAL_LABEL_TOP_INFORMATION_TEXT = LangResources.getEntry(RES_KEY_LABEL_TOP_INFORMATION_TEXT);
    RES_VAL_LABEL_INITIAL_TIP_INFORMATION = LangResources
        .getEntry(RES_KEY_LABEL_INITIAL_TIP_INFORMATION);
    RES_VAL_LABEL_PROJECT_NAME_TEXT = LangResources.getEntry(RES_KEY_LABEL_PROJECT_NAME_TEXT);
    RES_VAL_LABEL_PROJECT_FULL_PATH_TEXT = LangResources
        .getEntry(RES_KEY_LABEL_PROJECT_FULL_PATH_TEXT);
    RES_VAL_LABEL_FICHE_WIDTH_TEXT = LangResources.getEntry(RES_KEY_LABEL_FICHE_WIDTH_TEXT);
    RES_VAL_LABEL_FICHE_HEIGHT_TEXT = LangResources.getEntry(RES_KEY_LABEL_FICHE_HEIGHT_TEXT);
    RES_VAL_LABEL_FICHE_DPI_TEXT = LangResources.getEntry(RES_KEY_LABEL_FICHE_DPI_TEXT);
    RES_VAL_CHECKBOX_OPEN_WHEN_CREATED_TEXT = LangResources
        .getEntry(RES_KEY_CHECKBOX_OPEN_WHEN_CREATED_TEXT);
    RES_VAL_BUTTON_CREATE_TEXT = LangResources.getEntry(RES_KEY_BUTTON_CREATE_TEXT);
    RES_VAL_BUTTON_CANCEL_TEXT = LangResources.getEntry(RES_KEY_BUTTON_CANCEL_TEXT);
    RES_VAL_SIZE_UNIT_MM = LangResources.getEntry(RES_KEY_SIZE_UNIT_MM);
    RES_VAL_SIZE_UNIT_CM = LangResources.getEntry(RES_KEY_SIZE_UNIT_CM);
    RES_VAL_SIZE_UNIT_INCH = LangResources.getEntry(RES_KEY_SIZE_UNIT_INCH);
    RES_VAL_SIZE_UNIT_PX = LangResources.getEntry(RES_KEY_SIZE_UNIT_PX);
  }

  @SuppressWarnings("rawtypes")
  private void initComponents(Window parent) {
    dialog = new JDialog(parent);
    // Being modal, the dialog blocks the caller of show() until it is hidden, for example by
    // dispose().
    dialog.setModal(true);
    dialog.setTitle(RES_VAL_WINDOW_TITLE_TEXT);
    dialog.setIconImages(AppIcon.getIconList());
    // Closing the window does not hide it. The windowClosing handler fires onCloseButtonClicked
    // instead, and the listener decides whether to dispose.
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    dialog.setResizable(false);

    lbTopInformation = new JLabel(RES_VAL_LABEL_TOP_INFORMATION_TEXT);
    lbTopInformation.setFont(LABEL_TOP_INFORMATION_FONT);
    lbTip = new JLabel(RES_VAL_LABEL_INITIAL_TIP_INFORMATION);
    lbTip.setFont(LABEL_TOP_TIP_FONT);
    lbTip.setForeground(LABEL_TOP_TIP_COLOR);
    lbProjectName = new JLabel(RES_VAL_LABEL_PROJECT_NAME_TEXT);
    tfProjectName = new JTextField();
    lbProjectFullPath = new JLabel(RES_VAL_LABEL_PROJECT_FULL_PATH_TEXT);
    tfProjectFullPath = new JTextField();
    // Read-only, because its text is always rebuilt from the workspace location and the project
    // name.
    tfProjectFullPath.setEditable(false);
    lbFlashWidth = new JLabel(RES_VAL_LABEL_FICHE_WIDTH_TEXT);
    tfFlashWidth = new JTextField();
    tfFlashWidth.setColumns(TF_FLASH_WIDTH_COLUMNS);
    cbFlashWidthUnit = new JComboBox();
    cbFlashWidthUnit.setModel(unitComboBoxModel);
    cbFlashWidthUnit.setRenderer(new UnitRenderer());
    lbFlashHeight = new JLabel(RES_VAL_LABEL_FICHE_HEIGHT_TEXT);
    tfFlashHeight = new JTextField();
    tfFlashHeight.setColumns(TF_FLASH_HEIGHT_COLUMNS);
    cbFlashHeightUnit = new JComboBox();
    cbFlashHeightUnit.setModel(new DefaultComboBoxModel(FlashSizeUnit.values()));
    cbFlashHeightUnit.setRenderer(new UnitRenderer());
    lbFlashDPI = new JLabel(RES_VAL_LABEL_FICHE_DPI_TEXT);
    cbFlashDPI = new JComboBox();
    cbFlashDPI.setModel(dpiComboBoxModel);
    chckOpenWhenCreated = new JCheckBox(RES_VAL_CHECKBOX_OPEN_WHEN_CREATED_TEXT);
    // Checked by default. Callers can change it through setOpenProjectWhenCreated.
    chckOpenWhenCreated.setSelected(true);
    btCreate = new JButton(RES_VAL_BUTTON_CREATE_TEXT);
    btCancel = new JButton(RES_VAL_BUTTON_CANCEL_TEXT);
  }

  @SuppressWarnings("rawtypes")
  private void setupLayout() {
    JPanel contentPanel = new JPanel();
    // A single column that stretches to the dialog width. Each panel added below takes its own
    // row, from top to bottom.
    contentPanel.setLayout(new MigLayout("wrap 1, insets 0", "grow", ""));
    contentPanel.setBorder(CONTENT_PANEL_BORDER);

    JPanel informationPanel = new JPanel(new MigLayout("wrap 1"));
    informationPanel.add(lbTopInformation);
    // Indents the tip by 30 px under the header text.
    informationPanel.add(lbTip, "gapleft 30");
    informationPanel.setBackground(TOP_PANEL_BACKGROUND);
    informationPanel.setBorder(INFORMATIONAL_PANEL_BORDER);

    // Two columns: labels at their natural width, then fields that take up the remaining space.
    JPanel projectNamePanel = new JPanel(new MigLayout("wrap 2", "[] [grow]", ""));
    projectNamePanel.add(lbProjectName);
    projectNamePanel.add(tfProjectName, "growx");
    projectNamePanel.add(lbProjectFullPath);
    projectNamePanel.add(tfProjectFullPath, "growx");
    projectNamePanel.setBorder(PROJECT_NAME_PANEL_BORDER);

    // Three cells per row (label, field, unit), wrapping after each unit combo. The DPI row has
    // only a label and a combo.
    JPanel projectSettingsPanel = new JPanel(new MigLayout());
    projectSettingsPanel.add(lbFlashWidth);
    projectSettingsPanel.add(tfFlashWidth);
    projectSettingsPanel.add(cbFlashWidthUnit, "wrap");
    projectSettingsPanel.add(lbFlashHeight);
    projectSettingsPanel.add(tfFlashHeight);
    projectSettingsPanel.add(cbFlashHeightUnit, "wrap");
    projectSettingsPanel.add(lbFlashDPI);
    projectSettingsPanel.add(cbFlashDPI);
    projectSettingsPanel.setBorder(PROJECT_SETTINGS_PANEL_BORDER);

    JPanel otherSettingsPanel = new JPanel(new MigLayout());
    otherSettingsPanel.add(chckOpenWhenCreated);
    otherSettingsPanel.setBorder(OTHER_SETTINGS_PANEL_BORDER);

    // Gives Create and Cancel the same size, 10 px apart, aligned to the line end.
    JSameSizeComponentsPanel buttonPanel = new JSameSizeComponentsPanel(JSameSizeComponentsPanel.HORIZONATL,
        SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS, JSameSizeComponentsPanel.LINE_END);
    buttonPanel.addToInternalPanel(btCreate);
    buttonPanel.addToInternalPanel(btCancel);
    buttonPanel.setBorder(BUTTON_PANEL_BORDER);

    contentPanel.add(informationPanel, "growx");
    contentPanel.add(projectNamePanel, "growx");
    // Not grown, so the size settings and the checkbox panel keep their preferred width.
    contentPanel.add(projectSettingsPanel);
    contentPanel.add(otherSettingsPanel);
    contentPanel.add(buttonPanel, "growx");

    dialog.setContentPane(contentPanel);
  }

  @SuppressWarnings("rawtypes")
  private void registerEvents() {
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        fireCloseButtonClicked();
      }
    });

    // The close keystroke takes the same path as the window's close button.
    dialog.getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fireCloseButtonClicked();
      }
    }, DialogKeyStrokes.CLOSE, JComponent.WHEN_IN_FOCUSED_WINDOW);

    // Enter-style handling: Create fires when it is enabled and Cancel does not have focus, and
    // Cancel fires when it has focus. With Create disabled and Cancel unfocused, the key does
    // nothing.
    dialog.getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (btCreate.isEnabled() && !btCancel.isFocusOwner()) {
          fireCreateButtonClicked();
        } else if (btCancel.isFocusOwner()) {
          fireCancelButtonClicked();
        }
      }
    }, DialogKeyStrokes.OK, JComponent.WHEN_IN_FOCUSED_WINDOW);

    tfProjectName.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        documentChanged();
      }

      @Override
      public void insertUpdate(DocumentEvent e) {
        documentChanged();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        documentChanged();
      }

      // Validation runs before the path is updated, so a listener that reads getProjectFullPath
      // during this event still sees the previous path.
      private void documentChanged() {
        fireValidationInteraction();
        // For example, workspace "/ws" and name "doc" give "/ws/doc" where the file separator is
        // '/'.
        tfProjectFullPath.setText(workspaceLocation + File.separator + tfProjectName.getText());
      }

    });

    // Width and height edits only trigger validation; they don't feed the path field.
    tfFlashWidth.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        fireValidationInteraction();
      }
      @Override
      public void insertUpdate(DocumentEvent e) {
        fireValidationInteraction();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        fireValidationInteraction();
      }
    });

    tfFlashHeight.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void changedUpdate(DocumentEvent e) {
        fireValidationInteraction();
      }
      @Override
      public void insertUpdate(DocumentEvent e) {
        fireValidationInteraction();
      }
      @Override
      public void removeUpdate(DocumentEvent e) {
        fireValidationInteraction();
      }
    });

    // A JComboBox sends an ItemEvent for the deselected item and another for the newly selected
    // one, so one unit change usually causes two validation events.
    cbFlashWidthUnit.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        fireValidationInteraction();
      }
    });

    cbFlashHeightUnit.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        fireValidationInteraction();
      }
    });

    // The DPI combo uses an ActionListener, which gives one validation event per selection.
    cbFlashDPI.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fireValidationInteraction();
      }
    });

    btCancel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fireCancelButtonClicked();
      }
    });

    btCreate.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fireCreateButtonClicked();
      }
    });
  }

  /**
   * Replaces the initial tip text from the resources. Listeners use it to report validation
   * results.
   */
  public void setTip(String tip) {
    lbTip.setText(tip);
  }

  public void setCreateButtonEnabled(boolean enabled) {
    btCreate.setEnabled(enabled);
  }

  /**
   * Packs the dialog, widens it to at least 600 px and centres it on the screen. Because it is
   * modal, setVisible blocks here until the dialog is hidden.
   */
  public void show() {
    dialog.pack();
    // For example, a packed width of 450 becomes 600, while 700 stays 700. The height is kept as
    // packed.
    dialog.setSize(Math.max(dialog.getWidth(), 600), dialog.getHeight());
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  public void dispose() {
    dialog.setVisible(false);
    dialog.dispose();
  }

  public String getProjectName() {
    return tfProjectName.getText();
  }

  public void setProjectName(String name) {
    tfProjectName.setText(name);
  }

  public String getWorkspaceLocation() {
    return workspaceLocation;
  }

  /**
   * Updates the path field straight away from the current project name, without waiting for the
   * next name edit.
   */
  public void setWorkspaceLocation(String workspaceLocation) {
    this.workspaceLocation = workspaceLocation;
    tfProjectFullPath.setText(workspaceLocation + File.separator + getProjectName());
  }

  public String getProjectFullPath() {
    return tfProjectFullPath.getText();
  }

  public String getFlashWidth() {
    return tfFlashWidth.getText();
  }

  /**
   * Returns null when the width text does not parse as a float, for example when it is empty or
   * "abc". For PX the value is simply rounded, so "12.5" gives 13. Any other unit goes through
   * millimetres to inches (divided by 25.4) and then times the DPI. For example, if getAsMM()
   * returns 10, a value of 2 gives 20 mm, then 0.787 in, then 75.59 at 96 DPI, which rounds to 76.
   */
  public Integer getFlashWidthPX() {
    try {
      FlashSizeUnit sizeUnit = ((FlashSizeUnit)cbFlashWidthUnit.getSelectedItem());
      Float value = Float.parseFloat(tfFlashWidth.getText());
      // The DPI is read back by parsing the selected Integer's text, which gives its int value.
      int dpi = Integer.parseInt(cbFlashDPI.getSelectedItem().toString());
      if(FlashSizeUnit.PX.equals(sizeUnit)) {
        return Math.round(value);
      } else {
        return Math.round((value * sizeUnit.getAsMM() / 25.4f) * dpi);
      }
    } catch(NumberFormatException ex) {
      return null;
    }
  }

  public void setFlashWidth(String s) {
    tfFlashWidth.setText(s);
  }

  public FlashSizeUnit getFlashWidthUnit() {
    return ((FlashSizeUnit)cbFlashWidthUnit.getSelectedItem());
  }

  public void setFlashWidthUnit(FlashSizeUnit unit) {
    cbFlashWidthUnit.setSelectedItem(unit);
  }

  public String getFlashHeight() {
    return tfFlashHeight.getText();
  }

  /**
   * Works the same way as getFlashWidthPX, but uses the height text and height unit. The DPI combo
   * is shared by both conversions.
   */
  public Integer getFlashHeightPX() {
    try {
      FlashSizeUnit sizeUnit = ((FlashSizeUnit)cbFlashHeightUnit.getSelectedItem());
      Float value = Float.parseFloat(tfFlashHeight.getText());
      int dpi = Integer.parseInt(cbFlashDPI.getSelectedItem().toString());
      if(FlashSizeUnit.PX.equals(sizeUnit)) {
        return Math.round(value);
      } else {
        return Math.round((value * sizeUnit.getAsMM() / 25.4f) * dpi);
      }
    } catch(NumberFormatException ex) {
      return null;
    }
  }

  public void setFlashHeight(String s) {
    tfFlashHeight.setText(s);
  }

  public FlashSizeUnit getFlashHeightUnit() {
    return ((FlashSizeUnit)cbFlashHeightUnit.getSelectedItem());
  }

  public void setFlashHeightUnit(FlashSizeUnit unit) {
    cbFlashHeightUnit.setSelectedItem(unit);
  }

  /**
   * The combo is not editable and its model holds only Integer values, so the cast matches
   * whatever item is selected.
   */
  public Integer getFlashDPI() {
    return ((Integer)cbFlashDPI.getSelectedItem());
  }

  /**
   * On a non-editable JComboBox, a value missing from the list (for example 300) leaves the
   * current selection unchanged.
   */
  public void setFlashDPI(Integer dpi) {
    cbFlashDPI.setSelectedItem(dpi);
  }

  public boolean getOpenProjectWhenCreated() {
    return chckOpenWhenCreated.isSelected();
  }

  public void setOpenProjectWhenCreated(boolean b) {
    chckOpenWhenCreated.setSelected(b);
  }

  /**
   * Registers under the NewProjectDialogListener class key. Each fire method looks for that same
   * key.
   */
  public void addGUIListener(NewProjectDialogListener listener) {
    listenerList.add(NewProjectDialogListener.class, listener);
  }

  public void removeGUIListener(NewProjectDialogListener listener) {
    listenerList.remove(NewProjectDialogListener.class, listener);
  }

  /**
   * getListenerList returns (class, listener) pairs laid out flat, so the loop steps by two and
   * checks the class slot. Listeners are notified in the order they were added, and each one gets
   * a new event.
   */
  public void fireValidationInteraction() {
    Object[] listeners = listenerList.getListenerList();
    for (int i = 0; i < listeners.length; i = i + 2) {
      if (listeners[i] == NewProjectDialogListener.class) {
        ((NewProjectDialogListener) listeners[i + 1]).onValidationInteraction(
            new NewProjectDialogEvent(this));
      }
    }
  }

  /**
   * Called by the Create button and by the OK keystroke when Create is enabled.
   */
  public void fireCreateButtonClicked() {
    Object[] listeners = listenerList.getListenerList();
    for (int i = 0; i < listeners.length; i = i + 2) {
      if (listeners[i] == NewProjectDialogListener.class) {
        ((NewProjectDialogListener) listeners[i + 1]).onCreateButtonClicked(
            new NewProjectDialogEvent(this));
      }
    }
  }

  /**
   * Called by the Cancel button and by the OK keystroke when Cancel has focus.
   */
  public void fireCancelButtonClicked() {
    Object[] listeners = listenerList.getListenerList();
    for (int i = 0; i < listeners.length; i = i + 2) {
      if (listeners[i] == NewProjectDialogListener.class) {
        ((NewProjectDialogListener) listeners[i + 1]).onCancelButtonClicked(
            new NewProjectDialogEvent(this));
      }
    }
  }

  /**
   * Called from both the window's close button and the close keystroke.
   */
  public void fireCloseButtonClicked() {
    Object[] listeners = listenerList.getListenerList();
    for (int i = 0; i < listeners.length; i = i + 2) {
      if (listeners[i] == NewProjectDialogListener.class) {
        ((NewProjectDialogListener) listeners[i + 1]).onCloseButtonClicked(
            new NewProjectDialogEvent(this));
      }
    }
  }

  /**
   * Displays each FlashSizeUnit as its localized name, using the list's selection colours for the
   * highlighted row.
   */
  private class UnitRenderer extends JLabel implements ListCellRenderer {

    private static final long serialVersionUID = 1L;

    public UnitRenderer() {
      setOpaque(true);
    }

    @SuppressWarnings("rawtypes")
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
      FlashSizeUnit unit = (FlashSizeUnit) value;

      // The unit's toString is the fallback text. The assertion only takes effect when the JVM
      // runs with assertions enabled.
      String text = value.toString();
      if (FlashSizeUnit.MM.equals(unit)) {
        text = RES_VAL_SIZE_UNIT_MM;
      } else if (FlashSizeUnit.CM.equals(unit)) {
        text = RES_VAL_SIZE_UNIT_CM;
      } else if (FlashSizeUnit.INCH.equals(unit)) {
        text = RES_VAL_SIZE_UNIT_INCH;
      } else if (FlashSizeUnit.PX.equals(unit)) {
        text = RES_VAL_SIZE_UNIT_PX;
      } else {
        assert false : "There is no translation for unit: " + text;
      }

      setText(text);

      Color background;
      Color foreground;

      // check if this cell is selected
      if (isSelected) {
        background = list.getSelectionBackground();
        foreground = list.getSelectionForeground();
      } else {
        background = list.getBackground();
        foreground = list.getForeground();
      }

      // The label is opaque (set in the constructor), so the background set here is actually
      // painted.
      setBackground(background);
      setForeground(foreground);

      // The same label is reused for every cell, so text and colours must be set on every call.
      return this;
    }
  }
}
