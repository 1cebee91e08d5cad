// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.c.h: the x axis; a_2 is its position, N sets it (placement only, nothing kept).
package b.a.a.a.c;

public class h extends b.a.a.a.c.a_2 {

	public enum a_2 { BOTH_SIDED }

	public void N(a_2 position) {
	}
}
