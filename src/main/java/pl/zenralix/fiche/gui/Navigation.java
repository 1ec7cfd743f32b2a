/*
 * Builds a transparent strip of seven icon buttons for moving between flashcards and for adding,
 * copying and deleting them. Each button forwards its click to one matching handler on the GUI
 * object passed to the constructor, and the strip itself keeps no flashcard state. The constructor
 * order matters: createButtons reads the icons and tooltip texts loaded before it, and
 * configureLayout reads the buttons. getNavigation returns the panel that configureLayout creates,
 * so it is null only if read during construction.
 */
package pl.zenralix.fiche.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pl.zenralix.fiche.res.IconResources;
import pl.zenralix.fiche.res.LangResources;

class Navigation
{
	/**
	 * Because the buttons cannot take focus, clicking one leaves keyboard focus on whatever
	 * component held it before.
	 */
	private final boolean BUTTONS_FOCUSABLE = false;
	/**
	 * The panel is not opaque, so the parent container's background shows through between and
	 * around the buttons.
	 */
	private final boolean BACKGROUND_OPAQUE = false;

	private final String ICON_ADD = "Navigation.Icon.Add";
	private final String ICON_COPY_ADD = "Navigation.Icon.CopyAdd";
	private final String ICON_DELETE = "Navigation.Icon.Delete";
	private final String ICON_FIRST = "Navigation.Icon.First";
	private final String ICON_PREV = "Navigation.Icon.Prev";
	private final String ICON_NEXT = "Navigation.Icon.Next";
	private final String ICON_LAST = "Navigation.Icon.Last";

	private final String TOOLTIP_ADD = "Navigation.ToolTip.Add";
	private final String TOOLTIP_COPY_ADD = "Navigation.ToolTip.CopyAdd";
	private final String TOOLTIP_DELETE = "Navigation.ToolTip.Delete";
	private final String TOOLTIP_FIRST = "Navigation.ToolTip.First";
	private final String TOOLTIP_PREV = "Navigation.ToolTip.Prev";
	private final String TOOLTIP_NEXT = "Navigation.ToolTip.Next";
	private final String TOOLTIP_LAST = "Navigation.ToolTip.Last";

	/**
	 * These fields are filled by loadIcons and loadToolTips, and they are null until those calls.
	 * createButtons must therefore run after both.
	 */
	private ImageIcon iAdd, iCopyAdd, iDelete, iFirst, iPrev, iNext, iLast;
	private String tAdd, tCopyAdd, tDelete, tFirst, tPrev, tNext, tLast;

	private JButton bAdd;
	private JButton bCopyAdd;
	private JButton bDelete;
	private JButton bFirst;
	private JButton bPrev;
	private JButton bNext;
	private JButton bLast;

	private JPanel navigation;
	/**
	 * Receives every button action. The reference is not checked, so a null gui fails only when a
	 * button is clicked.
	 */
	private GUI gui;

	public Navigation(GUI gui)
	{
		this.gui = gui;
		loadIcons();
		loadToolTips();
		createButtons();
		configureLayout();
	}

	private void loadIcons()
	{
		iAdd = IconResources.getIcon(ICON_ADD);
		iCopyAdd = IconResources.getIcon(ICON_COPY_ADD);
		iDelete = IconResources.getIcon(ICON_DELETE);
		iFirst = IconResources.getIcon(ICON_FIRST);
		iPrev = IconResources.getIcon(ICON_PREV);
		iNext = IconResources.getIcon(ICON_NEXT);
		iLast = IconResources.getIcon(ICON_LAST);
	}

	private void loadToolTips()
	{
		tAdd = LangResources.getEntry(TOOLTIP_ADD);
		tCopyAdd = LangResources.getEntry(TOOLTIP_COPY_ADD);
		tDelete = LangResources.getEntry(TOOLTIP_DELETE);
		tFirst = LangResources.getEntry(TOOLTIP_FIRST);
		tPrev = LangResources.getEntry(TOOLTIP_PREV);
		tNext = LangResources.getEntry(TOOLTIP_NEXT);
		tLast = LangResources.getEntry(TOOLTIP_LAST);
	}

	public JPanel getNavigation()
	{
		return navigation;
	}

	private void createButtons()
	{
		// Every button follows the same pattern: an icon, a tooltip, no focus, and a listener that
		// calls one GUI handler on the event dispatch thread. The creation order here does not
		// decide the on-screen order, which configureLayout sets.
		bAdd = new JButton(iAdd);
		bAdd.setToolTipText(tAdd);
		bAdd.setFocusable(BUTTONS_FOCUSABLE);
		bAdd.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onAddFlashcard();
			}
		});
		bCopyAdd = new JButton(iCopyAdd);
		bCopyAdd.setToolTipText(tCopyAdd);
		bCopyAdd.setFocusable(BUTTONS_FOCUSABLE);
		bCopyAdd.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onCopyAddFlashcard();
			}
		});
		bDelete = new JButton(iDelete);
		bDelete.setToolTipText(tDelete);
		bDelete.setFocusable(BUTTONS_FOCUSABLE);
		bDelete.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onDeleteFlashcard();
			}
		});
		bFirst = new JButton(iFirst);
		bFirst.setToolTipText(tFirst);
		bFirst.setFocusable(BUTTONS_FOCUSABLE);
		bFirst.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onFirstFlashcard();
			}
		});
		bPrev = new JButton(iPrev);
		bPrev.setToolTipText(tPrev);
		bPrev.setFocusable(BUTTONS_FOCUSABLE);
		bPrev.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onPrevFlashcard();
			}
		});
		bNext = new JButton(iNext);
		bNext.setToolTipText(tNext);
		bNext.setFocusable(BUTTONS_FOCUSABLE);
		bNext.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onNextFlashcard();
			}
		});
		bLast = new JButton(iLast);
		bLast.setToolTipText(tLast);
		bLast.setFocusable(BUTTONS_FOCUSABLE);
		bLast.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				gui.onLastFlashcard();
			}
		});
	}

	private void configureLayout()
	{
		navigation = new JPanel();

		GroupLayout layout = new GroupLayout(navigation);
		navigation.setLayout(layout);

		// The on-screen order is First, Prev, Delete, Add, CopyAdd, Next, Last. The two outer gaps
		// have a minimum and preferred size of 0 and can grow without bound, so they split any
		// spare width equally and keep the row centred. For example, a 500-pixel panel holding 300
		// pixels of buttons gets a 100-pixel gap on each side.
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGap(0, 0, Short.MAX_VALUE)
				.addComponent(bFirst)
				.addComponent(bPrev)
				.addComponent(bDelete)
				.addComponent(bAdd)
				.addComponent(bCopyAdd)
				.addComponent(bNext)
				.addComponent(bLast)
				.addGap(0, 0, Short.MAX_VALUE));

		// A single parallel group places all seven buttons in one row, each at its own preferred
		// height.
		layout.setVerticalGroup(layout.createParallelGroup()
				.addComponent(bFirst)
				.addComponent(bPrev)
				.addComponent(bDelete)
				.addComponent(bAdd)
				.addComponent(bCopyAdd)
				.addComponent(bNext)
				.addComponent(bLast));

		// Every button gets the width of the widest one.
		layout.linkSize(
				SwingConstants.HORIZONTAL,
				new Component[] {
						bAdd,
						bCopyAdd,
						bDelete,
						bFirst,
						bPrev,
						bNext,
						bLast
				});

		// This is applied after the layout is built, and only affects how the panel background is
		// painted.
		navigation.setOpaque(BACKGROUND_OPAQUE);
	}
}
