package pl.zenralix.fiche.flashcards.monitor;

/**
 * Receiver of saving events. Arguments may be null, including progres.
 */
public interface SaveFlashcardSetObservator {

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
  public void savingStarted(Object source, String msg, Integer progres);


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
  public void savingFinished(Object source, String msg, Integer progres);


  /**
   * Blod podczas zapisywania fiszek. Moze ale nie musi to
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
  public void savingException(Object source, Exception e, String msg,
      Integer progres);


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
  public void savingFatalException(Object source, Exception e, String msg,
      Integer progres);


  /**
   * Aktualizacja procentow zapisu fiszek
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
