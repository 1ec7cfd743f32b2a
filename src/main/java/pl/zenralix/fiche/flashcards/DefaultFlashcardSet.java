package pl.zenralix.fiche.flashcards;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.SwingWorker;
import javax.swing.event.EventListenerList;

import pl.zenralix.fiche.flashcards.events.FlashcardListener;
import pl.zenralix.fiche.flashcards.events.FlashcardModifiedStateEvent;
import pl.zenralix.fiche.flashcards.events.FlashcardSetListener;
import pl.zenralix.fiche.flashcards.events.FlashcardSetModifiedStateEvent;
import pl.zenralix.fiche.flashcards.monitor.ConsoleLoadFlashcardObservator;
import pl.zenralix.fiche.flashcards.monitor.ConsoleSaveFlashcardObservator;
import pl.zenralix.fiche.flashcards.monitor.DefaultFlashcardSetLoadProgress;
import pl.zenralix.fiche.flashcards.monitor.DefaultFlashcardSetSaveProgress;
import pl.zenralix.fiche.flashcards.monitor.DefaultLoadProgressUpdateType;
import pl.zenralix.fiche.flashcards.monitor.DefaultSaveProgressUpdateType;
import pl.zenralix.fiche.flashcards.monitor.LoadDefaultFlashcardSetObservable;
import pl.zenralix.fiche.flashcards.monitor.LoadFlashcardSetObservator;
import pl.zenralix.fiche.flashcards.monitor.ProgressUpdate;
import pl.zenralix.fiche.flashcards.monitor.SaveDefaultFlashcardSetObservable;
import pl.zenralix.fiche.flashcards.monitor.SaveFlashcardSetObservator;
import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcard;
import pl.zenralix.utils.io.FileIO;
import pl.zenralix.utils.io.FileTools;
import pl.zenralix.utils.parser.SimpleLineParser;
import pl.zenralix.utils.process.ProcessErrorBehaviour;

public class DefaultFlashcardSet implements FlashcardSet, FlashcardListener
{
	private Logger log = Logger.getLogger("pl.zenralix.fiche.flashcards.SimpleFlashcardSet");
	
	private boolean DEBUG_SAVING_MONITORING = false;
	private boolean DEBUG_LOADING_MONITORING = false;
	
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	//                                         C  L  A  S  S
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	
	public static class SavingProcessReturnedStatus
	{
		private boolean succeeded;
		private Exception exception;
		
		public SavingProcessReturnedStatus(boolean succeeded, Exception exception)
		{
			this.succeeded = succeeded;
			this.exception = exception;
		}
		public boolean getSucceeded()
		{
			return succeeded;
		}
		public Exception getException()
		{
			return exception;
		}
	}
	
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	//                                         C  O  N  S  T  S
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	
	public static final int DEF_FLASHCARD_WIDTH = 288;           // 4 "
	public static final int DEF_FLASHCARD_HEIGHT = 217;          // 3,01 "
	public static final int DEF_FLASHCARD_DPI = 72;
	private static final String FICHE_FILE_EXTENSION = "fsh";
	private static final String ROOT_TAG = "FicheProject";
	private static final String COMMON_TAG = "Common";
	private static final String FLASHCARDSET_ATTRIBUTES_TAG = "FlashcardSetAttributes";
	private static final String FLASHCARDS_TAG = "Flashcards";
	private static final String PROJECT_FORMAT_ATTR = "ProjectFormat";                          // in COMMON_TAG
	private static final String FLASHCARDS_NUM_ATTR = "StyledFlashcardsNum";                    // in FLASHCARDSET_ATTRIBUTES_TAG
	private static final String FLASHCARD_WIDTH_ATTR = "StyledFlashcardWidth";                  // in FLASHCARDSET_ATTRIBUTES_TAG
	private static final String FLASHCARD_HEIGHT_ATTR = "StyledFlashcardHeight";                // in FLASHCARDSET_ATTRIBUTES_TAG
	private static final String FLASHCARD_DPI_ATTR = "StyledFlashcardDPI";                      // in FLASHCARDSET_ATTRIBUTES_TAG
	private static final String FLASHCARD_SAVED_DATE_ATTR = "StyledFlashcardSavedDate";         // in FLASHCARDSET_ATTRIBUTES_TAG
	
	// possible values of the format, i.e. value of the PROJECT_FORMAT_ATTR attribute of COMMON_TAG
	private static final String PROJECT_FORMAT_ATTR_VAL = "SimpleProjectFormatv1.0";
	
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	//                                         V  A  R  S
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	
	/** The flashcards of the set; <b>null</b> when the set is closed. */
	private ArrayList<Flashcard> flashcards = null;
	
	/** 
	 * The flashcard width expressed in points = 1/72 inch; one point is a screen pixel
	 * when the screen dpi is equals to 72
	 */
	private int width;
	
	/**
	 * The flashcard height expressed in points = 1/72 inch; one point is a screen pixel
	 * when the screen dpi is equals to 72
	 */
	private int height;
	
	/**
	 * The dpi is used when the user wants to set/get the flashcard width/height in
	 * inches.
	 */
	private int dpi;
	
	protected boolean wasModified;
	
	/** 
	 * The listeners of this flashcard set.
	 * 
	 * Important! Every property change is fired in the event dispatch thread but it is added
	 * to the event queue, so it is invoked sequentially for every occurred property change.
	 * 
	 * The list is initialized in the constructors, so the listeners added before
	 * loading the project are kept for all the time.
	 */
	protected EventListenerList listenerList;

	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	//                                         C  O  N  S  T  R
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	
	public DefaultFlashcardSet(int width, int height, int dpi)
	{
		this.width = width;
		this.height = height;
		this.dpi = dpi;
		// A new set starts as modified so it is saved at least once.
		wasModified = true;
		listenerList = new EventListenerList();
	}
	
	public DefaultFlashcardSet()
	{
		this(DEF_FLASHCARD_WIDTH, DEF_FLASHCARD_HEIGHT, DEF_FLASHCARD_DPI);
	}
	
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	//                          F L A S H C A R D S      C O L L E C T I O N
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	
	/**
	 * Returns the total number of flashcards in the set.
	 */
	@Override
	public int size()
	{
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		return flashcards.size();
	}
	
	/**
	 * Returns the total number of flashcards which were modified since the last saving
	 * to the disk.
	 */
	@Override
	public int getNumModifiedFlashcards()
	{
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		int count = 0;
		for(int i=0; i<size(); i++)
		{
			if (flashcards.get(i).getWasModified()) count++;
		}
		return count;
	}
	
