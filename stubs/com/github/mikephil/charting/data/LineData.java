// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// LineData is b.a.a.a.d.k.
package com.github.mikephil.charting.data;

public class LineData extends b.a.a.a.d.k {

	public LineData(LineDataSet dataSet) {
		super(dataSet);
	}
}
