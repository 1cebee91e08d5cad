// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The chart description: l sets its text, m its alignment (h, the text size, is in b.a.a.a.c.b).
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends b.a.a.a.c.b_2 {

	private String text = "";
	private Paint.Align textAlign = Paint.Align.RIGHT;

	public void l(String text) {
		this.text = text;
	}

	public void m(Paint.Align align) {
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
