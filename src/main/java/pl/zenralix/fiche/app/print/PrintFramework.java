package pl.zenralix.fiche.app.print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.logging.Logger;

import pl.zenralix.fiche.flashcards.Flashcard;
import pl.zenralix.fiche.model.print.PrintDevice;
import pl.zenralix.fiche.model.print.PrintFrameworkModel;
import pl.zenralix.utils.draw.Grid;
import pl.zenralix.utils.draw.Margin;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Side;
import pl.zenralix.utils.print.enums.Sort;

/**
 * This class is base class for all printing
 * classes. It helps to structure all printings
 * documents. This help with same have
 * <table><td>
 * <li>size of page to print</li>
 * <li>flashcard size</li>
 * <li>grid and margin options</li>
 * </table>.
 * It helps to easy manage error of to small printing area.
 * 
 */
public class PrintFramework implements Printable {
  private Logger log = Logger
      .getLogger("pl.zenralix.fiche.app.print.PrintFramework");
  /**
   * Printing resolution in dpi
   */
  private final int PRINTER_DPI = 300;
  /**
   * If ture grid is printed on margin.
   * Otherwise it printed in printing area.
   */
  private static boolean PRINT_GRID_ON_MARGIN = true;

  /**
   * Calculates number of pages needed to print given number of flashcards.
   */
  public static int calculateNumPages(PageFormat pf, int fw, int fh,
      int fnNum, Grid grid) throws TooSmallPrintableAreaException {
    // Mark space needed for grid beside margin.
    double verGridLineAdj = 0;
    // Half the line width plus one point is reserved on each side so a grid line drawn on the area
    // edge is not clipped; a 4 point line reserves 3 points.
    if (grid != null && grid.getVerLineWidth() != 0)
      verGridLineAdj += ((double) grid.getVerLineWidth()) / 2 + 1;
    double horGridLineAdj = 0;
    if (grid != null && grid.getHorLineWidth() != 0)
      horGridLineAdj += ((double) grid.getHorLineWidth()) / 2 + 1;
    double realPrintAreaWidth = pf.getImageableWidth();
    double realPrintAreaHeight = pf.getImageableHeight();
    // Only when the grid sits inside the printable area does its reserved space shrink the area;
    // on the margin it costs nothing.
    if (!PRINT_GRID_ON_MARGIN) {
      realPrintAreaWidth -= 2 * verGridLineAdj;
      realPrintAreaHeight -= 2 * horGridLineAdj;
    }
    // Width and height are truncated separately before multiplying, so a page fits only whole rows
    // times whole columns.
    int flashcardsPerPage = ((int) (realPrintAreaWidth / fw))
        * ((int) (realPrintAreaHeight / fh));
    // Zero cards per page would divide by zero below, so this is reported as an exception carrying
    // the sizes instead.
    if (flashcardsPerPage == 0) {
      String message = "";
      message += "To small printing area to make print:\n";
      message += "     realPrintAreaWidth = " + realPrintAreaWidth + "\n";
      message += "     realPrintAreaHeight = " + realPrintAreaHeight + "\n";
      message += "     flashcard width = " + fw + "\n";
      message += "     flashcard height = " + fh + "\n";
      throw new TooSmallPrintableAreaException(message, fw, fh,
          realPrintAreaWidth, realPrintAreaHeight);
    }
    // Rounded up so a partly filled last page is still counted; fnNum of 0 gives 0 pages.
    int pagesNum = (int) Math.ceil(((double) fnNum / flashcardsPerPage));
    return pagesNum;
  }

