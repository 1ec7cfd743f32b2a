package pl.zenralix.fiche.gui.centerpanel;

import java.awt.Frame;

import javax.swing.JPanel;

import pl.zenralix.fiche.flashcards.Flashcard;

/**
 * Interfejs panelu wyswietlajacego i edytujacego fiszki
 */
public interface FlashCntrlInterface
{
	/**
	 * Returns the Swing panel that the surrounding window embeds; the implementation owns the
	 * panel and the caller only places it.
	 */
	JPanel getGUIPanel();

    /**
     * Wywolywana w sytuacji, gdy wykonano akcje cofnij
     */
    void undoDone();

    /**
     * Wywolywana w sytuacji, gdy wykonano akcje powtorz
     */
    void redoDone();

    // wyswietlanie stanu, gdy brak projektu
    void displayNullProject();

    // wyswietlanie stanu, gdy projekt nie zawiera fiszek
    void displayEmptyProject();

    // wyswietlanie podanej fiszki
    void displayFlashcard(Flashcard flashcard);

	/**
	 * Ustawia okno dialogowe
	 * 
	 * @param dialogFrame
	 *            okno dialogowe
	 */
	void setDialogFrame(Frame dialogFrame);
}
