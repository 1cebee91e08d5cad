// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.p: the pie data set.
package b.a.a.a.d;

import java.util.List;

public class p extends b.a.a.a.g.b.h {

	public p(List<? extends q> entries, String label) {
		super(entries, label);
	}
}
