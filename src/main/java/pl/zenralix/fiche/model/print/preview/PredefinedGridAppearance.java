package pl.zenralix.fiche.model.print.preview;

import java.awt.Color;

import pl.zenralix.utils.draw.Grid;
import pl.zenralix.utils.draw.SolidGrid;

/**
 * The enumerator object which describes general, preset flashcards grids that can be applied on pages in print preview.
 */
public enum PredefinedGridAppearance
{
    /**
     * NO_GRID yields a null Grid, so callers of getGrid() must handle null.
     */
    NO_GRID(null),
    /**
     * Each constant holds one grid instance shared by every caller; getGrid() returns it without
     * copying.
     */
    SOLID_THIN_GRID(new SolidGrid(10,10,10,10,1,new Color(175,175,175))),
    SOLID_NORMAL_GRID(new SolidGrid(10,10,10,10,1,Color.BLACK)),
    SOLID_THICK_GRID(new SolidGrid(10,10,10,10,2,Color.BLACK))
    ;
    
    
    Grid grid;
    
    PredefinedGridAppearance(pl.zenralix.utils.draw.Grid grid)
    {
        this.grid = grid;
    }
    
    public pl.zenralix.utils.draw.Grid getGrid()
    {
        return grid;
    }
}
