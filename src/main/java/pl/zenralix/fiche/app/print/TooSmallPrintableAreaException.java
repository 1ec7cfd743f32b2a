package pl.zenralix.fiche.app.print;

import java.awt.print.PrinterException;

public class TooSmallPrintableAreaException extends PrinterException {

  private static final long serialVersionUID = 1L;

  /**
   * Width of single flashcard.
   */
  private double flashWidth;
  /**
   * Height of single flashcard.
   */
  private double flashHeight;
  
  /*
   * Width of printable area.
   */
  private double printAreaWidth;
  /*
   * Height of printable area.
   */
  private double printAreaHeight;
  
  private PrintableAreaExcStatus excStatus;

  /**
   * @param msg message of this exception
   * @param flashWidth width of single flashcard
   * @param flashHeight height of single flashcard
   * @param printAreaWidth width of area on which flashcards are printed
   * @param printAreaHeight height of area on which flashcards are printed
   */
  public TooSmallPrintableAreaException(
      String msg, 
      double flashWidth,
      double flashHeight,
      double printAreaWidth,
      double printAreaHeight
      ) {
    // Sizes are kept in the units of the caller, points, while the status object holds them in mm.
    super(msg);
    
    this.flashWidth = flashWidth;
    this.flashHeight = flashHeight;
    this.printAreaWidth = printAreaWidth;
    this.printAreaHeight = printAreaHeight;
    
    // The status object is built once here, so later changes to it through its setters do not
    // change this exception's own getters.
    this.excStatus = new PrintableAreaExcStatus(
        flashWidth,
        flashHeight,
        printAreaWidth,
        this.printAreaHeight
        );
  }

  /**
   * @return the flashWidth
   */
  public double getFlashWidth() {
    return flashWidth;
  }
  /**
   * @return the flashHeight
   */
  public double getFlashHeight() {
    return flashHeight;
  }
  /**
   * @return the printAreaWidth
   */
  public double getPrintAreaWidth() {
    return printAreaWidth;
  }
  /**
   * @return the printAreaHeight
   */
  public double getPrintAreaHeight() {
    return printAreaHeight;
  }

  /**
   * @return the excStatus
   */
  public PrintableAreaExcStatus getPrintableAreaExcStatus() {
    return this.excStatus;
  }
  
  /** 
   * This class contains current status of printing configuration
   * after {@link PrinterException} was thrown.
   * All variables contains values in mm.
   * It is guaranteed to work in uniform units.
   */
  public static class PrintableAreaExcStatus
  {
    
    /**
     * One point is 1/72 inch and one inch is 25.4 mm, so a 72 point card is 25.4 mm.
     */
    private static double POINT_TO_MM = 25.4/72;
    
    private double flashWidth;
    private double flashHeight;
    private double printAreaWidth;
    private double printAreaHeight;
    
    /**
     * Converts given sizes from points to mm.
     */
    public PrintableAreaExcStatus(
        double flashcardWidth, 
        double flashcardHeight, 
        double printAreaWidth, 
        double printAreaHeight)
    {
      this.flashWidth = flashcardWidth*POINT_TO_MM;
      this.flashHeight = flashcardHeight*POINT_TO_MM; 
      this.printAreaWidth = printAreaWidth*POINT_TO_MM; 
      this.printAreaHeight = printAreaHeight*POINT_TO_MM;
    }

    /**
     * @return the flashWidth in mm
     */
    public double getFlashWidthMM() {
      return flashWidth;
    }

    /**
     * @param flashWidth the flashWidth to set
     */
    public void setFlashWidth(double flashWidth) {
      this.flashWidth = flashWidth;
    }

    /**
     * @return the flashHeight in mm
     */
    public double getFlashHeightMM() {
      return flashHeight;
    }

    /**
     * @param flashHeight the flashHeight to set
     */
    public void setFlashHeight(double flashHeight) {
      this.flashHeight = flashHeight;
    }

    /**
     * @return the printAreaWidth in mm
     */
    public double getPrintAreaWidthMM() {
      return printAreaWidth;
    }

    /**
     * @param printAreaWidth the printAreaWidth to set
     */
    public void setPrintAreaWidth(double printAreaWidth) {
      this.printAreaWidth = printAreaWidth;
    }

    /**
     * @return the printAreaHeight in mm
     */
    public double getPrintAreaHeightMM() {
      return printAreaHeight;
    }

    /**
     * @param printAreaHeight the printAreaHeight to set
     */
    public void setPrintAreaHeight(double printAreaHeight) {
      this.printAreaHeight = printAreaHeight;
    }
    
  }
}
