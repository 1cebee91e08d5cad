// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.e.g: an index axis formatter; value i is shown as the i-th label.
package b.a.a.a.e;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class g extends ValueFormatter {

	private final List<String> labels;

	public g(Collection<String> labels) {
		this.labels = new ArrayList<>(labels);
	}

	public List<String> getLabels() {
		return labels;
	}

	@Override
	public String getFormattedValue(float value) {
		int index = Math.round(value);
		return (index >= 0 && index < labels.size()) ? labels.get(index) : "";
	}
}
