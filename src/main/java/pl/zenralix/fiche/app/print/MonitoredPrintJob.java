package pl.zenralix.fiche.app.print;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.logging.Logger;

import javax.print.CancelablePrintJob;
import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import pl.zenralix.fiche.gui.DialogFactory;
import pl.zenralix.fiche.gui.print.PrintDataTransferDialog;

/**
 * The purpose of this class is to offer a convenient and easy way to print
 * the document in a monitored (by the PrintDataTransferDialog) thread.
 * Provide a suitable communication with the main (GUI) thread,
 * allows those two threads to communicate with one another.
 *
 */
@SuppressWarnings("unused")
class MonitoredPrintJob implements PrintJobListener
{
	/**
	 * This logger has PrintController's name, so both classes write to one logger.
	 */
	private Logger log = Logger.getLogger("pl.zenralix.fiche.app.print.PrintController");

	private DocPrintJob               docPrintJob;     //< The docPrintJob to be submited to the print queue
	private Doc                       document;        //< The document to be printed
	private PrintRequestAttributeSet  printAttrSet;    //< Attributes passed to the document while printing

	private PrintDataTransferDialog   dataTransferDialog; //< The dialog to monitore the data transfer
	private PrintThread               printThread;
	/**
	 * Set before cancel() is called, so that the printJobFailed that may follow skips the
	 * printer-error dialog.
	 */
	private boolean           userCanneledJob  = false;

	JFrame ownerFrame;
	
	/**
	 * Creates the monitored print job.
	 * 
	 * @param docPrintJob
	 * @param document
	 * @param printAttrSet
	 */
	MonitoredPrintJob(JFrame ownerFrame, DocPrintJob docPrintJob, Doc document, PrintRequestAttributeSet printAttrSet)
	{
		this.ownerFrame   = ownerFrame;
		this.docPrintJob  = docPrintJob;
		this.document     = document;
		this.printAttrSet = printAttrSet;
	}

	/**
	 * The printing process is initiated.
	 */
	public void print()
	{
		dataTransferDialog = new PrintDataTransferDialog(ownerFrame);
		// Printing starts from componentShown, so the print thread runs only once the dialog is
		// visible. Job events that hide it therefore cannot arrive before it is shown.
		dataTransferDialog.addComponentListener(new ComponentAdapter()
		{
            public void componentShown(ComponentEvent evt)
            {
                // Once the dialog is shown, start the actual printing process.
            	printThread = new PrintThread(docPrintJob, document, printAttrSet);
            	printThread.print();
            }
        });

		// Add this as a listener for all events that may happen within this docPrintJob
		docPrintJob.addPrintJobListener(this); 

		switch(dataTransferDialog.showDialog())
	  	{
	  		case PrintDataTransferDialog.CLOSED_OPTION:
			{
				log.finest("dataTransferDialog finished with CLOSED_OPTION");
				break;
			}
	  		case PrintDataTransferDialog.CANCEL_PRINT_OPTION:
			{
				log.finest("dataTransferDialog finished with CANCEL_PRINT_OPTION");
				// Only a CancelablePrintJob can be stopped. Any other job just gets the
				// cancellation-failed message.
				if(docPrintJob instanceof CancelablePrintJob)
				{
					try
					{
						log.finest("User try to cancel the Print Job (it will casue PrintException)");
						userCanneledJob = true;
						((CancelablePrintJob)docPrintJob).cancel();
					}
					catch(PrintException exc){log.fine("Cancelation of the job failed"); DialogFactory.showPrintCntrPrintCancellationFailed(ownerFrame);}
				}
				else {log.fine("Cancelation of the job is not supported for this PrintJob"); DialogFactory.showPrintCntrPrintCancellationFailed(ownerFrame);}
				break;
			}
	  		case PrintDataTransferDialog.HIDE_DIALOG_OPTION:
			{
				log.finest("dataTransferDialog finished with HIDE_DIALOG_OPTION");
				break;
			}
	  		case PrintDataTransferDialog.CLOSED_PROGRAMICCALY:
			{
				log.finest("dataTransferDialog finished with CLOSED_PROGRAMICCALY");
				break;
			}
	  	};
	}
	
	/* (non-Javadoc)
	 * @see javax.print.event.PrintJobListener#printDataTransferCompleted(javax.print.event.PrintJobEvent)
	 */
	public void printDataTransferCompleted(PrintJobEvent arg0)
	{
		// Job events arrive on a print-service thread, so the dialog is hidden on the Swing event
		// thread. Every event type hides it, so the first event ends the monitoring and later
		// calls repeat the hide.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				log.finer("Event occured: printDataTransferCompleted");
				dataTransferDialog.hideDialog();
			}
		});
	}

	/* (non-Javadoc)
	 * @see javax.print.event.PrintJobListener#printJobCanceled(javax.print.event.PrintJobEvent)
	 */
	public void printJobCanceled(PrintJobEvent arg0)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				log.finer("Event occured: printJobCanceled");
				dataTransferDialog.hideDialog();
			}
		});
	}

	/* (non-Javadoc)
	 * @see javax.print.event.PrintJobListener#printJobCompleted(javax.print.event.PrintJobEvent)
	 */
	public void printJobCompleted(PrintJobEvent arg0)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				log.finer("Event occured: printJobCompleted");
				dataTransferDialog.hideDialog();
			}
		});
	}

	/* (non-Javadoc)
	 * @see javax.print.event.PrintJobListener#printJobFailed(javax.print.event.PrintJobEvent)
	 */
	public void printJobFailed(PrintJobEvent arg0)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				log.finer("Event occured: printJobFailed");
				dataTransferDialog.hideDialog();
		        // The error message is shown only when the failure did not follow a user cancel.
		        if(!userCanneledJob) DialogFactory.showPrintCntrPrinterExc(null);
			}
		});
	}

	/* (non-Javadoc)
	 * @see javax.print.event.PrintJobListener#printJobNoMoreEvents(javax.print.event.PrintJobEvent)
	 */
	public void printJobNoMoreEvents(PrintJobEvent arg0)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				log.finer("Event occured: printJobNoMoreEvents");
				dataTransferDialog.hideDialog();
			}
		});
	}

	/* (non-Javadoc)
	 * @see javax.print.event.PrintJobListener#printJobRequiresAttention(javax.print.event.PrintJobEvent)
	 */
	public void printJobRequiresAttention(PrintJobEvent arg0)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				log.finer("Event occured: printJobRequiresAttention");
				dataTransferDialog.hideDialog();
			}
		});
	}

	/**
	 * Not itself a Thread: every print() call starts a new Thread around this Runnable.
	 */
	private class PrintThread implements Runnable
	{
		private DocPrintJob               docPrintJob;
		private Doc                       document;
		private PrintRequestAttributeSet  printAttrSet;

		PrintThread(DocPrintJob docPrintJob, Doc document, PrintRequestAttributeSet printAttrSet)
		{
			this.docPrintJob  = docPrintJob;
			this.document     = document;
			this.printAttrSet = printAttrSet;
		}
		
		public void print()
		{
			Thread t = new Thread(this);
			t.start();
		}

		/**
		 * Initiates the printing document in a monitored (by the PrintDataTransferDialog) thread.
		 * 
		 * @see java.lang.Runnable#run()
		 */
		public void run()
		{
			log.finer("Printing thread started its job.");
			try
			{
				// A PrintException here is only logged. The user learns of failures through
				// printJobFailed.
				docPrintJob.print(document, printAttrSet);
			}
			catch(PrintException exc)
			{
				log.fine("PrinterException occured");
			}
			log.finer("Printing thread finished its job.");
		}
	};
}
