// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The data set base that the bar, line and pie data sets share: entries, label, colours (F0 one, G0 several), value text colour (I0).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends b.a.a.a.d.j> {

	private final List<E> entries;
	private final String label;
	private final List<Integer> colors = new ArrayList<>();
	private int valueTextColor = Color.BLACK;

	protected DataSet(List<? extends E> entries, String label) {
		this.entries = new ArrayList<>(entries);
		this.label = label;
		colors.add(Color.GRAY);
	}

	public void F0(int color) {
		colors.clear();
		colors.add(color);
	}

	public void G0(int... newColors) {
		colors.clear();
		for (int color : newColors)
			colors.add(color);
	}

	public void I0(int color) {
		valueTextColor = color;
	}

	public List<E> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public List<Integer> getColors() {
		return colors;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}
}
