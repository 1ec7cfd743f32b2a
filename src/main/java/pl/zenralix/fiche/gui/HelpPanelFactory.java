package pl.zenralix.fiche.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.FlashcardSide;
import pl.zenralix.fiche.flashcards.events.FlashcardSideModifiedEvent;
import pl.zenralix.fiche.res.LangResources;

/**
 * Factory to create two special instances of {@link Flashcard} whose aim is to
 * help new users in handling with this application. One instance contains a
 * message about creating or loading a project. The second instance contains a
 * message about adding content to a project.
 */
public class HelpPanelFactory
{
	private final Dimension HELP_PANEL_DIMENSION = new Dimension(257, 180);
	private final float HORIZONTAL_TEXT_ALIGNMENT = 0.5F;

	private final String LOAD_OR_CREATE_PROJECT = "HelpPanelFactory.LoadOrCreateProject";
	private final String CLICK_ADD_BUTTON = "HelpPanelFactory.ClickAddButton";

	/**
	 * Start out holding the resource keys and are replaced by the looked-up texts in
	 * loadResources.
	 */
	private String eLoadOrCreatProject = LOAD_OR_CREATE_PROJECT;
	private String eClickAddButton = CLICK_ADD_BUTTON;

	/**
	 * Private so instances come only from the static methods; each call builds a fresh factory and
	 * reads the language entries again.
	 */
	private HelpPanelFactory()
	{
		loadResources();
	}

	private void loadResources()
	{
		// These values are read by the side constructors, so they must be set before any side is
		// built, which the constructor guarantees.
		eLoadOrCreatProject = LangResources.getEntry(LOAD_OR_CREATE_PROJECT);
		eClickAddButton = LangResources.getEntry(CLICK_ADD_BUTTON);
	}

	/**
	 * Creates an instance of {@link Flashcard} that contains a message about
	 * creating or loading a project.
	 * 
	 * @return An instance of
	 *         {@link pl.zenralix.fiche.gui.HelpPanelFactory.CreateOrLoadFlashcard HelpPanelFactory.CreateOrLoadFlashcard}
	 */
	public static Flashcard createOrLoadProject()
	{
		HelpPanelFactory factory = new HelpPanelFactory();

		return factory.createOrLoadProjectConstructor();
	}

	/**
	 * Creates an instance of {@link Flashcard} that contains a message about
	 * creating content of a project.
	 * 
	 * @return An instance of
	 *         {@link pl.zenralix.fiche.gui.HelpPanelFactory.CreateFlashcard HelpPanelFactory.CreateFlashcard}
	 */
	public static Flashcard createFlashcard()
	{
		HelpPanelFactory factory = new HelpPanelFactory();

		return factory.createFlashcardConstructor();
	}

	private Flashcard createOrLoadProjectConstructor()
	{
		return new CreateOrLoadFlashcard();
	}

	private Flashcard createFlashcardConstructor()
	{
		return new CreateFlashcard();
	}

	/**
	 * Class that creates a panel containing a message about creating or loading
	 * a project.
	 */
	private class CreateOrLoadFlashcard extends Flashcard
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void startPaintForPrintingMode()
		{
			// This flashcard is not obliged for the printing mode. Do nothing.
		}

		@Override
		public void stopPaintForPrintingMode()
		{
			// This flashcard is not obliged for the printing mode. Do nothing.
		}

		@Override
		public boolean isFrontSideFocusOwner()
		{
			return frontSide.isFocusOwner();
		}

		@Override
		public boolean isBackSideFocusOwner()
		{
			return backSide.isFocusOwner();
		}

		@Override
		public Component getLastFocusedComponent(boolean onFrontSide)
		{
			// Only the front side is reported as last focused; for the back side callers get null
			// and must allow for it.
			return onFrontSide == true ? frontSide : null;
		}

		@Override
		public boolean getLastFocusedComponentMonitoringEnabled()
		{
			// Monitoring is always reported off, and the setter ignores requests to turn it on.
			return false;
		}

		@Override
		public void setLastFocusedComponentMonitoringEnabled(boolean enable)
		{
			// Do nothing.
		}

