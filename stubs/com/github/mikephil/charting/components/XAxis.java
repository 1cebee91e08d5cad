// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The x axis; its position is placement only, nothing kept.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	/**
	 * The library also offers TOP, BOTTOM and inside positions.
	 */
	public enum XAxisPosition { BOTH_SIDED }

	public void setPosition(XAxisPosition position) {
	}
}