	/**
	 * Returns the flashcard with the given index number.
	 * @param index the flashcard index number (the first flashcard has index 0)
	 */
	@Override
	public Flashcard get(int index)
	{
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		return flashcards.get(index);
	}
	
	/**
	 * Returns <b>true</b> if there is no one flashcard in the flashcards collection.
	 */
	@Override
	public boolean isEmpty()
	{
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		return flashcards.isEmpty();
	}
	
	/**
	 * Adds the new flashcard to the flashcard collection at the end of this collection.
	 * @param flashcard the flashcard to add.
	 */
	@Override
	public void add(Flashcard flashcard)
	{
		assert flashcards != null :
			"the flashcard array is null - the operation should not be invoked in this case";
		flashcards.add(flashcard);
		flashcard.addFlashcardListeners(this);
		wasModified();
	}
	
	/**
	 * Adds the new flashcard to the flashcard collection at this collection.
	 * @param flashcard the flashcard to add.
	 * @param index the index at which the specified flashcard is added.
	 */
	@Override
	public void add(int index, Flashcard flashcard)
	{
		assert flashcards != null :
			"The flashcard array is null - the operation should not be invoked in this case";
		assert index >= 0 : "The inserting position should not be less than zero. Now it is: " + index;
		assert index <= flashcards.size() :
			"The inserting position should not be greater than the current flashcard list size. " +
			"Now it is: " + index;
		flashcards.add(index, flashcard);
		flashcard.addFlashcardListeners(this);
		wasModified();
	}
	
	/**
	 * Removes the flashcard at the given index number.
	 * @param index the flashcard index number (the first flashcard has index 0)
	 */
	@Override
	public Flashcard remove(int index)
	{
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		Flashcard flashcard = flashcards.remove(index);
		wasModified();
		
		flashcard.removeFlashcardListeners(this);
		
		return flashcard;
	}
	
	/**
	 * Moves the flashcard from the srcIndex position to the dstIndex position.
	 * @param srcIndex the position of the flashcard to move.
	 * @param dstIndex the target position of the flashcard.
	 * @return the reference to the moved flashcard.
	 */
	@Override
	public Flashcard move(int srcIndex, int dstIndex)
	{
		int size = flashcards.size();
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		// size is read before the null assertion, so a closed set throws NullPointerException here
		// rather than failing the assertion.
		assert srcIndex >= 0 && srcIndex <= size-1 : "srcIndex (" + srcIndex + ") is out of range <0, " + size + ")";
		assert dstIndex >= 0 && dstIndex <= size-1 : "dstIndex (" + dstIndex + ") is out of range <0, " + size + ")";
		
		Flashcard flashcard = flashcards.remove(srcIndex);
		// dstIndex refers to the list after removal, e.g. moving 0 to 2 in [a,b,c] gives [b,c,a].
		flashcards.add(dstIndex, flashcard);
		wasModified();
		return flashcard;
	}
	
	/**
	 * Returns <b>true</b> if the actual flashcard set is closed.
	 */
	@Override
	public boolean isClosed()
	{
		return flashcards == null;
	}
	
	/**
	 * Closes the current flashcard set. I.e. the next to invoke flashcardSet
	 * operations are forbidden if a new project was opened. 
	 */
	@Override
	public void close()
	{
		// Flashcard listeners stay registered on the old flashcards; the size, dpi and listeners
		// of the set are kept for the next project.
		flashcards = null;
	}
	
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	//         F L A S H C A R D   W I D T H / H E I G H T   /   D P I    F A B R I C     
	//=====================================================================================================
	//=====================================================================================================
	//=====================================================================================================
	
	@Override
	public int getWidth()
	{
		return width;
	}
	
	@Override
	public int getWidthPoints()
	{
		return Math.round(getWidthPointsFloat());
	}
	
	@Override
	public float getWidthPointsFloat()
	{
		// Size is held in points at 72 per inch, e.g. 288 wide at dpi 72 gives 72*288/72 = 288; a
		// dpi of zero gives infinity.
		return (float) BASE_SWING_DPI * width / dpi;
	}
	
	@Override
	public int getHeight()
	{
		return height;
	}
	
	@Override
	public int getHeightPoints()
	{
		return Math.round(getHeightPointsFloat());
	}
	
	@Override
	public float getHeightPointsFloat()
	{
		return (float) BASE_SWING_DPI * height / dpi;
	}
	
	@Override
	public Dimension getSize()
	{
		return new Dimension(width, height);
	}
	
	@Override
	public void setSize(Dimension size)
	{	
		width = size.width;
		height = size.height;
		
		if (flashcards != null)
		{
			for(Flashcard flashcard : flashcards)
			{
				flashcard.setSize(width, height);
			}
		}
		wasModified();
	}
	
	@Override
	public void setSize(int width, int height)
	{
		// setSize(Dimension) already marks the set modified; the second call only fires nothing
		// new.
		setSize(new Dimension(width, height));
		wasModified();
	}
	
	@Override
	public int getDPI()
	{
		return dpi;
	}
	
	@Override
	public void setDPI(int dpi)
	{
		this.dpi = dpi;
		wasModified();
	}

	/**
	 * Saves the flashcardSet to the disk in the particular directory. It removes old fiche files and mtd files
	 * from the hard drive and saves only the newly created and modified files.
	 * <p>
	 * The action include:
	 * <ul>
	 * <li> generate new dynamic project metadata file which contains the info about all the
	 * flashcards and their order,
	 * <li> saves the new/modified flashcards to the hard disk
	 * <li> removes the old fiche files from the hard disk
	 * <li> removes the old mtd files from the hard disk
	 * </ul>
	 * 
	 * @param file a reference to the folder where the flashcard files will be saved.
	 * @param forceSavingAllFlaschards if <b>true</b> the operation will force saving of all the
	 * flashcards in the project even if they were not modified. It is extremely important
	 * if the flashcard dimensions have changed.
	 * @param observators the observators for the save flashacd set operation. For more
	 * information see: <b>SaveFlashcardSetObservator</b>.
	 * @see pl.zenralix.fiche.flashcards.monitor.SaveFlashcardSetObservator
	 */
	@Override
	public SwingWorker<SavingProcessReturnedStatus, ProgressUpdate> saveToDisk(
			final File file,
			final boolean forceSavingAllFlaschards,
			final List<SaveFlashcardSetObservator> observators)
	{
		return saveToDisk(file, flashcards, forceSavingAllFlaschards, observators);
	}
	
