package pl.zenralix.fiche.flashcards.monitor;

/**
 * Dostepne typy updatow postepu wczytywania fiszek
 * 
 */
public enum DefaultLoadProgressUpdateType {

	/**
	 * The order of values does not matter. The dispatcher compares each value by identity.
	 */
	START, PROGRESS, FLASH_LOADING_ERROR, LOADING_ABORTED, FATAL_ERROR, FINISH,
}
