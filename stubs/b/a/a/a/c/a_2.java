// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.c.a: the axis base; D/C set the minimum/maximum, J the label formatter.
package b.a.a.a.c;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class a_2 extends b_2 {

	private Float axisMinimum;
	private Float axisMaximum;
	private ValueFormatter valueFormatter;

	public void D(float min) {
		axisMinimum = min;
	}

	public void C(float max) {
		axisMaximum = max;
	}

	public void J(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	// E, F and G only shape the axis labels (step, step on/off, label count): nothing to keep.
	public void E(float value) {
	}

	public void F(boolean value) {
	}

	public void G(int count) {
	}

	/** The minimum set with D, or null if none was set. */
	public Float getAxisMinimum() {
		return axisMinimum;
	}

	/** The maximum set with C, or null if none was set. */
	public Float getAxisMaximum() {
		return axisMaximum;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}
}
