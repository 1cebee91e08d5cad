// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.d.l: the line data set; M is its entry count.
package b.a.a.a.d;

import java.util.List;

public class l extends b.a.a.a.g.b.e {

	public l(List<? extends j> entries, String label) {
		super(entries, label);
	}

	public int M() {
		return getEntries().size();
	}

	// Axis side, line, circle and highlight styling: purely visual, nothing kept.
	public void E0(b.a.a.a.c.i.a_2 dependency) {
	}

	public void H0(boolean value) {
	}

	public void Q0(boolean value) {
	}

	public void T0(float value) {
	}

	public void X0(float value) {
	}

	public void W0(float value) {
	}

	public void e0(float value) {
	}

	public void V0(int color) {
	}

	public void P0(int color) {
	}
}
