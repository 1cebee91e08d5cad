// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.k: line chart data.
package b.a.a.a.d;

public class k extends h<b.a.a.a.g.b.e> {

	public k(b.a.a.a.g.b.e dataSet) {
		super(dataSet);
	}
}
