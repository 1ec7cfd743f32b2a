package pl.zenralix.fiche.model.print.preview;

import javax.print.attribute.standard.MediaSize;

/**
 * Enumerator used to navigate, describe and enlist some of the most popular (universal) paper sizes used in offices. It is used to choose the proper and common
 * paper size in an easy way.
 */
public enum PredefinedPaper
{
    /**
     * Each constant wraps the shared MediaSize constant of the Java print API; getAsMediaSize()
     * returns it without copying.
     */
    NA_LETTER(MediaSize.NA.LETTER),
    NA_LEGAL(MediaSize.NA.LEGAL),
    
    ISO_A0(MediaSize.ISO.A0),
    ISO_A1(MediaSize.ISO.A1),
    ISO_A2(MediaSize.ISO.A2),
    ISO_A3(MediaSize.ISO.A3),
    ISO_A4(MediaSize.ISO.A4),
    ISO_A5(MediaSize.ISO.A5),
   
    ISO_B4(MediaSize.ISO.B4),
    ISO_B5(MediaSize.ISO.B5),
    
    NA_5x7(MediaSize.NA.NA_5X7),
    /**
     * The semicolon below ends the constant list, as the enum declares fields and methods after
     * it.
     */
    NA_8x10(MediaSize.NA.NA_8X10)
    
    
    ;
    
    
    private MediaSize mediaSize;

    
    
    PredefinedPaper(MediaSize mediaSize)
    {
        this.mediaSize = mediaSize;
    }
    
    /**
     * Gets the MediaSize object that describes the enumerating object.
     * @return MediaSize object that describes the enumerating object.
     */
    public MediaSize getAsMediaSize()
    {
        return mediaSize;
    }
    
    
}
