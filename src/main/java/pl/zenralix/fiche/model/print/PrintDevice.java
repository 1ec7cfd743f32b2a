package pl.zenralix.fiche.model.print;

/**
 * Enumerator of possible print objects device. Used to differentiate, if the print is directed to the printer or to screen
 * (shown in the print preview window).
 */
public enum PrintDevice 
{
    /**
     * PRINTER means real output, SCREEN means drawing into the print preview window.
     */
    PRINTER,
    SCREEN;
}
