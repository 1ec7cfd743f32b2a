package pl.zenralix.fiche.dialog.workspace;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.Collator;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.InsetRenderer;

/**
 * Okno dialogowe oferujace operacje na przestrzeni projektow. 
 * 
 */
public class WorkspaceDialog {
	//+---------------------------------------------------------------------------	
	//| Stale statyczne.
	//+---------------------------------------------------------------------------
	/**
	 * Granica wokol panelu zawierajacego wszystkie elementy glownego okna.
	 */
	private static final Border CONTENT_PANEL_BORDER = BorderFactory.createEmptyBorder( 0, 4, 0, 4 );
    
	/**
	 * Granica wokol panelu zawierejacego butony z przestrzeni roboczej. 
	 */
	private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder( 10, 1, 2, 0 );
    
    /**
     * Granica wokol listy zawierajacej nazwy projektow. 
     */
    private static final Border LIST_PANEL_BORDER = BorderFactory.createCompoundBorder( 
                                                        BorderFactory.createEmptyBorder( 0, 0, 0, 0 ),
                                                        BorderFactory.createLoweredBevelBorder() 
                                                    );
        
    /**
     * Granica wokol panelu zawierajacego przycisk OK.
     */
    private static final Border DOWN_PANEL_BORDER = BorderFactory.createEmptyBorder( 8, 0, 5, 0 );
    
	/**
	 * Wciecia wewnatrz elementow listy projektow.
	 */
	private static final Border LIST_ITEM_BORDER = BorderFactory.createEmptyBorder( 2, 7, 2, 7 );
	
	/**
	 * Szerkosc i wysokosc guzikow umozliwiajacych wywolanie operacji na zaznaczonym projekcie.
	 */
	private static final int WORKSPACE_BUTTON_WIDTH = 32;
	private static final int WORKSPACE_BUTTON_HEIGHT = 32;	

	/**
	 * Minimalna szerokosc okna.
	 */
	private static final int MIN_DIALOG_WIDTH = 400;
	
	/**
	 * Minimalna wysokosc okna.
	 */
	private static final int MIN_DIALOG_HEIGHT = 420;

	
	//+---------------------------------------------------------------------------	
	//| Resource strings
	//+---------------------------------------------------------------------------	
	/**
	 * Resource keys and string values 
	 */
	private final String RES_KEY_WINDOW_TITLE_TEXT      = "WorkspaceDialog.Title"; 
	private final String RES_KEY_OK_BUTTON_TEXT         = "WorkspaceDialog.Button.Ok";
    private final String RES_KEY_TOOLTIP_DELETE_PROJECT = "WorkspaceDialog.ToolTip.Delete";
    private final String RES_KEY_TOOLTIP_COPY_PROJECT   = "WorkspaceDialog.ToolTip.Copy";
    private final String RES_KEY_TOOLTIP_RENAME_PROJECT = "WorkspaceDialog.ToolTip.Rename";

	/**
	 * Filled from the language resources by loadTextResources() at construction time, before the
	 * components that use them are built.
	 */
	private String RES_VAL_WINDOW_TITLE_TEXT;
	private String RES_VAL_OK_BUTTON_TEXT;
    private String RES_VAL_TOOLTIP_DELETE_PROJECT;
    private String RES_VAL_TOOLTIP_COPY_PROJECT;
    private String RES_VAL_TOOLTIP_RENAME_PROJECT;
    
	
	/**
	 * Resource keys and icon values 
	 */
    private static final String RES_KEY_ICON_DELETE_PROJECT = "WorkspaceDialog.Delete";
    private static final String RES_KEY_ICON_COPY_PROJECT   = "WorkspaceDialog.Copy";
    private static final String RES_KEY_ICON_RENAME_PROJECT = "WorkspaceDialog.Rename";

