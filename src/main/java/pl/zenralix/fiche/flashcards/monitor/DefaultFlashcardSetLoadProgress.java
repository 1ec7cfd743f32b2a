/*
 * Tracks a flashcard set's loading progress as a percentage and holds localized message texts. The
 * constructor resolves twelve resource keys through LangResources into public RES_VAL fields and
 * sets progress to 0. Each stage method sets progress to a fixed value and returns it: started
 * gives 1, projectFileFound 5, validMtdFileFound 10, flashcardLoaded spreads values over 10 to
 * 100, and allFlashcardLoaded gives 100. The methods only assign, so calling them out of order
 * moves progress backward.
 */
package pl.zenralix.fiche.flashcards.monitor;

import pl.zenralix.fiche.res.LangResources;

public class DefaultFlashcardSetLoadProgress
{        
    /**
     * Keys are looked up exactly as written, so any edit must match the entry names in the
     * language resources.
     */
    protected final String RES_KEY_CHECKING_FOR_PROJECT_FILE = "DefaultfFlashcardSet.LoadingProgressDialog.CheckingForProjectFile";
    protected final String RES_KEY_PROJECT_FILE_NOT_FOUND = "DefaultfFlashcardSet.LoadingProgressDialog.ProjectFileNotFound";
    protected final String RES_KEY_CHECKING_FOR_MTD_FILE = "DefaultfFlashcardSet.LoadingProgressDialog.CheckingForValidMtdFile";
    protected final String RES_KEY_IO_EXCEPTION_WHEN_LOADING_MTD_FILE = "DefaultfFlashcardSet.LoadingProgressDialog.IOExceptionWhenLoadingMtdFile";
    protected final String RES_KEY_NO_VALID_MTD_FILE_FOUND = "DefaultfFlashcardSet.LoadingProgressDialog.NoValidMtdFileFound";
    protected final String RES_KEY_UNSUPPORTED_PROJECT_FORMAT = "DefaultfFlashcardSet.LoadingProgressDialog.UnsupportedProjectFormat";
    protected final String RES_KEY_LOADING_FLASHCARD = "DefaultfFlashcardSet.LoadingProgressDialog.LoadingFlashcard";
    protected final String RES_KEY_FICHE_FILE_NOT_ACCESSIBLE = "DefaultfFlashcardSet.LoadingProgressDialog.FicheFileNotAccessible";
    protected final String RES_KEY_FICHE_FILE_CORRUPTED = "DefaultfFlashcardSet.LoadingProgressDialog.FicheFileCorrupted";    
    protected final String RES_KEY_REMOVING_OLD_FSH = "DefaultfFlashcardSet.LoadingProgressDialog.RemovingOldFlashcardFiles";  
    protected final String RES_KEY_LOADING_FINISHED = "DefaultfFlashcardSet.LoadingProgressDialog.LoadingFinished";
    protected final String RES_KEY_UNKNOWN_FATAL_ERROR = "DefaultfFlashcardSet.LoadingProgressDialog.UnknownFatalError";
     
    /**
     * Public and mutable, so callers read the texts directly. They are filled by loadTextResources
     * from the constructor.
     */
    public String RES_VAL_CHECKING_FOR_PROJECT_FILE;
    public String RES_VAL_PROJECT_FILE_NOT_FOUND;
    public String RES_VAL_CHECKING_FOR_MTD_FILE;
    public String RES_VAL_IO_EXCEPTION_WHEN_LOADING_MTD_FILE;
    public String RES_VAL_NO_VALID_MTD_FILE_FOUND;
    public String RES_VAL_UNSUPPORTED_PROJECT_FORMAT;
    public String RES_VAL_LOADING_FLASHCARD;
    public String RES_VAL_FICHE_FILE_NOT_ACCESSIBLE;
    public String RES_VAL_FICHE_FILE_CORRUPTED;            
    public String RES_VAL_REMOVING_OLD_FSH;
    public String RES_VAL_LOADING_FINISHED;
    public String RES_VAL_UNKNOWN_FATAL_ERROR;
    
    /**
     * Holds the last value set by a stage method; getProgress returns it unchanged.
     */
    protected int progress;
    
    public DefaultFlashcardSetLoadProgress()
    {                     
        // Runs before progress is set. An override in a subclass would execute before that
        // subclass's own field initializers.
        loadTextResources();
        
        progress = 0;
    }
    
    /**
     * Can be called again to re-read every text, for instance after the resource language changes.
     */
    protected void loadTextResources()
    {
        RES_VAL_CHECKING_FOR_PROJECT_FILE = LangResources.getEntry(RES_KEY_CHECKING_FOR_PROJECT_FILE);
        RES_VAL_PROJECT_FILE_NOT_FOUND = LangResources.getEntry(RES_KEY_PROJECT_FILE_NOT_FOUND);
        RES_VAL_CHECKING_FOR_MTD_FILE = LangResources.getEntry(RES_KEY_CHECKING_FOR_MTD_FILE);
        RES_VAL_IO_EXCEPTION_WHEN_LOADING_MTD_FILE = LangResources.getEntry(RES_KEY_IO_EXCEPTION_WHEN_LOADING_MTD_FILE);
        RES_VAL_NO_VALID_MTD_FILE_FOUND = LangResources.getEntry(RES_KEY_NO_VALID_MTD_FILE_FOUND);
        RES_VAL_UNSUPPORTED_PROJECT_FORMAT = LangResources.getEntry(RES_KEY_UNSUPPORTED_PROJECT_FORMAT);
        RES_VAL_LOADING_FLASHCARD = LangResources.getEntry(RES_KEY_LOADING_FLASHCARD);
        RES_VAL_FICHE_FILE_NOT_ACCESSIBLE = LangResources.getEntry(RES_KEY_FICHE_FILE_NOT_ACCESSIBLE);
        RES_VAL_FICHE_FILE_CORRUPTED = LangResources.getEntry(RES_KEY_FICHE_FILE_CORRUPTED);        
        RES_VAL_REMOVING_OLD_FSH = LangResources.getEntry(RES_KEY_REMOVING_OLD_FSH);
        RES_VAL_LOADING_FINISHED = LangResources.getEntry(RES_KEY_LOADING_FINISHED);
        RES_VAL_UNKNOWN_FATAL_ERROR = LangResources.getEntry(RES_KEY_UNKNOWN_FATAL_ERROR);    
    }
    
    public int getProgress()
    {
        return progress;
    }
    
    /**
     * Uses 1 rather than 0, so a started load is distinguishable from the constructor's initial 0.
     */
    public int started()
    {
    	    progress = 1;
    	    return progress;
    }
    
    public int projectFileFound()
    {
        progress = 5;
        return progress;        
    }
    
    /**
     * Marks the 10% point from which flashcardLoaded's range begins.
     */
    public int validMtdFileFound()
    {
        progress = 10;
        return progress;        
    }
    
    /**
     * total must be non-zero. Example: index 0 and total 10 give 10 + round(1 / 10 * 90) = 10 + 9
     * = 19.
     */
    public int flashcardLoaded(int index, int total)
    {    
        // flashcard loading covers the last 90% of the task
        progress = 10 + Math.round((index + 1) / (float)total * 90f);
        // For the last card, index 9 of 10, progress is 10 + round(10 / 10 * 90) = 100, the same
        // value allFlashcardLoaded sets.
        return progress;
    }
    
    /**
     * Sets 100 directly, regardless of how many cards flashcardLoaded reported.
     */
    public int allFlashcardLoaded()
    {
        progress = 100;
        return progress;        
    }       
}
