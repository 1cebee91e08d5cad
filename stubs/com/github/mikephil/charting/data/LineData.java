// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// Line chart data.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

	public LineData(LineDataSet dataSet) {
		super(dataSet);
	}
}
