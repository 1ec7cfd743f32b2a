/*
 * Drives the print preview dialog for the currently opened flashcard set. The constructor builds a
 * Model from the set's size and the INIT_* defaults, then creates the PreviewGUI and registers its
 * events; startPreview must be called afterwards to show the window and draw the first page. GUI
 * events call the on* handlers, and almost every handler changes one model value and then calls
 * refreshPreview. refreshPreview recalculates the page count, keeps the current page at the same
 * relative position, renders the front and back of that page with two PrintPreviewJob instances,
 * and passes both images to the GUI. onPrint copies the model's paper settings into a print
 * attribute set and hands off to PrintController.
 */
package pl.zenralix.fiche.app.print.preview;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.logging.Logger;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.app.AppModel;
import pl.zenralix.fiche.app.print.PrintController;
import pl.zenralix.fiche.app.print.PrintFramework;
import pl.zenralix.fiche.app.print.TooSmallPrintableAreaException;
import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.fiche.gui.print.preview.PreviewGUI;
import pl.zenralix.fiche.gui.print.preview.PreviewStatus;
import pl.zenralix.fiche.model.print.PrintDevice;
import pl.zenralix.fiche.model.print.PrintFrameworkModel;
import pl.zenralix.fiche.model.print.preview.Model;
import pl.zenralix.fiche.model.print.preview.PredefinedGridAppearance;
import pl.zenralix.fiche.model.print.preview.PredefinedMarginAppearance;
import pl.zenralix.fiche.model.print.preview.PredefinedMarginSet;
import pl.zenralix.fiche.model.print.preview.PredefinedPaper;
import pl.zenralix.fiche.model.print.preview.PredefinedRange;
import pl.zenralix.utils.draw.Grid;
import pl.zenralix.utils.math.Pointer;
import pl.zenralix.utils.math.Range;
import pl.zenralix.utils.math.SubRange;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Orientation;
import pl.zenralix.utils.print.enums.Side;
import pl.zenralix.utils.print.enums.Sort;

public class PrintPreviewController
{
    // Variables
    //***************************************
    private Logger log = Logger.getLogger("pl.zenralix.fiche.app.print.preview.PrintPreviewController");
    
    /**
     * refreshPreview reads the zoom position as a percentage and divides it by 100 to get the
     * render scale.
     */
    private static final Pointer INIT_ZOOM 
                = new Pointer(40, 140, 80, 10, 10);
    private static final Orientation INIT_ORIENTATION = Orientation.PORTRAIT;
    private static final PredefinedPaper INIT_PAPER = PredefinedPaper.ISO_A4;
    private static final PredefinedMarginSet INIT_MARGINS = PredefinedMarginSet.NORMAL;
    private static final ElementsLayout INIT_FRONT_LAYOUT = ElementsLayout.TO_RIGHT_TO_BOTTOM;
    private static final ElementsLayout INIT_BACK_LAYOUT = ElementsLayout.TO_LEFT_TO_BOTTOM;
    private static final Sort INIT_SORT = Sort.SORT_ASCENDING;
    private static final PredefinedRange INIT_RANGE = PredefinedRange.ALL;
    private static final PredefinedGridAppearance INIT_GRID_Appearance = PredefinedGridAppearance.SOLID_THIN_GRID;
    private static final PredefinedMarginAppearance INIT_MARGIN_APPEARANCE = PredefinedMarginAppearance.THIN_GRAY_MARGIN;
    
    /**
     * These fields are shared by every handler; flashcardSet is read once from the app controller,
     * so all ranges built later use the card count from that moment.
     */
    AppController appController;
    Model model;
    PreviewGUI gui;
    FlashcardSet flashcardSet;
    
    // Constructor
    //***************************************
    public PrintPreviewController( AppController appController)
    {
        this.appController = appController;
        flashcardSet = appController.getFlashcards();
        
        // Assertions only run with -ea, so the check below still logs when no project is open, and
        // construction continues anyway.
        assert(flashcardSet != null): "flashcardSet is null - it should never happen!";
        assert(flashcardSet.isClosed() == false): "flashcardSet has no opened project.";
        
        if( flashcardSet.isClosed() )
        {
            log.fine( "You try to see the printing preview, but NO project is opened!" );
        }
        
        initModel();
        log.finest( "Model initialized." );
        
        initGUI();
        log.finest( "Printing preview GUI initialized." );
    }
    
