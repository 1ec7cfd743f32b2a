/*
 * Opens activated hyperlinks in the system's default browser through java.awt.Desktop.
 */
package pl.zenralix.utils.swing;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Logger;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Open URL that was clicked in JEditorPane in external browser
 * 
 */
public class EditorHyperlinkListener implements HyperlinkListener {

	private Logger log = Logger.getLogger(
			"pl.zenralix.utils.swing.EditorHyperlinkListener");

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {

		// Only clicks (ACTIVATED) act; ENTERED and EXITED hover events are ignored, and nothing
		// happens where Desktop is unsupported.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();

				try {
					// Desktop.browse takes a URI, so the URL is converted through its string form.
					// Both kinds of failure are logged with the link description and are not
					// rethrown.
					desktop.browse(new URI(e.getURL().toString()));
				} catch (IOException ex) {
					log.warning("IOException when link was processed ("
							+ e.getDescription() + ").");
					ex.printStackTrace();
				} catch (URISyntaxException ex) {
					log.warning("URISyntaxException when link was processed ("
							+ e.getDescription() + ").");
					ex.printStackTrace();
				}
			}
		}

	}
}
