// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// PieDataSet is b.a.a.a.d.p.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends b.a.a.a.d.p {

	public PieDataSet(List<? extends PieEntry> entries, String label) {
		super(entries, label);
	}
}