    // init
    //***************************************
    private void initModel()
    {
        // The page pointer starts at position 0 over one page per card and is only a placeholder,
        // because refreshPreview replaces it via ubdatePages. The active range and the last custom
        // range both cover every card with 0-based indices; for 50 cards both are 0..49.
        model = new Model( flashcardSet, 
                           new Pointer( new Range( 0, flashcardSet.size()-1 )
                                       ,0
                                       ),
                           INIT_ZOOM,
                           INIT_ORIENTATION,
                           INIT_PAPER.getAsMediaSize(),
                           INIT_MARGINS.getMargin(),
                           INIT_FRONT_LAYOUT,
                           INIT_BACK_LAYOUT, 
                           new SubRange( new Range( 0, flashcardSet.size()-1 ), new Range( 0, flashcardSet.size()-1 ) ),
                           new SubRange( new Range( 0, flashcardSet.size()-1 ), new Range( 0, flashcardSet.size()-1 ) ),
                           INIT_SORT,
                           INIT_GRID_Appearance.getGrid(), 
                           INIT_MARGIN_APPEARANCE.getMargin()
                           );
    }
    
    private void initGUI()
    {
        gui = new PreviewGUI( this );
        
        // The GUI shows 1-based card numbers, so size-1+1 is simply size; 50 cards appear as
        // 1..50. onSetNewCustomRange subtracts 1 again on the way back.
        gui.initGUI( INIT_ORIENTATION, 
                     INIT_PAPER,
                     INIT_MARGINS,
                     INIT_FRONT_LAYOUT,
                     INIT_BACK_LAYOUT,
                     INIT_RANGE,
                     new SubRange( new Range( 1, flashcardSet.size() -1 + 1 ), new Range( 1, flashcardSet.size() -1 + 1 ) ),
                     INIT_SORT,
                     INIT_GRID_Appearance
                   );
        
        // Events and key strokes are registered only after initGUI has built the components they
        // attach to.
        gui.registerEvents();
        gui.registerDialogKeyStrokes();
    }
    
    
    // Events
    //***************************************
    public void startPreview()
    {
        // The window is shown and the project path is set before the first render, so the first
        // page appears in a visible dialog.
        gui.showGUI();
        
        gui.refreshStatusInfo( 
              PreviewStatus.PROJECT_PATH_INFO, 
              new Object[] { AppModel.getModel().getFullProjectPath() }
              );
        
        refreshPreview();
    }
    
    /**
     * Only orientation, media size and printable area go into the attribute set. The flashcard ID
     * and the margin appearance are passed to PrintController as null, and the active range is
     * passed as its inner range only.
     */
    public void onPrint()
    {
        // create new print attributes set
        PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        
        // copy settings from model
        set.add( model.getOrientation().getAsOrientationRequestedValue() );
        set.add( model.getPaperSize().getMediaSizeName() );
        set.add( model.getMediaPrintableArea() );
        
        // create print controller
        PrintController controller = 
                new PrintController (
                  gui.getFrame(),
                  set,
                  flashcardSet,
                  null, /*flashcards ID*/
                  model.getFrontLayout(),
                  model.getBackLayout(),
                  model.getRange().getInRange(),
                  model.getSorting(),
                  model.getGrid(), 
                  null /* margin appearance*/
                );
        
        // The optional information dialog, controlled by an app setting, is shown before the print
        // subsystem starts.
        if( AppModel.getModel().getShowPrintPreviewInformationMsg() )
            gui.showprintPreviewinformationDialog();
        
        // start print operations
        controller.startPrintSubsystem();
    }
    
    /**
     * The dialog is disposed first, and the app controller is notified only after that, so it
     * never sees a preview that is still open.
     */
    public void onCancelPreview()
    {
        // close GUI
        gui.disposeGUI();
        
        // notify app controller
        appController.onPrintPreviewHid();
    }
    
    public void onShowFirstPage()
    {
        // Each navigation handler moves only the pointer; refreshPreview then recalculates the
        // page count and may move the position again in proportion.
        model.getPageID().pointToFirst();
        
        refreshPreview();
        
        log.finest( "Current page= " + model.getPageID().getPosition() );
    }
    
    public void onShowLastPage()
    {
        model.getPageID().pointToLast();
        
        refreshPreview();
        
        log.finest( "Current page=" + model.getPageID().getPosition() );
    }
    
    public void onShowPrevPage()
    {
        model.getPageID().decrement();
        
        refreshPreview();
        
        log.finest( "Current page=" + model.getPageID().getPosition() );
    }
    
    public void onShowNextPage()
    {
        model.getPageID().increment();
        
        refreshPreview();
        
        log.finest( "Current page=" + model.getPageID().getPosition() );
    }

