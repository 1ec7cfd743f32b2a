/*
 * Modal dialog that asks the user which card side to print and in which sort order, then reports
 * how it was closed. The constructor loads the texts and icons, builds preselected radio buttons
 * from the given side and sort, lays them out and wires the events. showDialog blocks until a
 * button, keystroke or window close calls hideDialog, then returns one of the three option codes.
 * After that, getSide and getSort read the choice straight from the radio buttons.
 */
package pl.zenralix.fiche.gui.print;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import pl.zenralix.fiche.gui.AppIcon;
import pl.zenralix.fiche.gui.DialogKeyStrokes;
import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.print.enums.Side;
import pl.zenralix.utils.print.enums.Sort;

public class SideAndSortDialog extends JDialog
{
	// Serial Version UID
	private static final long serialVersionUID = 1L;
	
	// Return options
	public static final int CLOSED_OPTION = 0;
	public static final int CANCEL_OPTION = 1;
	public static final int OK_OPTION = 2;

	// Borders
	private static final Border DIALOG_BORDER = BorderFactory.createEmptyBorder ( 8, 8, 8, 8 );
	/**
	 * Top padding only, which separates the button row from the option panels above it.
	 */
	private static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder ( 8, 0, 0, 0 );

	// Default options
	private static final Side DEF_SIDE = Side.FRONT_SIDE;
	/**
	 * Fallbacks that initComponents uses when the constructor receives a null side or sort.
	 */
	private static final Sort DEF_SORT = Sort.SORT_ASCENDING;
	
	// Text resource keys
	private final String RESKEY_TEXT_WINDOW_TITLE = "PrintSideAndSortDialog.Text.WindowTitle"; 
	private final String RESKEY_TEXT_SIDE_PANEL_TITLE = "PrintSideAndSortDialog.Text.SidePanelTitle";
	private final String RESKEY_TEXT_SORT_PANEL_TITLE = "PrintSideAndSortDialog.Text.SortPanelTitle";
	private final String RESKEY_TEXT_FRONT_SIDE_RADIOBUTTON = "PrintSideAndSortDialog.Text.FrontSideRadiobutton";
	private final String RESKEY_TEXT_BACK_SIDE_RADIOBUTTON = "PrintSideAndSortDialog.Text.BackSideRadioButton";
	private final String RESKEY_TEXT_BOTH_SIDES_RADIOBUTTON = "PrintSideAndSortDialog.Text.BothSidesRadioButton";
	private final String RESKEY_TEXT_SORT_ASCENDING_RADIOBUTTON = "PrintSideAndSortDialog.Text.SortAscendingRadioButton";
	private final String RESKEY_TEXT_SORT_DESCENDING_RADIOBUTTON = "PrintSideAndSortDialog.Text.SortDescendingRadioButton";
	private final String RESKEY_TEXT_NEXT_BUTTON = "PrintSideAndSortDialog.Text.NextButton";
	private final String RESKEY_TEXT_CANCEL_BUTTON = "PrintSideAndSortDialog.Text.CancelButton";
	
	// Tooltip resource keys
	private final String RESKEY_TOOLTIP_FRONT_SIDE_RADIOBUTTON = "PrintSideAndSortDialog.Tooltip.FrontSideRadiobutton";
	private final String RESKEY_TOOLTIP_BACK_SIDE_RADIOBUTTON = "PrintSideAndSortDialog.Tooltip.BackSideRadioButton";
	private final String RESKEY_TOOLTIP_BOTH_SIDES_RADIOBUTTON = "PrintSideAndSortDialog.Tooltip.BothSidesRadioButton";
	