  /**
   * This containts all information needed for
   * printing.
   */
  private PrintFrameworkModel model;
  /**
   * Number of horizontal pixels in printing area.
   * This does not contain margin, it containts
   * only free for use space on printer.
   */
  private double realPrintAreaWidth;
  /**
   * Number of vertical pixels in printing area.
   * This does not contain margin, it containts
   * only free for use space on printer.
   */
  private double realPrintAreaHeight;
  /**
   * The size of line width to be add to
   * flashcard width.
   */
  private double verGridLineAdj;
  /**
   * The size of line height to be add to
   * flashcard height.
   */
  private double horGridLineAdj;
  private double leftMargin;
  private double topMargin;
  private double rightMargin;
  private double bottomMargin;
  /**
   * Number of flashcards per row
   */
  private int cols;
  /**
   * Number of flashcards per column
   */
  private int rows;

  /**
   * Number of flashcards per page.
   */
  private int flashcardsPerPage;
  /**
   * Number of pages to print all flashcards.
   */
  private int pagesNum;

  public PrintFramework(PrintFrameworkModel model) {
    this.model = model;
  }

  /**
   * Calculate pageview layout.
   * @param pf current pg format
   * @param grid grid to be printed
   * @throws TooSmallPrintableAreaException
   *           thrown when to small printing area to print
   */
  private void calculatePrintLayout(PageFormat pf, Grid grid)
      throws TooSmallPrintableAreaException {
    // Mark space needed for grid beside margin.
    if (grid != null && grid.getVerLineWidth() != 0)
      verGridLineAdj = ((double) grid.getVerLineWidth()) / 2 + 1;
    else
      verGridLineAdj = 0;
    if (grid != null && grid.getHorLineWidth() != 0)
      horGridLineAdj = ((double) grid.getHorLineWidth()) / 2 + 1;
    else
      horGridLineAdj = 0;
    realPrintAreaWidth = pf.getImageableWidth();
    realPrintAreaHeight = pf.getImageableHeight();
    if (!PRINT_GRID_ON_MARGIN) {
      realPrintAreaWidth -= 2 * verGridLineAdj;
      realPrintAreaHeight -= 2 * horGridLineAdj;
    }
    // Flashcard sizes are in points, the same unit as PageFormat, so integer division gives how
    // many whole cards fit; partial cards are dropped.
    cols = (int) (realPrintAreaWidth / model.getFlashWidthPoints());
    rows = (int) (realPrintAreaHeight / model.getFlashHeightPoints());
    flashcardsPerPage = cols * rows;
    if (flashcardsPerPage == 0) {
      String message = "";
      message += "To small printing area to make print!\n";
      message += "realPrintAreaWidth = " + realPrintAreaWidth + "\n";
      message += "realPrintAreaHeight = " + realPrintAreaHeight + "\n";
      message += "flashcard width = " + model.getFlashWidthPoints() + "\n";
      message += "flashcard height = " + model.getFlashHeightPoints() + "\n";
      throw new TooSmallPrintableAreaException(
          message, 
          model.getFlashWidthPoints(), 
          model.getFlashHeightPoints(), 
          realPrintAreaWidth, realPrintAreaHeight);
    }
    // The flashcard range is inclusive at both ends, hence the +1; for IDs 0 to 24 with 12 per
    // page this gives ceil(25/12) = 3 pages, doubled to 6 for both sides.
    pagesNum = (int) Math.ceil(((double) (model.getLastFlashID() - model
          .getFirstFlashID() + 1) / flashcardsPerPage));
    if (model.getSide() == Side.BOTH_SIDES)
      pagesNum *= 2;

    this.leftMargin = pf.getImageableX();
    this.topMargin = pf.getImageableY();
    // PageFormat only gives the imageable origin and size, so right and bottom margins are what
    // remains of the full page.
    this.rightMargin = pf.getWidth() - pf.getImageableWidth()
        - pf.getImageableX();
    this.bottomMargin = pf.getHeight() - pf.getImageableHeight()
        - pf.getImageableY();

    log.finest("model.getFlashWidth() = " + model.getFlashWidthPoints());
    log.finest("getFlashHeight() = " + model.getFlashHeightPoints());
    log.finest("grid.getVerLineWidth() = "
        + (grid == null ? null : grid.getVerLineWidth()));
    log.finest("grid.getHorLineWidth() = "
        + (grid == null ? null : grid.getHorLineWidth()));

    log.finest("verGridLineAdj = " + verGridLineAdj);
    log.finest("horGridLineAdj = " + horGridLineAdj);
    log.finest("pf.getImageableWidth() = " + pf.getImageableWidth());
    log.finest("pf.getImageableHeight() = " + pf.getImageableHeight());
    log.finest("realPrintAreaWidth = " + realPrintAreaWidth);
    log.finest("realPrintAreaHeight = " + realPrintAreaHeight);
    log.finest("cols = " + cols);
    log.finest("rows = " + rows);
    log.finest("number of flashcards per page = " + flashcardsPerPage);
    log.finest("number of pages = " + pagesNum);
    log.finest("left margin = " + leftMargin);
    log.finest("top margin = " + topMargin);
    log.finest("right margin = " + rightMargin);
    log.finest("bottom margin = " + bottomMargin);
  }

