// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The chart description: its text and alignment (the text size is in ComponentBase).
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends ComponentBase {

	/**
	 * Starts blank; the library's default text is "Description Label".
	 */
	private String text = "";
	private Paint.Align textAlign = Paint.Align.RIGHT;

	public void setText(String text) {
		this.text = text;
	}

	public void setTextAlign(Paint.Align align) {
		textAlign = align;
	}

	public String getText() {
		return text;
	}

	public Paint.Align getTextAlign() {
		return textAlign;
	}

	public float getTextSize() {
		return textSize;
	}
}
