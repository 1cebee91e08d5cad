// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// A bar chart; its data is b.a.a.a.d.h<b.a.a.a.g.b.a_2> (bar data, b.a.a.a.d.a_2).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart extends BarLineChartBase<b.a.a.a.d.h<b.a.a.a.g.b.a_2>> {

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Dragging and scaling: nothing to keep here.
	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleXEnabled(boolean enabled) {
	}
}
