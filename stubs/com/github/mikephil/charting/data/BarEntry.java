// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// A bar entry.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float x, float y) {
		super(x, y);
	}
}
