package pl.zenralix.fiche.flashcards.monitor;

/**
 * Dostepne typy updatow postepu zapisu fiszek
 * 
 */
public enum DefaultSaveProgressUpdateType {

	/**
	 * The order of values does not matter. The dispatcher compares each value by identity.
	 */
	START, PROGRESS, ERROR, FATAL_ERROR, FINISH,
}
