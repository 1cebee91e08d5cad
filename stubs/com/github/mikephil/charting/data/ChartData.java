// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// Chart data, the data sets of one chart, with the value formatter and value text size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public class ChartData<T extends DataSet<?>> {

	private final List<T> dataSets;
	private ValueFormatter valueFormatter;
	private float valueTextSize = 10f;

	@SafeVarargs
	public ChartData(T... dataSets) {
		// A fixed-size view of the argument array; the library keeps a growable list of sets.
		this.dataSets = Arrays.asList(dataSets);
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	/** The formatter set with setValueFormatter, or null if none was set. */
	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}
}
