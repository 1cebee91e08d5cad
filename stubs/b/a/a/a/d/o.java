// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.o: pie chart data.
package b.a.a.a.d;

public class o extends h<b.a.a.a.g.b.h> {

	public o(b.a.a.a.g.b.h dataSet) {
		super(dataSet);
	}
}
