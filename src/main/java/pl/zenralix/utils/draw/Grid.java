package pl.zenralix.utils.draw;

import java.awt.Color;
import java.awt.Graphics2D;

import pl.zenralix.utils.print.enums.ElementsLayout;

/**
 * <h1>Grid abstract class</h1>
 * Abstract class used for drawing a grid lines.
 * 
 * @see SolidGrid
 *
 */
public abstract class Grid
{
	/**Number of grid cells in horizontal direction. */
	private int horGridNum;
	
	/**Number of grid cells in vertical direction. */
	private int verGridNum;
	
	/**Grid cell width. */
	private int gridWidth;
	
	/**Grid cell height. */
	private int gridHeight;

	/**
	 * <h1>Vertical line width.</h1>
	 * 
	 * <p>
	 * The width of the vertical lines expressed in pixels.
	 * </p>
	 * 
	 */
	protected int verLineWidth;
	
	/**
	 * <h1>Horizontal line width.</h1>
	 * 
	 * <p>
	 * The width of the horizontal lines expressed in pixels.
	 * </p>
	 * 
	 */
	protected int horLineWidth;

	/**
	 * <h1>Vertical line color.</h1>
	 */
	protected Color verLineColor;
	
	/**
	 * <h1>Horizontal line color.</h1>
	 */
	protected Color horLineColor;
	
	/**
	 * <h1>Graphics2D object.</h1>
	 * <p>
	 * Graphics2D object passed to the "draw" method.
	 * </p>
	 */
	protected Graphics2D g2d;
	
	/**
	 * Grid sizes and line styles are stored as given with no validation; zero or negative cell
	 * counts still draw one line each way.
	 */
	Grid
	(
		int horGridNum, int verGridNum, 
		int gridWidth, int gridHeight, 
		int verLineWidth, int horLineWidth,
		Color verLineColor, Color horLineColor
	) 
	{
		this.horGridNum = horGridNum;
		this.verGridNum = verGridNum;
		this.gridWidth = gridWidth;
		this.gridHeight = gridHeight;
		this.verLineWidth = verLineWidth;
		this.horLineWidth = horLineWidth;
		this.verLineColor = verLineColor;
		this.horLineColor = horLineColor;
	}

	/**
	 * <h1>Draws an grid with specified parameters.</h1>
	 * <p>
	 * The main function of this class. Draws a grid using a {@link Graphics2D}
	 * object and grid setup provided with objects constructor.
	 * </p>
	 * 
	 * @param g2d {@link Graphics2D} object.
	 * @param layout direction in which the grid is drawn.
	 * 
	 */
	public void draw(Graphics2D g2d, ElementsLayout layout)
	{
		// Kept in a field so the subclass line methods can draw on the same Graphics2D.
		this.g2d = g2d;
		
		int x = 0;
		int y = 0;
		int dx = gridWidth;
		// Each vertical line spans the whole grid height, e.g. 4 cells of 20 px give lines 80 px
		// long.
		int dy = verGridNum * gridHeight;
		
		// Flipping the step sign makes the grid grow leftwards or upwards from the origin instead
		// of right and down.
		if(layout.isToLeftDirection())
			dx = -1 * dx;
		
		if(layout.isToTopDirection())
			dy = -1 * dy;
		
		// draw vertical lines
		for(int x1=0; x1<=horGridNum; ++x1)
		{
			// Loop runs horGridNum + 1 times because n cells need n + 1 boundary lines, e.g. 3
			// cells draw lines at x = 0, 20, 40, 60.
			drawVerLine(x, y, x, dy);
			x+=dx;
		}
		
		// x returns to the origin for horizontal lines; y is still 0 here because the first loop
		// never changes it.
		x=0;
		dy=gridHeight;
		
		// Horizontal lines span the whole grid width, signed the same way as the vertical steps.
		dx = horGridNum * gridWidth;
		
		if(layout.isToLeftDirection())
			dx = -1 * dx;
		
		if(layout.isToTopDirection())
			dy = -1 * dy;
		
		// draw horizontal lines
		for(int y1=0; y1<=verGridNum; ++y1)
		{
			// Lines are drawn from the origin, so the grid's top-left (or mirrored) corner is
			// always at the Graphics2D origin.
			drawHorLine(x, y, dx, y);
			y+=dy;
		}
	}
	
