// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.g.b.e: the line data set type.
package b.a.a.a.g.b;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class e extends DataSet<b.a.a.a.d.j> {

	protected e(List<? extends b.a.a.a.d.j> entries, String label) {
		super(entries, label);
	}
}
