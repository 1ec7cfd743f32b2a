/*
 * Enumeration with a single constant, FileName, and no fields or methods.
 */
package pl.zenralix.fiche.flashcards;

public enum FlashcardAttrNames 
{
	FileName
}
