// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// A line chart; its data is b.a.a.a.d.h<b.a.a.a.g.b.e> (LineData, b.a.a.a.d.k). Drawn as a bar per value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChart extends BarLineChartBase<b.a.a.a.d.h<b.a.a.a.g.b.e>> {

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Markers: nothing to keep here.
	public void setDrawMarkers(boolean enabled) {
	}
}
