/*
 * Contract for an ordered, index-addressed collection of Flashcard objects that share one size and
 * DPI. It adds persistence to and from a File, with progress reported to lists of save and load
 * observators. It tracks a modified state and a count of modified cards, and notifies each
 * registered FlashcardSetListener. Sizes are exposed both as ints and as point values, which
 * relate to the pixel sizes through BASE_SWING_DPI and the set's DPI.
 */
package pl.zenralix.fiche.flashcards;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.zenralix.fiche.flashcards.events.FlashcardSetListener;
import pl.zenralix.fiche.flashcards.monitor.LoadFlashcardSetObservator;
import pl.zenralix.fiche.flashcards.monitor.SaveFlashcardSetObservator;

public interface FlashcardSet
{
    /**
     * Fixed file name, with no directory part, used for a set's project file.
     */
    public static final String PROJECT_FILE = "flashcards.prj";
    
    /**
     * Extension written without a leading dot.
     */
    public static final String MTD_FILE_EXTENSION = "mtd";
    
    /**
     * Swing's base resolution, used to relate pixel sizes to the point getters.
     */
    public static final int BASE_SWING_DPI = 72;
    
    public int size();
    
    public int getNumModifiedFlashcards();

    public Flashcard get(int index); 

    public boolean isEmpty();
    
    /**
     * Appends, while add with an index inserts at that position.
     */
    public void add(Flashcard flashcard);    

    public void add(int index, Flashcard flashcard);    
    
    public Flashcard remove(int index);
    
    /**
     * Returns a Flashcard rather than void, so callers can use the moved card directly.
     */
    public Flashcard move(int oldIndex, int newIndex);
    
    /**
     * After close, isClosed reports the closed state.
     */
    public void close();     
    
    public boolean isClosed();
    
    public Dimension getSize();    

    public int getWidth();  
    
    /**
     * The Points variants give the same dimension in points; the Float forms avoid integer
     * rounding.
     */
    public int getWidthPoints();
    
    public float getWidthPointsFloat();
    
    public int getHeight();    
    
    public int getHeightPoints();

    public float getHeightPointsFloat();
        
    public void setSize(Dimension size);
    
    public void setSize(int width, int height);   
    
    public int getDPI();
    
    public void setDPI(int dpi);
    
    /**
     * Zwraca boolean określający czy zestaw kartek był modyfikowany.
     */
    public boolean getWasModified();
    
    /**
     * Returns a plain Object, so callers must know the concrete implementation's result type.
     */
    public Object saveToDisk(File file, boolean asArchived, List<SaveFlashcardSetObservator> saveObservators);                    
    
    public Object loadFromDisk(File file, List<LoadFlashcardSetObservator> loadObservators);
    
    /**
     * Zwraca true jeśli podana ścieżka zawiera projekt zestawu fiszek
     */
    public boolean isPathProjectFolder(String path);   
    
    /**
     * Tworzy i zapisuje nowy zestaw w podanym katalogu.
     */
    public void createAndSaveNewSet(File dir) throws IOException;
    
    /**
     * Listeners receive FlashcardSetModifiedStateEvent when the set's modified state changes.
     */
    public void addFlashcardSetListeners(FlashcardSetListener listener);
    
    public void removeFlashcardSetListeners(FlashcardSetListener listener);
}