	public void draw(Graphics2D g2d)
	{
		// Default layout grows right and down from the origin.
		draw(g2d, ElementsLayout.TO_RIGHT_TO_BOTTOM);
	}

	/**
	 * Implementations read g2d from the field set by draw, so calling these before draw has no
	 * graphics to use.
	 */
	protected abstract void drawVerLine(double x1, double y1, double x2, double y2);

	protected abstract void drawHorLine(double x1, double y1, double x2, double y2);

	/**
	 * <h1>Vertical line width getter.</h1>
	 * 
	 * <p>
	 * See {@link Grid#verLineWidth verLineWidth}.
	 * </p>
	 * 
	 * @return Vertical line width.
	 */
	public int getVerLineWidth()
	{
		return verLineWidth;
	}

	/**
	 * <h1>Vertical line width setter.</h1>
	 * 
	 * <p>
	 * See {@link Grid#verLineWidth verLineWidth}.
	 * </p>
	 * 
	 * @param verLineWidth Vertical line width.
	 */
	public void setVerLineWidth(int verLineWidth)
	{
		this.verLineWidth = verLineWidth;
	}

	/**
	 * <h1>Horizontal line width getter.</h1>
	 * 
	 * <p>
	 * See {@link Grid#horLineWidth horLineWidth}.
	 * </p>
	 * 
	 * @return Horizontal line width.
	 */
	public int getHorLineWidth()
	{
		return horLineWidth;
	}

	/**
	 * <h1>Horizontal line width setter.</h1>
	 * 
	 * <p>
	 * See {@link Grid#horLineWidth horLineWidth}.
	 * </p>
	 * 
	 * @param horLineWidth Horizontal line width.
	 */
	public void setHorLineWidth(int horLineWidth)
	{
		this.horLineWidth = horLineWidth;
	}

	public int getGridWidth()
	{
		return gridWidth;
	}

	public void setGridWidth(int gridWidth)
	{
		this.gridWidth = gridWidth;
	}
	
	public int getGridHeight()
	{
		return gridHeight;
	}
	
	public void setGridHeight(int gridHeight)
	{
		this.gridHeight = gridHeight;
	}

	public int getHorGridNum()
	{
		return horGridNum;
	}

	public void setHorGridNum(int horGridNum)
	{
		this.horGridNum = horGridNum;
	}

	public int getVerGridNum()
	{
		return verGridNum;
	}

	public void setVerGridNum(int verGridNum)
	{
		this.verGridNum = verGridNum;
	}

	/**
	 * <h1>Horizontal line color getter.</h1>
	 * <p>
	 * See {@link Grid#horLineColor horLineColor}.
	 * </p>
	 * 
	 * @return Horizontal line color.
	 */
	public Color getHorLineColor() 
	{
		return horLineColor;
	}

	/**
	 * <h1>Horizontal line color setter.</h1>
	 * <p>
	 * See {@link Grid#horLineColor horLineColor}.
	 * </p>
	 * @param horLineColor Horizontal line color.
	 */
	public void setHorLineColor(Color horLineColor) 
	{
		this.horLineColor = horLineColor;
	}

	/**
	 * <h1> Vertical line color getter.</h1>
	 * <p>
	 * See {@link Grid#verLineColor verLineColor}.
	 * </p>
	 * @return Vertical line color.
	 */
	public Color getVerLineColor() 
	{
		return verLineColor;
	}

	/**
	 * <h1> Vertical line color setter.</h1>
	 * <p>
	 * See {@link Grid#verLineColor verLineColor}.
	 * </p>
	 * @param verLineColor Vertical line color.
	 */
	public void setVerLineColor(Color verLineColor) 
	{
		this.verLineColor = verLineColor;
	}
}
