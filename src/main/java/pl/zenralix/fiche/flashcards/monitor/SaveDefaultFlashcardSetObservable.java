/*
 * Relays flashcard-set saving progress to views. It receives property change events named by
 * PROPERTY_PROGRESS_UPDATED, reads the ProgressUpdate carried as the new value, and uses its
 * DefaultSaveProgressUpdateType to pick a notify method. Each notify method logs at FINER and then
 * calls the matching callback on each registered SaveFlashcardSetObservator in registration order.
 * Observators live in one list, compared by identity, so each one is held at most once.
 */
package pl.zenralix.fiche.flashcards.monitor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * W momencie zapisu zestawu fiszek jest mozliwe poinformowanie o postepie.
 * Widok (np. {@link SaveFlashcardSetObservator}) moze zostac powiazany z
 * modelem poprzez ta klase.
 * 
 */
public class SaveDefaultFlashcardSetObservable implements
    SaveFlashcardSetObservable, PropertyChangeListener
{

  /**
   * Named after the class's full name, so its FINER traces can be enabled for this class alone.
   */
  private Logger log = Logger
      .getLogger("pl.zenralix.fiche.flashcards.monitor.SaveDefaultFlashcardSetObservable");

  /** Property dla {@link PropertyChangeListener} z unikalna nazwa */
  public static final String PROPERTY_PROGRESS_UPDATED = "SavingProgressUpdate";

  /** Lista obsebaltorow ktorzy chca wiedziec co z zapisywaniem fiszek */
  private List<SaveFlashcardSetObservator> observators = new ArrayList<SaveFlashcardSetObservator>();


  @Override
  public void registerObservator(SaveFlashcardSetObservator observator)
  {
    // Null is ignored, so the notify loops never meet a null element.
    if (observator == null) {
      return;
    }
    log.finer("Registering new observator: " + observator);
    // The identity check stops a view from being registered, and therefore notified, twice.
    if (!containsObservator(observator)) {
      observators.add(observator);
    }
  }


  @Override
  public void registerObservator(List<SaveFlashcardSetObservator> observators)
  {
    // Each element of the list passes through the single-item method, so nulls and duplicates in
    // it are dropped.
    if (observators != null) {
      for (SaveFlashcardSetObservator observator : observators) {
        registerObservator(observator);
      }
    }
  }


  @Override
  public void unregisterObservator(SaveFlashcardSetObservator observator)
  {
    log.finer("Unregistering observator: " + observator);
    int index = 0;
    for (SaveFlashcardSetObservator obs : observators) {
      // Compared by reference. Only the first match is removed, and registration keeps it the only
      // one.
      if (obs == observator) {
        observators.remove(index);
        // Leaving the loop at once avoids advancing the iterator over the modified list, which
        // would throw ConcurrentModificationException.
        return;
      }
      index++;
    }
  }


  /**
   * Sprawdza czy nalezy do listy observatorow
   */
  protected boolean containsObservator(Object observator)
  {
    for (SaveFlashcardSetObservator obs : observators) {
      if (obs == observator) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void notifyObservatorsSavingStarted(Object source, String msg,
      Integer progress)
  {
    log.finer("Notify observators that SavingStarted; msg = " + msg
        + "; progress = " + progress + "%");
    // Callbacks run synchronously. Registering or unregistering from inside one changes the list
    // mid-loop and makes the for-each throw ConcurrentModificationException.
    for (SaveFlashcardSetObservator ob : observators) {
      ob.savingStarted(source, msg, progress);// powiadom!
    }
  }


  @Override
  public void notifyObservatorsSavingFinished(Object source, String msg,
      Integer progress)
  {
    log.finer("Notify observators that SavingFinished; msg = " + msg
        + "; progress = " + progress + "%");
    for (SaveFlashcardSetObservator ob : observators) {
      ob.savingFinished(source, msg, progress);
    }
  }


  @Override
  public void notifyObservatorsSavingException(Object source, Exception e,
      String msg, Integer progress)
  {
    log.finer("Notify observators that SavingException; msg = " + msg
        + "; progress = " + progress + "%");
    for (SaveFlashcardSetObservator ob : observators) {
      ob.savingException(source, e, msg, progress);
    }
  }


  @Override
  public void notifyObservatorsSavingFatalException(Object source, Exception e,
      String msg, Integer progress)
  {
    log.finer("Notify observators that FatalException; msg = " + msg
        + "; progress = " + progress + "%");
    for (SaveFlashcardSetObservator ob : observators) {
      ob.savingFatalException(source, e, msg, progress);
    }
  }


  @Override
  public void notifyProgress(Object source, String msg, Integer progress)
  {
    log.finer("Notify observators that Progres; msg = " + msg + "; progress = "
        + progress + "%");
    for (SaveFlashcardSetObservator ob : observators) {
      ob.updateProgres(source, msg, progress);
    }
  }


  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    log.finer("PropertyChange: " + evt.getPropertyName() + " ("
        + evt.getNewValue() + ")");
    // The name is compared by reference, so only events whose property name is this same constant
    // String object are handled. Others are silently ignored.
    if (SaveDefaultFlashcardSetObservable.PROPERTY_PROGRESS_UPDATED == evt
        .getPropertyName()) {
      if (evt.getNewValue() instanceof ProgressUpdate) {
        // Example: new ProgressUpdate(DefaultSaveProgressUpdateType.PROGRESS, 7, 85, "mtd", null)
        // ends in notifyProgress(source, "mtd", 85).
        ProgressUpdate pu = (ProgressUpdate) evt.getNewValue();
        if (pu.getType() == DefaultSaveProgressUpdateType.START) {
          notifyObservatorsSavingStarted(evt.getSource(), pu.getNote(),
              pu.getProgress());
        } else if (pu.getType() == DefaultSaveProgressUpdateType.ERROR) {
          // For both ERROR and FATAL_ERROR, the attachment must be an Exception or null, else the
          // cast throws ClassCastException.
          notifyObservatorsSavingException(evt.getSource(),
              (Exception) pu.getAttachment(), pu.getNote(), pu.getProgress());
        } else if (pu.getType() == DefaultSaveProgressUpdateType.FATAL_ERROR) {
          notifyObservatorsSavingFatalException(evt.getSource(),
              (Exception) pu.getAttachment(), pu.getNote(), pu.getProgress());
        } else if (pu.getType() == DefaultSaveProgressUpdateType.FINISH) {
          notifyObservatorsSavingFinished(evt.getSource(), pu.getNote(),
              pu.getProgress());
        } else if (pu.getType() == DefaultSaveProgressUpdateType.PROGRESS) {
          notifyProgress(evt.getSource(), pu.getNote(), pu.getProgress());
        } else {
          log.warning("Unknown Progress Update type: " + pu.getType());
          // This fails only with assertions enabled. Otherwise the fallback below runs.
          assert false : "Unknown Progress Update type: " + pu.getType();
          // The fallback forwards an empty message with null progress, so observators still learn
          // an update arrived.
          notifyProgress(evt.getSource(), "", null);
        }
      } else {
        log.warning("Unkwon progress status type: " + evt.getNewValue().getClass());
        assert false : "Wrong progressStatus type!";
        // A new value that is not a ProgressUpdate gets the same empty-message, null-progress
        // fallback.
        notifyProgress(evt.getSource(), "", null);
      }
    }
  }
}
