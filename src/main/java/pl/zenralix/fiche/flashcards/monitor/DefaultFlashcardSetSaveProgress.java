package pl.zenralix.fiche.flashcards.monitor;

import pl.zenralix.fiche.res.LangResources;

/**
 * Tracks save progress as a percentage and holds the localized messages for each save stage.
 * Stages map to fixed values: start 1, flashcards 2-80, mtd 85, old mtd 90, old fsh 95, done 100.
 */
public class DefaultFlashcardSetSaveProgress
{


  /**
   * Lookup keys for LangResources. Renaming one breaks the match with the language resource entry.
   */
  protected final String RES_KEY_SAVING_FLASHCARDS = "DefaultfFlashcardSet.SavingProgressDialog.SavingFlashcards";
  protected final String RES_KEY_SAVING_FLASHCARD = "DefaultfFlashcardSet.SavingProgressDialog.SavingFlashcard";
  protected final String RES_KEY_SAVING_MTD = "DefaultfFlashcardSet.SavingProgressDialog.SavingMtd";
  protected final String RES_KEY_REMOVING_OLD_MTD = "DefaultfFlashcardSet.SavingProgressDialog.RemovingOldMtd";
  protected final String RES_KEY_REMOVING_OLD_FSH = "DefaultfFlashcardSet.SavingProgressDialog.RemovingOldFsh";
  protected final String RES_KEY_CREATING_PRJ = "DefaultfFlashcardSet.SavingProgressDialog.CreatingPrj";
  protected final String RES_KEY_SAVING_FINISHED = "DefaultfFlashcardSet.SavingProgressDialog.SavingFinished";

  /** Komunikat wyswietlony przy zapisywaniu fiszek */
  public String RES_VAL_SAVING_FLASHCARDS;
  /** Komunikat wyswietlony przy zapisywaniu pojedynczej fiszki */
  public String RES_VAL_SAVING_FLASHCARD;
  /** Komunikat wyswietlony przy zapisywaniu pliku mtd */
  public String RES_VAL_SAVING_MTD;
  /** Komunikat wyswietlony przy usuwaniu starych plikow mtd */
  public String RES_VAL_REMOVING_OLD_MTD;
  /** Komunikat wyswietlony przy usuwaniu starych plików fsh */
  public String RES_VAL_REMOVING_OLD_FSH;
  /** Komunikat wyswietlony przy tworzeniu pliku projektu */
  public String RES_VAL_CREATING_PRJ;
  /** Komunikat wyswietlny na koiec zapisywania */
  public String RES_VAL_SAVING_FINISHED;

  /** Procent w skali 0-100 */
  protected int progress;


  public DefaultFlashcardSetSaveProgress()
  {
    // Messages are read once here, so a language change later is not reflected in an existing
    // instance.
    loadTextResources();
    progress = 0;
  }


  /**
   * Odczyt zasobow jezykowych
   */
  protected void loadTextResources()
  {
    // Each value is whatever LangResources returns for its key. No default is substituted here.
    RES_VAL_SAVING_FLASHCARDS = LangResources
        .getEntry(RES_KEY_SAVING_FLASHCARDS);
    RES_VAL_SAVING_FLASHCARD = LangResources
        .getEntry(RES_KEY_SAVING_FLASHCARD);
    RES_VAL_SAVING_MTD = LangResources.getEntry(RES_KEY_SAVING_MTD);
    RES_VAL_REMOVING_OLD_MTD = LangResources.getEntry(RES_KEY_REMOVING_OLD_MTD);
    RES_VAL_REMOVING_OLD_FSH = LangResources.getEntry(RES_KEY_REMOVING_OLD_FSH);
    RES_VAL_CREATING_PRJ = LangResources.getEntry(RES_KEY_CREATING_PRJ);
    RES_VAL_SAVING_FINISHED = LangResources.getEntry(RES_KEY_SAVING_FINISHED);
  }


  public int getProgress()
  {
    return progress;
  }


  /**
   * Proces rozpoczal zapis fiszek
   */
  public int started()
  {
    // Starts at 1, not 0, so a started save is distinguishable from the constructor's initial 0.
    progress = 1;
    return progress;
  }


  /**
   * Pojedyncza fiszak zostala zapisana
   */
  public int flashcardSaved(int flashcardNo, int totalFlascardNo)
  {
    // flashcardNo is zero-based. Cards fill the range 2..80. For example, card 4 of 10 gives
    // (5/10)*79 = 39.5, which rounds to 40, so progress is 41. The last card (9 of 10) gives
    // exactly 80, matching allFlashcardSaved.
    progress = 1 + Math.round((float) (flashcardNo + 1) / totalFlascardNo * 79);
    return progress;
  }


  /** Wszystkich fiszki zostaly zapisane */
  public int allFlashcardSaved()
  {
    // Fixed at 80 so the later stages can use the remaining 20 percent in steps of 5.
    progress = 80;
    return progress;
  }


  /**
   * Zapisano plik mtd projektu
   */
  public int mtdFileSaved()
  {
    // Each later stage sets an absolute value, so calling stages out of order moves progress
    // backwards.
    progress = 85;
    return progress;
  }


  /** Stare pliki mtd zostaly juz usuniete */
  public int oldMtdFilesRemoved()
  {
    progress = 90;
    return progress;
  }


  /** Stare pliki fsh zostaly juz usuniete */
  public int oldFlashcardFilesRemoved()
  {
    progress = 95;
    return progress;
  }


  /** Plik projektu zostal juz stworzony */
  public int validatedProjectFile()
  {
    // Setting 100 here marks the save as complete.
    progress = 100;
    return progress;
  }
}