    public void onZoomIn()
    {
        // The zoom Pointer is changed in place and then set back, so the model's setter still runs
        // after the increment.
        Pointer zoom = model.getZoom();
        zoom.increment();
        
        model.setZoom(zoom);
        
        refreshPreview();
        
        log.finest( "Current zoom= " + model.getZoom().getPosition() );
    }
    
    public void onZoomOut()
    {
        Pointer zoom = model.getZoom();
        zoom.decrement();
        
        model.setZoom(zoom);
        
        refreshPreview();
        
        log.finest( "Current zoom= " + model.getZoom().getPosition() );
    }
    
    /**
     * Orientation changes the page format, so the refresh that follows may change the page count
     * and the current page.
     */
    public void onSetOrientation( Orientation orientation )
    {
        model.setOrientation( orientation );
        
        refreshPreview();
        
        log.finest( "Orientation =" + model.getOrientation().toString() );
    }
    
    /**
     * Paper size, like orientation, feeds model.getPageFormat(), which is used for the page count
     * and for both preview images.
     */
    public void onSetMedia( PredefinedPaper paper )
    {
        model.setPaperSize( paper.getAsMediaSize() );
        
        refreshPreview();
        
        log.finest( "Paper= " + paper.getAsMediaSize().getMediaSizeName() );
    }
    
    public void onSetMargin( PredefinedMarginSet set )
    {
        model.setMargin( set.getMargin() );
        
        refreshPreview();
        
        log.finest( "Margin\n" + model.getMargin() );
    }
    
    public void onSetFrontLayout( ElementsLayout layout )
    {
        model.setFrontLayout(layout);
        
        refreshPreview();
        
        log.finest( "FrontLayout= " + model.getFrontLayout() );
    }
    
    public void onSetBackLayout( ElementsLayout layout )
    {
        model.setBackLayout(layout);
        
        refreshPreview();
        
        log.finest( "BackLayout= " + model.getBackLayout() );
    }
    
    public void onSort( Sort sort )
    {
        model.setSorting(sort);
        
        refreshPreview();
        
        log.finest( "Sort= "+ model.getSorting() );
    }
    
    public void onSetPredefinedRange( final PredefinedRange range )
    {
        // ALL builds a fresh 0-based range over every card. LAST_CUSTOM gives the model a clone of
        // the stored custom range, not the stored object itself. Any other value leaves the range
        // as it is but still refreshes.
        if( range == PredefinedRange.ALL )
        {
            SubRange allRange = new SubRange( new Range( 0, flashcardSet.size()-1 ), 
                                              new Range( 0, flashcardSet.size()-1 ) );
            
            model.setRange( (SubRange) allRange.clone() );
        }
        else
            if( range == PredefinedRange.LAST_CUSTOM )
        {
            model.setRange( (SubRange)model.getLastCustomRange().clone() );
        }
        
        refreshPreview();
        
        log.fine( "Set predefined range: "+range );
    }
    
    /**
     * Converts GUI values to model indices by subtracting 1 from all four bounds. For example,
     * outer 1..50 with inner 5..10 becomes outer 0..49 with inner 4..9. The active range and the
     * stored last custom range are kept as separate objects.
     */
    public void onSetNewCustomRange( SubRange range )
    {
        // GUI ranges are 1-based, the model uses 0-based indices
        SubRange adjusted = (SubRange) range.clone();
        adjusted.setOutRangeMinVal( adjusted.getOutRange().getMinValue() -1 );
        adjusted.setInRangeMinVal( adjusted.getInRange().getMinValue() -1 );
        adjusted.setInRangeMaxVal( adjusted.getInRange().getMaxValue() -1 );
        adjusted.setOutRangeMaxVal( adjusted.getOutRange().getMaxValue() -1 );
        
        model.setRange( adjusted );
        model.setLastCustomRange( (SubRange) adjusted.clone() );
        
        log.fine( "Set custom range("+ adjusted + ")");
    }
    
    public void onSetGrid( Grid grid )
    {
        model.setGrid( grid );
        
        refreshPreview();
        
        log.finest( "Grid= "+ model.getGrid() );
    }
    
