// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The line data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

	public LineDataSet(List<Entry> entries, String label) {
		super(entries, label);
	}

	// Axis side, value, line, circle and highlight styling: purely visual, nothing kept.
	public void setAxisDependency(YAxis.AxisDependency dependency) {
	}

	public void setDrawValues(boolean enabled) {
	}

	public void setDrawHighlightIndicators(boolean enabled) {
	}

	public void setLineWidth(float width) {
	}

	public void setCircleRadius(float radius) {
	}

	public void setCircleHoleRadius(float radius) {
	}

	/**
	 * Ignored; onDraw sizes values only from ChartData, unlike the library, which keeps a size per
	 * set.
	 */
	public void setValueTextSize(float size) {
	}

	public void setCircleColor(int color) {
	}

	public void setHighLightColor(int color) {
	}
}
