package pl.zenralix.fiche.model.print.preview;

import java.awt.print.PageFormat;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;

import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.utils.draw.Grid;
import pl.zenralix.utils.math.Pointer;
import pl.zenralix.utils.math.SubRange;
import pl.zenralix.utils.print.Margin;
import pl.zenralix.utils.print.MediaPrintableAreaDecorator;
import pl.zenralix.utils.print.PaperDecorator;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Orientation;
import pl.zenralix.utils.print.enums.Sort;

/**
 * The class which watches the parameters of the print out, which are the pages settings and the print settings. Basically it is the model of the 
 * PrintPreview which allows user to prepare everything before the printing process to start.
 */
public class Model 
{
    /**
     * The inch value expressed in points.
     */
    private static final int INCH = 72;
    
    /**
     * Points are Java's 1/72-inch units; e.g. 8.27 in A4 width * 72 gives about 595 points.
     */
    protected Pointer pageID;
    
    protected Pointer zoom;
   
    //page set dialog content:
    protected Orientation orientation; //Portrait/Landscape.
    protected MediaSize paperSize;
    protected Margin margin;
    
    //page content:
    protected ElementsLayout frontLayout;
    protected ElementsLayout backLayout;
    protected SubRange range;
    /**
     * Kept beside range so the user's own range can be restored after switching to a predefined
     * one.
     */
    protected SubRange lastCustomRange; //the custom range inserted by user as the recent one. It can be set straight into the some other objects. It can even be set to the whole out range of all flashcards.
    protected Sort sorting;
    protected Grid grid;
    protected pl.zenralix.utils.draw.Margin marginApp; //App - stands for USED BY APPLICATION, so it can be set to NULL.

    
    
    //The container of flashcard set:
    private FlashcardSet flashcardSet;
    
    public Model(FlashcardSet flashcardSet, Pointer pageID, Pointer zoom, Orientation orientation, MediaSize paperSize, pl.zenralix.utils.print.Margin margin, ElementsLayout frontLayout, ElementsLayout backLayout, SubRange range, SubRange lastCustomRange, Sort sorting, Grid grid, pl.zenralix.utils.draw.Margin marginApp) 
    {
        this.flashcardSet = flashcardSet;
        this.pageID = pageID;
        // zoom and margin are copied so outside changes to the passed objects do not alter this
        // model; both must be non-null.
        this.zoom = (Pointer)zoom.clone();
        this.orientation = orientation;
        this.paperSize = paperSize;
        this.margin = (pl.zenralix.utils.print.Margin) margin.clone();
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        // range, lastCustomRange and pageID are stored as given here, while their setters store
        // clones.
        this.range = range;
        this.lastCustomRange = lastCustomRange;
        this.sorting = sorting;
        this.grid = grid;
        this.marginApp = marginApp;
    }
    
    
    /**
     * Gets the flashcard set referenced in this preview model.
     * @return the flashcard set referenced in this preview model.
     */
    public FlashcardSet getFlashcards()
    {
        return flashcardSet;
    }
    
    /**
     * Gets the flashcard width in points.
     * @return the flashcard width in points.
     */
    public int getFlashcardWidthPoints()
    {
        return flashcardSet.getWidthPoints();
    }
  
    /**
     * Gets the flashcard height in points.
     * @return the flashcard height in points.
     */
    public int getFlashcardHeightPoints()
    {
        return flashcardSet.getHeightPoints();
    }    
    
    
    public Pointer getZoom() 
    {
        // Zoom, margin and both ranges are handed out as clones; changing a returned object does
        // not change the model.
        return (Pointer)zoom.clone();
    }

    public void setZoom(Pointer zoom) 
    {
        this.zoom = (Pointer)zoom.clone();
    }

    public Orientation getOrientation()
    {
        return orientation;
    }

    public void setOrientation(Orientation orientation)
    {
        this.orientation = orientation;
    }

    /**
     * Gets the paper size.
     * @return The paper size of the page which can be printed on with this print framework.
     */
    public MediaSize getPaperSize() 
    {
        return paperSize;
    }

    /**
     * Sets the paper size.
     * @param size The paper size of the page which can be printed on with this print framework.
     */
    public void setPaperSize(MediaSize size) 
    {
        this.paperSize = size;
    }

    public Margin getMargin() 
    {
        return (Margin)margin.clone();
    }

    public void setMargin(Margin value) 
    {
        this.margin = (Margin)value.clone();
    }

    public ElementsLayout getFrontLayout() 
    {
        return frontLayout;
    }

    public void setFrontLayout(ElementsLayout frontLayout) 
    {
        this.frontLayout = frontLayout;
    }

    public ElementsLayout getBackLayout() 
    {
        return backLayout;
    }

    public void setBackLayout(ElementsLayout backLayout) 
    {
        this.backLayout = backLayout;
    }

    public SubRange getRange() 
    {
        return (SubRange)range.clone();
    }

