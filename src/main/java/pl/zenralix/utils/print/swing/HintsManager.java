/*
 * Contract for code that sets rendering hints on a Graphics2D before drawing.
 */
package pl.zenralix.utils.print.swing;

import java.awt.Graphics2D;

public interface HintsManager {
	
	void setHints(Graphics2D g2D);

}
