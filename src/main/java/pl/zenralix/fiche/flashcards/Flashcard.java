/*
 * Abstract base for a two-sided card. It holds a front and a back FlashcardSide, a card size that
 * defaults to 192 by 145, and a public attribute set. It delegates image rendering to whichever
 * side is asked. Because it implements FlashcardSideListener, subclasses receive side modification
 * events and decide the card's modified flag. They then call fireModifiedStateChanged to notify
 * each registered FlashcardListener. Subclasses supply copying, stream persistence, focus tracking
 * and printing mode.
 */
package pl.zenralix.fiche.flashcards;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.swing.event.EventListenerList;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

import pl.zenralix.fiche.flashcards.events.FlashcardListener;
import pl.zenralix.fiche.flashcards.events.FlashcardModifiedStateEvent;
import pl.zenralix.fiche.flashcards.events.FlashcardSideListener;
import pl.zenralix.fiche.flashcards.events.FlashcardSideModifiedEvent;

public abstract class Flashcard implements Serializable, FlashcardSideListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Width and height start at the defaults declared below and change only through setSize or
	 * subclasses.
	 */
	protected int width = DEF_WIDTH;
	protected int height = DEF_HEIGHT;
    protected FlashcardSide frontSide;
    protected FlashcardSide backSide;
    
    public static final int DEF_WIDTH = 192;
    public static final int DEF_HEIGHT = 145;         

    /**
     * Public and also returned by getAttributes, so callers hold and mutate this same set rather
     * than a copy.
     */
    public MutableAttributeSet attrs = new SimpleAttributeSet();
    
    /**
     * Holds FlashcardListener registrations as class and listener pairs in one flat array.
     */
    protected EventListenerList listenerList = new EventListenerList();  
    
    public int getHeight()
    {
    	return height;
    }
    
    public int getWidth()
    {
    	return width;
    }
    
    /**
     * Both sides are resized before the stored width and height change. If either side is null,
     * the call throws before the fields are updated, and the card keeps its old size. Each side
     * gets its own Dimension instance.
     */
    public void setSize(int width, int height)
    {
    	frontSide.setFlashcardSideSize(new Dimension(width, height));
    	backSide.setFlashcardSideSize(new Dimension(width, height));
    	this.width = width;
    	this.height = height;
    }
    
    /**
     * Subclasses decide how deep the copy goes; any failure is reported as a checked Exception.
     */
    public abstract Flashcard getCopy() throws Exception;
    
    public FlashcardSide getFrontSide()
    {
        return frontSide;
    }

    public FlashcardSide getBackSide()
    {
        return backSide;
    }  
    
    public MutableAttributeSet getAttributes()
    {
    	return attrs;
    }
    
    /**
     * Zwraca boolean określający czy kartka była modyfikowana.
     */
    public abstract boolean getWasModified();
    
    /**
     * Takes a boxed Boolean, unlike the primitive returned by getWasModified.
     */
    public abstract void setWasModified(Boolean wasModified);
    
    public BufferedImage getFrontSideImage()
    {
        return frontSide.getImage();
    }
    
    /**
     * Renders at the requested size without changing the card's stored width and height.
     */
    public BufferedImage getFrontSideImage(int width, int height)
    {
        return frontSide.getImage(width, height);
    }

    public BufferedImage getBackSideImage()
    {
        return backSide.getImage();
    }    
    
    public BufferedImage getBackSideImage(int width, int height)
    {
        return backSide.getImage(width, height);
    }
    
    public abstract void startPaintForPrintingMode();    

    public abstract void stopPaintForPrintingMode();    
    
    public abstract boolean isFrontSideFocusOwner();
    
    public abstract boolean isBackSideFocusOwner();
    
    public abstract Component getLastFocusedComponent(boolean nonSystemDefault);        
    
    public abstract void setLastFocusedComponentMonitoringEnabled(boolean enabled);
    
    public abstract boolean getLastFocusedComponentMonitoringEnabled();
    
    public abstract void swapFlashcardSideFocus();           
      
    public abstract void save(OutputStream outputStream, 
    		boolean saveOnlyChanges, Boolean asArchive) throws IOException;
    
    public abstract void load(InputStream inputStream, boolean skipOptions, Boolean asArchived) throws IOException;
    
    /**
     * Redeclared abstract so every concrete card must handle side changes, typically by updating
     * its modified flag.
     */
    @Override
    public abstract void flashcardSideModified(FlashcardSideModifiedEvent evt);
    
    /**
     * A null listener is silently ignored, as it is in removeFlashcardListeners.
     */
    public void addFlashcardListeners(FlashcardListener listener)
    {
        if (listener != null)
        {
            listenerList.add(FlashcardListener.class, listener);
        }
    }
    
    public void removeFlashcardListeners(FlashcardListener listener)
    {
        if (listener != null)
        {
            listenerList.remove(FlashcardListener.class, listener);
        }
    }
    
    /**
     * getListenerList returns alternating class and listener entries, so the loop steps by 2 and
     * casts the entry after each matching class. A new event with this card as source is built for
     * every matching listener.
     */
    protected void fireModifiedStateChanged(boolean wasModified)
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i=0;i<listeners.length;i+=2)
        {
            if (listeners[i]==FlashcardListener.class) 
            {
                ((FlashcardListener)listeners[i+1]).flashcardModifiedFlagChanged(new FlashcardModifiedStateEvent(this, wasModified));
            }
        }  
    }

}
