/*
 * LoadFlashcardSetObservator that prints each loading callback to standard output as the callback
 * name, message and percentage. The printStackTrace flag is read only by loadingFatalException.
 * When the flag is set and an exception is present, that callback also prints the exception's
 * stack trace and then its cause's.
 */
package pl.zenralix.fiche.flashcards.monitor;

import pl.zenralix.utils.process.ProcessErrorBehaviour;

public class ConsoleLoadFlashcardObservator implements LoadFlashcardSetObservator
{
    /**
     * Chosen at construction and never changed here.
     */
    protected boolean printStackTrace;
    
    public ConsoleLoadFlashcardObservator(boolean printStackTrace)
    {
        this.printStackTrace = printStackTrace;
    }
    
    @Override
    public void loadingFlashcardFailed(Object sender,
            ProcessErrorBehaviour opt, Exception ae, String msg, Integer p)
    {
        // A null p prints as null, but a null opt throws NullPointerException. The exception
        // argument is not printed here.
        System.out.println("loadingFlashcardFailed: " + msg + "(" + p + "%); p: " + opt.getState());                
    }

    @Override
    public void loadingAborted(Object sender, Exception ae, String msg,
            Integer p)
    {
        // The exception argument is ignored; only message and percentage are printed.
        System.out.println("loadingAborted: " + msg + "(" + p + "%)");        
    }

    @Override
    public void loadingFatalException(Object sender, Exception ae, String msg,
            Integer p)
    {
        // String concatenation prints the exception's toString, or null when absent.
        System.out.println("loadingFatalException: " + msg + "(" + p + "%); Exception: " + ae);        
        if (printStackTrace && ae!=null)
        {
            System.out.println("----- >>> STACK TRACE:");
            // printStackTrace writes to standard error, so its output may interleave with the
            // standard output lines around it.
            ae.printStackTrace();       
            // Only one level of cause is printed; deeper causes appear within that trace's Caused
            // by section.
            if (ae.getCause() != null)
            {
                System.out.println("***** >>> CAUSE STACK TRACE:");
                ae.getCause().printStackTrace();
            }
        }            
    }

    @Override
    public void loadingFinished(Object sender, String msg, Integer p)
    {
        System.out.println("loadingFinished: " + msg + "(" + p + "%)");        
    }

    @Override
    public void loadingStarted(Object sender, String msg, Integer p)
    {
        System.out.println("loadingStarted: " + msg + "(" + p + "%)");        
    }

    @Override
    public void updateProgres(Object sender, String msg, Integer p)
    {
        System.out.println("updateProgres: " + msg + "(" + p + "%)");        
    }

}
