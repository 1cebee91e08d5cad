// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// Entry is b.a.a.a.d.j.
package com.github.mikephil.charting.data;

public class Entry extends b.a.a.a.d.j {

	public Entry(float x, float y) {
		super(x, y);
	}
}
