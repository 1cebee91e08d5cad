// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// A pie chart, drawn as a bar per slice, with the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

	private boolean usePercentValues;
	private String centerText;
	private int centerTextColor = Color.BLACK;
	private float centerTextSize = 12f;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	public void setCenterText(String text) {
		centerText = text;
	}

	public String getCenterText() {
		return centerText;
	}

	public void setCenterTextColor(int color) {
		centerTextColor = color;
	}

	public void setCenterTextSize(float size) {
		centerTextSize = size;
	}

	// Slice labels are drawn in the value text colour: nothing to keep here.
	public void setEntryLabelColor(int color) {
	}

	@Override
	protected float shownValue(Entry entry, float total) {
		return usePercentValues && total != 0 ? entry.getY() * 100f / total : entry.getY();
	}

	@Override
	protected String entryLabel(Entry entry) {
		return entry instanceof PieEntry ? ((PieEntry) entry).getLabel() : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Slices are drawn as bars by Chart.onDraw rather than as a circle, and the centre text is
		// drawn over them at the view's centre.
		super.onDraw(canvas);
		if (centerText != null) {
			paint.setColor(centerTextColor);
			paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().density);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(centerText, getWidth() / 2f, getHeight() / 2f, paint);
		}
	}
}
