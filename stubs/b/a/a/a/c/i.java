// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// b.a.a.a.c.i: the y axis; a_2 is the side a data set is drawn against.
package b.a.a.a.c;

public class i extends b.a.a.a.c.a_2 {

	public enum a_2 { LEFT }
}
