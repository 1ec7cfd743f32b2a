/*
 * SaveFlashcardSetObservator that prints each saving callback to standard output as the callback
 * name, message and percentage. Both exception callbacks honour printStackTrace: when it is set
 * and an exception is present, they print its stack trace and then its cause's stack trace. The
 * other callbacks print only message and percentage.
 */
package pl.zenralix.fiche.flashcards.monitor;

public class ConsoleSaveFlashcardObservator implements SaveFlashcardSetObservator
{
    /**
     * Read by savingException and savingFatalException.
     */
    protected boolean printStackTrace;
    
    public ConsoleSaveFlashcardObservator(boolean printStackTrace)
    {
        this.printStackTrace = printStackTrace;
    }    
    
    @Override
    public void savingException(Object sender, Exception ae, String msg, Integer p)
    {
        // Concatenation prints the exception's toString, or null when none was given; a null p
        // prints as null.
        System.out.println("savingException: " + msg + "(" + p + "%); Exception: " + ae);        
        if (printStackTrace && ae!=null)
        {
            System.out.println("----- >>> STACK TRACE:");
            // Stack traces go to standard error, so their order relative to the standard output
            // lines above can vary.
            ae.printStackTrace();       
            if (ae.getCause() != null)
            {
                System.out.println("***** >>> CAUSE STACK TRACE:");
                ae.getCause().printStackTrace();
            }
        }          
    }

    @Override
    public void savingFatalException(Object sender, Exception ae, String msg, Integer p)
    {
        // Same output shape as savingException, differing only in the printed prefix.
        System.out.println("savingFatalException: " + msg + "(" + p + "%); Exception: " + ae);        
        if (printStackTrace && ae!=null)
        {
            System.out.println("----- >>> STACK TRACE:");
            ae.printStackTrace();       
            if (ae.getCause() != null)
            {
                System.out.println("***** >>> CAUSE STACK TRACE:");
                ae.getCause().printStackTrace();
            }
        }            
    }

    @Override
    public void savingFinished(Object sender, String msg, Integer p)
    {
        System.out.println("savingFinished: " + msg + "(" + p + "%)");        
    }

    @Override
    public void savingStarted(Object sender, String msg, Integer p)
    {
        System.out.println("savingStarted: " + msg + "(" + p + "%)");                
    }

    @Override
    public void updateProgres(Object sender, String msg, Integer p)
    {
        // The misspelt name must stay as it is, since it implements the observator interface
        // method.
        System.out.println("updateProgres: " + msg + "(" + p + "%)");                
    }   

}
