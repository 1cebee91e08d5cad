// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// An index axis formatter; value i is shown as the i-th label.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

	private final List<String> labels;

	public IndexAxisValueFormatter(Collection<String> labels) {
		this.labels = new ArrayList<>(labels);
	}

	@Override
	public String getFormattedValue(float value) {
		int index = Math.round(value);
		return (index >= 0 && index < labels.size()) ? labels.get(index) : "";
	}
}
