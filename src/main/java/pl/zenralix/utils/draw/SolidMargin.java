package pl.zenralix.utils.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * <h1>SolidMargin class.</h1>
 * <p>
 * Solid {@link Margin Margin} object.
 * </p>
 * 
 * @see Margin
 *
 */
public class SolidMargin extends Margin
{
	/**
	 * Parameter order here is bottom before right, while Margin takes right before bottom; the
	 * super call reorders them.
	 */
	public SolidMargin
	(
		int pageWidth,
		int pageHeight,
		int lMargin,
		int tMargin,
		int bMargin,
		int rMargin,
		int verLineWidth,
		int horLineWidth,
		Color verLineColor,
		Color horLineColor
	)
	{
		super(
			pageWidth,
			pageHeight,
			lMargin,
			tMargin,
			rMargin,
			bMargin,
			verLineWidth,
			horLineWidth,
			verLineColor,
			horLineColor
		);
	}
	
	/**
	 * Same bottom-before-right order as the other constructor; one width and color serve both line
	 * directions.
	 */
	public SolidMargin
	(
		int pageWidth,
		int pageHeight,
		int lMargin,
		int tMargin,
		int bMargin,
		int rMargin,
		int lineWidth,
		Color lineColor
	)
	{
		super(
			pageWidth,
			pageHeight,
			lMargin,
			tMargin,
			rMargin,
			bMargin,
			lineWidth,
			lineWidth,
			lineColor,
			lineColor
		);
	}
	
	
	@Override
	protected void drawVerLine(double x1, double y1, double x2, double y2)
	{
		// store state of current Color and Stroke object
		Color tempColor = g2d.getColor();
		Stroke tempStroke = g2d.getStroke();

		// change current state of Color and Stroke objects
		g2d.setStroke( new BasicStroke( verLineWidth ) );
		g2d.setColor(verLineColor);
		
		// Coordinates are truncated toward zero to whole pixels.
		g2d.drawLine( (int)x1, (int)y1, (int)x2, (int)y2 );
		
		// restore state of Color and Stroke objects
		g2d.setColor( tempColor );
		g2d.setStroke( tempStroke );
	}

	@Override
	protected void drawHorLine(double x1, double y1, double x2, double y2)
	{
		// store state of current Color and Stroke object
		Color tempColor = g2d.getColor();
		Stroke tempStroke = g2d.getStroke();

		// change current state of Color and Stroke objects
		g2d.setStroke( new BasicStroke( horLineWidth ) );
		g2d.setColor(horLineColor);
		
		g2d.drawLine( (int)x1, (int)y1, (int)x2, (int)y2 );
		
		// restore state of Color and Stroke objects
		g2d.setColor( tempColor );
		g2d.setStroke( tempStroke );
	}

}
