// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.a: bar chart data.
package b.a.a.a.d;

public class a_2 extends h<b.a.a.a.g.b.a_2> {

	public a_2(b.a.a.a.g.b.a_2 dataSet) {
		super(dataSet);
	}
}
