/*
 * Shows a BufferedImage at the panel's top-left corner. Every constructor and refresh fix the
 * minimum, preferred, maximum and current size to the image's dimensions, so a layout can neither
 * stretch nor shrink the panel.
 */
package pl.zenralix.fiche.gui.print.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class PreviewPanel extends JPanel {

	// ======== SERIAL ID ========
	private static final long serialVersionUID = 1L;

	// ======== SIZES ========
	private static int DEF_WIDTH = 300;
	
	private static int DEF_HEIGHT = 550;
	
	// ======== BUFFER ========
	private BufferedImage bufImage;
	
	/**
	 * The size is set first because initDoubleBuffer reads getWidth and getHeight; a zero width or
	 * height makes the BufferedImage constructor throw.
	 */
	PreviewPanel(int witdh, int height) {
		setPanelSize(witdh, height);

		initDoubleBuffer();
	}
	
	/**
	 * Uses the given image as it is; no white background is painted into it.
	 */
	PreviewPanel(BufferedImage bufImage) {
		setPanelSize(bufImage.getWidth(), bufImage.getHeight());
		
		this.bufImage = bufImage;
	}
	
	/**
	 * Gives a blank white 300 by 550 panel.
	 */
	PreviewPanel() {
		this(DEF_WIDTH, DEF_HEIGHT);
	}
	
	private void setPanelSize(int witdh, int height) {
		this.setSize(new Dimension(witdh, height));
		this.setMinimumSize(new Dimension(witdh, height));
		this.setPreferredSize(new Dimension(witdh, height));
		this.setMaximumSize(new Dimension(witdh, height));
	}
	
	private void initDoubleBuffer() {
		bufImage = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_RGB);
		
		Graphics2D g2D = (Graphics2D)bufImage.getGraphics();
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, this.getWidth(), this.getHeight());
	}
	
	public void refresh(BufferedImage bufImage) {
		setPanelSize(bufImage.getWidth(), bufImage.getHeight());
		this.bufImage = bufImage;
		
		// revalidate lets the parent layout pick up the new preferred size before repaint draws
		// the new image; while the panel is hidden, both calls are skipped.
		if (this.isVisible()) {
			this.revalidate();
			this.repaint();
		}
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(bufImage, 0, 0, this);
	}
	
}
