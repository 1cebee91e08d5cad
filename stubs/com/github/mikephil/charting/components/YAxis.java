// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// YAxis is b.a.a.a.c.i; AxisDependency names the constants of b.a.a.a.c.i.a_2.
package com.github.mikephil.charting.components;

public class YAxis extends b.a.a.a.c.i {

	public static final class AxisDependency {
		public static final b.a.a.a.c.i.a_2 LEFT = b.a.a.a.c.i.a_2.LEFT;

		private AxisDependency() {
		}
	}
}