	// Icon resource keys
	private final String RESICON_FRONT_SIDE = "PrintSideAndSortDialog.Icon.FrontSide";
	private final String RESICON_BACK_SIDE = "PrintSideAndSortDialog.Icon.BackSide";
	private final String RESICON_BOTH_SIDES = "PrintSideAndSortDialog.Icon.BothSides";
	private final String RESICON_SORT_ASCENDING = "PrintSideAndSortDialog.Icon.SortAscending";
	private final String RESICON_SORT_DESCENDING = "PrintSideAndSortDialog.Icon.SortDescending";
	private final String RESICON_FRONT_SIDE_SELECTED = "PrintSideAndSortDialog.Icon.FrontSideSelected";
	private final String RESICON_BACK_SIDE_SELECTED = "PrintSideAndSortDialog.Icon.BackSideSelected";
	private final String RESICON_BOTH_SIDES_SELECTED = "PrintSideAndSortDialog.Icon.BothSidesSelected";
	private final String RESICON_SORT_ASCENDING_SELECTED = "PrintSideAndSortDialog.Icon.SortAscendingSelected";
	private final String RESICON_SORT_DESCENDING_SELECTED = "PrintSideAndSortDialog.Icon.SortDescendingSelected";
	
	// Text 
	private String TEXT_WINDOW_TITLE;
	private String TEXT_SIDE_PANEL_TITLE;
	private String TEXT_SORT_PANEL_TITLE;
	private String TEXT_FRONT_SIDE_RADIOBUTTON;
	private String TEXT_BACK_SIDE_RADIOBUTTON;
	private String TEXT_BOTH_SIDES_RADIOBUTTON;
	private String TEXT_SORT_ASCENDING_RADIOBUTTON;
	private String TEXT_SORT_DESCENDING_RADIOBUTTON;
	private String TEXT_NEXT_BUTTON;
	private String TEXT_CANCEL_BUTTON;

	// Tooltips
	private String TOOLTIP_FRONT_SIDE_RADIOBUTTON;
	private String TOOLTIP_BACK_SIDE_RADIOBUTTON;
	private String TOOLTIP_BOTH_SIDES_RADIOBUTTON;
	
	// Icons
	private ImageIcon ICON_FRONT_SIDE;
	private ImageIcon ICON_BACK_SIDE;
	private ImageIcon ICON_BOTH_SIDES;
	private ImageIcon ICON_SORT_ASCENDING;
	private ImageIcon ICON_SORT_DESCENDING;
	private ImageIcon ICON_FRONT_SIDE_SELECTED;
	private ImageIcon ICON_BACK_SIDE_SELECTED;
	private ImageIcon ICON_BOTH_SIDES_SELECTED;
	private ImageIcon ICON_SORT_ASCENDING_SELECTED;
	private ImageIcon ICON_SORT_DESCENDING_SELECTED;
	
	// Gui components
	private JRadioButton frontSideRadioButton;
	private JRadioButton backSideRadioButton;
	private JRadioButton bothSidesRadioButton;
	
	private JRadioButton sortAscendingRadioButton;
	private JRadioButton sortDescendingRadioButton;

	private JButton nextButton;
	private JButton cancelButton;
	
	// Others
	int retVal;
	
	/**
	 * <p> Constructor </p>
	 * 
	 * @param parent owner frame
	 * @param side selected side
	 * @param sort selected sort order
	 */
	public SideAndSortDialog ( JFrame parent, Side side, Sort sort )
	{
		// Modal, so setVisible(true) in showDialog does not return until the dialog is hidden,
		// which is what lets it return a final result.
		super ( parent, true );
		// The order is required: initComponents reads the loaded texts and icons, setupLayout
		// places the components it created, and registerEvents attaches listeners to the buttons,
		// so any earlier call would see nulls.
		loadTextResources();
		loadIconResources();
		initComponents ( side, sort );
		setupLayout();
		registerEvents();
	}
	
