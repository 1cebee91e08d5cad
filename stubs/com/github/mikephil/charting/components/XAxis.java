// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// XAxis is b.a.a.a.c.h; XAxisPosition names the constants of b.a.a.a.c.h.a_2.
package com.github.mikephil.charting.components;

public class XAxis extends b.a.a.a.c.h {

	public static final class XAxisPosition {
		public static final b.a.a.a.c.h.a_2 BOTH_SIDED = b.a.a.a.c.h.a_2.BOTH_SIDED;

		private XAxisPosition() {
		}
	}
}