		@Override
		public void swapFlashcardSideFocus()
		{
			// Do nothing.
		}

		@Override
		public void load(
				InputStream inputStream,
				boolean loadAnotherSide,
				Boolean wasModified) throws IOException
		{
			// Do nothing.
		}

		@Override
		public void save(
				OutputStream outputStream,
				boolean saveAnotherSide,
				Boolean wasModified) throws IOException
		{
			// Do nothing.
		}

		/**
		 * Callers copying cards get null for this card and must not rely on a copy.
		 */
		@Override
		public Flashcard getCopy()
		{
			// Do nothing.
			return null;
		}

		@Override
		public void flashcardSideModified(FlashcardSideModifiedEvent e)
		{
			// Do nothing.
		}

		@Override
		public void setWasModified(Boolean wasModifiedValue)
		{
			// Do nothing.
		}

		/**
		 * Always false so this card never counts as unsaved work.
		 */
		@Override
		public boolean getWasModified()
		{
			// Do nothing.
			return false;
		}

		public CreateOrLoadFlashcard()
		{
			// The sides are set after the super constructor, so anything the base constructor does
			// with frontSide or backSide sees its own values, not these.
			super();

			// Initialize flashcard sides.
			this.frontSide = new CreateOrLoadFlashcardSide();
			this.backSide = new CreateOrLoadFlashcardSide();

			// Fixed size of 257 by 180 pixels, the same for both help cards.
			setSize(
					HELP_PANEL_DIMENSION.width,
					HELP_PANEL_DIMENSION.height);
		}
	}

	/**
	 * Class that creates a panel containing a message about creating or loading
	 * a project.
	 */
	private class CreateOrLoadFlashcardSide extends FlashcardSide
	{
		private static final long serialVersionUID = 1L;

		public CreateOrLoadFlashcardSide()
		{
			super();

			// Label with the help message, centred horizontally.
			JLabel message = new JLabel(eLoadOrCreatProject);
			// An alignment of 0.5 centres the label across the width in a page-axis BoxLayout.
			message.setAlignmentX(HORIZONTAL_TEXT_ALIGNMENT);

			// Set a layout manager that will not change size of components.
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

			// Glue above and below the label soaks up spare height, centring the message
			// vertically.
			add(Box.createVerticalGlue());
			add(message);
			add(Box.createVerticalGlue());
		}

		@Override
		public void load(InputStream inputStream) throws IOException
		{
			// Do nothing.
		}

		@Override
		public void save(OutputStream outputStream) throws IOException
		{
			// Do nothing.
		}

		@Override
		public void setFlashcardSideSize(Dimension size)
		{
			// All four size hints are set to one value so layout managers cannot stretch or shrink
			// the side.
			setMinimumSize(size);
			setPreferredSize(size);
			super.setSize(size);
			setMaximumSize(size);
		}

		@Override
		public BufferedImage getImage()
		{
			// With assertions enabled this stops at once; without them a blank image of the
			// current size is returned.
			assert false : "This method returns the empty image - however it must be implemented because of its base class."
					+ "It should not be invoked (I don't want to implement the option to save the help panel as image).";

			return getImage(
					getWidth(),
					getHeight());
		}

		@Override
		public BufferedImage getImage(int width, int height)
		{
			assert false : "This method returns the empty image - however it must be implemented because of its base class."
					+ "It should not be invoked (I don't want to implement the option to save the help panel as image).";

			// Use system's graphic environment to create a buffered image that
			// is compatible with the default screen configuration.
			GraphicsConfiguration gc = GraphicsEnvironment
					.getLocalGraphicsEnvironment()
					.getDefaultScreenDevice()
					.getDefaultConfiguration();

			// Opaque compatible image of the given size; nothing is drawn into it, so it stays
			// blank.
			BufferedImage image = gc.createCompatibleImage(
					width,
					height,
					Transparency.OPAQUE);

			return image;
		}
	}

	/**
	 * Class that creates a panel containing a message about creating a content
	 * in the app.
	 */
	private class CreateFlashcard extends Flashcard
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void startPaintForPrintingMode()
		{
			// This flashcard is not obliged for the printing mode. Do nothing.
		}

		@Override
		public void stopPaintForPrintingMode()
		{
			// This flashcard is not obliged for the printing mode. Do nothing.
		}

		@Override
		public boolean isFrontSideFocusOwner()
		{
			return frontSide.isFocusOwner();
		}

		@Override
		public boolean isBackSideFocusOwner()
		{
			return backSide.isFocusOwner();
		}

		@Override
		public Component getLastFocusedComponent(boolean onFrontSide)
		{
			return onFrontSide == true ? frontSide : null;
		}

		@Override
		public boolean getLastFocusedComponentMonitoringEnabled()
		{
			return false;
		}

		@Override
		public void setLastFocusedComponentMonitoringEnabled(boolean enable)
		{
			// Do nothing.
		}

		@Override
		public void swapFlashcardSideFocus()
		{
			// Do nothing.
		}

		@Override
		public void load(
				InputStream inputStream,
				boolean loadAnotherSide,
				Boolean wasModified) throws IOException
		{
			// Do nothing.
		}

		@Override
		public void save(
				OutputStream outputStream,
				boolean saveAnotherSide,
				Boolean wasModified) throws IOException
		{
			// Do nothing.
		}

		@Override
		public Flashcard getCopy()
		{
			// Do nothing.
			return null;
		}

		@Override
		public void flashcardSideModified(FlashcardSideModifiedEvent e)
		{
			// Do nothing.
		}

		@Override
		public void setWasModified(Boolean wasModifiedValue)
		{
			// Do nothing.
		}

		@Override
		public boolean getWasModified()
		{
			// Do nothing.
			return false;
		}

		public CreateFlashcard()
		{
			super();

			// Initialize flashcard sides.
			this.frontSide = new CreateFlashcardSide();
			this.backSide = new CreateFlashcardSide();

			setSize(
					HELP_PANEL_DIMENSION.width,
					HELP_PANEL_DIMENSION.height);
		}
	}

	/**
	 * Class that creates a panel containing a message about creating a content
	 * in the app.
	 */
	private class CreateFlashcardSide extends FlashcardSide
	{
		private static final long serialVersionUID = 1L;

		public CreateFlashcardSide()
		{
			super();

			// Label with the help message, centred horizontally.
			JLabel message = new JLabel(eClickAddButton);
			message.setAlignmentX(HORIZONTAL_TEXT_ALIGNMENT);

			// Set a layout manager that will not change size of components.
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

			// Unlike the load-or-create side, this side also gets a preferred size of 257 by 180
			// pixels from the constructor.
			setPreferredSize(HELP_PANEL_DIMENSION);

			add(Box.createVerticalGlue());
			add(message);
			add(Box.createVerticalGlue());
		}

		@Override
		public void load(InputStream inputStream) throws IOException
		{
			// Do nothing.
		}

		@Override
		public void save(OutputStream outputStream) throws IOException
		{
			// Do nothing.
		}

		@Override
		public void setFlashcardSideSize(Dimension size)
		{
			setMinimumSize(size);
			setPreferredSize(size);
			super.setSize(size);
			setMaximumSize(size);
		}

		@Override
		public BufferedImage getImage()
		{
			assert false : "This method returns the empty image - however it must be implemented because of its base class."
					+ "It should not be invoked (I don't want to implement the option to save the help panel as image).";

			return getImage(
					getWidth(),
					getHeight());
		}

		@Override
		public BufferedImage getImage(int width, int height)
		{
			assert false : "This method returns the empty image - however it must be implemented because of its base class."
					+ "It should not be invoked (I don't want to implement the option to save the help panel as image).";

			// Use system's graphic environment to create a buffered image that
			// is compatible with the default screen configuration.
			GraphicsConfiguration gc = GraphicsEnvironment
					.getLocalGraphicsEnvironment()
					.getDefaultScreenDevice()
					.getDefaultConfiguration();

			BufferedImage image = gc.createCompatibleImage(
					width,
					height,
					Transparency.OPAQUE);

			return image;
		}
	}
}