	/**
	 * Saves the given flashcard set to the disk.
	 * @param dirPath the file reference representing the directory where the flashcard set
	 * should be saved.
	 * @param flashcards the list containing the flashcards to save. 
	 * @param observators the observators for the save flashacd set operation. For more
	 * information see: <b>SaveFlashcardSetObservator</b>.
	 * @see pl.zenralix.fiche.flashcards.monitor.SaveFlashcardSetObservator
	 */
	private SwingWorker<SavingProcessReturnedStatus, ProgressUpdate> saveToDisk(
			final File dirPath,
			final ArrayList<Flashcard> flashcards,
			final boolean forceSavingAllFlaschards,
			final List<SaveFlashcardSetObservator> observators)
	{
		// ===================================================================================
		//                  THE SAVING OPERATION MUST APPEAR IN SWING WORKER
		// ===================================================================================

		SwingWorker<SavingProcessReturnedStatus, ProgressUpdate> swingWorker = new SwingWorker<SavingProcessReturnedStatus, ProgressUpdate>()
		{
			private int propertyChangeNumber = 0;
			private final int SLEEP = 200;

			private void repProgress(DefaultSaveProgressUpdateType type, int progress,
					String message, Object detail, int sleep)
			{
				// propertyChangeNumber orders the updates, since old and new values of null and a
				// fresh object always differ and every update is delivered.
				ProgressUpdate pu = new ProgressUpdate(type, propertyChangeNumber++, progress, message, detail);
				log.finest("The firePropertyChange(...) method will be called in a moment.");
				firePropertyChange("SavingProgressUpdate", null, pu);
				if (sleep > 0)
				{
					try
					{
						// The pause only slows the worker so each step stays visible to observers;
						// an interrupt is swallowed and saving goes on.
						Thread.sleep(sleep);
					}
					catch(InterruptedException e)
					{
						// do nothing
					}
				}
			}

			private void runAllChangesSaved()
			{
				addPropertyChangeListener(new PropertyChangeListener()
				{
					@Override
					public void propertyChange(PropertyChangeEvent e)
					{
						if (e.getPropertyName().equals("ALL_CHANEGES_SAVED"))
						{
							log.finest("The allChangesSaved() method will be called in a moment");
							allChangesSaved();
						}
					}
				});

				// handled by the listener added above
				firePropertyChange("ALL_CHANEGES_SAVED", null, null);
			}

			/**
			 * This method saves all the new/changed flashcards to the disk and then it updates
			 * the project metadata (*.mtd) file and the project file (*.prj) and post-removes the
			 * old fiche files and mtd files.
			 */
			@Override
			protected SavingProcessReturnedStatus doInBackground()
			{
				assert dirPath != null :
					"You invoked \"saveToDisk()\" method with \"folderPath == null\"";
				assert flashcards != null :
					"the passed flashcard array is null - it is not allowed!";

				log.finest("Start saving the project to the disk.");
				DefaultFlashcardSetSaveProgress p = new DefaultFlashcardSetSaveProgress();

				repProgress(DefaultSaveProgressUpdateType.START, p.getProgress(), null, null, SLEEP);
				p.started();

				try
				{
					// saving all the new/modified flashcards
					log.finest("Saving the all new/modified flashcards on the disk");
					repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_SAVING_FLASHCARDS, null, SLEEP);
					int i = 0;
					for(Flashcard flashcard : flashcards)
					{
						// Uses size() of this set, not the list passed in; both are the same list
						// when called from the public saveToDisk, but createAndSaveNewSet calls it
						// on another instance.
						repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), String.format(p.RES_VAL_SAVING_FLASHCARD, i+1, size()), null, 0);

						if (flashcard.getWasModified() || forceSavingAllFlaschards)
						{
							// every saved flashcard gets a new unique file name in the project folder
							String fileName = FileTools.generateUniqFileName(dirPath, ".fsh");

							// The new file name is stored on the flashcard before writing, so the
							// mtd listing below and removeOldFlashcards both see it; a flashcard
							// never saved before must have a FileName by now or its mtd entry
							// becomes "null".
							flashcard.getAttributes().addAttribute(FlashcardAttrNames.FileName, fileName);

							File file = new File(dirPath, fileName);

							log.finest("Saving the new/modified flashcard (" + file + ")");
							FileOutputStream fos = null;
							try
							{
								fos = new FileOutputStream(file);
								flashcard.save(fos, true, null);
							}
							finally
							{
								if (fos != null)
								{
									try
									{
										fos.close();
									}
									catch(java.io.IOException e)
									{
										log.warning("Error during the closing file descriptor (" +
												file + "). " +
												"Stack trace:\n");
										e.printStackTrace();
									}
								}
							}
						}

						p.flashcardSaved(i++, size());
					}
					log.finest("The all new/modified flashcards were saved on the disk");
					p.allFlashcardSaved();


					// creating the file content
					log.finest("Creating the new *.mtd file.");
					repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_SAVING_MTD, null, SLEEP);

					ArrayList<String> lines = new ArrayList<String>();

					// the frame begin and end tag
					lines.add(SimpleLineParser.createBeginTag(ROOT_TAG));

					// the COMMON Tag
					lines.add(SimpleLineParser.createBeginTag(COMMON_TAG));
					lines.add(SimpleLineParser.createAttribute(PROJECT_FORMAT_ATTR, PROJECT_FORMAT_ATTR_VAL));
					lines.add(SimpleLineParser.createEndTag(COMMON_TAG));