  @Override
  
  public int print(Graphics graphics, PageFormat pf, int pageIndex)
      throws PrinterException {
    // The layout is recomputed on every call because the print system may call print several times
    // for the same page, possibly with a different PageFormat; pagesNum and the margins depend on
    // it.
    calculatePrintLayout(pf, model.getGrid());
    
    // Returning NO_SUCH_PAGE is what ends the print job, so pagesNum must already count both sides
    // when BOTH_SIDES is set.
    if (pageIndex+1 > pagesNum)
      return NO_SUCH_PAGE;

    int realPageIndex = pageIndex;
    // With both sides, two consecutive page indexes share one sheet of cards: indexes 4 and 5 both
    // give realPageIndex 2, the even one printing fronts and the odd one backs.
    if (model.getSide() == Side.BOTH_SIDES)
      realPageIndex /= 2;

    int realPagesAmount = pagesNum;
    if (model.getSide() == Side.BOTH_SIDES)
      realPagesAmount /= 2;

    // Calculate first and last flashcard in this page.
    int firstFlashcardID;
    int lastFlashcardID;
    if (model.getSorting() == Sort.SORT_ASCENDING) {
      firstFlashcardID = model.getFirstFlashID() + realPageIndex
          * flashcardsPerPage;
      lastFlashcardID = Math.min(firstFlashcardID + (flashcardsPerPage - 1),
          model.getLastFlashID());
    } else {
      // Descending order takes pages from the end of the range: with 3 real pages, realPageIndex 0
      // prints the cards of the last page and 2 prints the first, while cards inside a page stay
      // ascending.
      firstFlashcardID = model.getFirstFlashID() + (realPagesAmount -
          realPageIndex - 1) * flashcardsPerPage;
      lastFlashcardID = Math.min(firstFlashcardID + (flashcardsPerPage - 1),
          model.getLastFlashID());
    }
    Graphics2D g2d = (Graphics2D) graphics;
    /*
     * Print margin and grid if nedded to.
     */
    if (model.getGrid()!=null && model.getMarginApp()!=null)
      printMargin(g2d, pf);
    /*
     * Move origin to top left corner of printable area.
     */
    AffineTransform at = g2d.getTransform();
    g2d.translate(leftMargin, topMargin);
    // Shifting by the reserved grid space keeps cards clear of the grid lines drawn inside the
    // printable area.
    if (!PRINT_GRID_ON_MARGIN)
      g2d.translate(verGridLineAdj, horGridLineAdj);
    if (model.getSide() == Side.FRONT_SIDE)
    {
      /*
       * Print front side of page.
       */
      printPage(g2d, Side.FRONT_SIDE, 
          firstFlashcardID, lastFlashcardID, rows, cols, 
          model.getFrontLayout()
          );
    }
    else if (model.getSide() == Side.BACK_SIDE)
    {
      /*
       * Print back side of page.
       */
      printPage(g2d, Side.BACK_SIDE, 
          firstFlashcardID, lastFlashcardID, rows, cols,
          model.getBackLayout()
          );
    }
    else if (pageIndex%2 == 0)
    {
      /*
       * Both sides, print front.
       */
      printPage(g2d, Side.FRONT_SIDE, 
          firstFlashcardID, lastFlashcardID, rows, cols, 
          model.getFrontLayout());
    }
    else
    {
      /*
       * Both sides, print back.
       */
      printPage(g2d, Side.BACK_SIDE, 
          firstFlashcardID, lastFlashcardID, rows, cols, 
          model.getBackLayout());
    }
    /*
     * Print grid if needed to.
     */
    if (model.getGrid() != null)
    {
      // Grid orientation follows the same front/back choice as the page contents, so mirrored back
      // layouts get a matching grid.
      Side gridSide = model.getSide();
      if (model.getSide() == Side.BOTH_SIDES)
        gridSide = pageIndex%2 == 0 ? Side.FRONT_SIDE : Side.BACK_SIDE;
      printGrid(g2d, gridSide);
    }
    // Restoring the transform returns the origin to the page corner, which printMargin expects.
    g2d.setTransform(at);
    /*
     * Print margin if nedded to.
     */
    if (model.getGrid()==null && model.getMarginApp()!=null)
      printMargin(g2d, pf);

    return PAGE_EXISTS;
  }
  
