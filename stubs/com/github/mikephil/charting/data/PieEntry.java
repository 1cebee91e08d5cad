// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// PieEntry is b.a.a.a.d.q.
package com.github.mikephil.charting.data;

public class PieEntry extends b.a.a.a.d.q {

	public PieEntry(float value, String label) {
		super(value, label);
	}
}