	/**
	 * Filled by loadIconResources() before the buttons are created in initComponents().
	 */
	private ImageIcon RES_VAL_ICON_DELETE_PROJECT;
    private ImageIcon RES_VAL_ICON_COPY_PROJECT;
	private ImageIcon RES_VAL_ICON_RENAME_PROJECT;
    
	
	//+---------------------------------------------------------------------------	
	//| Inne stale
	//+---------------------------------------------------------------------------
	/**
	 * Kombinacja klawiszy powodujaca wywolanie akcji usuniecia zaznaczonego projektow. 
	 */
	protected final KeyStroke KEY_SHORTCUT_DELETE = KeyStroke.getKeyStroke( KeyEvent.VK_D, ActionEvent.CTRL_MASK ); 

	/**
	 * Kombinacja klawiszy powodujaca wywolanie akcji skopiowania zaznaczonego projektow. 
	 */
	protected final KeyStroke KEY_SHORTCUT_COPY = KeyStroke.getKeyStroke( KeyEvent.VK_C, ActionEvent.CTRL_MASK );

	/**
	 * Kombinacja klawiszy powodujaca wywolanie akcji zmiany nazwy zaznaczonego projektu. 
	 */
	protected final KeyStroke KEY_SHORTCUT_RENAME = KeyStroke.getKeyStroke( KeyEvent.VK_R, ActionEvent.CTRL_MASK );
    
    
	//+---------------------------------------------------------------------------	
	//| Komponenty interfejsu uzytkownika.
	//+---------------------------------------------------------------------------	
	private JDialog     dialog;          // The JDialog GUI - the dialog frame under control.
	private JList       listProjects;    // Lista z przestrzeni projektow.
	private JButton     btDelete;        // Przycisk z koszem.
	private JButton     btCopy;          // Przycisk z kopia. 
	private JButton     btRename;        // Przycisk ze zmiana nazwy. 
	private JButton     btOk;            // Przycisk Ok. 
	
	
	//+---------------------------------------------------------------------------	
	//| Zmienne lokalne.
	//+---------------------------------------------------------------------------	
	/**
	 * Tab holding every listener registered on this dialog.
	 */
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * Listmodel used by JList.
	 */
	private DefaultListModel projectListModel;
	
	
	
	/**
	 * Creates a new instance of WorkspaceDialog.
	 * 
	 * @param dialogOwner Parent component for dialog. 
	 * @param projectNames Nazwy projektow do wyswietlenia. 
	 */
	public WorkspaceDialog( Window dialogOwner, ArrayList<String> projectNames ) {
		// Order matters: resources must be loaded before initComponents uses them, and components
		// must exist before layout and listener registration.
		loadTextResources(); 
		loadIconResources();
		initComponents( dialogOwner, projectNames );
		setupLayout(); 
		registerEvents();
	}
	

	/**
	 * Loads text resources. 
	 */
	private void loadTextResources() {
		RES_VAL_WINDOW_TITLE_TEXT        = LangResources.getEntry( RES_KEY_WINDOW_TITLE_TEXT );
		RES_VAL_OK_BUTTON_TEXT           = LangResources.getEntry( RES_KEY_OK_BUTTON_TEXT );
        RES_VAL_TOOLTIP_DELETE_PROJECT   = LangResources.getEntry( RES_KEY_TOOLTIP_DELETE_PROJECT );
        RES_VAL_TOOLTIP_COPY_PROJECT     = LangResources.getEntry( RES_KEY_TOOLTIP_COPY_PROJECT );
        RES_VAL_TOOLTIP_RENAME_PROJECT   = LangResources.getEntry( RES_KEY_TOOLTIP_RENAME_PROJECT );
	}

	/**
	 * Loads icon resources. 
	 */
	private void loadIconResources() {
		RES_VAL_ICON_DELETE_PROJECT = IconResources.getIcon( RES_KEY_ICON_DELETE_PROJECT ); 
        RES_VAL_ICON_COPY_PROJECT   = IconResources.getIcon( RES_KEY_ICON_COPY_PROJECT ); 
		RES_VAL_ICON_RENAME_PROJECT = IconResources.getIcon( RES_KEY_ICON_RENAME_PROJECT ); 
	}

