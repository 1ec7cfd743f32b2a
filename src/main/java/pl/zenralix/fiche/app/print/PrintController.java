package pl.zenralix.fiche.app.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Logger;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;

import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.gui.print.SideAndSortDialog;
import pl.zenralix.fiche.model.print.PrintDevice;
import pl.zenralix.fiche.model.print.PrintFrameworkModel;
import pl.zenralix.fiche.model.print.preview.PredefinedGridAppearance;
import pl.zenralix.utils.draw.Grid;
import pl.zenralix.utils.draw.Margin;
import pl.zenralix.utils.math.Range;
import pl.zenralix.utils.print.MediaPrintableAreaDecorator;
import pl.zenralix.utils.print.PaperDecorator;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Side;
import pl.zenralix.utils.print.enums.Sort;

/**
 * PrintController
 * <br><br>
 * The class is responsible for forcing the onscreen, gui representation of the 
 * flashcard set to be converted into the printed document. Conversion is conducted according 
 * to attributes set by the user (accessible via the PrintDialog) and common sense of
 * printing rules.
 * <br><br>
 * For more details, see PrintFrameworkModel class.
 *
 */
public class PrintController
{
	private Logger log = Logger.getLogger("pl.zenralix.fiche.app.print.PrintController");
	private static final Side            	DEF_SIDE				= Side.FRONT_SIDE;
	private static final ElementsLayout     DEF_FRONT_LAYOUT		= ElementsLayout.TO_RIGHT_TO_BOTTOM;
	private static final ElementsLayout     DEF_BACK_LAYOUT			= ElementsLayout.TO_LEFT_TO_BOTTOM;
	private static final Sort            	DEF_SORT				= Sort.SORT_ASCENDING;
	private static final Grid				DEF_GRID_APPEARANCE		= PredefinedGridAppearance.SOLID_THIN_GRID.getGrid();
	/**
	 * By default no margin is drawn around each flashcard.
	 */
	private static final Margin				DEF_MARGIN_APPEARANCE	= null;
	private static final OrientationRequested	DEF_ORIENTATION			= OrientationRequested.PORTRAIT;
	private static final MediaSize 				DEF_MEDIA_SIZE			= MediaSize.ISO.A4;
	private static final MediaSizeName			DEF_MEDIA_SIZE_NAME		= DEF_MEDIA_SIZE.getMediaSizeName();
	/**
	 * Built from the A4 dimensions (210 × 297 mm) and four 35 mm values, all in millimetres.
	 */
	private static final MediaPrintableArea    	DEF_MEDIA_PRINTABLE_AREA= MediaPrintableAreaDecorator.
		createMediaPrintableArea(DEF_MEDIA_SIZE.getX(MediaSize.MM)/*mm*/, DEF_MEDIA_SIZE.getY(MediaSize.MM)/*mm*/,
			35f, 35f, 35f, 35f, MediaPrintableArea.MM);


	private FlashcardSet			flashcardSet;  //< Reference to a source flashcards set
	private Side            		side;          //< If only front or back side should be printed
	private ElementsLayout      	frontLayout;   //< Front side); Layout of the flashcards/cells on the page - to the right and then to the bottom edge of the page
	private ElementsLayout      	backLayout;    //< Back side); Layout of the flashcards/cells on the page - to the left and then to the bottom edge of the page
	private Range            		flashRange;    //< From the flashRange-th flashcard (ordered according to sort) to the flashRange-th flashcard (ordered according to sort)
	private Sort            		sort;          //< Order of the flashcards in the set
	private Grid            		gridAppearance;    //<Grid width (cells margins)
	private Margin	        		marginAppearance;    //<Margin width (around each flashcard)
	private PrintRequestAttributeSet	printAttrSet;  //< Properties of the print job as requested by the user
	private PrintService			printService;	//< Assigned PrintService

	private SideAndSortDialog		sideAndSortDialog;
	private JFrame					ownerFrame;
	
	public PrintController(
			JFrame						ownerFrame,
			PrintRequestAttributeSet	printAttrSet,
			FlashcardSet				flashcardSet,
            Side                 		side,
            ElementsLayout             	frontLayout,
            ElementsLayout	          	backLayout,
            Range                  		range,
            Sort                 		sort,
            Grid                 		gridAppearance,
            Margin                 		marginAppearance
            )
    {
		assert flashcardSet != null : "(flashcardSet == null) is true";
		assert !flashcardSet.isClosed() : "flashcardSet does NOT contain any OPENED project";
		
		// Null means no printer is chosen yet. The first print dialog uses its own default, and
		// later rounds reuse the user's choice.
		printService      = null; //< Select the user printing device
		
		this.ownerFrame      = ownerFrame;
		// validatePrintableAreaSize needs this set to hold a MediaPrintableArea. The default set
		// always has one, but a set passed in must too.
		this.printAttrSet    = printAttrSet != null ? printAttrSet : createDefPrintRequestAttributeSet();
    	this.flashcardSet    = flashcardSet;
		this.side            = side != null ? side : DEF_SIDE;
		this.frontLayout     = frontLayout != null ? frontLayout : DEF_FRONT_LAYOUT;
		this.backLayout      = backLayout != null ? backLayout : DEF_BACK_LAYOUT;
		// The default range covers every card, e.g. 10 cards give Range(0,9).
		this.flashRange      = range != null ? range : new Range(0,flashcardSet.size()-1);
		this.sort            = sort != null ? sort : DEF_SORT;
		// Grid and margin are passed through as given, including null. Only the two-argument
		// constructor supplies defaults.
		this.gridAppearance      = gridAppearance;
		this.marginAppearance      = marginAppearance;

		// Created once with the starting side and sort, then reused on every loop round.
		sideAndSortDialog = new SideAndSortDialog(this.ownerFrame, this.side, this.sort);
    }

