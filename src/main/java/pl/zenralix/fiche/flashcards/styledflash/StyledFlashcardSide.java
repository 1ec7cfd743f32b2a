package pl.zenralix.fiche.flashcards.styledflash;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;
import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import pl.zenralix.fiche.flash2image.StyledFlashcardSide2Image;
import pl.zenralix.fiche.flashcards.FlashcardSide;
import pl.zenralix.jwordpad.api.IOAPI;
import pl.zenralix.jwordpad.api.InputAttributesHandler;
import pl.zenralix.jwordpad.api.InputAttributesListener;
import pl.zenralix.jwordpad.api.JWordpadTextPane;
import pl.zenralix.jwordpad.api.ParagraphAttributesHandler;
import pl.zenralix.jwordpad.api.ParagraphAttributesListener;
import pl.zenralix.jwordpad.api.TextReplacingDetector;
import pl.zenralix.jwordpad.api.TextReplacingListener;
import pl.zenralix.jwordpad.editorkit.ScaledEditorKit;
import pl.zenralix.jwordpad.style.StyleContextManager;
import pl.zenralix.jwordpad.style.StyleOrigin;
import pl.zenralix.jwordpad.style.StyleType;
import pl.zenralix.jwordpad.transfer.DataTransferHandler;

/**
 * This extended flashcard side includes a simple editor based on
 *  the JWordpad text pane. 
 * 
 */
public class StyledFlashcardSide extends FlashcardSide {
	
	/**
	 * The class serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The empty border for the single flashcard side.
	 */
	private static final EmptyBorder FLASHSIDE_BORDER = new EmptyBorder(0, 0, 0, 0);
	
	/**
	 * The current home directory (constant) read from system properties
	 */
	private static final String homeDIR = System.getProperty("user.home");
	
	/**
	 * The name of the default style
	 */
	private static final String DEF_STYLE_NAME = "Regular";
	
	
	 //=========================================================================
	 // The directories for the icon and audio sources and their copies.
	 //=========================================================================
	 /**
	 * The source directory to search the icons
	 */
	 private static final File ICON_SRC_DIR = new File(homeDIR);

	 /**
	 * The source directory to search the audio files
	 */
	 private static final File AUDIO_SRC_DIR = new File(homeDIR);

	 /**
	 * The copy directory for the icons
	 */
	 private static final File ICON_DST_DIR = new File(homeDIR);
	
	 /**
	 * The copy directory for the audio files
	 */
	 private static final File AUDIO_DST_DIR = new File(homeDIR);
	 //=========================================================================
	 

	/**
	 * The text pane containing all the text typed at the flashcard side
	 */
	private JWordpadTextPane textPane;
	
	/**
	 * The container for the text styles used by the text pane
	 */
	private StyleContextManager contextManager;
	
	/**
	 * The class assisting in getting the image of this flashcard side
	 */
	private StyledFlashcardSide2Image flashSideImage;
	
	//=========================================================================
	// The handlers of the listeners of the text pane.
	//=========================================================================	
	/**
	 * The input attributes manager
	 */
	private InputAttributesHandler inputAttrsHandler;
	
	/**
	 * The paragraph attributes manager
	 */
	private ParagraphAttributesHandler paragraphAttrsHandler;
	
	/**
	 * The text replacing event source
	 */
	private TextReplacingDetector textReplacingDetector;
	//=========================================================================
	
	/**
	 * Builds the flashcard side of the given size.
	 * 
	 * @param width - the width in pixels
	 * @param height - the height in pixels
	 */
	public StyledFlashcardSide(int width, int height) {
		
		// The style manager must exist before the text pane, because the document is built on it
		// and the logical style is taken from it.
		initContextManager();
		
		initTextPane();
		
		buildFlashcardSide(width, height);
		
		// The image helper is made last, after the side has its size and text pane.
		flashSideImage = new StyledFlashcardSide2Image(this);
	}
	