	/**
	 * Initialize component objects.
	 */
	private void initComponents( Window dialogOwner, ArrayList<String> projectNames ) {
		dialog = new JDialog( dialogOwner );
		// Modal, so show() blocks the caller until dispose().
		dialog.setModal( true );
		dialog.setTitle( RES_VAL_WINDOW_TITLE_TEXT );
		dialog.setIconImages( AppIcon.getIconList() );
		// The [x] button does not close the dialog by itself; windowClosing raises a close event
		// and the listener decides whether to dispose.
		dialog.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
        dialog.setResizable( false );
        
        // creating the list model with data
        projectListModel = new DefaultListModel();
        // A null list is treated as empty.
        if ( projectNames == null ) projectNames = new ArrayList<String>();
        for ( String projName : projectNames ) 
            addElementToList( projName, false );
        
		// creating the renderer and list
		listProjects = new JList();
        listProjects.setModel( projectListModel );
		listProjects.setCellRenderer( new InsetRenderer( LIST_ITEM_BORDER ) );
        // Single selection, because every workspace action works on exactly one selected project.
        listProjects.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        
        //..and buttons (workspace actions)
        btDelete     = getWorkspaceButton( WORKSPACE_BUTTON_WIDTH, WORKSPACE_BUTTON_HEIGHT, RES_VAL_ICON_DELETE_PROJECT, RES_VAL_TOOLTIP_DELETE_PROJECT );
        btCopy        = getWorkspaceButton( WORKSPACE_BUTTON_WIDTH, WORKSPACE_BUTTON_HEIGHT, RES_VAL_ICON_COPY_PROJECT, RES_VAL_TOOLTIP_COPY_PROJECT );
        btRename      = getWorkspaceButton( WORKSPACE_BUTTON_WIDTH, WORKSPACE_BUTTON_HEIGHT, RES_VAL_ICON_RENAME_PROJECT, RES_VAL_TOOLTIP_RENAME_PROJECT );
		
        //..and a button to close the dialog
		btOk = new JButton( RES_VAL_OK_BUTTON_TEXT );
	}
	
	/**
	 * Tworzy button o stalych rozmiarach dla przestrzeni wyswietlanych projektow. 
	 */
	private JButton getWorkspaceButton( int width, int height, ImageIcon buttonIcon, String toolTip ) {
		JButton btn = new JButton( buttonIcon );
		btn.setToolTipText( toolTip );
		btn.setMinimumSize( new Dimension( width, height ) );
		btn.setPreferredSize( new Dimension( width, height ) );
		btn.setSize( new Dimension( width, height ) );
		btn.setMaximumSize( new Dimension( width, height ) );
		// The buttons are not focusable, so clicking them leaves keyboard focus, and the
		// shortcuts' context, on the list.
		btn.setFocusable( false );
		return btn;
	}

	/**
	 * Sets up the layout of the dialog frame.
	 */
	private void setupLayout() {
        JPanel pnlContent = new JPanel();
        // One column in three rows; only the middle row (the project list) grows vertically.
        pnlContent.setLayout( new MigLayout( "wrap 1, insets " + "0", "grow", "[][grow][]" ) );
        pnlContent.setBorder( CONTENT_PANEL_BORDER ); 
		
        JPanel pnlButtons = new JPanel( new MigLayout( "wrap 1, insets " + "0", "grow", "" ) );
		// split 3 keeps the three buttons in one cell on a single line; gapright push moves them
		// to the left.
		pnlButtons.add( btDelete, "gapleft 0, split 3" );
		pnlButtons.add( btCopy,    "gapleft 5" );
		pnlButtons.add( btRename, "gapleft 5, gapright push" );
		pnlButtons.setBorder( BUTTON_PANEL_BORDER );

		// creating scroll panel with the JList
		JScrollPane scrollProjects = new JScrollPane( listProjects );
		// The vertical scrollbar is always shown so the width does not change as the list grows.
		scrollProjects.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		scrollProjects.setBorder( LIST_PANEL_BORDER );
        
        JPanel pnlDown = new JPanel( new MigLayout( "wrap 1, insets " + "0", "grow", "" ) );
        pnlDown.add( btOk, "gapleft push" );
        pnlDown.setBorder( DOWN_PANEL_BORDER );
        
        pnlContent.add( pnlButtons, "growx" );
        pnlContent.add( scrollProjects, "grow" );
        pnlContent.add( pnlDown, "growx" );
        
        dialog.setContentPane( pnlContent );
	}