  /**
   * Calculates and prints margin
   * @param g2d graphics to print on it
   * @param pf pageview on which margin is printed
   */
  private void printMargin(Graphics2D g2d, PageFormat pf)
  {
    Margin margin = model.getMarginApp();
    /*
     * Margin is drawn on whole page.
     */
    margin.setPageWidth((int) pf.getWidth());
    margin.setPageHeight((int) pf.getHeight());

    margin.setLeftMargin((int) leftMargin);
    margin.setTopMargin((int) topMargin);
    margin.setRightMargin((int) rightMargin);
    margin.setBottomMargin((int) bottomMargin);

    margin.drawMargin(g2d);
  }
  
  /**
   * Prints grid
   * @param g pageview on which grid is printed
   * @param side side on which grid is printed
   */
  private void printGrid(Graphics2D g, Side side)
  {
    Grid grid = model.getGrid();
    grid.setGridWidth(model.getFlashWidthPoints());
    grid.setGridHeight(model.getFlashHeightPoints());
    grid.setHorGridNum(cols);
    grid.setVerGridNum(rows);
    /* 
     * Store point so we can easy come back starting point.
     */
    AffineTransform at = g.getTransform();
    {
      if (side == Side.FRONT_SIDE) {
        double gridTransX = 0;
        double gridTransY = 0;
        // For right-to-left or bottom-to-top layouts the grid starts at the far edge of the
        // printable area and draws back toward the origin.
        if (model.getFrontLayout().isToLeftDirection())
          gridTransX=realPrintAreaWidth;
        if (model.getFrontLayout().isToTopDirection())
          gridTransY=realPrintAreaHeight;
        g.translate(gridTransX, gridTransY);
        grid.draw(g, model.getFrontLayout());
      } else {
        double gridTransX = 0;
        double gridTransY = 0;
        if (model.getBackLayout().isToLeftDirection())
          gridTransX=realPrintAreaWidth;
        if (model.getBackLayout().isToTopDirection())
          gridTransY=realPrintAreaHeight;
        g.translate(gridTransX, gridTransY);
        grid.draw(g, model.getBackLayout());
      }
    }
    g.setTransform(at);
  }

