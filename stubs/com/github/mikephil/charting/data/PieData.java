// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// Pie chart data.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

	public PieData(PieDataSet dataSet) {
		super(dataSet);
	}
}
