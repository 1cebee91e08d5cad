// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.h: chart data, the data sets of one chart; t sets the value formatter, u the value text size.
package b.a.a.a.d;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public class h<T extends DataSet<?>> {

	private final List<T> dataSets;
	private ValueFormatter valueFormatter;
	private float valueTextSize = 10f;

	@SafeVarargs
	public h(T... dataSets) {
		this.dataSets = Arrays.asList(dataSets);
	}

	public void t(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public void u(float size) {
		valueTextSize = size;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	/** The formatter set with t, or null if none was set. */
	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}
}
