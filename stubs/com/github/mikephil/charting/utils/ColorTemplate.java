// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// ColorTemplate is b.a.a.a.j.a_2 (its a-f and c() are inherited).
package com.github.mikephil.charting.utils;

public class ColorTemplate extends b.a.a.a.j.a_2 {

	private ColorTemplate() {
	}
}