  /**
   * Generate and send page to printing.
   * Method take care about layout of flashcards.
   * @param g graphics to print page on it.
   * @param side side to print page
   * @param firstFlashcardID id of first flashcard on page
   * @param lastFlashcardID id of last flashcard on page
   * @param rows number of fleshcards per column
   * @param cols number of fleshcards per row
   * @param fl page layout configuration
   */
  protected void printPage(Graphics2D g, Side side,
      int firstFlashcardID, int lastFlashcardID, 
      int rows, int cols,
      ElementsLayout fl) {
    /*
     * Remember point on page for easy reference.
     * Note that Java 2D addresing is different than 
     * normal, starting from top left page.
     */
    AffineTransform at = g.getTransform();
    // xDiv and yDiv turn layout direction into the sign of each step between cards; yDiv is
    // negative for bottom-to-top because Java 2D y grows downward.
    int xDiv = fl.isToRightDirection() ? 1 : -1;
    int yDiv = fl.isToTopDirection() ? -1 : 1;
    /*
     * Translate in the position flashcardRow (on vertical/horizontal)
     * will be printed if this will not be first row (or col).
     */
    {
      double transX = 0;
      double transY = 0;
      // For leftward or upward layouts the first card starts one card size in from the far edge,
      // so that its top left corner is where drawing begins.
      if (fl.isToLeftDirection())
        transX = realPrintAreaWidth - model.getFlashWidthPoints();
      if (fl.isToTopDirection())
        transY = realPrintAreaHeight - model.getFlashHeightPoints();
      g.translate(transX, transY);
    }
    /*
     * horTranslation and verTranslation are variables to store translation we
     * do after printing each horizontal (or vertical) row to make shiftAmount
     * as needed.
     */
    double horTranslation = 0;
    double verTranslation = 0;
    if (fl.isHorizontalDirection()) {
      /*
       * Flashcards are layout in rows.
       */
      for (int row = 0, firstFlashcardRowID, lastFlashcardRowID; true; row++) {
        // Cards fill rows of cols cards; with cols 3, row 2 starts at firstFlashcardID + 6 and the
        // last row may be shorter.
        firstFlashcardRowID = firstFlashcardID + row * cols;
        lastFlashcardRowID = Math.min(firstFlashcardRowID + cols - 1,
            lastFlashcardID);
        /*
         * Print row.
         */
        printFlashcardRow(g, firstFlashcardRowID, lastFlashcardRowID, fl, side);
        /*
         * Stop printing, all fleashcards are printed.
         */
        if (lastFlashcardRowID == lastFlashcardID)
          break;
        g.translate(horTranslation, yDiv * model.getFlashHeightPoints());
      }
    } else {
      /*
       * Flashcards are layout in colls.
       */
      for (int col = 0, firstFlashcardColID, lastFlashcardColID; true; col++) {
        // Column layout mirrors the row case, filling rows cards per column before moving
        // sideways.
        firstFlashcardColID = firstFlashcardID + col * rows;
        lastFlashcardColID = Math.min(firstFlashcardColID + rows - 1,
            lastFlashcardID);
        /*
         * Print col.
         */
        printFlashcardCol(g, firstFlashcardColID, lastFlashcardColID, fl, side);
        /* 
         * Stop printing, all flashcards are printed.
         */
        if (lastFlashcardColID == lastFlashcardID)
          break;
        g.translate(xDiv * model.getFlashWidthPoints(), verTranslation);
      }
    }
    // Each print helper restores the transform it got, so callers can keep translating from a
    // known origin.
    g.setTransform(at);
  }

  /**
   * Prints whole row of flashcards.
   * 
   * @param g
   *          graphics to print on it
   * @param firstFlashcardID
   *          id of first flashcard in row
   * @param lastFlashcardID
   *          id of last flashcard in row
   * @param fl
   *          layout
   * @param side
   *          side to print
   */
  private void printFlashcardRow(Graphics2D g, int firstFlashcardID,
      int lastFlashcardID, ElementsLayout fl, Side side) {
    AffineTransform at = g.getTransform();
    int xMultiplier = fl.isToRightDirection() ? 1 : -1;
    for (int fID = firstFlashcardID; fID <= lastFlashcardID; fID++) {
      // Flashcard IDs are used directly as list indexes, so every ID in the range must be a valid
      // index.
      printFlashcard(g, model.getFlashcards().get(fID), side);
      g.translate(xMultiplier * model.getFlashWidthPoints(), 0);
    }
    g.setTransform(at);
  }

