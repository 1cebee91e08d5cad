// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// Bar chart data.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

	public BarData(BarDataSet dataSet) {
		super(dataSet);
	}
}
