/*
 * Checked IOException subtype carrying only a message, so any handler for IOException also catches
 * it.
 */
package pl.zenralix.fiche.flashcards;

import java.io.IOException;

public class ProjectPathNotFoundException extends IOException
{
	private static final long serialVersionUID = 1L;

	public ProjectPathNotFoundException(String message)
	{
		super(message);
	}	
}