  /**
   * Prints whole column of flashcards.
   * 
   * @param g
   *          graphics to print on it
   * @param firstFlashcardID
   *          id of first flashcard in column
   * @param lastFlashcardID
   *          id of last flashcard in column
   * @param fl
   *          layout
   * @param side
   *          side to print
   */
  private void printFlashcardCol(Graphics2D g, int firstFlashcardID,
      int lastFlashcardID, ElementsLayout fl, Side side) {
    AffineTransform at = g.getTransform();
    int yMultiplier = fl.isToBottomDirection() ? 1 : -1;
    for (int fID = firstFlashcardID; fID <= lastFlashcardID; fID++) {
      printFlashcard(g, model.getFlashcards().get(fID), side);
      g.translate(0, yMultiplier * model.getFlashHeightPoints());
    }
    g.setTransform(at);
  }

  /**
   * Draws flashcard image to printing device.
   * 
   * @param g
   *          graphics to print on
   * @param flashcard
   *          to print
   * @param side
   *          side to print
   */
  protected void printFlashcard(Graphics2D g, Flashcard flashcard, Side side) {
    if(model.getPrintDevice() == PrintDevice.SCREEN)
      printOnScreen(g, flashcard, side);
    else if (model.getPrintDevice() == PrintDevice.PRINTER)
      printOnPrinter(g, flashcard, side);
    else { 
    // The assert stops this in test runs; with assertions off the card is skipped and only logged.
    assert false : "Unspecified printing device";
    log.warning("Unspecified printing device.");
    }
  }

  /**
   * Prints flaschard on screen.
   * @param g graphics to print on
   * @param side side of page on which flashcard will be printed
   */
  protected void printOnScreen(Graphics2D g, Flashcard flashcard, Side side)
  {
    // Painting for printing is bracketed by start and stop calls around image creation.
    flashcard.startPaintForPrintingMode();
    if (side == Side.FRONT_SIDE)
    {
      printImage(g, 
          flashcard.getFrontSideImage(
              model.getFlashWidthPoints(),
              model.getFlashHeightPoints()
              )
          );
    }
    else
    {
      printImage(g, 
          flashcard.getBackSideImage(
              model.getFlashWidthPoints(),
              model.getFlashHeightPoints()
              )
          );
    }
    flashcard.stopPaintForPrintingMode();
  }

  /**
   * Prints flaschard on printer.
   * @param g graphics to print on
   * @param side side of page on which flashcard will be printed
   */
  private void printOnPrinter(Graphics2D g, Flashcard flashcard, Side side)
  {
    flashcard.startPaintForPrintingMode();
    // Printer pixels per point (72 points per inch).
    float factor = PRINTER_DPI/72f;
    
      
    int pixelWidth = Math.round(model.getFlashWidthPointsFloat() * factor);
    int pixelHeight = Math.round(model.getFlashHeightPointsFloat() * factor);
    
    if (side == Side.FRONT_SIDE)
    {
      printImage(g, 
          flashcard.getFrontSideImage(
              pixelWidth,
              pixelHeight
              ),
          1/factor);
    }
    else
    {
      printImage(g, 
          flashcard.getBackSideImage(
              pixelWidth,
              pixelHeight
              ),
              1/factor);
    }
    flashcard.stopPaintForPrintingMode();
  }
  
  private void printImage(Graphics2D g, Image i, float factor)
  {
    AffineTransform at = g.getTransform();
    // Scaling is skipped for a factor of 1, which the screen path always passes.
    if (factor != 1.0f)
      g.scale(factor, factor);
    g.drawImage(i, 0, 0, null);
    g.setTransform(at);
  }
  
  private void printImage(Graphics2D g, Image i)
  {
    printImage(g, i, 1.0f);
  }
}
