// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// A pie entry, a value with its slice label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

	private final String label;

	public PieEntry(float value, String label) {
		super(0f, value);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
