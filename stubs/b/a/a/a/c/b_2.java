// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.c.b: the component base (axes, description); g sets enabled, h the text size.
package b.a.a.a.c;

public class b_2 {

	protected boolean enabled = true;
	protected float textSize = 10f;

	public void g(boolean enabled) {
		this.enabled = enabled;
	}

	public void h(float textSize) {
		this.textSize = textSize;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
