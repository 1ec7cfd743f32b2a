/*
 * Abstract Swing panel for one side of a card. Subclasses render it to a BufferedImage at its own
 * size or a requested size, resize it, and read or write its content through streams. Subclasses
 * call fireFlashcardSideModified to send a FlashcardSideModifiedEvent to each registered
 * FlashcardSideListener, for example the owning Flashcard.
 */
package pl.zenralix.fiche.flashcards;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import pl.zenralix.fiche.flashcards.events.FlashcardSideListener;
import pl.zenralix.fiche.flashcards.events.FlashcardSideModifiedEvent;

public abstract class FlashcardSide extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * This field hides the protected listenerList inherited from JComponent. The add, remove and
	 * fire methods below all use this one.
	 */
	protected EventListenerList listenerList = new EventListenerList();

    /**
     * Flashcard.setSize calls this on both sides with the card's new dimensions.
     */
    public abstract void setFlashcardSideSize(Dimension size);

    public abstract BufferedImage getImage();

    public abstract BufferedImage getImage(int width, int height);

    public abstract void load(InputStream inputStream) throws IOException;

    public abstract void save(OutputStream outputStream) throws IOException;
    
    /**
     * A null listener is ignored, as it is in removeFlashcardSideListeners.
     */
    public void addFlashcardSideListeners(FlashcardSideListener listener)
    {
        if (listener != null)
        {
            listenerList.add(FlashcardSideListener.class, listener);
        }
    }
    
    public void removeFlashcardSideListeners(FlashcardSideListener listener)
    {
        if (listener != null)
        {
            listenerList.remove(FlashcardSideListener.class, listener);
        }
    }
    
    /**
     * Walks the flat class and listener array two entries at a time. Each matching listener gets a
     * fresh event whose source is this side.
     */
    protected void fireFlashcardSideModified()
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i=0;i<listeners.length;i+=2)
        {
            if (listeners[i]==FlashcardSideListener.class) 
            {
                ((FlashcardSideListener)listeners[i+1]).flashcardSideModified(new FlashcardSideModifiedEvent(this));
            }
        }          
    }    

}