					// the FLASHCARDSET_ATTRIBUTES_TAG
					lines.add(SimpleLineParser.createBeginTag(FLASHCARDSET_ATTRIBUTES_TAG));
					DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.ENGLISH);
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
					lines.add(SimpleLineParser.createAttribute(FLASHCARD_SAVED_DATE_ATTR, dateFormat.format(new Date())));
					lines.add(SimpleLineParser.createAttribute(FLASHCARDS_NUM_ATTR, String.valueOf(flashcards.size())));
					// Width, height and dpi come from the instance running the save, while the
					// flashcards come from the parameter.
					lines.add(SimpleLineParser.createAttribute(FLASHCARD_WIDTH_ATTR, String.valueOf(width)));
					lines.add(SimpleLineParser.createAttribute(FLASHCARD_HEIGHT_ATTR, String.valueOf(height)));
					lines.add(SimpleLineParser.createAttribute(FLASHCARD_DPI_ATTR, String.valueOf(dpi)));
					lines.add(SimpleLineParser.createEndTag(FLASHCARDSET_ATTRIBUTES_TAG));

					// the FLASHCARDS_TAG - it contains the ordered group of the flashcards
					lines.add(SimpleLineParser.createBeginTag(FLASHCARDS_TAG));

					int ptr = 1;
					for(Flashcard flashcard : flashcards)
					{
						// ficheN=<flashcard file name>
						String fileName = (String)flashcard.getAttributes().getAttribute(FlashcardAttrNames.FileName);
						lines.add("fiche" + ptr + "=" + fileName);
						ptr++;
					}

					lines.add(SimpleLineParser.createEndTag(FLASHCARDS_TAG));

					// the frame end tag
					lines.add(SimpleLineParser.createEndTag(ROOT_TAG));

					// validate
					assert validateFileContent(lines) : "The created file content is invalid!";

					// saving the mtd file
					File file = new File(dirPath,
							FileTools.generateUniqFileNameLong(dirPath, ".mtd"));
					// The new mtd file is written fully before any old mtd or fsh file is deleted;
					// if writing fails the older mtd still describes a consistent project.
					FileIO.saveUTF8(file, lines);

					log.finest("The new (*.mtd) file (" + file + ") was successfully created and saved on the disk");
					p.mtdFileSaved();

					// When we are here, all the new metadata was saved so we may remove the old metada
					// files, both of *.mtd and *.fsh
					log.finest("Removing the old (*.mtd) files from the disk.");
					repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_REMOVING_OLD_MTD, null, SLEEP);
					// Compared by name inside dirPath, so only the mtd file just written survives.
					removeOldMtdFiles(dirPath, file.getName());
					log.finest("The old (*.mtd) files were removed from the disk.");
					p.oldMtdFilesRemoved();

					log.finest("Removing the old (*.fsh) files from the disk.");
					repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_REMOVING_OLD_FSH, null, SLEEP);
					// Any fsh file not named by a flashcard in the list is deleted, including
					// files written by unmodified flashcards of earlier saves that no longer
					// belong to the set.
					removeOldFlashcards(dirPath, flashcards);
					log.finest("The old (*.fsh) files were removed from the disk.");
					p.oldFlashcardFilesRemoved();

					// the "flashcards.prj" file is created if it doesn't exist yet
					repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_CREATING_PRJ, null, SLEEP);
					File projectFile = new File(dirPath, "flashcards.prj");
					// The prj file marks the folder as a project for loadFromDisk and
					// isPathProjectFolder; it is created empty and never rewritten.
					if (!projectFile.exists())
					{
						if (!projectFile.createNewFile())
						{
							log.warning("Creating of the project file (" +
									projectFile + ") failed.");
							throw new IOException("Creating of the project file (" +
									projectFile + ") failed.");
						}
						log.finest("The project file (*.prj) was created.");
					}
					p.validatedProjectFile();
					log.info("The project was successfully saved into the disk.");

					// if we are here means that the saving was successfully ended
					repProgress(DefaultSaveProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_SAVING_FINISHED, null, SLEEP);
					repProgress(DefaultSaveProgressUpdateType.FINISH, p.getProgress(), null, null, 0);

					// The "ALL CHANEGS SAVED" event should be fired as the last one
					runAllChangesSaved();
				}
				catch(Exception e)
				{
					// A failure leaves whatever fsh files were already written; old files are
					// deleted only on the success path, so the previous mtd still loads.
					repProgress(DefaultSaveProgressUpdateType.FATAL_ERROR, getProgress(), e.getMessage(), e, 0);
					e.printStackTrace();
					return new SavingProcessReturnedStatus(false, e);
				}
				return new SavingProcessReturnedStatus(true, null);
			}
		};

		// attaching the obeservator
		SaveDefaultFlashcardSetObservable observable = new SaveDefaultFlashcardSetObservable();
		observable.registerObservator(observators);
		
		if (DEBUG_SAVING_MONITORING)
		{
			SaveFlashcardSetObservator consoleObservator = new ConsoleSaveFlashcardObservator(true);
			observable.registerObservator(consoleObservator);
		}
		
		swingWorker.addPropertyChangeListener(observable);

		// executing the swingWorker
		swingWorker.execute();

		return swingWorker;
	}
	
	//=============================================================================================
	//=============================================================================================
	//							
	//                                      LOAD FROM DISK
	//
	//=============================================================================================
	//=============================================================================================
	
	/**
	 * It loads all the flashcards and parameters from the disk into the memory.
	 * @param folderPath the path to the directory containing the flashcard set. 
	 * @param observators the observators for the load flashacd set operation. For more
	 * information see: <b>LoadFlashcardSetObservator</b>.
	 * @see pl.zenralix.fiche.flashcards.monitor.LoadFlashcardSetObservator
	 */
	@Override
	public Object loadFromDisk(final File folderPath, final List<LoadFlashcardSetObservator> observators)
	{
		log.finest("Starting to load the project (" + folderPath + ") from the disk.");
		
		SwingWorker<Void, ProgressUpdate> swingWorker = new SwingWorker<Void, ProgressUpdate>()
		{
			private int propertyChangeNumber = 0;
			private final int SLEEP = 200;
			
			private void repProgress(DefaultLoadProgressUpdateType type, int progress,
					String message, Object detail, int sleep)
			{
				ProgressUpdate pu = new ProgressUpdate(type, propertyChangeNumber++, progress, message, detail);
				firePropertyChange("LoadProgressUpdate", null, pu);
				if (sleep > 0)
				{
					try
					{
						Thread.sleep(sleep);
					}
					catch(InterruptedException e)
					{
						// do nothing
					}
				}
			}
			
			private void runAllChangesSaved()
			{
				addPropertyChangeListener(new PropertyChangeListener()
				{
					@Override
					public void propertyChange(PropertyChangeEvent e)
					{
						if (e.getPropertyName().equals("ALL_CHANEGES_SAVED"))
						{
							allChangesSaved();
						}
					}
				});
				
				// handled by the listener added above
				firePropertyChange("ALL_CHANEGES_SAVED", null, null);
			}
			
			@Override
			protected Void doInBackground()
			{
				DefaultFlashcardSetLoadProgress p = new DefaultFlashcardSetLoadProgress();
				
				repProgress(DefaultLoadProgressUpdateType.START, 0, null, null, 0);
				p.started();
				
				try
				{
					ArrayList<Flashcard> loadedFlashcards = new ArrayList<Flashcard>();
					
					// reading the project file - we need to have this file before the mtd file
					// otherwise this project will not be treated as a valid one
					repProgress(DefaultLoadProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_CHECKING_FOR_PROJECT_FILE, null, SLEEP);
					File file = new File(folderPath, "flashcards.prj");
					if (file.exists())
					{
						log.finest("The project file: \"" + file + "\" exists.");
						p.projectFileFound();
					}
					else
					{
						log.warning("The project file: \"" + file + "\" doesn't exists.");
						repProgress(DefaultLoadProgressUpdateType.FATAL_ERROR,
								p.getProgress(),
								String.format(p.RES_VAL_PROJECT_FILE_NOT_FOUND, file.toString()),
								null, 0);
						return null;
					}
					
					// ===========================================================================
					//                FINDING AND LOADING THE NEWEST VALID MTD FILE
					// ===========================================================================
					
					log.finest("Trying to find and load the newest and correct *.mtd file.");
					File[] mtdList = FileTools.listFiles(folderPath, "mtd");
					// Newest first relies on mtd file names sorting in creation order under the
					// reverse natural File ordering; only the first file that passes
					// validateFileContent is loaded, and older ones are skipped by the break at
					// the top of the loop.
					Arrays.sort(mtdList, Collections.reverseOrder());
					
					// for picking up every mtd file starting from the newest, etc until
					// we find some valid mtd file
					boolean validMtdFileFound = false;
					repProgress(DefaultLoadProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_CHECKING_FOR_MTD_FILE, null, SLEEP);
					for (File mtdFile : mtdList)
					{
						if (validMtdFileFound) break;
						
						log.finest("Trying to load the " + mtdFile + " file.");
						
						ArrayList<String> lines = null;
						try
						{
							// An unreadable mtd file ends the whole load at once; the loop does
							// not fall back to an older mtd file in this case, unlike a
							// structurally invalid one.
							lines = FileIO.loadUTF8(mtdFile, false, false);
						}
						catch (IOException e)
						{
							log.warning("IOException occurred when loading *.mtd file. " +
									"Stack trace:");
							e.printStackTrace();
							repProgress(DefaultLoadProgressUpdateType.FATAL_ERROR, p.getProgress(),
									String.format(p.RES_VAL_IO_EXCEPTION_WHEN_LOADING_MTD_FILE,
											mtdFile.toString()), e, 0);
							return null;
						}
						
						// we need to check the data *before* changing anything in the flashcard set
						// so hence, we do not update "size", "width", "height" and "dpi" directly
						// instead of we need to use some temporary variables in order to perform this
						// operation in the safe way (in case of invalid mtd file, those flashcard
						// set variables are not corrupted)
						boolean validStructure = validateFileContent(lines);
						
						if (validStructure)
						{
							log.finest("Valid *.mtd file found:" + mtdFile.toString());
							validMtdFileFound = true;
							p.validMtdFileFound();
							
							// project data
							boolean insideCommon = false;
							boolean insideFlashcardsList = false;
							boolean insideFlashcardsAttributes = false;
							String formatSet = "";
							boolean formatIsSupported = false;
							int loadedFlashcardWidth = -1;
							int loadedFlashcardHeight = -1;
							int loadedFlashcardDPI = -1;
							int flashcardsToLoadNum = 0;
							
							// flashcard file name counter
							int flashcardNum = 0;
							
							ProcessErrorBehaviour errorBehaviour =
								new ProcessErrorBehaviour(ProcessErrorBehaviour.State.STOP);
							
							for (String line : lines)
							{
								if (SimpleLineParser.isEmpty(line) ||
										SimpleLineParser.isComment(line)) continue;
								
								if (SimpleLineParser.isBeginTag(line))
								{
									String tag = SimpleLineParser.getBeginTag(line);
									if (tag.equals(ROOT_TAG)) {/*Nothing to do*/}
									else if (tag.equals(COMMON_TAG)) insideCommon = true;
									else if (tag.equals(FLASHCARDSET_ATTRIBUTES_TAG)) insideFlashcardsAttributes = true;
									else if (tag.equals(FLASHCARDS_TAG)) insideFlashcardsList = true;
									else
									{
										log.warning("Unknown begin tag (" + tag + "). The loading " +
												"of the file will continue.");
									}
								}
								else if (SimpleLineParser.isEndTag(line))
								{
									String tag = SimpleLineParser.getEndTag(line);
									if (tag.equals(ROOT_TAG)) {/*Nothing to do*/}
									// we have this checking here because we need to have the flashcard
									// format validated before loading any flashcard
									else if (tag.equals(COMMON_TAG))
									{
										// PROJECT FORMAT VALIDATION
										if (!formatIsSupported)
										{
											log.warning("Unsupported project file format: \"" + 
													formatSet + "\". The supported project format " +
													"is:\"" + PROJECT_FORMAT_ATTR_VAL + "\".");
											repProgress(DefaultLoadProgressUpdateType.FATAL_ERROR,
													p.getProgress(), 
													String.format(p.RES_VAL_UNSUPPORTED_PROJECT_FORMAT,
															formatSet, PROJECT_FORMAT_ATTR_VAL),
													null, 0);
											return null;
										}
										insideCommon = false;
									}
									else if (tag.equals(FLASHCARDSET_ATTRIBUTES_TAG)) insideFlashcardsAttributes = false;
									else if (tag.equals(FLASHCARDS_TAG)) insideFlashcardsList = false;
									else
									{
										log.warning("Unknown end tag (" + tag + "). The loading " +
												"of the file will continue.");
									}
								}
								else if (SimpleLineParser.isAttribute(line))
								{
									String attrName = SimpleLineParser.getAttrName(line);
									String attrValue  = SimpleLineParser.getAttrValue(line);
									
									if (insideCommon)
									{
										if (attrName.equals(PROJECT_FORMAT_ATTR))
										{
											// Several ProjectFormat attributes are joined with ";
											// " only for the error message; one matching value is
											// enough to accept the file.
											if (!formatSet.isEmpty()) formatSet += "; ";
											formatSet += attrValue;
											if (attrValue.equals(PROJECT_FORMAT_ATTR_VAL))
											{
												formatIsSupported = true;
											}
										}
									}
									else if (insideFlashcardsAttributes)
									{
										if (attrName.equals(FLASHCARDS_NUM_ATTR))
										{
											try
											{
												// On a bad value flashcardsToLoadNum stays 0, which
												// only affects the "N of M" progress text and
												// progress computation, not how many flashcards are
												// read.
												flashcardsToLoadNum = Integer.valueOf(attrValue);
											}
											catch(NumberFormatException e)
											{
												assert false :
													"Could not read the total number of flashcards to load.";
												log.warning("Could not read the total number of " +
														"flashcards to load. Stack Trace:");
												e.printStackTrace();
											}
											log.finest("FLASHCARDS_NUM_ATTR: " + attrValue);
										}
										else if (attrName.equals(FLASHCARD_SAVED_DATE_ATTR))
										{
											log.finest("FLASHCARD_SAVED_DATE_ATTR: " + attrValue);
										}
										else if (attrName.equals(FLASHCARD_WIDTH_ATTR))
										{
											log.finest("FLASHCARD_WIDTH_ATTR: " + attrValue);
											try
											{
												loadedFlashcardWidth = Integer.parseInt(attrValue);
											}
											catch(NumberFormatException e)
											{
												// These fallbacks apply only when assertions are
												// disabled; with -ea the assert below throws and the
												// outer catch reports an unknown fatal error.
												loadedFlashcardWidth = 70;
												assert false : "Could not parse to int the " +
														"flashcard width: " + attrValue;
												log.warning("Could not parse to int the flashcard " +
														"width: \"" + attrValue + "\". " +
														"The program will assumme that the width " +
														"is equal to " + loadedFlashcardWidth);
											}
										}
										else if (attrName.equals(FLASHCARD_HEIGHT_ATTR))
										{
											log.finest("FLASHCARD_HEIGHT_ATTR: " + attrValue);
											try
											{
												loadedFlashcardHeight = Integer.parseInt(attrValue);
											}
											catch(NumberFormatException e)
											{
												loadedFlashcardHeight = 50;
												assert false : "Could not parse to int the " +
														"flashcard height: " + attrValue;
												log.warning("Could not parse to int the flashcard " +
														"height: \"" + attrValue + "\". " +
														"The program will assumme that the height " +
														"is equal to " + loadedFlashcardHeight);
											}
										}
										else if (attrName.equals(FLASHCARD_DPI_ATTR))
										{
											log.finest("FLASHCARD_DPI_ATTR: " + attrValue);
											try
											{
												loadedFlashcardDPI = Integer.parseInt(attrValue);
											}
											catch(NumberFormatException e)
											{
												loadedFlashcardDPI = 72;
												assert false :"Could not parse to int the " +
														"flashcard dpi: " + attrValue;
												log.warning("Could not parse to int the flashcard " +
														"dpi: \"" + attrValue + "\". " +
														"The program will assumme that the dpi " +
														"is equal to " + loadedFlashcardDPI);
											}
										}
									}
									else if (insideFlashcardsList)
									{
										// Every attribute line inside Flashcards is treated as a
										// flashcard file; the attribute name (fiche1, fiche2, ...)
										// is ignored and the order of the lines gives the order of
										// the set.
										File path = new File(folderPath, attrValue);
										log.fine("Loading the flashcard: " + path);
										
										repProgress(DefaultLoadProgressUpdateType.PROGRESS,
												p.getProgress(),
												String.format(p.RES_VAL_LOADING_FLASHCARD,
														flashcardNum + 1, flashcardsToLoadNum,
														path.getName()), null, 0);
										
										FileInputStream fis = null;
										Flashcard flashcard = null;
										boolean flashcardError;
										do
										{
											flashcardError = false;
											try
											{
												fis = new FileInputStream(path);
												
												// Flashcards are built with the dimensions read so
												// far, so FlashcardSetAttributes must appear before
												// Flashcards; otherwise they get -1 for width and
												// height.
												flashcard = new StyledFlashcard(fis,
														true,
														loadedFlashcardWidth,
														loadedFlashcardHeight,
														false);
											}
											catch (FileNotFoundException e)
											{
												log.warning("Fiche file: \"" + path.toString() + "\" " +
														"doesn't exists or is inaccessible for the application.");
												flashcardError = true;
												// Once the user picked ALWAYS_IGNORE, later failing
												// flashcards are skipped silently without asking
												// again.
												if (errorBehaviour.getState() != ProcessErrorBehaviour.State.ALWAYS_IGNORE)
												{
													// STOP is set before the error is reported so the
													// wait loop below blocks until an observer receives
													// the errorBehaviour object and changes its state.
													errorBehaviour.setState(ProcessErrorBehaviour.State.STOP);
													repProgress(DefaultLoadProgressUpdateType.FLASH_LOADING_ERROR,
															p.getProgress(),
															String.format(p.RES_VAL_FICHE_FILE_NOT_ACCESSIBLE,
																	path.toString()), errorBehaviour, 0);
												}
											}
											catch (IOException e)
											{
												log.warning("The fiche file: \"" + path.toString() +
														"\" is corrupted");
												flashcardError = true;
												if (errorBehaviour.getState() != ProcessErrorBehaviour.State.ALWAYS_IGNORE)
												{
													errorBehaviour.setState(ProcessErrorBehaviour.State.STOP);
													repProgress(DefaultLoadProgressUpdateType.FLASH_LOADING_ERROR,
															p.getProgress(),
															String.format(p.RES_VAL_FICHE_FILE_CORRUPTED,
																	path.toString()), errorBehaviour, 0);
												}
											}
											finally
											{
												if (fis != null)
												{
													try
													{
														fis.close();
													}
													catch(java.io.IOException e)
													{
														log.warning("Error during the closing file descriptor (" +
																file + "). " +
																"Stack trace:\n");
														e.printStackTrace();
													}
												}
											}
											
											// this loop waits as long as errorBehaviour.getState()
											// == STOP (the user needs to return any response)
											if (flashcardError)
												while (errorBehaviour.getState() == ProcessErrorBehaviour.State.STOP)
												{
													try
													{
														Thread.sleep(50);
													}
													catch(InterruptedException e) {}
												}
											if (errorBehaviour.getState() == ProcessErrorBehaviour.State.ABORT)
											{
												repProgress(DefaultLoadProgressUpdateType.LOADING_ABORTED,
														p.getProgress(), null, null, 0);
												return null;
											}
										}
										// if all went right we are here and then flashcardError
										// equals to false, so the RETRY loop finishes here
										while (flashcardError && (errorBehaviour.getState()
												== ProcessErrorBehaviour.State.RETRY));
										
										if (!flashcardError)
										{
											flashcard.getAttributes().addAttribute(FlashcardAttrNames.FileName, path.getName());
											loadedFlashcards.add(flashcard);
										}
										
										// Progress counts skipped flashcards too, so flashcardNum
										// follows the mtd entries, not loadedFlashcards.size().
										p.flashcardLoaded(flashcardNum, flashcardsToLoadNum);
										
										flashcardNum++;
									}
								}
								else
								{
									log.warning("Parsing error with line: \"" + line + "\". " +
											"Unknown entry. Parsing will continue");
									assert false : "Parsing error with line: \"" + line + "\". " +
											"Unknown entry.";
								}
							}
							p.allFlashcardLoaded();
							
							// The set's dimensions, dpi and list are replaced only after the whole
							// mtd file was parsed, so an abort or fatal error part way leaves the
							// current set untouched.
							initNewProject(loadedFlashcardWidth,
									loadedFlashcardHeight,
									loadedFlashcardDPI,
									loadedFlashcards);
						}
						else
						{
							log.warning("Project metadata file (*.mtd) is " +
									"corrupted: " + mtdFile);
						}
					}
					
					if (!validMtdFileFound)
					{
						log.warning("No correct *.mtd file was found.");
						repProgress(DefaultLoadProgressUpdateType.FATAL_ERROR,
								p.getProgress(),
								p.RES_VAL_NO_VALID_MTD_FILE_FOUND, null, 0);
						return null;
					}
				}
				catch(Exception e)
				{
					log.warning("Unknown error occurred; StackTrace:");
					e.printStackTrace();
					repProgress(DefaultLoadProgressUpdateType.FATAL_ERROR, p.getProgress(),
							String.format(p.RES_VAL_UNKNOWN_FATAL_ERROR, e.getMessage()), e, 0);
					return null;
				}
				log.info("The project was successfuly loaded from the disk");
				// Reached also when the loop ended by a return; those paths return earlier, so
				// FINISH and ALL_CHANEGES_SAVED are fired only after a successful load.
				repProgress(DefaultLoadProgressUpdateType.PROGRESS, p.getProgress(), p.RES_VAL_LOADING_FINISHED, null, SLEEP);
				repProgress(DefaultLoadProgressUpdateType.FINISH, p.getProgress(), null, null, 0);
				
				// The "ALL CHANEGS SAVED" property change event should be fired as the last one
				runAllChangesSaved();
				
				return null;
			}
		};
		
		// attaching the obeservator
		LoadDefaultFlashcardSetObservable observable = new LoadDefaultFlashcardSetObservable();
		// Observers are attached before execute(), so the first START update cannot be missed.
		observable.registerObservator(observators);
		
		if (DEBUG_LOADING_MONITORING)
		{
			LoadFlashcardSetObservator consoleObservator = new ConsoleLoadFlashcardObservator(true);
			observable.registerObservator(consoleObservator);
		}
				
		swingWorker.addPropertyChangeListener(observable);
		
		// executing the swingWorker
		swingWorker.execute();
		
		return swingWorker;
	}
	
	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	
	/**
	 * Removes all the mtd files from the given directory except for the one
	 * which is given in the second parameter.
	 * @param keep the name (not the full path) of the last (newest) mtd file
	 * created - this file is the only one which should be in the given folder
	 */
	private void removeOldMtdFiles(File folder, String keep)
	{
		File[] list = FileTools.listFiles(folder, "mtd");
		File keeped = new File(folder, keep);
		
		assert list != null :
			"There are no mtd fils into " + folder + " directory!";
		// Holds only with assertions enabled; the mtd file named by keep is never deleted either
		// way.
		assert keeped.exists() :
			"The " + keeped + " doesn't exists!";
		
		for(File entry : list)
		{
			if (!entry.equals(keeped))
			{
				if (entry.delete())
					log.finer("Deleting successfully: " + entry);
				else
					log.warning("Deleting failed: " + entry);
			}
		}
	}
	
	//=============================================================================================
	
	/**
	 * Removes from the disc all the files which matches the file extension
	 * specifed by this class and which are not in the flashcard collection.
	 * If such a file is encountered, this new flashcard have to be put on the
	 * disc before doing the current invokation.
	 * @param folder denotes the folder whose content will be checked for
	 * <b>fiche file extension</b> files.
	 */
	private void removeOldFlashcards(File folder, List<Flashcard> flashcards)
	{
		File[] list = FileTools.listFiles(folder, FICHE_FILE_EXTENSION);
		if (list != null)
		{		
			for(File entry : list)
			{
				boolean remove = true;
				for(Flashcard flashcard : flashcards)
				{
					// A flashcard without a FileName attribute gives new File(folder, null), which
					// the File constructor treats as a child path of "null"... that never matches
					// an entry.
					if (entry.equals(new File(folder,
							(String)flashcard.getAttributes().getAttribute(FlashcardAttrNames.FileName))))
					{
						remove = false;
						break;
					}
				}
				if (remove)
				{
					if (entry.delete())
						log.finer("Deleting successfully: " + entry);
					else
						log.warning("Deleting failed: " + entry);
				}
			}
		}
	}
	
	/**
	 * Tests the given lines content if it represents a proper project metadata (mtd) file.
	 * @param lines the <code>ArrayList</code> containing the candidate
	 * on a correct mtd file content.
	 * @return <b>true</b> if the content is valid mtd file content.
	 */
	private boolean validateFileContent(ArrayList<String> lines)
	{
		// we need to have at least two lines on the project
		if (lines.size() < 2)
		{
			log.warning("It is not valid SimpleFlashcardSet project. " +
					"The content should have at least two " +
					"lines.");
			return false;
		}

		// looking for the first and the last non empty/comment lines
		String firstEntry = null;
		String lastEntry = null;

		for (String line : lines)
		{
			if (SimpleLineParser.isEmpty(line) ||
					SimpleLineParser.isComment(line)) continue;
			if (firstEntry == null) firstEntry = line;
			lastEntry = line;
		}

		// this happens if all the lines are empty or comment lines
		if (firstEntry == null && lastEntry == null)
		{
			log.warning("It is not valid SimpleFlashcardSet project. It " +
					"doesn't contain any line which is NOT empty/comment line.");
			return false;
		}

		// checking if the first and the last entry is correct
		if (!(SimpleLineParser.isBeginTag(firstEntry)))
		{
			log.warning("It is not valid SimpleFlashcardSet project. " +
					"The first line should be:\"" +
					SimpleLineParser.createBeginTag(ROOT_TAG) + "\". " +
					"Now the first line is \"" +
					firstEntry + "\"");
			return false;
		}
		if (!(SimpleLineParser.getBeginTag(firstEntry).equals(ROOT_TAG)))
		{
			log.warning("It is not valid SimpleFlashcardSet project. " +
					"The first line should be:\"" +
					SimpleLineParser.createBeginTag(ROOT_TAG) + "\". " +
					"Now the first line is \"" +
					firstEntry + "\"");
			return false;
		}
		if (!(SimpleLineParser.isEndTag(lastEntry)))
		{
			log.warning("It is not valid SimpleFlashcardSet project. " +
					"The last line should be:\"" +
					SimpleLineParser.createEndTag(ROOT_TAG) + "\". " +
					"Now the last line is \"" +
					lastEntry + "\"");
			return false;
		}
		if (!(SimpleLineParser.getEndTag(lastEntry).equals(ROOT_TAG)))
		{
			log.warning("It is not valid SimpleFlashcardSet project. " +
					"The last line should be:\"" +
					SimpleLineParser.createEndTag(ROOT_TAG) + "\". " +
					"Now the last line is \"" +
					lastEntry + "\"");
			return false;
		}
		return true;
	}
	
	/**
	 * Sets the flashcard dimensions, the dpi and the flashcards of this set and
	 * registers this set as a listener of every given flashcard. The method does
	 * not make any validation of the data.
	 * @param width the flashcard width
	 * @param height the flashcard height
	 * @param dpi the flashcard DPI
	 * @param flashcards the collection of the flashcards of the whole flashcard set.
	 */
	protected void initNewProject(
			int width,
			int height,
			int dpi,
			ArrayList<Flashcard> flashcards)
	{
		this.width = width;
		this.height = height;
		this.dpi = dpi;
		// The list is taken as is, not copied; later changes to the list passed in change this
		// set.
		this.flashcards = flashcards;

		// A null list leaves the set closed.
		if (this.flashcards != null)
		{
			for(Flashcard flashcard : flashcards)
			{
				flashcard.addFlashcardListeners(this);
			}
		}
	}
	
	@Override
	public boolean isPathProjectFolder(String path)
	{
		return new File(path, "flashcards.prj").exists();
	}
	
	@Override
	public void createAndSaveNewSet(File dir) throws IOException
	{
		// The new set uses this set's size and dpi but an empty list; this set and its flashcards
		// are not changed.
		DefaultFlashcardSet set = new DefaultFlashcardSet();
		
		set.initNewProject(width, height, dpi, new ArrayList<Flashcard>());
		
		// waits for the saving to finish
		SwingWorker<SavingProcessReturnedStatus, ProgressUpdate> sw =
			set.saveToDisk(dir, true, null);
		try
		{
			// Blocks the calling thread until saving ends; the worker fires its progress on the
			// event dispatch thread, so calling this from that thread can hang if an observer
			// waits on it.
			SavingProcessReturnedStatus savingStatus = sw.get();
			if (!savingStatus.getSucceeded())
			{
				Exception e = savingStatus.getException();
				if (e == null)
				{
					throw new IOException("Fatal exception occurred during saving the new projecct.");
				}
				else
				{
					throw new IOException(e);
				}
			}
		}
		catch(InterruptedException e)
		{
			throw new IOException(e);
		}
		catch(ExecutionException e)
		{
			throw new IOException(e);
		}
	}
	
	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	//	                                    MODIFIED STATE FLAG
	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	
	@Override
	public boolean getWasModified()
	{
		log.finest("wasModified = "+wasModified);
		if (isClosed()) {
			assert false : "You should not to run this method if the project is closed because " +
					"it has no sense is this case.";
			return false;
		}
		return wasModified;
	}
	
	protected void wasModified()
	{
		assert flashcards != null : "the flashcard array is null - the operation should not be invoked in this case";
		// The event is fired only on the false-to-true change, so repeated edits send one
		// notification.
		if (!wasModified)
		{
			wasModified = true;
			log.finest("The state of FlashcardSet \"wasModified\" " +
					"flag was set  on TRUE");
			fireFlashcardSetModifiedPropertyChanged(wasModified);
		}
	}
	
	/**
	 * This method should be invoked *only* by the flashcard set saving
	 * method after all the changes were saved into the hard disc.
	 */
	protected void allChangesSaved()
	{
		if (flashcards == null)
		{
			log.warning("The flashcards set is NULL; it is allowed in " +
					"this place only if you are closing the project right now");
		}
		log.finest("wasModified = "+wasModified);
		// Clears the flag of every flashcard too, so flashcardModifiedFlagChanged may be called
		// back with false, which is ignored.
		if (wasModified)
		{
			wasModified = false;
			
			setFlashcardsWasModifiedFlag(wasModified);
			fireFlashcardSetModifiedPropertyChanged(wasModified);
		}
	}
	
	protected void setFlashcardsWasModifiedFlag(boolean wasModified)
	{
		log.finest("wasModified = "+wasModified);
		if (flashcards != null)
		{
			for(Flashcard flashcard : flashcards)
			{
				flashcard.setWasModified(wasModified);
			}
		}
	}
	
	// FLASHCARD LISTENER

	@Override
	public void flashcardModifiedFlagChanged(FlashcardModifiedStateEvent event)
	{
		// Only a change to modified is passed up; a flashcard going back to unmodified never
		// clears the set's flag.
		if (event.getWasModified()) wasModified();
	}
	
	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	//	        V A R I O U S    L I S T E N E R    B A S E D    A B S T R A C T    M E T H O D S 
	//=============================================================================================
	//=============================================================================================
	//=============================================================================================
	
	@Override
	public void addFlashcardSetListeners(FlashcardSetListener listener)
	{
		if (listener != null) listenerList.add(FlashcardSetListener.class, listener);
	}
	
	@Override
	public void removeFlashcardSetListeners(FlashcardSetListener listener)
	{
		if (listener != null) listenerList.remove(FlashcardSetListener.class, listener);
	}
	
	/**
	 * Fires the property changed event to all the property change listeners
	 * attached to this project. The event is straight posted onto
	 * the Event Queue, so the listeners will be invoked when the events
	 * dispatch thread will get the call of this method into the EventQueue.
	 */
	protected void fireFlashcardSetModifiedPropertyChanged(final boolean wasModified)
	{
		log.finest("wasModified = " + wasModified);
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				Object[] listeners = listenerList.getListenerList();
				// EventListenerList stores pairs of class and listener, hence the step of two.
				for (int i=0; i<listeners.length; i+=2)
				{
					if (listeners[i]==FlashcardSetListener.class)
					{
						((FlashcardSetListener)listeners[i+1]).
								flashcardSetModifiedStateChanged(
										new FlashcardSetModifiedStateEvent(
												this, wasModified));
					}
				}
			}
		});
	}
}
