// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The axis base. Its bounds, label formatter and label steps only shape the axis, which the stand-in does not draw:
// nothing to keep.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

	public void setAxisMinimum(float min) {
	}

	public void setAxisMaximum(float max) {
	}

	public void setValueFormatter(ValueFormatter formatter) {
	}

	public void setGranularity(float granularity) {
	}

	public void setGranularityEnabled(boolean enabled) {
	}

	public void setLabelCount(int count) {
	}
}
