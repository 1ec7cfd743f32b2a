package pl.zenralix.fiche.model.print.preview;

import java.awt.Color;

import pl.zenralix.utils.draw.Margin;
import pl.zenralix.utils.draw.SolidMargin;

/**
 * The enumerating object describing predefined, some default appearances of the margin.
 */
public enum PredefinedMarginAppearance 
{
    /**
     * NO_MARGIN yields a null Margin, so getMargin() may return null.
     */
    NO_MARGIN(null),
    /**
     * One shared Margin instance per constant; getMargin() returns it without copying, so changes
     * affect every user.
     */
    THIN_GRAY_MARGIN(new SolidMargin(10,10,2,2,2,2,1,new Color(225,225,225))),
    THIN_BLACK_MARGIN(new SolidMargin(10,10,2,2,2,2,1,Color.BLACK))
    ;
    
    Margin margin;
    
    private PredefinedMarginAppearance(Margin margin)
    {
        this.margin = margin;
    }
    
    /**
     * Gets the specific Margin object which is desribed by this enumerators instance.
     * @return the specific Margin object which is desribed by this enumerators instance.
     */
    public Margin getMargin()
    {
        return margin;
    }
    
}
