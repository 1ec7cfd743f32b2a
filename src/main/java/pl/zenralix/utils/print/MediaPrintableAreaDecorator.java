/*
 * Converts between a paper size with four margins and a javax.print MediaPrintableArea, which
 * holds an origin plus a width and height. createMediaPrintableArea puts the left and top margins
 * at the origin and subtracts both margins from each paper dimension. getMargin does the reverse,
 * and the single-side getters build a full Margin through it and read one side back in the same
 * unit.
 */
package pl.zenralix.utils.print;

import javax.print.attribute.standard.MediaPrintableArea;

public class MediaPrintableAreaDecorator
{
	/**
	 * Same factors as Margin's, so one unit value can be passed both to MediaPrintableArea and to
	 * Margin.
	 */
	public static final int MM = 1000;
	public static final int INCH = 25400;

	public static MediaPrintableArea createMediaPrintableArea(
			float paperWidth, float paperHeight, float leftMargin,
			float topMargin, float rightMargin, float bottomMargin, int unit )
	{

		// Checked only with assertions enabled. Example: A4 paper of 210 by 297 mm with 10 mm
		// margins gives an area at (10, 10) sized 190 by 277.
		assert ( leftMargin + rightMargin < paperWidth ) :
				"left_margin + right_margin >= width of the paper";
		assert ( topMargin + bottomMargin < paperHeight ) :
				"top_margin + bottom_margin >= height of the paper";

		return new MediaPrintableArea(
				leftMargin, topMargin,
				paperWidth - leftMargin - rightMargin,
				paperHeight - topMargin - bottomMargin,
				unit );
	}

	public static Margin getMargin( float paperWidth, float paperHeight,
	                                MediaPrintableArea area, int unit )
	{
		float l, t, r, b;
		l = area.getX( unit );
		t = area.getY( unit );
		// Right and bottom margins are what remains of the paper past the area's far edge, e.g.
		// 210 - 10 - 190 = 10.
		r = paperWidth - area.getX( unit ) - area.getWidth( unit );
		b = paperHeight - area.getY( unit ) - area.getHeight( unit );
		return new Margin( l, t, r, b, unit );
	}

	public static double getLeftMargin( float paperWidth, float paperHeight,
	                                    MediaPrintableArea area, int unit )
	{
		return getMargin( paperWidth, paperHeight, area, unit ).getLeft( unit );
	}

	public static double getTopMargin( float paperWidth, float paperHeight,
	                                   MediaPrintableArea area, int unit )
	{
		return getMargin( paperWidth, paperHeight, area, unit ).getTop( unit );
	}

	public static double getRightMargin( float paperWidth, float paperHeight,
	                                     MediaPrintableArea area, int unit )
	{
		return getMargin( paperWidth, paperHeight, area, unit ).getRight( unit );
	}


	public static double getBottomMargin( float paperWidth, float paperHeight,
	                                      MediaPrintableArea area, int unit )
	{
		return getMargin( paperWidth, paperHeight, area, unit ).getBottom( unit );
	}
}
