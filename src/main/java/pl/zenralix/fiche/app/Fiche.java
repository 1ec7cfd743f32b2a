package pl.zenralix.fiche.app;

/**
 * This is the main class of the Fiche application!!!
 *
 */
public class Fiche
{
    /**
     * Constructing AppController is the whole startup. main returns right after it.
     */
    public static void main( String[] args ) {new AppController();}
}
