/*
 * Pairs each orientation with the matching constant of java.awt.print.PageFormat and of
 * javax.print OrientationRequested, so one choice can be handed to either printing API through the
 * two getters.
 */
package pl.zenralix.utils.print.enums;

import java.awt.print.PageFormat;

import javax.print.attribute.standard.OrientationRequested;

public enum Orientation
{
	LANDSCAPE( PageFormat.LANDSCAPE, OrientationRequested.LANDSCAPE ),
	PORTRAIT( PageFormat.PORTRAIT, OrientationRequested.PORTRAIT ),
	REVERSE_LANDSCAPE( PageFormat.REVERSE_LANDSCAPE, OrientationRequested.REVERSE_LANDSCAPE );

	/**
	 * Fixed per constant by the constructor.
	 */
	int pageFormatValue;
	OrientationRequested orientationRequestedValue;

	Orientation( int pageFormatValue, OrientationRequested orientationRequestedValue )
	{
		this.pageFormatValue = pageFormatValue;
		this.orientationRequestedValue = orientationRequestedValue;
	}

	public int getAsPageFormatValue()
	{
		return pageFormatValue;
	}

	public OrientationRequested getAsOrientationRequestedValue()
	{
		return orientationRequestedValue;
	}
}
