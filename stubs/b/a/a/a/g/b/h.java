// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.g.b.h: the pie data set type.
package b.a.a.a.g.b;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class h extends DataSet<b.a.a.a.d.q> {

	protected h(List<? extends b.a.a.a.d.q> entries, String label) {
		super(entries, label);
	}
}
