// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.q: a pie entry, a value with its slice label.
package b.a.a.a.d;

public class q extends j {

	private final String label;

	public q(float value, String label) {
		super(0f, value);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