    public void setRange(SubRange range) 
    {
        // The outer range must lie inside 0..flashcardSet.size(); this is checked only with
        // assertions enabled.
        assert (range.getOutRange().getMinValue() >= 0) && (range.getOutRange().getMaxValue() <= flashcardSet.size()): "Invalid flashcard's outRange: (" + range.getOutRange().getMinValue() + ", " + range.getOutRange().getMaxValue() + ")";
        this.range = (SubRange)range.clone();
    }
    
    public SubRange getLastCustomRange()
    {
        return (SubRange)lastCustomRange.clone();
    }
    
    public void setLastCustomRange(SubRange lastCustomRange)
    {
        assert (lastCustomRange.getOutRange().getMinValue() >= 0) && (lastCustomRange.getOutRange().getMaxValue() <= flashcardSet.size()): "Invalid flashcard's outCustomRange: (" + lastCustomRange.getOutRange().getMinValue() + ", " + lastCustomRange.getOutRange().getMaxValue() + ")";
        this.lastCustomRange = (SubRange)lastCustomRange.clone();
    }
    
    public Sort getSorting() 
    {
        return sorting;
    }

    public void setSorting(Sort sorting) 
    {
        this.sorting = sorting;
    }

    public Grid getGrid() 
    {
        return grid;
    }

    public void setGrid(Grid grid) 
    {
        this.grid = grid;
    }
    
    /**
     * Gets the id number of the currently shown page on the PrintPreview.
     * @return The id number of the currently shown page.
     */
    public Pointer getPageID()
    {
        // Returns the stored Pointer itself, not a clone, so changes through it change this model.
        return pageID;
    }
    
    /**
     * Sets the id number of the currently shown page on the PrintPreview.
     * @param pageID The id number of the currently shown page.
     */
    public void setPageID(Pointer pageID)
    {
        this.pageID = (Pointer)pageID.clone();
    }
    

    /**
     * Gets the puvlished PageFormat (required by Java Printing Framework) which filters elements defined in this model in order to create the PageFormat
     * from this object
     *
     * @return the PageFormat
     */
    public PageFormat getPageFormat() 
    {
        PageFormat format = new PageFormat();

        double width, height, top, left, bottom, right;
        // MediaSize is read in inches and converted to points; e.g. A4 gives about 8.27 * 72 = 595
        // by 11.69 * 72 = 842.
        width = getPaperSize().getX(MediaPrintableArea.INCH) * INCH;
        height = getPaperSize().getY(MediaPrintableArea.INCH) * INCH;
        // Margins are read in POINTS, units of 352 micrometers, roughly one point
        if (getOrientation().equals(Orientation.PORTRAIT))
        {
            left = margin.getLeft(Margin.POINTS);
            top = margin.getTop(Margin.POINTS);
            right = margin.getRight(Margin.POINTS);
            bottom = margin.getBottom(Margin.POINTS);
        } 
        else
        {
            // Width and height keep the portrait paper dimensions; in landscape the user's margins
            // are turned a quarter turn onto the paper edges, top onto left, right onto top,
            // bottom onto right and left onto bottom.
            left = margin.getTop(Margin.POINTS);
            top = margin.getRight(Margin.POINTS);
            right = margin.getBottom(Margin.POINTS);
            bottom = margin.getLeft(Margin.POINTS);
        }
        format.setPaper(PaperDecorator.getNewPaper(width, height, left, top, right, bottom));
        // The orientation is applied on the PageFormat, not by swapping width and height of the
        // paper.
        format.setOrientation(getOrientation().getAsPageFormatValue());
        return format;
    }

    /**
     * Creates valid MediaPrintableArea object which defines all non-printable
     * (according to man's margins values) part of the paper,
     * @return the MediaPrintableArea object which defines all non-printable
     * (according to man's margins values) part of the paper,
     */
    public MediaPrintableArea getMediaPrintableArea() 
    {
        float width, height, top, left, bottom, right;
        // Unlike getPageFormat, everything here stays in millimetres and the area is built with
        // the MM unit.
        width = getPaperSize().getX(MediaPrintableArea.MM);
        height = getPaperSize().getY(MediaPrintableArea.MM);
        if (getOrientation().equals(Orientation.PORTRAIT))
        {
            left = (float)margin.getLeft(MediaPrintableArea.MM);
            top = (float)margin.getTop(MediaPrintableArea.MM);
            right = (float)margin.getRight(MediaPrintableArea.MM);
            bottom = (float)margin.getBottom(MediaPrintableArea.MM);
        } else 
        {
            // Same quarter-turn mapping of the margins as in getPageFormat, so both objects
            // describe the same printable area.
            left = (float)margin.getTop(MediaPrintableArea.MM);
            top = (float)margin.getRight(MediaPrintableArea.MM);
            right = (float)margin.getBottom(MediaPrintableArea.MM);
            bottom = (float)margin.getLeft(MediaPrintableArea.MM);
        }
        return MediaPrintableAreaDecorator.createMediaPrintableArea(width, height, left, top, right, bottom, MediaPrintableArea.MM);
    }
    
}
