package pl.zenralix.fiche.flashcards.monitor;

import java.util.List;

/**
 * Contract for distributing flashcard-set saving events to registered observators.
 */
public interface SaveFlashcardSetObservable {

  /**
   * Dodaje nowy observator do listy. Sprawdza czy juz na niej nie jest.
   * 
   * @param observator
   */
  public void registerObservator(SaveFlashcardSetObservator observator);


  /**
   * Dodaje listy nowych observatorow do listy. Sprawdza czy juz na niej nie sa.
   * 
   * @param observators
   */
  public void registerObservator(List<SaveFlashcardSetObservator> observators);


  /**
   * Odrejestruje observator z listy.
   * 
   * @param observator
   */
  public void unregisterObservator(SaveFlashcardSetObservator observator);


  /**
   * Rozpoczal sie proces zapisu fiszek
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyObservatorsSavingStarted(Object source, String msg,
      Integer progres);


  /**
   * Proces zapisywania fiszek zostal zakonczony
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param msg
   *          dowonly tekst
   * @param progres
   *          procent w skali 1-100
   */
  public void notifyObservatorsSavingFinished(Object source, String msg,
      Integer progres);


  /**
   * Blad podczas zapisywania fiszek. Moze ale nie musi to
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
  public void notifyObservatorsSavingException(Object source, Exception e,
      String msg, Integer progres);


  /**
   * Calkowite bledy podczas zapisywania fiszek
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
  public void notifyObservatorsSavingFatalException(Object source,
      Exception e, String msg, Integer progres);


  /**
   * Aktualizacja procentow zapisu fiszek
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
