/*
 * Wraps a modal, non-resizable JDialog that lists project names in case-insensitive collation
 * order, with Open and Cancel buttons. The constructor loads the texts, builds the components,
 * lays them out and wires events, in that order, because the later steps use the components built
 * earlier. Window close, the CLOSE and OK keystrokes, button clicks and double-clicks on the list
 * are each turned into calls on the registered OpenProjectDialogListener handlers, with the
 * current selection passed along. None of these actions hides the dialog by itself; a listener has
 * to call dispose().
 */
package pl.zenralix.fiche.dialog.openproject;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.Collator;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.InsetRenderer;
import pl.zenralix.utils.swing.JSameSizeComponentsPanel;

public class OpenProjectDialog {
	/**
	 * Inner padding around each list row, applied through InsetRenderer.
	 */
	private static final Border LIST_ITEM_BORDER = BorderFactory.createEmptyBorder(2, 7, 2, 7);
	private static final Border CONTENT_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 2);
	private static final Border TOP_PANEL_BORDER = BorderFactory.createEmptyBorder(7, 7, 0, 7);
	/**
	 * An empty spacing border outside, with a lowered bevel inside around the scrolled list.
	 */
	private static final Border LIST_PANEL_BORDER = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 0, 14, 0), BorderFactory.createLoweredBevelBorder());
	private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(0, 7, 7, 7);
	private static final int SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS = 10;
	
	private final String RES_KEY_WINDOW_TITLE_TEXT = "OpenProjectDialog.Title"; 
	private final String RES_KEY_LABEL_SELECT_PROJECT = "OpenProjectDialog.Label.OpenProject";
	private final String RES_KEY_BUTTON_OPEN_TEXT = "OpenProjectDialog.Button.Open";
	private final String RES_KEY_BUTTON_CANCEL_TEXT = "OpenProjectDialog.Button.Cancel";

	private String RES_VAL_WINDOW_TITLE_TEXT;
	private String RES_VAL_LABEL_SELECT_PROJECT;
	private String RES_VAL_BUTTON_OPEN_TEXT;
	private String RES_VAL_BUTTON_CANCEL_TEXT;

	private JDialog dialog;
	private JLabel lbOpenProject;
	private JList listProjects;
	private JButton btOpen;
	private JButton btCancel;
	/**
	 * Stores class/listener pairs, which the fire methods walk two entries at a time.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Backs listProjects; addElementToList inserts each entry at its sorted position.
	 */
	DefaultListModel listModel;
	
	public OpenProjectDialog(Window parent, ArrayList<String> projects) {
		loadTextResources();
		initComponents(parent, projects);
		setupLayout();
		registerEvents();
	}

	private void loadTextResources() {
		RES_VAL_WINDOW_TITLE_TEXT = LangResources.getEntry(RES_KEY_WINDOW_TITLE_TEXT);
		RES_VAL_LABEL_SELECT_PROJECT = LangResources.getEntry(RES_KEY_LABEL_SELECT_PROJECT);
		RES_VAL_BUTTON_OPEN_TEXT = LangResources.getEntry(RES_KEY_BUTTON_OPEN_TEXT);
		RES_VAL_BUTTON_CANCEL_TEXT = LangResources.getEntry(RES_KEY_BUTTON_CANCEL_TEXT);
	}

	private void initComponents(Window parent, ArrayList<String> projects) {
		// Prepare dialog
		dialog = new JDialog(parent);
		// Modal, so show() does not return until the dialog is hidden.
		dialog.setModal(true);
		dialog.setTitle(RES_VAL_WINDOW_TITLE_TEXT);
		dialog.setIconImages(AppIcon.getIconList());
		// The title-bar close does nothing on its own; the window listener below forwards it to
		// the listeners instead.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setResizable(false);
		
		// Instantiate components
		lbOpenProject = new JLabel(RES_VAL_LABEL_SELECT_PROJECT);
		
		listModel = new DefaultListModel();
		listProjects = new JList(listModel);
		// A null list produces an empty dialog.
		if (projects == null) {
			projects = new ArrayList<String>(); 
		}
		for (String projectName: projects) {
			// Each name goes into its sorted position; false means no row is selected.
			addElementToList(projectName, false);
		}
		listProjects.setCellRenderer(new InsetRenderer(LIST_ITEM_BORDER));
		listProjects.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		btOpen = new JButton(RES_VAL_BUTTON_OPEN_TEXT);
		btCancel = new JButton(RES_VAL_BUTTON_CANCEL_TEXT);
	}
	
	private void setupLayout() {
		// Create panel containing label 
		JPanel internalPanel1 = new JPanel();
		// One column, with each component on its own row; only the middle row, which holds the
		// list, grows vertically.
		internalPanel1.setLayout(new MigLayout("wrap 1, insets 0", "grow", "[][grow][]"));
		internalPanel1.setBorder(CONTENT_PANEL_BORDER);
		
		JPanel pnLabel = new JPanel(new MigLayout("wrap 1", "grow", "grow"));
		pnLabel.add(lbOpenProject);
		pnLabel.setBorder(TOP_PANEL_BORDER);

		// Create panel containing list of projects
		JScrollPane scpSelectFlashPanel = new JScrollPane(listProjects);
		scpSelectFlashPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scpSelectFlashPanel.setBorder(LIST_PANEL_BORDER);
		
		// Create panel containing buttons
		JSameSizeComponentsPanel pnButtons = new JSameSizeComponentsPanel(SwingConstants.HORIZONTAL, SPACE_BETWEEN_OK_AND_CANCEL_BUTTONS, JSameSizeComponentsPanel.LINE_END);
		pnButtons.addToInternalPanel(btOpen);
		pnButtons.addToInternalPanel(btCancel);
		pnButtons.setBorder(BUTTON_PANEL_BORDER);
		
		// Create main panel
		internalPanel1.add(pnLabel, "growx");
		internalPanel1.add(scpSelectFlashPanel, "grow");
		internalPanel1.add(pnButtons, "growx");
		
		dialog.setContentPane(internalPanel1);		
	}
	
	private void registerEvents() {
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				fireCloseButtonClicked();
			}
		});
		
		// The CLOSE keystroke behaves exactly like closing the window.
		dialog.getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireCloseButtonClicked();
			}
		}, DialogKeyStrokes.CLOSE, JComponent.WHEN_IN_FOCUSED_WINDOW);

		// If Cancel has focus, OK cancels. Otherwise it opens, but only when Open is enabled; with
		// Open disabled and Cancel not focused, nothing happens.
		dialog.getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (btOpen.isEnabled() && (!btCancel.isFocusOwner())) {
					fireOpenButtonClicked();
				}
				else
					if (btCancel.isFocusOwner()) {
						fireCancelButtonClicked();
					}
			}
		}, DialogKeyStrokes.OK, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		btOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireOpenButtonClicked();
			}
		});
		
		btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireCancelButtonClicked();
			}
		});
		
		// A double-click opens only when a row is selected; getSelectedIndex() is -1 when nothing
		// is selected.
		listProjects.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent evt) {
			      if (evt.getClickCount() == 2) {
			    	  if ((listProjects.getModel().getSize() > 0) && (listProjects.getSelectedIndex() != -1)) {
			    		  fireOpenButtonClicked();
			    	  }
			      }
			   }
		});
	}
	
	public void show() {	
		dialog.pack();
		// At least 400×420 pixels, or larger if the packed preferred size is bigger; passing null
		// centres the dialog on the screen.
		dialog.setSize(Math.max(dialog.getWidth(), 400), Math.max(dialog.getHeight(), 420));
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
	
	/**
	 * Hides the dialog, which ends the blocking show() call, then releases its window resources.
	 */
	public void dispose() {
		dialog.setVisible(false);
		dialog.dispose();
	}
		
	public void setOpenButtonEnabled(boolean enabled) {
		btOpen.setEnabled(enabled);
	}
	
	public int getSelectedIndex() {
		return listProjects.getSelectedIndex();
	}
	
	/**
	 * An index outside the list, including -1, is ignored and the selection is left unchanged.
	 */
	public void setSelectedIndex(int aIndex, boolean scrollTo) {
		if ((aIndex >= 0) && (aIndex < listProjects.getModel().getSize())) {
			listProjects.setSelectedIndex(aIndex);
			if (scrollTo) {
				listProjects.ensureIndexIsVisible(aIndex);
			}
		}
	}

	/**
	 * indexOf matches with equals, so a null name or a name not in the list leaves the selection
	 * unchanged.
	 */
	public void setSelectedItem(String projectName, boolean scrollTo) {
		if (projectName != null) {
    		int idx = ((DefaultListModel)listProjects.getModel()).indexOf(projectName);
    		if (idx != -1) {
    			setSelectedIndex(idx, scrollTo);
    		}
		}
	}
	
	/**
	 * Walks forward past every entry that sorts lower under the default-locale Collator, comparing
	 * lowercased strings, and inserts at the first entry that is not lower. Equal entries
	 * therefore end up after the new one. For example, adding "Beta" to [alpha, delta] stops at
	 * index 1, giving [alpha, Beta, delta]. elementValue must not be null.
	 */
	public void addElementToList(String elementValue, boolean selected) {
		Collator collator = Collator.getInstance();
		int index = 0;
		while ((index < listModel.size()) && (collator.compare(elementValue.toLowerCase(), ((String) listModel.get(index)).toLowerCase()) > 0))
			index++;
		addElementToList(index, elementValue, selected);
	}

	private void addElementToList(int index, String elementValue, boolean selected) {
		listModel.add(index, elementValue);
		if (selected) {
			setSelectedIndex(index, true);
		}
	}

	public void addGUIListener(OpenProjectDialogListener listener) {
		listenerList.add(OpenProjectDialogListener.class, listener);
	}

	public void removeGUIListener(OpenProjectDialogListener listener) {
		listenerList.remove(OpenProjectDialogListener.class, listener);
	}
	
	/**
	 * Each listener receives a new event carrying the current selection, which is null when no row
	 * is selected.
	 */
	public void fireOpenButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == OpenProjectDialogListener.class) {
				String selectedValue = (String)listProjects.getSelectedValue();
				((OpenProjectDialogListener) listeners[i + 1]).onOpenButtonClicked(new OpenProjectDialogEvent(this, selectedValue));
			}
		}
	}
	
	/**
	 * Same pattern as fireOpenButtonClicked, but calls onCancelButtonClicked.
	 */
	public void fireCancelButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == OpenProjectDialogListener.class) {
				String selectedValue = (String)listProjects.getSelectedValue();
				((OpenProjectDialogListener) listeners[i + 1]).onCancelButtonClicked(new OpenProjectDialogEvent(this, selectedValue));
			}
		}
	}
	
	/**
	 * Same pattern again, calling onCloseButtonClicked; it is used by both the window close and
	 * the CLOSE keystroke.
	 */
	public void fireCloseButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == OpenProjectDialogListener.class) {
				String selectedValue = (String)listProjects.getSelectedValue();
				((OpenProjectDialogListener) listeners[i + 1]).onCloseButtonClicked(new OpenProjectDialogEvent(this, selectedValue));
			}
		}
	}
	
}
