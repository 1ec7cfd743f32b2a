package pl.zenralix.fiche.model.print;

import pl.zenralix.fiche.flashcards.FlashcardSet;
import pl.zenralix.utils.draw.Grid;
import pl.zenralix.utils.draw.Margin;
import pl.zenralix.utils.math.Range;
import pl.zenralix.utils.print.enums.ElementsLayout;
import pl.zenralix.utils.print.enums.Side;
import pl.zenralix.utils.print.enums.Sort;

/**
 * Class storing essential print parameters allowed to be given by user. By printing framework should print, side etc. etc. 
 */
public class PrintFrameworkModel 
{
    /**
     * All fields keep the references passed in; nothing is copied, so later changes to those
     * objects show through this model.
     */
    private FlashcardSet flashcardSet;

    protected Side side;

    protected ElementsLayout frontLayout;
    protected ElementsLayout backLayout;
    protected Range flashRange;
    protected Sort sorting;
    
    protected Grid grid;
    protected Margin margin;
    
    protected PrintDevice printDevice;

    public PrintFrameworkModel(FlashcardSet flashcardSet, Side side, ElementsLayout frontLayout, ElementsLayout backLayout, Range flashRange, Sort sorting, Grid grid, Margin margin, PrintDevice printDevice) 
    {
        this.flashcardSet = flashcardSet;
        this.side = side;
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        this.flashRange = flashRange;
        this.sorting = sorting;
        this.grid = grid;
        this.margin = margin;
        this.printDevice = printDevice;
    }
    
    public FlashcardSet getFlashcards()
    {
        return flashcardSet;
    }
    
    /**
     * Gets the first flashcard identification number, which was specyfied to be the one from which printing is to be begun.
     * @return the first flashcard identification number.
     */
    public int getFirstFlashID()
    {
        // flashRange must be set; a null range makes both ID getters throw NullPointerException.
        return flashRange.getMinValue();
    }
    
    /**
     * Gets the last flashcard identification number, which was specyfied to be the last one to print.
     * @return the last flashcard identification number.
     */
    public int getLastFlashID()
    {
        return flashRange.getMaxValue();        
    }
    
    /**
     * Gets the width of the flashcard size in points.
     * @return the width of the flashcard size in points.
     */
    public int getFlashWidthPoints()
    {
        // The size getters delegate to the flashcard set, so flashcardSet must not be null.
        return flashcardSet.getWidthPoints();        
    }  
    
    /**
     * Gets the width of the flashcard size in points.
     * @return the width of the flashcard size in points as a float value.
     */
    public float getFlashWidthPointsFloat()
    {
        // The float variant avoids the rounding of the int getter when the set's size is not a
        // whole number of points.
        return flashcardSet.getWidthPointsFloat();        
    }

    /**
     * Gets the height of the flashcard size in points.
     * @return the height of the flashcard size in points.
     */
    public int getFlashHeightPoints()
    {
        return flashcardSet.getHeightPoints();        
    }
    
    /**
     * Gets the height of the flashcard size in points.
     * @return the height of the flashcard size in points as a float value.
     */
    public float getFlashHeightPointsFloat()
    {
        return flashcardSet.getHeightPointsFloat();        
    }
    
    public Side getSide() 
    {
        return side;
    }

    public ElementsLayout getFrontLayout() 
    {
        return frontLayout;
    }

    public ElementsLayout getBackLayout() 
    {
        return backLayout;
    }

    public Range getRange() 
    {
        return flashRange;
    }

    public Sort getSorting() 
    {
        return sorting;
    }

    public Grid getGrid() 
    {
        // May be null, as with PredefinedGridAppearance.NO_GRID.
        return grid;
    }

    public Margin getMarginApp() 
    {
        // May be null, as with PredefinedMarginAppearance.NO_MARGIN.
        return margin;
    }
    
    public PrintDevice getPrintDevice()
    {
        return printDevice;
    }
    
    
}