	/**
	 * <p> Text resources loading </p>
	 */
	private void loadTextResources()
	{
		TEXT_WINDOW_TITLE = LangResources.getEntry ( RESKEY_TEXT_WINDOW_TITLE );
		TEXT_SIDE_PANEL_TITLE = LangResources.getEntry ( RESKEY_TEXT_SIDE_PANEL_TITLE );
		TEXT_SORT_PANEL_TITLE = LangResources.getEntry ( RESKEY_TEXT_SORT_PANEL_TITLE );
		TEXT_FRONT_SIDE_RADIOBUTTON = LangResources.getEntry ( RESKEY_TEXT_FRONT_SIDE_RADIOBUTTON );
		TEXT_BACK_SIDE_RADIOBUTTON = LangResources.getEntry ( RESKEY_TEXT_BACK_SIDE_RADIOBUTTON );
		TEXT_BOTH_SIDES_RADIOBUTTON = LangResources.getEntry ( RESKEY_TEXT_BOTH_SIDES_RADIOBUTTON );
		TEXT_SORT_ASCENDING_RADIOBUTTON = LangResources.getEntry ( RESKEY_TEXT_SORT_ASCENDING_RADIOBUTTON );
		TEXT_SORT_DESCENDING_RADIOBUTTON = LangResources.getEntry ( RESKEY_TEXT_SORT_DESCENDING_RADIOBUTTON );
		TEXT_NEXT_BUTTON = LangResources.getEntry ( RESKEY_TEXT_NEXT_BUTTON );
		TEXT_CANCEL_BUTTON = LangResources.getEntry ( RESKEY_TEXT_CANCEL_BUTTON );
		
		TOOLTIP_FRONT_SIDE_RADIOBUTTON = LangResources.getEntry ( RESKEY_TOOLTIP_FRONT_SIDE_RADIOBUTTON );
		TOOLTIP_BACK_SIDE_RADIOBUTTON = LangResources.getEntry ( RESKEY_TOOLTIP_BACK_SIDE_RADIOBUTTON );
		TOOLTIP_BOTH_SIDES_RADIOBUTTON = LangResources.getEntry ( RESKEY_TOOLTIP_BOTH_SIDES_RADIOBUTTON );
	}
	
	/**
	 * <p> Icon resources loading </p>
	 */
	private void loadIconResources()
	{
		ICON_FRONT_SIDE = IconResources.getIcon ( RESICON_FRONT_SIDE );
		ICON_BACK_SIDE = IconResources.getIcon ( RESICON_BACK_SIDE );
		ICON_BOTH_SIDES = IconResources.getIcon ( RESICON_BOTH_SIDES );
		ICON_SORT_ASCENDING = IconResources.getIcon ( RESICON_SORT_ASCENDING );
		ICON_SORT_DESCENDING = IconResources.getIcon ( RESICON_SORT_DESCENDING );
		ICON_FRONT_SIDE_SELECTED = IconResources.getIcon ( RESICON_FRONT_SIDE_SELECTED );
		ICON_BACK_SIDE_SELECTED = IconResources.getIcon ( RESICON_BACK_SIDE_SELECTED );
		ICON_BOTH_SIDES_SELECTED = IconResources.getIcon ( RESICON_BOTH_SIDES_SELECTED );
		ICON_SORT_ASCENDING_SELECTED = IconResources.getIcon ( RESICON_SORT_ASCENDING_SELECTED );
		ICON_SORT_DESCENDING_SELECTED = IconResources.getIcon ( RESICON_SORT_DESCENDING_SELECTED );
	}
	
