// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.b: the bar data set.
package b.a.a.a.d;

import java.util.List;

public class b_2 extends b.a.a.a.g.b.a_2 {

	public b_2(List<? extends c> entries, String label) {
		super(entries, label);
	}
}
