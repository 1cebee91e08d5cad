// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The chart view base: keeps the data and description it is given and draws each entry plainly as a bar with its value text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

	private T data;
	private final Description description = new Description();
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		this.data = data;
		invalidate();
	}

	public T getData() {
		return data;
	}

	public Description getDescription() {
		return description;
	}

	// Animation and touch handling: nothing to keep here.
	public void animateY(int durationMillis) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	/** The number drawn for an entry; a pie may turn it into a percent of total. */
	protected float shownValue(Entry entry, float total) {
		return entry.getY();
	}

	/** A label drawn under an entry's value, or null. */
	protected String entryLabel(Entry entry) {
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		int width = getWidth(), height = getHeight();
		if (data != null && width > 0 && height > 0) {
			int count = 0;
			float total = 0, max = 0;
			for (DataSet<?> set : data.getDataSets())
				for (Entry entry : set.getEntries()) {
					count++;
					total += entry.getY();
					max = Math.max(max, entry.getY());
				}
			ValueFormatter formatter = data.getValueFormatter();
			float textSize = data.getValueTextSize() * density;
			// Unlike the library's per-type renderers, every entry of every set gets an equal
			// slot: a width of 300 with 3 entries gives slots of 100, each bar fills 15 to 85 of
			// its slot, and its height is scaled to the largest value.
			float slot = (float) width / Math.max(count, 1);
			float bottom = height - 2 * textSize;
			int index = 0;
			for (DataSet<?> set : data.getDataSets()) {
				List<Integer> colors = set.getColors();
				int n = 0;
				for (Entry entry : set.getEntries()) {
					float left = index * slot;
					float top = max > 0 ? bottom - (bottom - 2 * textSize) * entry.getY() / max : bottom;
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(colors.isEmpty() ? 0xff808080 : colors.get(n % colors.size()));
					canvas.drawRect(left + slot * 0.15f, top, left + slot * 0.85f, bottom, paint);
					float value = shownValue(entry, total);
					paint.setColor(set.getValueTextColor());
					paint.setTextSize(textSize);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value), left + slot / 2, top - textSize / 4, paint);
					String label = entryLabel(entry);
					if (label != null)
						canvas.drawText(label, left + slot / 2, height - textSize / 2, paint);
					index++;
					n++;
				}
			}
		}
		if (description.isEnabled() && description.getText() != null) {
			paint.setColor(0xff000000);
			paint.setTextSize(description.getTextSize() * density);
			paint.setTextAlign(description.getTextAlign());
			// The description is drawn along the top edge, whereas the library places it near the
			// bottom right.
			float x = description.getTextAlign() == Paint.Align.LEFT ? 0 : description.getTextAlign() == Paint.Align.CENTER ? width / 2f : width;
			canvas.drawText(description.getText(), x, paint.getTextSize(), paint);
		}
	}
}
