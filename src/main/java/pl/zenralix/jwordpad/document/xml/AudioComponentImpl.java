/*
 * A toggle button that plays an audio file while it is selected. Selecting it opens a fresh Clip
 * from the file and starts it. Deselecting it, or the clip reporting STOP, stops and closes the
 * clip and its stream. Load failures deselect the button and go to this instance's error handler.
 * getAttributesAsString encodes the button's text and icon choice as a string through Converter,
 * and the resource name is stored with the file.
 */
package pl.zenralix.jwordpad.document.xml;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.text.SimpleAttributeSet;

import pl.zenralix.utils.text.Converter;

public class AudioComponentImpl extends JToggleButton {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.document.xml.AudioComponentImpl");

	public static final String TEXT_ATTRIBUTE_KEY = "textAttributeName";

	public static final String ICON_ATTRIBUTE_KEY = "iconAttributeName";

	public static final ImageIcon NO_ICON = null;

	private final static String DEF_ICON_PATH = "sound.gif";

	/**
	 * Loaded from a class resource when the class initializes, and shared by every button that
	 * uses the default icon.
	 */
	public static final ImageIcon DEF_ICON = new ImageIcon(AudioComponentImpl.class.getResource(DEF_ICON_PATH));

	public static final String ICON_ATTRIBUTE_VAL_NO_ICON = "noIcon";

	public static final String ICON_ATTRIBUTE_VAL_DEF_ICON = "defIcon";

	private final static Cursor CURSOR = Cursor.getDefaultCursor();

	private final static Insets MARGIN = new Insets(0,0,0,0);

	private final static String DEF_TEXT = "Play!";

	/**
	 * These hold the clip and stream opened by the latest play call; stop releases them.
	 */
	private Clip clip;

	private AudioInputStream audioStream;

	private File audioFile;

	private String resourceAudioName;

	private SoundComponentErrorHandler errorHandler;

	/**
	 * Only buttons constructed after this call are affected, because the constructor copies the
	 * default into its own errorHandler field.
	 */
	public static void setSoundComponentErrorHandler(SoundComponentErrorHandler h) {
		DEF_ERROR_HANDLER = h;
	}

	public static SoundComponentErrorHandler DEF_ERROR_HANDLER = new SoundComponentErrorHandler() {

		@Override
		public void errorOccurred(Exception e) {
			System.err.println("Could not play the audio:");
			e.printStackTrace();
		}
	};

	/**
	 * Creates an AudioToggleButton with text, an icon and
	 * a new errorHandler
	 *
	 * @param text
	 * @param icon
	 * @param errorHandler
	 */
	public AudioComponentImpl(String text, javax.swing.Icon icon, SoundComponentErrorHandler errorHandler, File audioFile, String resName) {
		super(text, icon);
		// With assertions enabled a null file fails here; otherwise only a warning is logged, and
		// the problem appears in play, where every exception is caught and reported.
		if(audioFile==null) {
			assert false: "Audio File is null!";
			log.warning("Audio file is null! The problems may occur during playing!");
		}
		if(audioFile != null) {
			if(!audioFile.exists()) {
				assert false: "Audio File does not exists!";
				log.warning("Audio File does not exists! The problems may occur during playing!");
			}
		}
		if(resName==null) {
			assert false: "Resource audio file name is null!";
			log.warning("Resource audio name is null - the audio might not be saved properly!");
		}
		else if(resName.trim().equals("")) {
			assert false: "Resource audio name is empty !";
			log.warning("Resource audio name is empty - the audio might not be saved properly!");
		}
		this.resourceAudioName = resName;
		this.audioFile = audioFile;
		this.errorHandler = errorHandler;
		// A null handler falls back to whatever default is current at construction time.
		if(this.errorHandler == null) {
			this.errorHandler = DEF_ERROR_HANDLER;
		}
		// Runs after super has set the text and icon, because initComponent inspects them to pick
		// a fallback.
		initComponent();
		registerEvents();
	}

	/**
	 * Creates AudioToggleButton with text only
	 *
	 * @param text
	 * @param errorHandler
	 */
	public AudioComponentImpl(String text, SoundComponentErrorHandler errorHandler, File audioFile, String resAudioName) {
		this(text, null, errorHandler, audioFile, resAudioName);
	}

	/**
	 * Creates AudioToggleButton with icon only
	 *
	 * @param icon
	 */
	public AudioComponentImpl(javax.swing.Icon icon, SoundComponentErrorHandler errorHandler, File audioFile, String resAudioName) {
		this(null, icon, errorHandler, audioFile, resAudioName);
	}

