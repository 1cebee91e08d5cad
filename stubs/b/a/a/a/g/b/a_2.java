// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.g.b.a: the bar data set type.
package b.a.a.a.g.b;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class a_2 extends DataSet<b.a.a.a.d.c> {

	protected a_2(List<? extends b.a.a.a.d.c> entries, String label) {
		super(entries, label);
	}
}