	/**
	 * Initializes the style container with the regular style.
	 */
	private void initContextManager() {
		//Initialize the container for the styles
		StyleContextManager contextManager = new StyleContextManager(); 
		
		//Create and populate the map with associations between style name and localised style name
		HashMap<Locale, String> sContextLocales = new HashMap<Locale, String>();
		// Only an English name is registered for the regular style.
		sContextLocales.put(Locale.ENGLISH, DEF_STYLE_NAME);
		
		//Add the regular style with no parent style, for both text and paragraphs
		contextManager.addStyle(
				DEF_STYLE_NAME,
				null,
				StyleType.TEXT_AND_PARAGRAPH,
				StyleOrigin.SYSYTEM,
				sContextLocales,
				RegularStyleFactory.getRegularStyle());
		
		
		this.contextManager = contextManager;
	}
	
	/**
	 * Sets the text pane to the editor kit created by JWordpad owing to supply the 
	 *  scaling features and begins to track modifications of the document to set
	 *  the modification state on the owner editor.
	 */
	private void initTextPane() {
		//Initialize the text pane
		textPane = new JWordpadTextPane();
		textPane.setEditorKit(new ScaledEditorKit());	//The scaling text pane
		
		// The document uses the style manager as its style context, so the regular style is known
		// to the document.
		DefaultStyledDocument document = new DefaultStyledDocument(contextManager);
		textPane.setStyledDocument(document);
		
		//Set the default logical style to the text pane.
		textPane.setLogicalStyle(contextManager.getStyle(DEF_STYLE_NAME));
		
		
		//Set the data transfer handler of this JWordpadPane to support cutting, copying, pasting and dropping
		textPane.setTransferHandler(new DataTransferHandler(
				textPane,
				false,
				ICON_SRC_DIR,
				AUDIO_SRC_DIR));
		
		//Turn off the text drag & drop
		textPane.setDragEnabled(false);
		
		//Disable the Ctrl+H key binding of the text pane
		textPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK), "none");
		
		
		// The flag value is passed as it stands to the JWordpad text pane.
		textPane.setRecoveringTextSelection(false);
		
		//Track document changes
		textPane.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent changeEvent) {
				// Every document change, including attribute changes, marks this side as modified,
				// which the flashcard turns into its own modified state.
				fireFlashcardSideModified();
			}
			
			@Override
			public void insertUpdate(DocumentEvent changeEvent) {
				fireFlashcardSideModified();
			}
			
			@Override
			public void removeUpdate(DocumentEvent changeEvent) {
				fireFlashcardSideModified();
			}
		});
		
		//Initialize the dispatchers for the control events from the caret
		inputAttrsHandler = new InputAttributesHandler(textPane);
		paragraphAttrsHandler = new ParagraphAttributesHandler(textPane);
		textReplacingDetector = new TextReplacingDetector(textPane);
	}
	
	/**
	 * @param width - the width of the flashcard side in pixels
	 * @param height - the height of the flashcard side in pixels
	 */
	private void buildFlashcardSide(int width, int height) {

		// A one row grid lets the single text pane fill the whole side.
		setLayout(new GridLayout(1, 0, 0, 0));
		
		setFlashcardSideSize(new Dimension(width, height));
		
		setBorder(FLASHSIDE_BORDER);
		
		add(textPane);
	}
	
	
	/**
	 * @return the text pane on this flashcard side
	 */
	public JWordpadTextPane getTextPane() {
		return textPane;
	}

	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.FlashcardSide#setFlashcardSideSize(java.awt.Dimension)
	 */
	@Override
	public void setFlashcardSideSize(Dimension flashcardSideSize) {
		// Minimum, preferred and maximum sizes are set to the same value, so layout managers keep
		// the side at exactly this size.
		setMinimumSize(flashcardSideSize);
		setPreferredSize(flashcardSideSize);
		super.setSize(flashcardSideSize);
		setMaximumSize(flashcardSideSize);
		textPane.setSize(flashcardSideSize);
		// A size change counts as a modification, so resizing also marks the owning flashcard as
		// modified.
		fireFlashcardSideModified();
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.FlashcardSide#getImage()
	 */
	@Override
	public BufferedImage getImage() {
		return flashSideImage.repaintImage();
	}


	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.FlashcardSide#getImage(int, int)
	 */
	@Override
	public BufferedImage getImage(int width, int height) {
		return flashSideImage.repaintImage(width, height);
	}
	
	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.FlashcardSide#save(java.io.OutputStream)
	 */
	@Override
	public void save(OutputStream outputStream) throws IOException {
		try {
			IOAPI.saveToOutputStream(textPane, outputStream);
		} catch (JAXBException e) {
			// JAXB and SAX errors are turned into IOException, so callers handle one exception
			// type for saving.
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		}
	}

	
	/* (non-Javadoc)
	 * @see pl.zenralix.fiche.flashcards.FlashcardSide#load(java.io.InputStream)
	 */
	@Override
	public void load(InputStream inputStream) throws IOException {
		try {
			// Icons and audio are read from and copied to the home directory, as all four
			// directory constants point there.
			IOAPI.loadFromInputStream(
					inputStream,
					textPane,
					ICON_SRC_DIR,
					AUDIO_SRC_DIR,
					false,
					false,
					ICON_DST_DIR,
					AUDIO_DST_DIR);
		} catch (JAXBException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		}
	}
	
	
	/**
	 * Forwards the new {@link InputAttributesListener} to the {@link #inputAttrsHandler}.
	 *  See {@link #inputAttrsHandler} documentation for details.
	 * 
	 * @param listener - the new listener to be added for this JWordpadTextPane
	 */
	public void addInputAttributesListener(InputAttributesListener listener) {
		inputAttrsHandler.addInputAttributesListener(listener);
	}
	

	/**
	 * Forwards the existing {@link InputAttributesListener} to the {@link #inputAttrsHandler}.
	 *  See {@link #inputAttrsHandler} documentation for details.
	 * 
	 * @param listener - the listener to be removed for this JWordpadTextPane
	 */
	public void removeInputAttributesListener(InputAttributesListener listener) {
		inputAttrsHandler.removeInputAttributesListener(listener);
	}
	
	
	/**
	 * Forwards the new {@link ParagraphAttributesListener} to the {@link #paragraphAttrsHandler}.
	 *  See {@link #paragraphAttrsHandler} documentation for details.
	 * 
	 * @param listener - the new listener to be added for this JWordpadTextPane
	 */
	public void addParagraphAttributesListener(ParagraphAttributesListener listener) {
		paragraphAttrsHandler.addParagraphAttributesListener(listener);
	}
	

	/**
	 * Forwards the existing {@link ParagraphAttributesListener} to the {@link #paragraphAttrsHandler}.
	 *  See {@link #paragraphAttrsHandler} documentation for details.
	 * 
	 * @param listener - the listener to be removed for this JWordpadTextPane
	 */
	public void removeParagraphAttributesListener(ParagraphAttributesListener listener) {
		paragraphAttrsHandler.removeParagraphAttributesListener(listener);
	}
	
	
	/**
	 * Forwards the new {@link TextReplacingListener} to the {@link #textReplacingDetector}.
	 *  See {@link #textReplacingDetector} documentation for details.
	 * 
	 * @param listener - the new listener to be added for this JWordpadTextPane
	 */
	public void addTextReplacingListener(TextReplacingListener listener) {
		textReplacingDetector.addTextReplacingListener(listener);
	}
	

	/**
	 * Forwards the existing {@link TextReplacingListener} to the {@link #textReplacingDetector}.
	 *  See {@link #textReplacingDetector} documentation for details.
	 * 
	 * @param listener - the listener to be removed for this JWordpadTextPane
	 */
	public void removeTextReplacingListener(TextReplacingListener listener) {
		textReplacingDetector.removeTextReplacingListener(listener);
	}
}
