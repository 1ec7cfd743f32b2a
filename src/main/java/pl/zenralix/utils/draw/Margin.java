package pl.zenralix.utils.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * <h1> Abstract Margin object.</h1>
 * <p>
 * Abstract <code>Margin</code> object is a rectangle border object
 * painted on printout.
 * </p>
 *
 */
public abstract class Margin
{
	/**
	 * Page width.
	 */
	protected int pageWidth;
	
	/**
	 * Page height
	 */
	protected int pageHeight;
	
	/**
	 * Left margin of printout.
	 */
	protected int lMargin;
	
	/**
	 * Top margin of printout.
	 */
	protected int tMargin;
	
	/**
	 * Right margin of printout.
	 */
	protected int rMargin;
	
	/**
	 * Bottom margin of printout.
	 */
	protected int bMargin;
	
	/**
	 * <h1>Vertical line width.</h1>
	 * <p>
	 * Vertical line width expressed in pixels. 
	 * </p>
	 */
	protected int verLineWidth;
	
	/**
	 * <h1>Horizontal line width.</h1>
	 * <p>
	 * Horizontal line width expressed in pixels.
	 * </p>
	 */
	protected int horLineWidth;
	
	/**
	 * <h1>Vertical line color.</h1>
	 * <p>
	 * Vertical line {@link Color} object.
	 * </p>
	 */
	protected Color verLineColor;
	
	/**
	 * <h1>Horizontal line color.</h1>
	 * <p>
	 * Horizontal line {@link Color} object.
	 * </p>
	 */
	protected Color horLineColor;
	
	/**
	 * <h1>Graphics2D.</h1>
	 * <p>
	 * Graphics2D object passed to {@link Margin#drawMargin drawMargin} method. 
	 * </p>
	 */
	Graphics2D g2d;
	
	public Margin
	(
		int pageWidth,
		int pageHeight,
		int lMargin,
		int tMargin,
		int rMargin,
		int bMargin,
		int verLineWidth,
		int horLineWidth,
		Color verLineColor,
		Color horLineColor
	) 
	{
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.lMargin = lMargin;
		this.tMargin = tMargin;
		this.rMargin = rMargin;
		this.bMargin = bMargin;
		this.verLineWidth = verLineWidth;
		this.horLineWidth = horLineWidth;
		this.verLineColor = verLineColor;
		this.horLineColor = horLineColor;
	}
	
	/**
	 * <h1>Draw margin.</h1>
	 * <p>
	 * Draw margin on {@link Graphics2D Graphics2D} object.
	 * </p>
	 * @param g2d {@link Graphics2D Graphics2D} object.
	 */
	public void drawMargin(Graphics2D g2d)
	{
		// Stored so the abstract line methods can draw on it.
		this.g2d = g2d;
		
		// store previous state of color and stroke objects
		Color color = g2d.getColor();
		// Color and stroke are saved around all four lines so the caller's Graphics2D state is
		// unchanged afterwards.
		Stroke stroke = g2d.getStroke();
		
		// Horizontal margin lines cross the full page width, not just the inner box, so they meet
		// the vertical lines at the page edges.
		drawHorLine(0.0, tMargin, pageWidth, tMargin);
		// Bottom and right lines are measured in from the page size, e.g. a 600 px page with a 50
		// px bottom margin puts the line at y = 550.
		drawHorLine(0.0, pageHeight - bMargin, pageWidth, pageHeight - bMargin);
		// Vertical margin lines cross the full page height.
		drawVerLine(lMargin, 0.0, lMargin, pageHeight);
		drawVerLine(pageWidth - rMargin, 0.0, pageWidth - rMargin, pageHeight);
		
		// restore previous state
		g2d.setColor(color);
		g2d.setStroke(stroke);
	}
	
	/**
	 * <h1>Draw vertical line.</h1>
	 * <p>
	 * Draw vertical line using {@link Graphics2D g2d} object.
	 * </p>
	 */
	protected abstract void drawVerLine
	(
		double x1, double y1,
		double x2, double y2
	);

