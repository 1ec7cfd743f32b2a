/*
 * Draws a grid with solid lines. The inherited draw stores the Graphics2D and walks the grid,
 * calling drawVerLine and drawHorLine for each line. Each of those strokes one segment with its
 * own direction's width and color, then puts back the caller's color and stroke.
 */
package pl.zenralix.utils.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * <p><h1>SolidGrid Class</h1></p>
 * <p>Draw solid grid.</p>
 * 
 * @see Grid
 */
public class SolidGrid extends Grid
{
	public SolidGrid
	(
		int horGridNum,
		int verGridNum,
		int gridWidth,
		int gridHeight,
		int verLineWidth,
		int horLineWidth,
		Color verLineColor,
		Color horLineColor
	)
	{
		super(
				horGridNum,
				verGridNum,
				gridWidth,
				gridHeight,
				verLineWidth,
				horLineWidth,
				verLineColor,
				horLineColor);
	}

	public SolidGrid
	(
		int horGridNum,
		int verGridNum,
		int gridWidth,
		int gridHeight,
		int lineWidth,
		Color lineColor
	)
	{
		// One width and color are used for both the vertical and horizontal lines.
		this(
				horGridNum,
				verGridNum,
				gridWidth,
				gridHeight,
				lineWidth,
				lineWidth,
				lineColor,
				lineColor);
	}

	@Override
	protected void drawVerLine(double x1, double y1, double x2, double y2)
	{
		// Saving and restoring the color and stroke keeps each line's settings from leaking into
		// later drawing on the same Graphics2D.
		Color tempColor = g2d.getColor();
		Stroke tempStroke = g2d.getStroke();
		
		g2d.setStroke( new BasicStroke( verLineWidth ) );
		g2d.setColor(verLineColor);
		// The double coordinates are cut toward zero, so 12.9 becomes 12.
		g2d.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
		
		g2d.setColor( tempColor );
		g2d.setStroke( tempStroke );
	}

	@Override
	protected void drawHorLine(double x1, double y1, double x2, double y2)
	{
		Color tempColor = g2d.getColor();
		Stroke tempStroke = g2d.getStroke();

		g2d.setStroke( new BasicStroke( horLineWidth ) );
		g2d.setColor(horLineColor);
		g2d.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
		
		g2d.setColor( tempColor );
		g2d.setStroke( tempStroke );
	}

}
