/*
 * No-op HintsManager that leaves a Graphics2D's rendering hints unchanged.
 */
package pl.zenralix.utils.print.swing;

import java.awt.Graphics2D;

public class HintsManagerAdapter implements HintsManager {

	@Override
	public void setHints(Graphics2D g2D) {	
	}

}
