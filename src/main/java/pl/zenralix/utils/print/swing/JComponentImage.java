package pl.zenralix.utils.print.swing;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Class representing the graphics BufferedImage derived from JComponent object
 * (painting the JComponent to the BufferedImage)
 * 
 */
public class JComponentImage {

	/**
	 * Logger
	 */
	private Logger log = Logger.getLogger(
			"pl.zenralix.utils.print.swing.JComponentImage");

	/**
	 * Panel used to create BufferedImage
	 */
	private JComponent paintedComponent;

	/**
	 * Awt Image
	 */
	private BufferedImage image;

	/**
	 * Hints manager
	 */
	private HintsManager hintsManager;

	/**
	 * 
	 * @param paintedComponent
	 * @param hintsManager
	 */
	public JComponentImage(JComponent paintedComponent,
			HintsManager hintsManager) {
		// The hints manager must be assigned before repaintImage runs, because painting reads it.
		this.hintsManager =  hintsManager;
		this.paintedComponent = paintedComponent;
		// The first image is rendered at the component's current size, so a component of zero
		// width or height here gives the image creator a zero dimension.
		repaintImage();
	}

	/**
	 * @return BufferedImage
	 */
	protected BufferedImage createCompatibileBufferedImage() {

		return createCompatibileBufferedImage(paintedComponent.getWidth(),
				paintedComponent.getHeight());
	}

	/**
	 * @return BufferedImage
	 */
	protected BufferedImage createCompatibileBufferedImage(int width,
			int height) {
		// Matches the default screen's pixel layout, so later drawing to the screen needs no
		// format conversion.
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gs = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gs.getDefaultConfiguration();

		// Opaque image: no alpha channel, so areas the component leaves unpainted are not
		// transparent.
		BufferedImage buffImage = gc.createCompatibleImage(width, height,
				Transparency.OPAQUE);
		return buffImage;
	}

	/**
	 * Gets current Image responding to paintedComponent
	 * 
	 * @return BufferedImage
	 */
	public BufferedImage getLastRepaintedImage() {
		return image;
	}

	/**
	 * Repaints image
	 * 
	 * @return the new BufferedImage
	 */
	public BufferedImage repaintImage() {

		return repaintImage(paintedComponent.getWidth(),
				paintedComponent.getHeight());
	}

	/**
	 * Repaints image
	 * 
	 * @return the new BufferedImage
	 */
	public BufferedImage repaintImage(int imageWidth, int imageHeight) {
		BufferedImage buffImage = createCompatibileBufferedImage(imageWidth,
				imageHeight);

		// Hints are applied before the scale transform and before painting, so they affect the
		// whole paint.
		Graphics2D gB = (Graphics2D) buffImage.getGraphics();
		applayRenderingHints(gB);
		// Scales only when the target size differs; e.g. a 200x100 component into a 100x50 image
		// scales by 0.5 on both axes. A component of width or height 0 makes the scale divide by
		// zero.
		if (imageWidth != paintedComponent.getWidth()
				|| imageHeight != paintedComponent.getHeight())
			gB.scale((double) imageWidth / (double) paintedComponent.getWidth(),
					(double) imageHeight
							/ (double) paintedComponent.getHeight());

		// Double buffering is turned off while painting into the image and turned back on
		// afterwards; it is left on even if it was off before.
		paintedComponent.setDoubleBuffered(false);
		paintedComponent.paint(gB);
		// The cached image is replaced only after painting completes.
		image = buffImage;
		paintedComponent.setDoubleBuffered(true);

		return image;
	}

	private int getScalingHints() {
		int defBit = 1;
		int fastBit = 2;
		int smoothBit = 4;
		int repBit = 8;
		int areaAverBit = 16;

		return smoothBit;

	}

	/**
	 * Method applays rendering hints for given Graphics2D
	 * 
	 * @param g2D
	 *            the Graphics2D object
	 */
	private void applayRenderingHints(Graphics2D g2D) {
		
		// A null manager is allowed; painting then uses the Graphics2D defaults.
		if(hintsManager != null) {
			hintsManager.setHints(g2D);
		} else {
			log.info("No Rendering Hints Manager was defined - the default hints"
					+ " will be applied");
		}
	}

	/**
	 * Returns the JComponent which is drawn by this class (graphically
	 * represented in image variable)
	 * 
	 * @return JComponent
	 */
	public JComponent getPaintedComponent() {
		return paintedComponent;
	}


}
