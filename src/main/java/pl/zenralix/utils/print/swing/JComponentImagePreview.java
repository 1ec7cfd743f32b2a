package pl.zenralix.utils.print.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Class representing the panel containing the previewedPage (BufferedImage
 * object) - displays the BufferedImage.<br>
 * 
 * It also could have the rendering hints applied (typically the scaling hints
 * are setted) (the rendering hints are applayed according to the
 * impl-interface-mechanism).
 * 
 */
public class JComponentImagePreview extends JComponent {

	private static final long serialVersionUID = 1L;
	/**
	 * Points per inch, the reference resolution that setResolution divides by.
	 */
	private static final double BASE_RESOLUTION = 72;

	/**
	 * The panel used to create the previewed BufferedImage
	 */
	private JComponentImage imagePanel;

	/**
	 * Preview image width
	 */
	int previewWidth;

	/**
	 * Preview image height
	 */
	int previewHeight;

	/**
	 * Creates new Image Preview for JComponent object
	 * 
	 * @param previewedComponent JComponent - preview object
	 * @param hintsManager HintsManager
	 */
	public JComponentImagePreview(JComponent previewedComponent,
			HintsManager hintsManager) {
		
		// The image is first rendered at the component's own size, then rendered again by
		// repaintImage below.
		imagePanel = new JComponentImage(previewedComponent, hintsManager);
		previewWidth = previewedComponent.getWidth();
		previewHeight = previewedComponent.getHeight();
		
		repaintImage();
	}

	/**
	 * Sets the panels (everything included) size
	 * 
	 * @param size
	 *            the new panel size
	 */
	private void setComponentSize(Dimension size) {
		this.setMinimumSize(size);
		this.setSize(size);
		this.setPreferredSize(size);
		this.setMaximumSize(size);
	}

	/**
	 * Gets current previewedImage
	 * 
	 * @return previewImage
	 */
	public Image getLastRepaintedImage() {
		return imagePanel.getLastRepaintedImage();
	}

	/**
	 * Method repaints the page (just draws the formerly created BufferedImage)
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);

		Graphics2D g2D = (Graphics2D) g;
		// Draws only the cached image; call repaintImage to refresh it after the component
		// changes.
		g2D.drawImage(getLastRepaintedImage(), 0, 0, this);
	}

	/**
	 * Method repaints the image (creates it anew) and also sets the panel
	 * appropriate size - according to previewWidth and previewHeight variables
	 */
	public void repaintImage() {

		// Fixes min, preferred and max size to the preview size so layouts cannot stretch or
		// shrink the preview.
		setComponentSize(new Dimension(previewWidth, previewHeight));
		imagePanel.repaintImage(previewWidth, previewHeight);
		this.revalidate();
		this.repaint();
	}

	/**
	 * Sets the preview size
	 */
	public void setPreviewSize(int width, int height) {
		// Only stores the size; nothing is redrawn until repaintImage is called.
		this.previewWidth = width;
		this.previewHeight = height;
	}

	public void setScale(double scale) {
		// Truncates to int; e.g. width 301 at scale 0.5 gives 150.
		int newPreviewWidth = (int) (imagePanel.getPaintedComponent().getWidth() * scale);
		int newPreviewHeight = (int) (imagePanel.getPaintedComponent().getHeight() * scale);

		this.setPreviewSize(newPreviewWidth, newPreviewHeight);

	}

	public void setResolution(int resolution) {
		// e.g. resolution 144 gives 72/144 = 0.5, half the component size; resolution 0 gives an
		// infinite factor.
		double scalingFactor = BASE_RESOLUTION / resolution;

		setScale(scalingFactor);
	}

	public void setResolution(String resolution) {
		// Throws NumberFormatException on non-numeric text.
		setResolution(Integer.valueOf(resolution));
	}
}
