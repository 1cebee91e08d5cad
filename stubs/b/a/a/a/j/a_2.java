// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.j.a: the colour templates a-f (colour lists) and c() (one colour). The colours here are the stand-in's own.
package b.a.a.a.j;

import android.graphics.Color;

public class a_2 {

	public static final int[] a = { Color.rgb(230, 90, 80), Color.rgb(80, 160, 230), Color.rgb(250, 200, 60) };
	public static final int[] b = { Color.rgb(120, 190, 90), Color.rgb(200, 110, 200), Color.rgb(90, 200, 200) };
	public static final int[] c = { Color.rgb(240, 140, 60), Color.rgb(70, 110, 180), Color.rgb(170, 170, 170) };
	public static final int[] d = { Color.rgb(60, 160, 120), Color.rgb(230, 120, 150), Color.rgb(150, 120, 220) };
	public static final int[] e = { Color.rgb(200, 80, 60), Color.rgb(60, 140, 90), Color.rgb(240, 220, 120) };
	public static final int[] f = { Color.rgb(100, 130, 200), Color.rgb(220, 160, 90), Color.rgb(130, 200, 150) };

	protected a_2() {
	}

	public static int c() {
		return Color.rgb(50, 180, 230);
	}
}