	public PrintController(
			JFrame				ownerFrame,
			FlashcardSet		flashcardSet
            )
	{
		this(ownerFrame,
			null, // printAttrSet
			flashcardSet,
			null, // side
			null, // frontLayout
			null, // backLayout
			null, // flashRange
			null, // sort
			DEF_GRID_APPEARANCE,
			DEF_MARGIN_APPEARANCE);
	}
	
	/**
	 * Called to initialize the process of printing a flashcard set.
	 */
	public void startPrintSubsystem()
	{
		// With no print service at all, only a message is shown. Otherwise the side-and-sort
		// dialog keeps reopening after every print attempt until it returns something other than
		// OK_OPTION.
		if(getPrinterNum() > 0) //< Is printer is registered in the system??
		{
			// Repeat as long as the user chooses the print option in the dialog
			while(sideAndSortDialog.showDialog() == SideAndSortDialog.OK_OPTION)
			{
				// Get sorting and front/back-side from the dialog
				sort = sideAndSortDialog.getSort();
				// Side and sort are read again each round. Layouts, range, grid and margin stay as
				// built by the constructor.
				side = sideAndSortDialog.getSide();

				// Create required model
				PrintFrameworkModel printFrameworkModel = new PrintFrameworkModel(flashcardSet,
						side,
						frontLayout,
						backLayout,
						flashRange,
						sort,
						gridAppearance,
						marginAppearance,
						PrintDevice.PRINTER);

				// Create required jobs
				PrinterJob printerJob = PrinterJob.getPrinterJob(); //< Create instance of the job that will control printing process and interact with user



				// --------------------- __________________ ------------------
				// |||||||||||||||||||| | PRINT FRAMEWORK | ||||||||||||||||||||
				// --------------------- __________________ ------------------
				PrintFramework                      printFramework = new PrintFramework(printFrameworkModel);
				// With this flavor SimpleDoc requires the print data to be a Printable, so
				// PrintFramework must stay one.
				DocFlavor         docflavor      = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
				SimpleDoc                           doc            = new SimpleDoc(printFramework, docflavor, null);

				// Reuse the previously selected PrintService
				if(printService != null)
				{
					// If the earlier service cannot be set, the dialog simply falls back to its
					// own default printer.
					try {printerJob.setPrintService(printService);} catch(PrinterException exc) {log.fine("Could not set the printService");}
				}

				// printDialog writes the user's choices back into printAttrSet. That one set then
				// carries them to validation, to the job and to the next round.
				if(printerJob.printDialog(printAttrSet))
				{
					log.finest("Selected Orientation: " + printAttrSet.get(OrientationRequested.class));
					log.finest("Selected Media: " + printAttrSet.get(Media.class));
					log.finest("Selected MediaSize: " + printAttrSet.get(MediaSizeName.class));
					log.finest("Selected MediaTray: " + printAttrSet.get(MediaTray.class));
					log.finest("Selected PrintableArea: " + printAttrSet.get(MediaPrintableArea.class));
					// Kept so the next round opens on the same printer.
					printService      = printerJob.getPrintService();

					// Check if PrintableArea (requested by user) is sufficient enough to fit the flashcards to be printed
					TooSmallPrintableAreaException.PrintableAreaExcStatus printableAreaExcStatus = new TooSmallPrintableAreaException.PrintableAreaExcStatus(0,0,0,0);
					if(!validatePrintableAreaSize(printableAreaExcStatus))
					{
						// No flashcard will fit to this PrintableArea - re-prompt user about PrintableAreaSize
						log.finest("To small PrintableArea - no flashcard will fit to the page!");
						DialogFactory.showPrintCntrToSmallPrintableAreaExc(ownerFrame,
								printableAreaExcStatus.getFlashWidthMM(),
								printableAreaExcStatus.getFlashHeightMM(),
								printableAreaExcStatus.getPrintAreaWidthMM(),
								printableAreaExcStatus.getPrintAreaHeightMM());
						// Goes back to the side-and-sort dialog. printAttrSet still holds the
						// too-small area, so the user must change it in the next print dialog.
						continue;
					}


					// At this point the document is guaranteed to have at least one page to print
					DocPrintJob docPrintJob        = printService.createPrintJob(); //< Document (that will be printed) will be added to the job


					// --------------------- ___________________ ------------------
					// |||||||||||||||||||| | PRINT DATA STATUS | ||||||||||||||||||||
					// --------------------- ___________________ ------------------
					// Finally initialize the printing
					MonitoredPrintJob monitoredPrintJob = new MonitoredPrintJob(ownerFrame, docPrintJob, doc, printAttrSet);
					// Data transfer runs on its own thread. Once this returns, the loop reopens
					// the side-and-sort dialog.
					monitoredPrintJob.print(); //< Initiate actuall printing - data transfer
				}
				else
				{
					log.finest("User clicked Cancel or Close in the PrintDialog window");
				}
			}
		}
		else
		{
			log.fine("No print service found in the system");
			DialogFactory.showPrintCntrNoPrinterFound(ownerFrame);
		}

		log.finest("Printing subsystem finished its work");
	}
	