	/**
	 * Registers all listeners.
	 */
	private void registerEvents() {
		// Handles window closing with [x] close button and fires CloseButtonClicked event.
		dialog.addWindowListener( new WindowAdapter() {
			@Override
			public void windowClosing( WindowEvent event ) {
				// Closing with [x] is routed through the same listener path as the close shortcut.
				fireCloseButtonClicked();
			}
		} );
		
		
		// Close shortcut for keyboard
		dialog.getRootPane().registerKeyboardAction( 
			new ActionListener() {
				@Override
				public void actionPerformed( ActionEvent event ) {
					fireCloseButtonClicked();
				}
			}, 
			DialogKeyStrokes.CLOSE,
			JComponent.WHEN_IN_FOCUSED_WINDOW
		);
        
        // OK button for keyboard
        dialog.getRootPane().registerKeyboardAction( 
            new ActionListener() {
                @Override
                public void actionPerformed( ActionEvent event ) {
                    // The shortcuts check the button's enabled state, so a disabled action cannot
                    // be triggered from the keyboard.
                    if ( btOk.isEnabled() )
                        fireOkButtonClicked();
                    }
                },
                DialogKeyStrokes.OK,
                JComponent.WHEN_IN_FOCUSED_WINDOW
        );

        // REMOVE button for keyboard
        dialog.getRootPane().registerKeyboardAction( 
            new ActionListener() {
                @Override
                public void actionPerformed( ActionEvent event ) {
                    if ( btDelete.isEnabled() )
                        fireDeleteButtonClicked();
                }
            }, 
            KEY_SHORTCUT_DELETE,
            JComponent.WHEN_IN_FOCUSED_WINDOW
        );

        // the list must not consume the copy shortcut itself
        listProjects.getInputMap().put( KEY_SHORTCUT_COPY, "none" );

        // COPY button for keyboard
        dialog.getRootPane().registerKeyboardAction( 
            new ActionListener() {
                @Override
                public void actionPerformed( ActionEvent event ) {
                    if ( btCopy.isEnabled() )
                        fireCopyButtonClicked();
                    }
                },
                KEY_SHORTCUT_COPY,
                JComponent.WHEN_IN_FOCUSED_WINDOW
        );

        // RENAME button for keyboard
        dialog.getRootPane().registerKeyboardAction( 
            new ActionListener() {
                @Override
                public void actionPerformed( ActionEvent event ) {
                    if ( btRename.isEnabled() )
                        fireRenameButtonClicked();
                    }
                },
                KEY_SHORTCUT_RENAME,
                JComponent.WHEN_IN_FOCUSED_WINDOW
        );

		
		// Handling delete button clicks.
		btDelete.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent event ) {
				fireDeleteButtonClicked();
			}
		} );
        
		
		// Handling copy button clicks.
		btCopy.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent event ) {
				fireCopyButtonClicked();
			}
		} );
        
		// Handling rename button clicks.
		btRename.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent event ) {
				fireRenameButtonClicked();
			}
		} );
		
		// Handling OK button clicks.
		btOk.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent event ) {
				fireOkButtonClicked();
			}
		} );
	}


	/**
	 * Shows dialog using specific minimum size and placing it on the center of the screen.
	 */
	public void show() {
		dialog.pack();
		// Packs to the preferred size, then widens each dimension to at least the minimum.
		// Example: packed 350x500 becomes 400x500.
		dialog.setSize( Math.max( dialog.getWidth(), MIN_DIALOG_WIDTH ), Math.max( dialog.getHeight(), MIN_DIALOG_HEIGHT ) );
		// A null reference centres the dialog on the screen, not on its owner.
		dialog.setLocationRelativeTo( null );
		dialog.setVisible( true );
	}
	
	/**
	 * Disposes of this dialog object.
	 */
	public void dispose() {
		dialog.setVisible( false );
		dialog.dispose();
	}
	
	
	/**
	 * Gets GUI for this dialog.
	 * 
	 * @return JDialog GUI of the dialog. 
	 */
	public JDialog getGuiDialog() {
		return dialog;
	}
	
    
    /**
     * Enables/disables DEL button.
     */
    public void setDeleteEnabled( boolean enabled ) {
        btDelete.setEnabled( enabled );
    }

    /**
     * Enables/disables KOPIUJ button.
     */
    public void setCopyEnabled( boolean enabled ) {
        btCopy.setEnabled( enabled );
    }
    
    /**
     * Enables/disables ZMIEN button.
     */
    public void setRenameEnabled( boolean enabled ) {
        btRename.setEnabled( enabled );
    }

    /**
     * Enables/disables DEL, KOPIUJ, ZMIEN buttons.
     */
    public void setWorkspaceButtonsEnabled( boolean enabled ) {
        setDeleteEnabled( enabled );
        setCopyEnabled( enabled );
        setRenameEnabled( enabled );
    }

    /**
     * Enables/disables OK buttons.
     */
    public void setOkEnabled( boolean enabled ) {
        btOk.setEnabled( enabled );
    }


	/**
	 * Gets the list model of the List component of the dialog.
	 */
	public DefaultListModel getListModel() {
		return projectListModel;
	}
	
	/**
	 * Gets the index of the selected item of mentioned above list.
	 */
	public int getSelectedIndex() {
		return listProjects.getSelectedIndex();
	}
    
	/**
	 * Gets the selected JList element.
	 */
	public String getSelectedProjectName() {
		return (String)listProjects.getSelectedValue();
	}

	/**
	 * Sets the given element as the selected one in JList.
	 */
	public void setSelectedIndex( int index, boolean ensureIsVisible ) {
		// Out-of-range indices, including -1, are silently ignored and leave the selection
		// unchanged.
		if ( (index >= 0) && (index < listProjects.getModel().getSize()) ) {
            listProjects.setSelectedIndex( index );
            if ( ensureIsVisible ) listProjects.ensureIndexIsVisible( index );
            }
        }

	/**
	 * If the given item exists in the list it will be selected.
     * 
     * <br>NOTE: algorithm works only in case no duplicates in the list model!
     * 
     * @param item Item to be selected.
     * @param ensureIsVisible If TRUE scrollbar will be changed.
	 */
	public void setSelectedItem( String item, boolean ensureIsVisible ) {
        // sprawdzamy mimo wszystko ze cos w ogole ma byc zaznaczone
        if ( item == null ) return;
        // szukamy takeigo elementu w modelu
        int index = projectListModel.indexOf( item );
        if ( index != -1 ) setSelectedIndex( index, ensureIsVisible );
	}
    
    /**
     * Removes an element on given position from the list.
     */
    public void removeElementFromList( int position ) {
        projectListModel.remove( position );
    }
    
    /**
     * Inserts an element in a proper position to the list and optionally changes selection to it.
     */
    public void addElementToList( String item, boolean setSelection ) {
        //TODO mozna by to zrobic algorytmem dychotomicznym;
        Collator collator = Collator.getInstance();
        int position;
        // Linear scan for the first entry not less than the item, compared case-insensitively with
        // the default locale's collator. Example: inserting "beta" into [Alpha, Gamma] stops at
        // index 1.
        for ( position = 0; position < projectListModel.size(); ++position ) {
            // Items must be non-null Strings; on a tie the new item goes before the existing equal
            // entry.
            if ( collator.compare( item.toLowerCase(), ((String)projectListModel.get( position )).toLowerCase() ) <= 0 ) 
                break;
            }
        addElementToList( position, item, setSelection );
        }

    /**
     * Inserts an element in a given position to the list and optionally changes selection to it.
     */
    private void addElementToList( int position, String item, boolean setSelection ) {
        projectListModel.add( position, item );
        // Selection goes through the range-checked setter and scrolls the new entry into view.
        if ( setSelection ) setSelectedIndex( position, true );
        }
    

	//+---------------------------------------------------------------------------	
	//| Metody interfejsu WorkspaceDialogListener.
	//+---------------------------------------------------------------------------	
	/**
	 * Adds a listener for WorkspaceDialog events.
	 * 
	 * @param listener An object implementing WorkspaceDialogListener interface.
	 */
	public void addGUIListener( WorkspaceDialogListener listener ) {
		listenerList.add( WorkspaceDialogListener.class, listener );
	}
	
	/**
	 * Removes a listener from the WorkspaceDialog event notifier.
	 * 
	 * @param listener An object implementing WorkspaceDialogListener interface.
	 */
	public void removeGUIListener( WorkspaceDialogListener listener ) {
		listenerList.remove( WorkspaceDialogListener.class, listener );
	}

	
	/**
	 * Sends CloseButtonClicked event.
	 */
	public void fireCloseButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores pairs of class and listener, hence the step of 2 and the
		// listener at i+1.
		for ( int i = 0; i < listeners.length; i += 2 ) {
			if ( listeners[ i ] == WorkspaceDialogListener.class ) {
				// The selection is read for each listener, so a listener that changes the
				// selection affects what later listeners receive; null when nothing is selected.
				String item = (String) listProjects.getSelectedValue();
				((WorkspaceDialogListener) listeners[ i + 1 ]).onCloseButtonClicked( new WorkspaceDialogEvent( this, item ) );
			}
		}
	}
	

	/**
	 * Sends DeleteButtonClicked event.
	 */
	public void fireDeleteButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for ( int i = 0; i < listeners.length; i += 2 ) {
			if ( listeners[ i ] == WorkspaceDialogListener.class ) {
                String item = (String) listProjects.getSelectedValue();
				((WorkspaceDialogListener) listeners[ i + 1 ]).onDeleteButtonClicked( new WorkspaceDialogEvent( this, item ) );
			}
		}
	}
	
	
	/**
	 * Sends CopyButtonClicked event.
	 */
	public void fireCopyButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for ( int i = 0; i < listeners.length; i += 2 ) {
			if ( listeners[ i ] == WorkspaceDialogListener.class ) {
                String item = (String) listProjects.getSelectedValue();
				((WorkspaceDialogListener) listeners[ i + 1 ]).onCopyButtonClicked( new WorkspaceDialogEvent( this, item ) );
			}
		}
	}

	
	/**
	 * Sends RenameButtonClicked event.
	 */
	public void fireRenameButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for ( int i = 0; i < listeners.length; i += 2 ) {
			if ( listeners[ i ] == WorkspaceDialogListener.class ) {
                String item = (String) listProjects.getSelectedValue();
				((WorkspaceDialogListener) listeners[ i + 1 ]).onRenameButtonClicked( new WorkspaceDialogEvent( this, item ) );
			}
		}
	}

	
	/**
	 * Sends OKButtonClicked event.
	 */
	public void fireOkButtonClicked() {
		Object[] listeners = listenerList.getListenerList();
		for ( int i = 0; i < listeners.length; i += 2 ) {
			if ( listeners[ i ] == WorkspaceDialogListener.class ) {
                String item = (String) listProjects.getSelectedValue();
				((WorkspaceDialogListener) listeners[ i + 1 ]).onOkButtonClicked( new WorkspaceDialogEvent( this, item ) );
			}
		}
	}

}