	/**
	 * <p> Init components </p>
	 * 
	 * @param side selected side
	 * @param sort selected sort order
	 */
	private void initComponents ( Side side, Sort sort )
	{
		setTitle ( TEXT_WINDOW_TITLE );
		// DISPOSE_ON_CLOSE releases the window on a title-bar close. The window listener
		// registered later still runs first and records the CLOSED_OPTION code.
		setIconImages ( AppIcon.getIconList() );
		setDefaultCloseOperation ( DISPOSE_ON_CLOSE );
		setResizable ( false );
		
		frontSideRadioButton = new JRadioButton 
			( 
				TEXT_FRONT_SIDE_RADIOBUTTON, 
				ICON_FRONT_SIDE 
			);
		// A radio button given an icon draws that icon in place of the round indicator, so the
		// separate selected icon is the only visual cue of which option is checked.
		frontSideRadioButton.setSelectedIcon ( ICON_FRONT_SIDE_SELECTED );
		frontSideRadioButton.setToolTipText ( TOOLTIP_FRONT_SIDE_RADIOBUTTON );
		
		backSideRadioButton = new JRadioButton 
			(
				TEXT_BACK_SIDE_RADIOBUTTON, 
				ICON_BACK_SIDE
			);
		backSideRadioButton.setSelectedIcon ( ICON_BACK_SIDE_SELECTED );
		backSideRadioButton.setToolTipText ( TOOLTIP_BACK_SIDE_RADIOBUTTON );
		
		bothSidesRadioButton = new JRadioButton 
			(
				TEXT_BOTH_SIDES_RADIOBUTTON, 
				ICON_BOTH_SIDES
			);
		bothSidesRadioButton.setSelectedIcon ( ICON_BOTH_SIDES_SELECTED );
		bothSidesRadioButton.setToolTipText ( TOOLTIP_BOTH_SIDES_RADIOBUTTON );
		
		// The group lets only one side be checked at a time. Because one button is also
		// preselected below, exactly one stays checked, and getSide can rely on that.
		ButtonGroup sideGroup = new ButtonGroup();
		sideGroup.add ( frontSideRadioButton );
		sideGroup.add ( backSideRadioButton );
		sideGroup.add ( bothSidesRadioButton );
		
		// A null argument falls back to the front side instead of leaving every button unchecked.
		if ( side == null )
		{
			side = DEF_SIDE; 
		}
		// Any side other than FRONT_SIDE or BACK_SIDE selects the both-sides button. For example,
		// BOTH_SIDES fails both tests and lands in the else branch.
		if ( side.equals ( Side.FRONT_SIDE ) )
		{
			frontSideRadioButton.setSelected ( true );
		}
		else if ( side.equals ( Side.BACK_SIDE ) )
		{
			backSideRadioButton.setSelected ( true );
		}
		else
		{
			bothSidesRadioButton.setSelected ( true );
		}
		
		sortAscendingRadioButton = new JRadioButton 
			(
				TEXT_SORT_ASCENDING_RADIOBUTTON, 
				ICON_SORT_ASCENDING
			);
		sortAscendingRadioButton.setSelectedIcon ( ICON_SORT_ASCENDING_SELECTED );
		
		sortDescendingRadioButton = new JRadioButton 
			(
				TEXT_SORT_DESCENDING_RADIOBUTTON, 
				ICON_SORT_DESCENDING
			);
		sortDescendingRadioButton.setSelectedIcon ( ICON_SORT_DESCENDING_SELECTED );
		
		// Same pattern as the side group: two exclusive buttons with one always preselected.
		ButtonGroup sortGroup = new ButtonGroup();
		sortGroup.add ( sortAscendingRadioButton );
		sortGroup.add ( sortDescendingRadioButton );
		
		if ( sort == null )
		{
			sort = DEF_SORT;
		}
		// Only SORT_ASCENDING checks the ascending button. A null has already become
		// SORT_ASCENDING above, and any other value checks descending.
		if ( sort == Sort.SORT_ASCENDING )
		{
			sortAscendingRadioButton.setSelected ( true );
		}
		else
		{
			sortDescendingRadioButton.setSelected ( true );
		}
		
		nextButton = new JButton ( TEXT_NEXT_BUTTON );
		cancelButton = new JButton ( TEXT_CANCEL_BUTTON );
	}
	
	/**
	 * <p> Layout setup </p>
	 */
	private void setupLayout()
	{
		// The grid is two columns by two rows: side options at (0,0), sort options at (1,0), and
		// the buttons at (1,1), so the buttons sit under the sort column and the cell under the
		// side column stays empty.
		JPanel dialogPanel = new JPanel ( new GridBagLayout() );
		JPanel sidePanel = getSidePanel();
		JPanel sortPanel = getSortPanel();
		// Each option panel sits inside a wrapper that carries the titled border. The wrapper can
		// stretch to the cell while its content stays centred.
		JPanel sideWrapper = new JPanel ( new GridBagLayout() ); 
		JPanel sortWrapper = new JPanel ( new GridBagLayout() ); 
		JPanel buttonPanel = getButtonPanel();

		sideWrapper.add ( sidePanel, getWrapperPanelConstraints() );
		sortWrapper.add ( sortPanel, getWrapperPanelConstraints() );
		
		dialogPanel.setBorder ( DIALOG_BORDER );
		sideWrapper.setBorder ( getOptionPanelTitleBorder ( TEXT_SIDE_PANEL_TITLE ) );
		sortWrapper.setBorder ( getOptionPanelTitleBorder ( TEXT_SORT_PANEL_TITLE ) );
		buttonPanel.setBorder ( BUTTON_PANEL_BORDER );
		
		GridBagConstraints constraints = new GridBagConstraints();
		// BOTH makes the two wrappers fill their cells, so both titled frames match the height of
		// the taller one in row 0.
		constraints.fill = GridBagConstraints.BOTH;
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		dialogPanel.add ( sideWrapper, constraints );

		constraints.gridx = 1;
		constraints.gridy = 0;
		dialogPanel.add ( sortWrapper, constraints );

		constraints.gridx = 1;
		constraints.gridy = 1;
		dialogPanel.add ( buttonPanel, constraints );
		
		setContentPane ( dialogPanel );
	}
	
