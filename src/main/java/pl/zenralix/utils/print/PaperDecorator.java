/*
 * Reads and sets the four margins of a java.awt.print.Paper, whose sizes are in points of 1/72
 * inch, by translating between margins and the paper's imageable rectangle. getNewPaper builds a
 * paper by setting its size first and then its margins.
 */
package pl.zenralix.utils.print;

import java.awt.print.Paper;

public class PaperDecorator
{

	public static double getLeftMargin( Paper paper )
	{
		return paper.getImageableX();
	}

	public static double getTopMargin( Paper paper )
	{
		return paper.getImageableY();
	}

	public static double getRightMargin( Paper paper )
	{
		// The right margin is the width beyond the imageable area's right edge, e.g. 612 - 468 -
		// 72 = 72.
		return paper.getWidth() - paper.getImageableWidth() - paper.getImageableX();
	}

	public static double getBottomMargin( Paper paper )
	{
		return paper.getHeight() - paper.getImageableHeight() - paper.getImageableY();
	}

	public static void setMargins( Paper paper, double left_margin,
	                               double top_margin, double right_margin,
	                               double bottom_margin )
	{
		assert ( left_margin + right_margin < paper.getWidth() ) :
				"left_margin + right_margin >= width of the paper";
		assert ( top_margin + bottom_margin < paper.getHeight() ) :
				"top_margin + bottom_margin >= height of the paper";

		// Width and height come from the paper's current size, so the size must already be set.
		paper.setImageableArea(
				left_margin,
				top_margin,
				paper.getWidth() - left_margin - right_margin,
				paper.getHeight() - top_margin - bottom_margin );
	}

	public static Paper getNewPaper( double page_width, double page_height,
	                                 double left_margin, double top_margin,
	                                 double right_margin, double bottom_margin )
	{
		assert ( left_margin + right_margin < page_width ) :
				"left_margin + right_margin >= width of the paper";
		assert ( top_margin + bottom_margin < page_height ) :
				"top_margin + bottom_margin >= height of the paper";

		Paper paper = new Paper();
		// Must come before setMargins, which reads this size to compute the imageable width and
		// height.
		paper.setSize( page_width, page_height );
		setMargins( paper, left_margin, top_margin, right_margin, bottom_margin );
		return paper;
	}
}
