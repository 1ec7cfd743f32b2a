/*
 * Supplies the captions of the library's print-transfer dialog from the application's language
 * resources. The owner frame goes straight to the parent constructor, and the overridden
 * loadTextResources fills the four inherited text fields from the keys below.
 */
package pl.zenralix.fiche.gui.print;

import javax.swing.JFrame;

import pl.zenralix.fiche.res.LangResources;
import pl.zenralix.utils.swing.JPrintDataTransferDialog;

public class PrintDataTransferDialog extends JPrintDataTransferDialog
{
	private static final long serialVersionUID = 1L;

	private static final String RESKEY_TEXT_DIALOG_TITLE = "PrintDataTransferDialog.Text.WindowTitle";
	private static final String RESKEY_TEXT_DIALOG_MESSAGE = "PrintDataTransferDialog.Text.DilogMessage";
	private static final String RESKEY_TEXT_HIDE_BUTTON = "PrintDataTransferDialog.Text.HideButton";
	private static final String RESKEY_TEXT_CANCEL_PRINTING_BUTTON = "PrintDataTransferDialog.CancelPrintingButton";
	
	public PrintDataTransferDialog ( JFrame parent )
	{
		super ( parent );
	}

	@Override
	protected void loadTextResources()
	{
		// Each inherited field takes its entry by key, so changing a caption means editing the
		// language resource rather than this class.
		TEXT_DIALOG_TITLE = LangResources.getEntry ( RESKEY_TEXT_DIALOG_TITLE );
		TEXT_DIALOG_MESSAGE = LangResources.getEntry ( RESKEY_TEXT_DIALOG_MESSAGE );
		TEXT_HIDE_BUTTON = LangResources.getEntry ( RESKEY_TEXT_HIDE_BUTTON );
		TEXT_CANCEL_PRINTING_BUTTON = LangResources.getEntry ( RESKEY_TEXT_CANCEL_PRINTING_BUTTON );
	}

}
