package pl.zenralix.fiche.flashcards.monitor;

import java.util.List;

import pl.zenralix.utils.process.ProcessErrorBehaviour;

/**
 * Contract for distributing flashcard-set loading events to registered observators.
 */
public interface LoadFlashcardSetObservable {

  /**
   * Dodaje nowy observator do listy. Sprawdza czy juz na niej nie jest.
   * 
   * @param observator
   */
  public void registerObservator(LoadFlashcardSetObservator observator);


  /**
   * Dodaje listy nowych observatorow do listy. Sprawdza czy juz na niej nie sa.
   * 
   * @param observators
   */
  public void registerObservator(List<LoadFlashcardSetObservator> observators);


  /**
   * Odrejestruje observator z listy.
   * 
   * @param observator
   */
  public void unregisterObservator(LoadFlashcardSetObservator observator);


  /**
   * Rozpoczal sie proces wczytywania fiszek
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyObservatorsLoadingStarted(Object source, String msg,
      Integer progres);


  /**
   * Proces wczytywania fiszek zostal zakonczony
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyObservatorsLoadingFinished(Object source, String msg,
      Integer progres);


  /**
   * Nie udalo sie wczytac jednej z defaultFlashcardFile. Moze ale nie musi to
   * przerwac pracy na fiszkach, zalezy co implementuje DefaultFlashcardSet
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param e
   *          dowonly bladu
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyObservatorsLoadingFlashcardFailed(Object source,
      ProcessErrorBehaviour behaviout, Exception e, String msg, Integer progres);


  /**
   * Proces wczytywania fiszek zostal przerwany
   * 
   * @param source
   *          Kto wyslal wiadomosc
   * @param e
   *          Przechwycony wyjatek
   * @param msg
   *          Komunikat
   * @param progres
   *          Procent postepu >= 1 && <= 100 lub null
   */
  public void notifyObservatorsLoadingAborted(Object source, Exception e,
      String msg, Integer progres);


  /**
   * Calkowite bledy podczas wczytywania fiszek
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param e
   *          dowonly bladu
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyObservatorsLoadingFatalException(Object source,
      Exception e, String msg, Integer progres);


  /**
   * Aktualizacja procentow wczytania fiszek
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyProgress(Object source, String msg, Integer progres);
}