	private int getPrinterNum()
	{
		// Null flavor and null attributes match every service in the system.
		PrintService pss[] = PrintServiceLookup.lookupPrintServices(null,null);
		return pss.length;
	}

	/**
	 * Returns true if the PrintableArea of the print job
	 * allows to print at least one flashcard.
	 * Otherwise, returns false.
	 */
	private boolean validatePrintableAreaSize(TooSmallPrintableAreaException.PrintableAreaExcStatus excStatus)
	{
		assert excStatus != null : "Passed argument \"excStatus\" is null";
		
		// Manually creating the Paper and PageFormat
		// Setting correct Paper size (PrintableArea - NOT the MediaSize!!!)
		// It is important, cause the printDialog method might NOT be called
		// at the moment, but this method (validatePrintableAreSize) NEEDs
		// to have access to the PrintableArea (requested by the user).
		MediaPrintableArea mediaPrintableArea = (MediaPrintableArea)printAttrSet.get(MediaPrintableArea.class);
		// Inches × 72 gives points, the unit of Paper, e.g. 140 mm ≈ 5.51 in ≈ 396.9 pt. The paper
		// is the printable area, not the media size, with four zero values so all of it counts.
		Paper paper = PaperDecorator.getNewPaper(mediaPrintableArea.getWidth(MediaPrintableArea.INCH)*72, mediaPrintableArea.getHeight(MediaPrintableArea.INCH)*72, 0,0,0,0);

		PageFormat pageFormat = new PageFormat();
		pageFormat.setPaper(paper);

		// Setup orientation
		OrientationRequested orientationAttr = (OrientationRequested)printAttrSet.get(OrientationRequested.class);
		// REVERSE_PORTRAIT maps to plain portrait. A missing or other value leaves PageFormat's
		// default portrait.
		if(orientationAttr == OrientationRequested.PORTRAIT)                  pageFormat.setOrientation(PageFormat.PORTRAIT);
		else if(orientationAttr == OrientationRequested.REVERSE_PORTRAIT)     pageFormat.setOrientation(PageFormat.PORTRAIT);
		else if(orientationAttr == OrientationRequested.LANDSCAPE)            pageFormat.setOrientation(PageFormat.LANDSCAPE);
		else if(orientationAttr == OrientationRequested.REVERSE_LANDSCAPE)    pageFormat.setOrientation(PageFormat.REVERSE_LANDSCAPE);

		try
		{
			// The page count is discarded. Only the exception for a too-small area matters here.
			PrintFramework.calculateNumPages(pageFormat,
					flashcardSet.getWidthPoints(),
					flashcardSet.getHeightPoints(),
					flashRange.getSize(),
					gridAppearance);
		}
		catch(TooSmallPrintableAreaException exc)
		{
			// Copied into the caller's object because the method itself returns only a boolean.
			excStatus.setFlashWidth(exc.getPrintableAreaExcStatus().getFlashWidthMM());
			excStatus.setFlashHeight(exc.getPrintableAreaExcStatus().getFlashHeightMM());
			excStatus.setPrintAreaWidth(exc.getPrintableAreaExcStatus().getPrintAreaWidthMM());
			excStatus.setPrintAreaHeight(exc.getPrintableAreaExcStatus().getPrintAreaHeightMM());
			return false;
		}

		return true;
	}
	
	/**
	 * Creates and returns the set of the default print request attributes
	 * for this Flash.
	 */
	private PrintRequestAttributeSet createDefPrintRequestAttributeSet()
	{
		// Only orientation, media name and printable area are preset. All other attributes are
		// left to the print service and the dialog.
		PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
		
		printRequestAttributeSet.add(DEF_ORIENTATION);
		printRequestAttributeSet.add(DEF_MEDIA_SIZE_NAME);
		printRequestAttributeSet.add(DEF_MEDIA_PRINTABLE_AREA);
		
		return printRequestAttributeSet;
	}
}
