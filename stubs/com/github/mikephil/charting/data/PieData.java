// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// PieData is b.a.a.a.d.o.
package com.github.mikephil.charting.data;

public class PieData extends b.a.a.a.d.o {

	public PieData(PieDataSet dataSet) {
		super(dataSet);
	}
}