    // private Methods: refreshPreview
    //***************************************
    private void refreshPreview()
    {
        // ubdatePages must run first, so the page pointer fits the new layout before its position
        // is shown or rendered. If it throws, nothing below runs and the error view is shown
        // instead.
        try 
        {
            ubdatePages();
        
            // The status bar shows 1-based page numbers, so internal position 0 is displayed as
            // page 1.
            gui.refreshPageStatus( model.getPageID().getPosition() + 1,
                                   model.getPageID().getSize() );

            gui.refreshZoomStatus( model.getZoom().getPosition() );

            PrintFramework framework = createFrontPrintPreviewFramework( model );
            PageFormat pf = model.getPageFormat();

            // A zoom position of 80 gives a scale of 0.8. The front and back jobs use the same
            // page index, page format and scale, so the two images match in size.
            PrintPreviewJob job = new PrintPreviewJob( framework, 
                                               pf, 
                                               model.getPageID().getPosition(), 
                                               model.getZoom().getPosition() / 100. );

            BufferedImage image = job.print();

            
            PrintFramework backFramework = createBackPrintPreviewFramework( model );
            PageFormat backPf = model.getPageFormat();

            PrintPreviewJob backJob = new PrintPreviewJob( backFramework, 
                                               backPf,
                                               model.getPageID().getPosition(), 
                                               model.getZoom().getPosition() / 100. );

            BufferedImage backImage = backJob.print();
            
            
            
            gui.refreshPreview( image, backImage );
        }
        catch( TooSmallPrintableAreaException e)
        {
            e.printStackTrace(System.err);
            onTooSmallPrintableAreaException();
        }
    }
    
    public void onTooSmallPrintableAreaException()
    {
        // The page pointer is reset before the status is refreshed, so the page counter reflects
        // the reset and not the layout that failed.
        model.setPageID( new Pointer( 0, 0, 0 ) );
        
        gui.refreshPageStatus( model.getPageID().getPosition() + 1,
                               model.getPageID().getSize() );

        gui.refreshZoomStatus( model.getZoom().getPosition() );

        gui.refreshPreviewOnTooSmallPageError();
        
    }
    
    /**
     * Recalculates the page count for the current page format, card size, number of cards in the
     * inner range and grid. calculateNumPages may throw TooSmallPrintableAreaException, and in
     * that case the model's page pointer is left untouched.
     */
    private void  ubdatePages() throws TooSmallPrintableAreaException
    {
        int size = model.getPageID().getSize();
        int pos = model.getPageID().getPosition(); 
        
        int newSize = PrintFramework.calculateNumPages( 
                                                    model.getPageFormat(),
                                                    model.getFlashcardWidthPoints(),
                                                    model.getFlashcardHeightPoints(),
                                                    model.getRange().getInRange().getSize(),
                                                    model.getGrid() 
                                                    );
        
        // The current position is kept at the same fraction of the document, and the division is
        // done in double so that pos/size is not truncated to 0. For example, pos 4 of 10 pages
        // becoming 5 pages gives (int)(4/10*5) = 2.
        Pointer newPageID = new Pointer( new Range( 0, newSize-1),
                                   (int)(((double)pos)/size*newSize) // new position
                                 );
                
        model.setPageID( newPageID );
    }
    
    /**
     * The front and back frameworks differ only in the Side passed in. Both render for the SCREEN
     * device and always use the thin gray margin appearance, not the model's.
     */
    private PrintFramework createFrontPrintPreviewFramework( Model model )
    {
        PrintFrameworkModel pfModel = new PrintFrameworkModel(
                                                         flashcardSet, 
                                                         Side.FRONT_SIDE, 
                                                         model.getFrontLayout(), 
                                                         model.getBackLayout(), 
                                                         model.getRange().getInRange(),  // Range
                                                         model.getSorting(), 
                                                         model.getGrid(),
                                                         PredefinedMarginAppearance.THIN_GRAY_MARGIN.getMargin(),
                                                         PrintDevice.SCREEN
                                                       );
        
        return new PrintFramework( pfModel );
    }
    
    /**
     * Same arguments as the front framework except Side.BACK_SIDE, so both sides follow the same
     * layout, range, sorting and grid.
     */
    private PrintFramework createBackPrintPreviewFramework( Model model )
    {
        PrintFrameworkModel pfModel = new PrintFrameworkModel(
                                                         flashcardSet, 
                                                         Side.BACK_SIDE, 
                                                         model.getFrontLayout(), 
                                                         model.getBackLayout(), 
                                                         model.getRange().getInRange(),  // Range
                                                         model.getSorting(), 
                                                         model.getGrid(),
                                                         PredefinedMarginAppearance.THIN_GRAY_MARGIN.getMargin(),
                                                         PrintDevice.SCREEN
                                                       );
        
        return new PrintFramework( pfModel );
    }
    
    
    
    
}
