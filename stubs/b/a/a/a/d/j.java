// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.j: an entry, a point (x, y).
package b.a.a.a.d;

public class j {

	private final float x;
	private final float y;

	public j(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
