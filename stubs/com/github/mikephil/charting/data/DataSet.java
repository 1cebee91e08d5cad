// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The data set base that the bar, line and pie data sets share: entries, label, colours, value text colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> entries;
	private final String label;
	private final List<Integer> colors = new ArrayList<>();
	private int valueTextColor = Color.BLACK;

	public DataSet(List<T> entries, String label) {
		// Copied, whereas the library keeps the caller's list, so later edits to that list are not
		// seen here.
		this.entries = new ArrayList<>(entries);
		this.label = label;
		colors.add(Color.GRAY);
	}

	public void setColor(int color) {
		colors.clear();
		colors.add(color);
	}

	public void setColors(int... newColors) {
		colors.clear();
		for (int color : newColors)
			colors.add(color);
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public List<T> getEntries() {
		return entries;
	}

	public int getEntryCount() {
		return entries.size();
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
