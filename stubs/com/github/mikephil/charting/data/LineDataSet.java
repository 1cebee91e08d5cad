// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// LineDataSet is b.a.a.a.d.l.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends b.a.a.a.d.l {

	public LineDataSet(List<? extends Entry> entries, String label) {
		super(entries, label);
	}
}
