package pl.zenralix.fiche.model.print.preview;

import pl.zenralix.utils.print.Margin;

/**
 * Class describing some predefined Margins which will be helpful in using the ready-to-print pages.
 */
public enum PredefinedMarginSet 
{
    ZERO(pl.zenralix.utils.print.Margin.Margin00MM),
    SMALL(pl.zenralix.utils.print.Margin.Margin05MM),
    MEDIUM(pl.zenralix.utils.print.Margin.Margin15MM),
    NORMAL(pl.zenralix.utils.print.Margin.Margin35MM),
    BIG(pl.zenralix.utils.print.Margin.Margin45MM),
    /**
     * CUSTOM has no predefined margin; the user's values are used, and getMargin() returns null
     * for it.
     */
    CUSTOM(null);
    
    private Margin margin;

    /**
     * The private constructor used to create the inner predefined Margin object.
     * @param predefinedMargin The predefined Margin object.
     */
    private PredefinedMarginSet(pl.zenralix.utils.print.Margin predefinedMargin)
    {
        margin = predefinedMargin;
    }
    
    /**
     * Gets the predefined Margin object.
     * @return The predefined Margin object.
     */
    public Margin getMargin()
    {
        // Returns a clone so callers cannot alter the shared predefined margins.
        return margin == null ? null : (Margin)margin.clone();
    }
}