	/**
	 * <p>Side panel creation.</p>
	 * 
	 * @return created panel
	 */
	private JPanel getSidePanel()
	{
		// A zero-gap FlowLayout keeps the inner grid at its preferred size instead of letting it
		// stretch with the wrapper.
		JPanel container = new JPanel ( new FlowLayout (  FlowLayout.CENTER, 0,  0 ) );
		// Zero rows with one column gives a single column of as many rows as there are buttons,
		// with 5 pixels between rows.
		JPanel radioPanel = new JPanel ( new GridLayout (  0, 1,  0,  5 ) );

		radioPanel.add ( frontSideRadioButton );
		radioPanel.add ( backSideRadioButton );
		radioPanel.add ( bothSidesRadioButton );
		
		container.add ( radioPanel );
		
		return container;
	}
	
	/**
	 * <p>Sort panel creation.</p>
	 * 
	 * @return created panel
	 */
	private JPanel getSortPanel()
	{
		JPanel container = new JPanel ( new FlowLayout ( FlowLayout.CENTER, 0, 0 ) );
		JPanel radioPanel = new JPanel ( new GridLayout (  0, 1,  0,  5 ) );

		radioPanel.add ( sortAscendingRadioButton );
		radioPanel.add ( sortDescendingRadioButton );
		
		container.add ( radioPanel );
		
		return container;
	}
	
	/**
	 * <p> Button panel creation.</p>
	 * 
	 * @return created panel
	 */
	private JPanel getButtonPanel()
	{
		// TRAILING pushes the button row to the end edge of the cell, which is the right edge in a
		// left-to-right locale.
		JPanel container = new JPanel( new FlowLayout ( FlowLayout.TRAILING, 0, 0 ) );
		// One row with any number of columns gives every button the same width, with 5 pixels
		// between them.
		JPanel buttonRow = new JPanel ( new GridLayout ( 1, 0, 5, 0 ) );
		
		buttonRow.add ( nextButton );
		buttonRow.add ( cancelButton );
		
		container.add ( buttonRow );
		
		return container;
	}
	
