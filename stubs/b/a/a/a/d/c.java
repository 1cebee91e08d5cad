// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.c: a bar entry.
package b.a.a.a.d;

public class c extends j {

	public c(float x, float y) {
		super(x, y);
	}
}