	/**
	 * Creates AudioToggleButton with default icon
	 *
	 */
	public AudioComponentImpl(SoundComponentErrorHandler errorHandler, File audioFile, String resAudioName) {
		this(null, AudioComponentImpl.DEF_ICON, errorHandler, audioFile, resAudioName);
	}

	private void initComponent() {
		setCursor(CURSOR);
		setMargin(MARGIN);
		// With neither text nor icon, the default icon is used; if that icon is also missing,
		// DEF_TEXT is shown instead, so the button never renders blank.
		if(getText()==null || getText().equals("")) {
			if(getIcon()==null) {
				if(DEF_ICON != null) {
					setIcon(DEF_ICON);
				}
				else {
					assert false : "The default audio component icon is null!";
					log.warning("The default audio component icon is null!");
					setText(DEF_TEXT);
				}
			}
		}
	}

	private void registerEvents() {
		addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				// Deselection from any source, including setSelected(false) in play and in the
				// line listener, comes through here and calls stop.
				if(e.getStateChange() == ItemEvent.SELECTED) {
					play();
				}
				else {
					stop();
				}
			}
		});
	}

	private void play() {
		try {
			// Every selection opens a new stream and clip from the current audioFile, so a file
			// changed through setAudioFile is used on the next play.
			audioStream = AudioSystem.getAudioInputStream(audioFile);

			clip = AudioSystem.getClip();
			clip.open(audioStream);
		} catch (LineUnavailableException e) {
			// Deselecting first fires the DESELECTED item event, which calls stop; the explicit
			// release then closes whatever had been opened before the failure.
			setSelected(false);
			releaseResources(clip, audioStream);
			errorHandler.errorOccurred(e);
			return;
		} catch (IOException e) {
			setSelected(false);
			releaseResources(clip, audioStream);
			errorHandler.errorOccurred(e);
			return;
		} catch (UnsupportedAudioFileException e) {
			setSelected(false);
			releaseResources(clip, audioStream);
			errorHandler.errorOccurred(e);
			return;
		} catch (Exception e) {
			errorHandler.errorOccurred(e);
			setSelected(false);
			releaseResources(clip, audioStream);
			return;
		}
		// STOP is reported both when playback ends and when the clip is stopped, so finishing the
		// audio resets the button to unselected.
		clip.addLineListener(new LineListener() {

			@Override
			public void update(LineEvent e) {
				if(e.getType() == LineEvent.Type.STOP) {
					setSelected(false);
					stop();
				}
			}
		});
		// Rewinds to the first frame so each play starts from the beginning.
		clip.setFramePosition(0);
		clip.start();
	}

	private void stop() {
		releaseResources(clip, audioStream);
	}

	private void releaseResources(Clip clip, AudioInputStream audioStream) {
		if(clip!=null) {
			clip.stop();
			clip.close();
		}
		// A failure while closing the stream is printed rather than passed to the error handler.
		try {
			if(audioStream != null) {
				audioStream.close();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		clip = null;
		audioStream = null;
	}

	/**
	 * @return the resource audio name
	 */
	public String getResourceAudioName() {
		return resourceAudioName;
	}

	/**
	 * @param file The audio file to play when the button is toggled.
	 * @param resourceAudioName the resource audio name
	 */
	public void setAudioFile(File file, String resourceAudioName) {
		// Takes effect on the next play; a clip that is already playing is left running.
		this.audioFile = file;
		this.resourceAudioName = resourceAudioName;
	}

	/**
     * @return the text and icon attributes of this component as a string.
     */
    public String getAttributesAsString() {
        // Example: text "Play!" with the default icon yields the text attribute plus the icon
        // value "defIcon"; no text and no icon yields only "noIcon".
        SimpleAttributeSet attrSet = new SimpleAttributeSet();
        if(this.getText()!=null && !this.getText().equals("")) {
        	attrSet.addAttribute(TEXT_ATTRIBUTE_KEY, this.getText());
        }
        if(this.getIcon()==null) {
        	attrSet.addAttribute(ICON_ATTRIBUTE_KEY, ICON_ATTRIBUTE_VAL_NO_ICON);
        }
        else if(this.getIcon().equals(DEF_ICON)) {
        	attrSet.addAttribute(ICON_ATTRIBUTE_KEY, ICON_ATTRIBUTE_VAL_DEF_ICON);
        }
        else {
			assert false : "Unsupported audioButton icon ! This icon won't be saved!";
        	log.warning("Unsupported audioButton icon! Icon won't be saved!");
        }
        return Converter.attrSetToString(attrSet);
    }
}