	/**
	 * <p> Get constraints for side and sort panels. </p>
	 * 
	 * @return created constraints
	 */
	private GridBagConstraints getWrapperPanelConstraints()
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// Nonzero weights give the single cell all the spare space of the wrapper, and CENTER
		// keeps the option panel in its middle.
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		
		return constraints;
	}
	
	/**
	 * <p> Gets title border. </p>
	 * 
	 * @param title border title
	 * @return created border
	 */
	private Border getOptionPanelTitleBorder ( String title )
	{
		Border border = BorderFactory.createEmptyBorder ( 5, 5, 5, 5 );
		
		// The titled border is drawn outside, and the 5-pixel empty border adds inner padding
		// between the frame and the radio buttons.
		return BorderFactory.createCompoundBorder ( BorderFactory.createTitledBorder( title ), border );
	}

	/**
	 * <p> Dialog display</p>
	 * 
	 * @return dialog return value
	 */
	public int showDialog()
	{
		// pack must run before positioning, because setLocationRelativeTo centres the dialog using
		// its current size over the owner.
		this.pack();
		this.setLocationRelativeTo ( getOwner() );
		this.setResizable ( false );
		// This call blocks on the modal dialog until hideDialog runs from one of the listeners
		// registered in registerEvents.
		this.setVisible( true );
		
		// The value was set by whichever listener closed the dialog. If none set it, the int
		// field's default of 0 equals CLOSED_OPTION.
		return retVal;
	}
	
	/**
	 * <p> Dialog hiding.</p>
	 */
	public void hideDialog()
	{
		this.setVisible ( false );
		// Disposing frees the native window, but the Swing radio buttons keep their state, so
		// getSide and getSort can still be called after showDialog returns.
		this.dispose();
	}
	
	/**
	 * <p> Gets selected side </p>
	 * 
	 * @return selected side
	 */
	public Side getSide() 
	{
		// This result is meaningful because the side group always has exactly one button checked.
		// The else branch therefore means the both-sides button.
		if ( frontSideRadioButton.isSelected() )
		{
			return Side.FRONT_SIDE;
		}
		else if ( backSideRadioButton.isSelected() )
		{
			return Side.BACK_SIDE;
		}
		else
		{
			return Side.BOTH_SIDES;
		}
	}
	
	/**
	 * <p> Gets selected sort order </p>
	 * 
	 * @return selected sort order
	 */
	public Sort getSort()
	{
		// Only two sort buttons exist, so an unchecked ascending button means descending.
		if ( sortAscendingRadioButton.isSelected() )
		{
			return Sort.SORT_ASCENDING;
		}
		else
		{
			return Sort.SORT_DESCENDING;
		}
	}
	/**
	 * <p> Events registration </p>
	 */
	private void registerEvents()
	{
		// Covers the title-bar close: the result is recorded as CLOSED_OPTION before the window
		// goes away.
		addWindowListener ( new WindowAdapter()
		{
			@Override
			public void windowClosing ( WindowEvent e ) 
			{
				retVal = CLOSED_OPTION;
				hideDialog();
			}	
	    });
		
		// WHEN_IN_FOCUSED_WINDOW makes the close keystroke work whichever component inside the
		// dialog has focus, with the same result as a title-bar close.
		getRootPane().registerKeyboardAction ( 
			new ActionListener () 
			{
				@Override
				public void actionPerformed (ActionEvent e ) 
				{
					retVal = CLOSED_OPTION;
					hideDialog();
				}
			},
			DialogKeyStrokes.CLOSE, 
			JComponent.WHEN_IN_FOCUSED_WINDOW );

		getRootPane().registerKeyboardAction (
			new ActionListener()
			{
				public void actionPerformed ( ActionEvent event )
				{
					// The OK keystroke follows focus. If the cancel button is focused, it cancels;
					// otherwise, while the next button is enabled, it confirms. For example, with
					// focus on a radio button, the first test passes and the result is OK_OPTION.
					// With focus on cancel, the first test fails and the second gives
					// CANCEL_OPTION.
					if ( nextButton.isEnabled() && ! cancelButton.isFocusOwner() )
					{
						retVal = OK_OPTION;
						hideDialog();
					}
					else if ( cancelButton.isFocusOwner() ) 
					{
						retVal = CANCEL_OPTION;
						hideDialog();
					}	
				}
			},
			DialogKeyStrokes.OK,
			JComponent.WHEN_IN_FOCUSED_WINDOW );

		// Clicking the next button confirms the current radio choices. The caller then reads them
		// through getSide and getSort.
		nextButton.addActionListener ( 
			new ActionListener ()
			{
				@Override
				public void actionPerformed ( ActionEvent event )
				{
					retVal = OK_OPTION;
					hideDialog();
				}
			});
			
		// Cancel closes the dialog with CANCEL_OPTION, so the caller can tell it apart from a
		// window close, which gives CLOSED_OPTION.
		cancelButton.addActionListener ( 
			new ActionListener () 
			{ 
				@Override
				public void actionPerformed ( ActionEvent event )
				{
					retVal = CANCEL_OPTION;
					hideDialog();
				}
			});
		
	}


	
}
