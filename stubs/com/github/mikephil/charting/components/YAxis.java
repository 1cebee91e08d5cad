// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The y axis; AxisDependency is the side a data set is drawn against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	/**
	 * The library also has RIGHT.
	 */
	public enum AxisDependency { LEFT }
}
