package pl.zenralix.fiche.flashcards.monitor;

import pl.zenralix.utils.process.ProcessErrorBehaviour;

/**
 * Receiver of loading events. Every method may be called with any of its arguments null.
 */
public interface LoadFlashcardSetObservator {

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
  public void loadingStarted(Object source, String msg, Integer progres);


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
  public void loadingFinished(Object source, String msg, Integer progres);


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
  public void loadingFlashcardFailed(Object source,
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
  public void loadingAborted(Object source, Exception e, String msg,
      Integer progres);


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
  public void loadingFatalException(Object source, Exception e, String msg,
      Integer progres);


  /**
   * Aktualizacja procentow wczytania fiszek
   * 
   * @param source
   *          kto wyslal wiadomosc
   * @param msg
   *          dowonly tekst
   * @param progress
   *          procent w skali 1-100
   */
  public void updateProgres(Object source, String msg, Integer progress);

}