	/**
	 * <h1>Draw horizontal line.</h1>
	 * <p>
	 * Draw horizontal line using {@link Graphics2D g2d} object.
	 * </p>
	 */
	protected abstract void drawHorLine
	(
		double x1, double y1,
		double x2, double y2
	);
	
	/**
	 * <h1>Page with getter.</h1>
	 */
	public int getPageWidth() {
		return pageWidth;
	}

	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
	}

	/**
	 * Page height getter.
	 */
	public int getPageHeight() {
		return pageHeight;
	}

	/**
	 * Page height setter.
	 */
	public void setPageHeight(int pageHeight) {
		this.pageHeight = pageHeight;
	}

	/**
	 * Left margin getter.
	 */
	public int getLeftMargin() {
		return lMargin;
	}

	/**
	 * Left margin setter.
	 */
	public void setLeftMargin(int lMargin) {
		this.lMargin = lMargin;
	}

	/**
	 * Top margin getter.
	 */
	public int getTopMargin() {
		return tMargin;
	}

	/**
	 * Top margin setter.
	 */
	public void setTopMargin(int tMargin) {
		this.tMargin = tMargin;
	}

	/**
	 * Right margin getter.
	 */
	public int getRightMargin() {
		return rMargin;
	}
	
	/**
	 * Right margin setter.
	 */
	public void setRightMargin(int rMargin) {
		this.rMargin = rMargin;
	}

	/**
	 * Bottom margin getter.
	 */
	public int getBottomMargin() {
		return bMargin;
	}

	/**
	 * Bottom margin setter.
	 */
	public void setBottomMargin(int bMargin) {
		this.bMargin = bMargin;
	}

	/**
	 * <h1>Vertical line width getter.</h1>
	 * <p>
	 * See {@link Margin#verLineWidth verLineWidth}.
	 * </p>
	 * @return Vertical line width.
	 */
	public int getVerLineWidth() {
		return verLineWidth;
	}

	/**
	 * <h1>Vertical line width setter.</h1>
	 * <p>
	 * See {@link Margin#verLineWidth verLineWidth}.
	 * </p>
	 * @param verLineWidth Vertical line width.
	 */
	public void setVerLineWidth(int verLineWidth) {
		this.verLineWidth = verLineWidth;
	}

	/**
	 * <h1>Horizontal line width getter.</h1>
	 * <p>
	 * See {@link Margin#horLineWidth horLineWidth}.
	 * </p>
	 * @return Horizontal line width. 
	 */
	public int getHorLineWidth() {
		return horLineWidth;
	}

	/**
	 * <h1>
	 * Horizontal line width setter.</h1>
	 * <p>
	 * See {@link Margin#horLineWidth horLineWidth}.
	 * </p>
	 * @param horLineWidth Horizontal line width.
	 */
	public void setHorLineWidth(int horLineWidth) {
		this.horLineWidth = horLineWidth;
	}

	/**
	 * <h1>Vertical line color getter.</h1>
	 * <p>
	 * See {@link Margin#verLineColor verLineColor}.
	 * </p>
	 * @return Vertical line color.
	 */
	public Color getVerLineColor() {
		return verLineColor;
	}

	/**
	 * <h1>Vertical line color setter.</h1>
	 * <p>
	 * See {@link Margin#verLineColor verLineColor}
	 * </p>
	 * @param verLineColor Vertical line color.
	 */
	public void setVerLineColor(Color verLineColor) {
		this.verLineColor = verLineColor;
	}

	/**
	 * <h1>Horizontal line color getter.</h1>
	 * <p>
	 * See {@link Margin#horLineColor horLineColor}
	 * </p>
	 * @return Horizontal line color.
	 */
	public Color getHorLineColor() {
		return horLineColor;
	}

	/**
	 * <h1>Horizontal line color setter.</h1>
	 * <p>
	 * See {@link Margin#horLineColor horLineColor}.
	 * </p>
	 * @param horLineColor Horizontal line color.
	 */
	public void setHorLineColor(Color horLineColor) {
		this.horLineColor = horLineColor;
	}
}
