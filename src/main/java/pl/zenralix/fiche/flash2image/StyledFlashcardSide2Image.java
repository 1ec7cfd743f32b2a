/*
 * Adapts a styled flashcard side to JComponentImage by handing its text pane, with null as the
 * second argument, to the superclass.
 */
package pl.zenralix.fiche.flash2image;

import pl.zenralix.fiche.flashcards.styledflash.StyledFlashcardSide;
import pl.zenralix.utils.print.swing.JComponentImage;

public class StyledFlashcardSide2Image extends JComponentImage
{
	public StyledFlashcardSide2Image(StyledFlashcardSide sfs)
	{
		// The argument is dereferenced before the superclass runs, so a null side throws
		// NullPointerException.
		super(sfs.getTextPane(), null);
	}
}
