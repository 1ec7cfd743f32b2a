/*
 * Relays flashcard-set loading progress to views. It listens for property change events named by
 * PROPERTY_PROGRESS_UPDATED, unpacks the ProgressUpdate carried as the new value, and calls the
 * notify method that matches its DefaultLoadProgressUpdateType. Each notify method logs at FINER
 * and then calls the same callback on every registered LoadFlashcardSetObservator, in registration
 * order, on the caller's thread. Observators are kept in one list and compared by identity. A view
 * that is not registered when an event arrives never hears of it.
 */
package pl.zenralix.fiche.flashcards.monitor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import pl.zenralix.utils.process.ProcessErrorBehaviour;

/**
 * W momencie wczytywania zestawu fiszek mozliwe jest poinformowanie o
 * postepie wczytywania. Ponadto, jezeli wsytapi bledzie lub inna awaria
 * mozliwe jest rownoczesne poinformowanie o problemie. Widok (np.
 * {@link LoadFlashcardSetObservator}) moze zostac powiazany z modelem poprzez
 * ta klase.
 * 
 */
public class LoadDefaultFlashcardSetObservable implements
    LoadFlashcardSetObservable, PropertyChangeListener
{

  /**
   * Named after the class's full name, so its FINER traces can be switched on for this class alone
   * through java.util.logging.
   */
  private Logger log = Logger
      .getLogger("pl.zenralix.fiche.flashcards.monitor.LoadDefaultFlashcardSetObservable");

  /** Property dla {@link PropertyChangeListener} z unikalna nazwa */
  public static final String PROPERTY_PROGRESS_UPDATED = "LoadProgressUpdate";

  /** Lista obsebaltorow ktorzy chca wiedziec co z wczytytwaniem fiszek */
  private List<LoadFlashcardSetObservator> observators = new ArrayList<LoadFlashcardSetObservator>();


  @Override
  public void registerObservator(LoadFlashcardSetObservator observator)
  {
    // Null is dropped here, so the notify loops never call a method on null.
    if (observator == null) {
      return;
    }
    log.finer("Registering new observator: " + observator);
    // The identity check keeps one view from being added twice and then notified twice for each
    // event.
    if (!containsObservator(observator)) {
      observators.add(observator);
    }
  }


  @Override
  public void registerObservator(List<LoadFlashcardSetObservator> observators)
  {
    // A null list is skipped. Each element goes through the single-item method, so nulls and
    // duplicates inside the list are dropped as well.
    if (observators != null) {
      for (LoadFlashcardSetObservator observator : observators) {
        registerObservator(observator);
      }
    }
  }


  @Override
  public void unregisterObservator(LoadFlashcardSetObservator observator)
  {
    log.finer("Unregistering observator: " + observator);
    int index = 0;
    for (LoadFlashcardSetObservator obs : observators) {
      // Matches by reference, not equals. Since registration rejects duplicates, the first match
      // is the only one.
      if (obs == observator) {
        observators.remove(index);
        // Returning right after the removal means the for-each iterator is not advanced over the
        // changed list, which would throw ConcurrentModificationException.
        return;
      }
      // Keeps index equal to the position of obs, so remove(int) takes out exactly that element.
      index++;
    }
  }


  /**
   * Sprawdza czy nalezy do listy observatorow
   */
  protected boolean containsObservator(Object observator)
  {
    for (LoadFlashcardSetObservator obs : observators) {
      if (obs == observator) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void notifyObservatorsLoadingStarted(Object source, String msg,
      Integer progress)
  {
    // Progress may be null, and the log then shows "null%".
    log.finer("Notify observators that LoadingStarted; msg = " + msg
        + "; progress = " + progress + "%");
    // An observator that registers or unregisters from inside this callback changes the list
    // during the for-each and makes it throw ConcurrentModificationException.
    for (LoadFlashcardSetObservator ob : observators) {
      ob.loadingStarted(source, msg, progress);// powiadom!
    }
  }


  @Override
  public void notifyObservatorsLoadingFinished(Object source, String msg,
      Integer progress)
  {
    log.finer("Notify observators that LoadingFinished; msg = " + msg
        + "; progress = " + progress + "%");
    for (LoadFlashcardSetObservator ob : observators) {
      ob.loadingFinished(source, msg, progress);
    }
  }


  @Override
  public void notifyObservatorsLoadingFlashcardFailed(Object source,
      ProcessErrorBehaviour behaviour, Exception e, String msg,
      Integer progress)
  {
    log.finer("Notify observators that LoadingFlashcardFailed; msg = " + msg
        + "; progress = " + progress + "%");
    for (LoadFlashcardSetObservator ob : observators) {
      ob.loadingFlashcardFailed(source, behaviour, e, msg, progress);
    }
  }


  @Override
  public void notifyObservatorsLoadingAborted(Object source, Exception e,
      String msg, Integer progress)
  {
    log.finer("Notify observators that notifyObservatorsLoadingAborted; msg = "
        + msg + "; progress = " + progress + "%");
    for (LoadFlashcardSetObservator ob : observators) {
      ob.loadingAborted(source, e, msg, progress);
    }
  }


  @Override
  public void notifyObservatorsLoadingFatalException(Object source,
      Exception e, String msg, Integer progress)
  {
    log.finer("Notify observators that FatalException; msg = " + msg
        + "; progress = " + progress + "%");
    for (LoadFlashcardSetObservator ob : observators) {
      ob.loadingFatalException(source, e, msg, progress);
    }
  }


  @Override
  public void notifyProgress(Object source, String msg, Integer progress)
  {
    log.finer("Notify observators that Progres; msg = " + msg + "; progress = "
        + progress + "%");
    for (LoadFlashcardSetObservator ob : observators) {
      ob.updateProgres(source, msg, progress);
    }
  }


  @Override
  /**
   * Odbiera informacje o zmianie postepu wczytywania i przekazuje ja
   * zarejestrowanym observatorom.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    log.finer("PropertyChange: " + evt.getPropertyName() + " ("
        + evt.getNewValue() + ")");
    // The name is compared by reference. Only events whose property name is this same constant
    // String object are handled, and any other event is ignored after the trace above.
    if (LoadDefaultFlashcardSetObservable.PROPERTY_PROGRESS_UPDATED == evt
        .getPropertyName()) {
      if (evt.getNewValue() instanceof ProgressUpdate) {
        // Example: new ProgressUpdate(DefaultLoadProgressUpdateType.PROGRESS, 3, 40, "x", null)
        // ends in notifyProgress(source, "x", 40).
        ProgressUpdate pu = (ProgressUpdate) evt.getNewValue();
        if (pu.getType() == DefaultLoadProgressUpdateType.START) {
          notifyObservatorsLoadingStarted(evt.getSource(), pu.getNote(),
              pu.getProgress());
        } else if (pu.getType() == DefaultLoadProgressUpdateType.FLASH_LOADING_ERROR) {
          // The attachment must be a ProcessErrorBehaviour or null, else the cast throws
          // ClassCastException. No exception object is passed on for this type.
          notifyObservatorsLoadingFlashcardFailed(evt.getSource(),
              (ProcessErrorBehaviour) pu.getAttachment(), null, pu.getNote(),
              pu.getProgress());
        } else if (pu.getType() == DefaultLoadProgressUpdateType.LOADING_ABORTED) {
          // Abort updates carry no exception here, so observators receive null for it.
          notifyObservatorsLoadingAborted(evt.getSource(), null, pu.getNote(),
              pu.getProgress());
        } else if (pu.getType() == DefaultLoadProgressUpdateType.FATAL_ERROR) {
          // The attachment must be an Exception or null, else the cast throws ClassCastException.
          notifyObservatorsLoadingFatalException(evt.getSource(),
              (Exception) pu.getAttachment(), pu.getNote(), pu.getProgress());
        } else if (pu.getType() == DefaultLoadProgressUpdateType.FINISH) {
          notifyObservatorsLoadingFinished(evt.getSource(), pu.getNote(),
              pu.getProgress());
        } else if (pu.getType() == DefaultLoadProgressUpdateType.PROGRESS) {
          notifyProgress(evt.getSource(), pu.getNote(), pu.getProgress());
        } else {
          log.warning("Unknown Progress Update type: " + pu.getType());
          // This fails only when assertions are enabled. Otherwise execution continues to the
          // fallback below.
          assert false : "Unknown Progress Update type: " + pu.getType();
          // The fallback sends a progress update with an empty message and null progress, so
          // observators still hear that something arrived.
          notifyProgress(evt.getSource(), "", null);
        }
      } else {
        log.warning("Unkwon progress status type: " + evt.getNewValue().getClass());
        assert false : "Unkwon progressStatus type: "
            + evt.getNewValue().getClass();
        // A new value of another type gets the same empty-message, null-progress fallback.
        notifyProgress(evt.getSource(), "", null);
      }
    }
  }
}
