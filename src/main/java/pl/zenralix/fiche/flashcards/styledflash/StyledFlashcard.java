package pl.zenralix.fiche.flashcards.styledflash;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.logging.Logger;

import javax.swing.JTextPane;

import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.flashcards.events.FlashcardSideModifiedEvent;
import pl.zenralix.jwordpad.api.JWordpadTextPane;
import pl.zenralix.jwordpad.api.SelectionState;

public class StyledFlashcard extends Flashcard {
	/**
	 * The serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 *  private logger
	 */
	private Logger log = Logger.getLogger("pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard");
	
	/**
	 * The objects, which control the printing state of the text panes.
	 */
	private JTextPanePrintingState frontTextPaneRenderingMode, backTextPaneRenderingMode;
	
	/**
	 * The flag to denote if the flashcard was modified.
	 */
	protected boolean wasModified;
	
	/**
	 * The pointer to the last focused text pane
	 */
	protected Component lastFocusedComponent;
	
	/**
	 * The flag which may enable or disable monitoring of the focus owner components of the flashcard 
	 *  sides.
	 */
	protected boolean lastFocusedComponentMonitoringEnabled;
	
	
	/**
	 * To build the new flashcard, we need to include both sides,
	 *  which are now new {@link StyledFlashcardSide}s.
	 * 
	 * @param width - the default width in pixels
	 * @param height - the default height in pixels
	 */
	public StyledFlashcard(int width, int height) {
		// Width and height must be set before the sides are built, because buildFlashcards reads
		// them through getWidth and getHeight.
		this.width = width;
		this.height = height;
		buildFlashcards();
		//Build the object to handle the text pane printing state control
		frontTextPaneRenderingMode = new JTextPanePrintingState(getFrontSideTextPane());
		frontTextPaneRenderingMode.setPrintRenderingHintsEnabled(false);
		backTextPaneRenderingMode = new JTextPanePrintingState(getBackSideTextPane());
		backTextPaneRenderingMode.setPrintRenderingHintsEnabled(false);
		
		
		// A new flashcard starts as modified, so unsaved new content is treated as a change.
		wasModified = true;
		frontSide.addFlashcardSideListeners(this);
		backSide.addFlashcardSideListeners(this);
		
		//The initial state of the focus owner 
		lastFocusedComponent = null;
		// Focus listeners are added last, so no focus event can reach the listener before the
		// tracking fields are set.
		lastFocusedComponentMonitoringEnabled = true;
		((StyledFlashcardSide)frontSide).getTextPane().addFocusListener(new FlashcardSideFocusListener());
		((StyledFlashcardSide)backSide).getTextPane().addFocusListener(new FlashcardSideFocusListener());
	}
	
	
	/**
	 * To build the new flashcard, we need to include both sides,
	 *  which are now new {@link StyledFlashcardSide}s, to read the file.
	 * 
	 * @param inputStream - the input stream to use to load the flashcard
	 * @param closeStream - the flag to denote if the source input stream should
	 *   be closed at the end of the load operation. Forwarded directly to
	 *   {@link StyledFlashcard#load(InputStream, boolean, Boolean)}
	 * @param width - the default width in pixels
	 * @param height - the default height in pixels
	 * @param modified - the flag for the initial setup of the attribute that
	 *   holds information about the modification state of the flashcard, which is:
	 *   	true		for modified content
	 * 		false		for unmodified content
	 * 
	 * @throws IOException, if the construction of some flashcard sides or load
	 *  from the file operation fails
	 */
	public StyledFlashcard(InputStream inputStream,
			boolean closeStream,
			int width,
			int height,
			boolean modified) throws IOException {
		// The sides are built empty at the given size first, then filled from the stream.
		this(width, height);
		load(inputStream, closeStream, modified);
	}
	
	
	/**
	 * To build the new flashcard, we need to include both sides,
	 *  which are now new {@link StyledFlashcardSide}s, to read the file.
	 * The default size is assumed.
	 * 
	 * @param inputStream - the input stream to use to load the flashcard
	 * @param closeStream - the flag to denote if the source input stream
	 *   should be closed at the end of the load operation. Forwarded directly
	 *   to {@link Flashcard#load(InputStream, boolean, Boolean)}
	 * @param modified - the flag for the initial setup of the attribute that
	 *   holds information about the modification state of the flashcard, which is:
	 *   	true		for modified content
	 * 		false		for unmodified content
	 */
	public StyledFlashcard(InputStream inputStream,
			boolean closeStream,
			boolean modified) throws IOException {
		// The same default size is used as in the no argument constructor.
		this(DEF_WIDTH, DEF_HEIGHT);
		load(inputStream, closeStream, modified);
	}
	
	
	/**
	 * To build the new flashcard, we need to include both sides,
	 *  which are now new {@link StyledFlashcardSide}s. The assumed default
	 *  dimensions are: width = 192 and height = 145
	 */
	public StyledFlashcard() {
		this(DEF_WIDTH, DEF_HEIGHT);
	}
	
	
	/**
	 * Builds both sides of this flashcard.
	 */
	private void buildFlashcards() {
		frontSide = new StyledFlashcardSide(getWidth(), getHeight());
		backSide = new StyledFlashcardSide(getWidth(), getHeight());
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#setWasModified(java.lang.Boolean)
	 */
	@Override
	public void setWasModified(Boolean modified) {
		// A null flag leaves the state unchanged, and the listeners are told only when the value
		// really changes, so repeated calls with the same value fire nothing.
		if(modified != null && !(wasModified == modified)) {
			wasModified = modified;
			fireModifiedStateChanged(wasModified);
		}
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#getWasModified()
	 */
	@Override
	public boolean getWasModified() {
		return wasModified;
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#startPaintForPrintingMode()
	 */
	@Override
	public void startPaintForPrintingMode() {
		// Each start must be paired with stopPaintForPrintingMode, which restores the caret and
		// selection saved here; calling stop first would use a selection state that was never
		// saved.
		frontTextPaneRenderingMode.prepeareForPrinting();
		backTextPaneRenderingMode.prepeareForPrinting();
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#stopPaintForPrintingMode()
	 */
	@Override
	public void stopPaintForPrintingMode() {
		frontTextPaneRenderingMode.restoreOriginalSettings();
		backTextPaneRenderingMode.restoreOriginalSettings();
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#setSize(int, int)
	 */
	@Override
	public void setSize(int width, int height) {
		frontSide.setFlashcardSideSize(new Dimension(width, height));
		backSide.setFlashcardSideSize(new Dimension(width, height));
		this.width = width;
		this.height = height;
	}

	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#getCopy()
	 */
	@Override
	public Flashcard getCopy() throws IOException {
		// The copy is made by a full save and load round trip through memory, so it shares no text
		// pane or document with this flashcard.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The null flag keeps this flashcard's modified state unchanged while it is copied.
		save(outputStream, true, null);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
		// The copy is marked as modified and gets this flashcard's stored width and height.
		return new StyledFlashcard(inputStream, true, getWidth(), getHeight(), true);
	}
	
	
	/**
	 * @return the text pane of the front side of this StyledFlashcard.
	 */
	public JWordpadTextPane getFrontSideTextPane() {
		assert (frontSide instanceof StyledFlashcardSide) : "The front side of the SyledFlashcard should be StyledFlashcardSide type. Now it is: "+frontSide;
		return ((StyledFlashcardSide)frontSide).getTextPane();
	}
	
	
	/**
	 * @return the text pane of the back side of this StyledFlashcard.
	 */
	public JWordpadTextPane getBackSideTextPane() {
		assert (backSide instanceof StyledFlashcardSide) : "The back side of the SyledFlashcard should be StyledFlashcardSide type. Now it is: "+frontSide;
		return ((StyledFlashcardSide)backSide).getTextPane();
	}
	
	
	/**
	 * @return true if the front side text pane is the focus owner. Otherwise false.
	 */
	@Override
	public boolean isFrontSideFocusOwner() {
		return getFrontSideTextPane().isFocusOwner();
	}
	
	
	/**
	 * @return true if the back side text pane is the focus owner. Otherwise false.
	 */
	@Override
	public boolean isBackSideFocusOwner() {
		return getBackSideTextPane().isFocusOwner();
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#getLastFocusedComponent(boolean)
	 */
	@Override
	public Component getLastFocusedComponent(boolean fallbackToFront) {
		Component returnValue = lastFocusedComponent;
		if(returnValue == null && fallbackToFront) {
			//Return the front side text pane
			returnValue = getFrontSideTextPane();
		}
		return returnValue;
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#setLastFocusedComponentMonitoringEnabled(boolean)
	 */
	@Override
	public void setLastFocusedComponentMonitoringEnabled(boolean enable) {
		lastFocusedComponentMonitoringEnabled = enable;
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#getLastFocusedComponentMonitoringEnabled()
	 */
	@Override
	public boolean getLastFocusedComponentMonitoringEnabled() {
		return lastFocusedComponentMonitoringEnabled;
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#swapFlashcardSideFocus()
	 */
	@Override
	public void swapFlashcardSideFocus() {
		JTextPane front = ((StyledFlashcardSide)frontSide).getTextPane();
		JTextPane back = ((StyledFlashcardSide)backSide).getTextPane();
		// With neither pane focused, the front pane gets the focus, the same as when the back pane
		// had it.
		if(front.isFocusOwner()) {
			back.requestFocusInWindow();
		} else if(back.isFocusOwner()) {
			front.requestFocusInWindow();
		} else {
			front.requestFocusInWindow();
		}
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#save(java.io.OutputStream, boolean, java.lang.Boolean)
	 */
	@Override
	public void save(OutputStream flashcardWriteTarget,
			boolean closeStreamOnSave,
			Boolean flashModifiedConditionOnSave) throws IOException {
		// The format is two byte arrays, front side first and back side second; load reads them in
		// the same order.
		ObjectOutputStream objectsToSave = null;
		try {
			objectsToSave = new ObjectOutputStream(flashcardWriteTarget);
			// Each side is written to its own buffer first, so its data is stored as one byte
			// array and load can split the two sides apart again.
			ByteArrayOutputStream frontSideOutputStream = new ByteArrayOutputStream();
			((StyledFlashcardSide)frontSide).save(frontSideOutputStream);
			ByteArrayOutputStream backSideOutputStream = new ByteArrayOutputStream();
			((StyledFlashcardSide)backSide).save(backSideOutputStream);
			objectsToSave.writeObject(frontSideOutputStream.toByteArray());
			objectsToSave.writeObject(backSideOutputStream.toByteArray());
			// This runs only after both arrays were written, so a failed save leaves the modified
			// state as it was.
			setWasModified(flashModifiedConditionOnSave);
		} finally {
			//Close the OOS
			if(objectsToSave != null && closeStreamOnSave)
				try {
					objectsToSave.close();
				} catch(IOException e) {
					log.warning("Saving flashcard warning: closing output stream failed. Stack trace:");
					e.printStackTrace();
					// A failed close is only logged, and stops the run only when assertions are
					// enabled.
					assert (false):"Saving flashcard warning: closing output stream failed.";
				}
		}
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.Flashcard#load(java.io.InputStream, boolean, java.lang.Boolean)
	 */
	@Override
	public void load(InputStream flashcardReadTarget,
			boolean closeStreamOnRead,
			Boolean flashModifiedConditionOnRead) throws IOException {
		ObjectInputStream objectsToRead = null;
		try {
			
			// Only byte arrays may be resolved, and proxy classes are always rejected, so the
			// stream cannot build any other class while reading.
			objectsToRead = new ObjectInputStream(flashcardReadTarget) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if(!byte[].class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in flashcard data");
					}
					return super.resolveClass(desc);
				}
				
				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("Unexpected proxy class in flashcard data");
				}
			};
			// A stream holding fewer than two objects throws an IOException here before either
			// side changes.
			byte[] frontSideByteArray = (byte[])objectsToRead.readObject();
			byte[] backSideByteArray = (byte[])objectsToRead.readObject();
			
			ByteArrayInputStream frontSideInputStream = new ByteArrayInputStream(frontSideByteArray);
			ByteArrayInputStream backSideInputStream = new ByteArrayInputStream(backSideByteArray);
			
			// If the back side fails to load after the front side loaded, the flashcard is left
			// half updated.
			frontSide.load(frontSideInputStream);
			backSide.load(backSideInputStream);
			//Set already assumed size
			setSize(width, height);
			setWasModified(flashModifiedConditionOnRead);
		} catch (ClassNotFoundException e) {
			// A missing class is reported as an IOException, so callers only need to handle one
			// exception type.
			throw new IOException(e);
		} finally {
			//Close the OIS
			if(objectsToRead != null && closeStreamOnRead)
				try {
					objectsToRead.close();
				} catch(IOException e) {
					log.warning("Loading flashcard warning: closing input stream failed. Stack trace:");
					e.printStackTrace();
					assert (false):"Loading flashcard warning: closing input stream failed.";
				}
		}
	}
	
	
	/**
	 * Marks this flashcard as modified when any of its sides was modified.
	 */
	@Override
	public void flashcardSideModified(FlashcardSideModifiedEvent flashcardSideModifiedEvent) {
		// Any change on either side marks the whole flashcard as modified.
		setWasModified(true);
	}
	

	
	/**
	 * The helper class, which handles the state of the {@link JWordpadTextPane}
	 *  including caret state.
	 */
	private static class JTextPanePrintingState {
		/**
		 * The {@link JWordpadTextPane}, which state is controlled
		 */
		private JWordpadTextPane textPane;
		
		/**
		 * The flag, which stores the visibility state of the caret.
		 *  true - visible.
		 */
		private boolean caretVisibility;
		
		/**
		 * The selection state on the text pane
		 */
		private SelectionState selectionState;
		
		/**
		 * The constructor
		 * @param textPane - the text pane to use
		 */
		public JTextPanePrintingState(JWordpadTextPane textPane) {
			super();
			this.textPane = textPane;
		}
		
		/**
		 * Prepares the state of the text pane for printing.
		 */
		public void prepeareForPrinting() {
			// The caret visibility and selection are saved before they are cleared, so
			// restoreOriginalSettings can bring them back.
			caretVisibility = textPane.getCaret().isVisible();
			selectionState = new SelectionState(textPane);
			textPane.getCaret().setVisible(false);
			//reset the selection
			textPane.setSelectionStart(textPane.getSelectionEnd());
			setPrintRenderingHintsEnabled(true);
		}
		
		/**
		 * Restores the state of the text pane after printing.
		 */
		public void restoreOriginalSettings() {
			textPane.getCaret().setVisible(caretVisibility);
			selectionState.recoverState();
			setPrintRenderingHintsEnabled(false);
		}
		
		/**
		 * Sets the rendering hints related with the target 
		 *  rendering mode, which is set by useMode.
		 * 
		 * @param useMode - the target mode for the rendering:
		 *  ^ true = using mode for printing
		 *  ^ false = using mode for painting on the screen
		 */
		public void setPrintRenderingHintsEnabled(boolean useMode) {
			// Both branches set the same hints at present, so switching modes makes no visible
			// rendering change.
			if(useMode) {
				//Set up the rendering hints for printing
				RenderingHints textPaneRenderingHints = new RenderingHints(null);
				textPaneRenderingHints.put(
						RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				textPaneRenderingHints.put(
						RenderingHints.KEY_RENDERING,
						RenderingHints.VALUE_RENDER_QUALITY);
				textPaneRenderingHints.put(
						RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				textPaneRenderingHints.put(
						RenderingHints.KEY_COLOR_RENDERING,
						RenderingHints.VALUE_COLOR_RENDER_QUALITY);
				textPaneRenderingHints.put(
						RenderingHints.KEY_FRACTIONALMETRICS,
						RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				textPane.setRenderingHints(textPaneRenderingHints, true);
			} else {
				//Set up the rendering hints for the painting on the screen
				RenderingHints textPaneRenderingHints = new RenderingHints(null);
				textPaneRenderingHints.put(
						RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				textPaneRenderingHints.put(
						RenderingHints.KEY_RENDERING,
						RenderingHints.VALUE_RENDER_QUALITY);
				textPaneRenderingHints.put(
						RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				textPaneRenderingHints.put(
						RenderingHints.KEY_COLOR_RENDERING,
						RenderingHints.VALUE_COLOR_RENDER_QUALITY);
				textPaneRenderingHints.put(
						RenderingHints.KEY_FRACTIONALMETRICS,
						RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				textPane.setRenderingHints(textPaneRenderingHints, true);
			}
		}

	}
	
	
	/**
	 * The focus listener for the both flashcard sides.
	 * Tracks which of the side text panes was focused last.
	 */
	protected class FlashcardSideFocusListener implements FocusListener {

		/* (non-Javadoc)
		 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusGained(FocusEvent focusEvent) {
			// Only the two side text panes are expected as sources; any other source is logged and
			// stops the run only when assertions are enabled.
			if(focusEvent.getSource() instanceof Component) {

				if(focusEvent.getSource() == ((StyledFlashcardSide)frontSide).getTextPane()) {
					// When monitoring is disabled the focus is still allowed to move, but the last
					// focused pane stays as it was.
					if(lastFocusedComponentMonitoringEnabled) {
						log.finer("lastFocusedComponent set to the Front Side Text Pane");
						lastFocusedComponent = (Component)focusEvent.getSource();
					}
				} else if(focusEvent.getSource() == ((StyledFlashcardSide)backSide).getTextPane()) {
					if(lastFocusedComponentMonitoringEnabled) {
						log.finer("lastFocusedComponent set to the Back Side Text Pane");
						lastFocusedComponent = (Component)focusEvent.getSource();
					}
				} else {
					log.warning("Unexpected focus owner: "+focusEvent.getSource());
					assert (false):"Unexpected focus owner: "+focusEvent.getSource();
				}
				
			} else {
				log.warning("Unexpected focus owner (not Component): "+focusEvent.getSource());
				assert (false):"Unexpected focus owner (not Component): "+focusEvent.getSource();
			}
		}

		/* (non-Javadoc)
		 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(FocusEvent focusEvent) {
			//Do nothing
		}
		
	}
	
	
}
