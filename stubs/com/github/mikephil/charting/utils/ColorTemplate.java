// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The colour templates (colour lists) and the holo blue. The colours here are the stand-in's own.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

	public static final int[] LIBERTY_COLORS = { Color.rgb(230, 90, 80), Color.rgb(80, 160, 230), Color.rgb(250, 200, 60) };
	public static final int[] JOYFUL_COLORS = { Color.rgb(120, 190, 90), Color.rgb(200, 110, 200), Color.rgb(90, 200, 200) };
	public static final int[] PASTEL_COLORS = { Color.rgb(240, 140, 60), Color.rgb(70, 110, 180), Color.rgb(170, 170, 170) };
	public static final int[] COLORFUL_COLORS = { Color.rgb(60, 160, 120), Color.rgb(230, 120, 150), Color.rgb(150, 120, 220) };
	public static final int[] VORDIPLOM_COLORS = { Color.rgb(200, 80, 60), Color.rgb(60, 140, 90), Color.rgb(240, 220, 120) };
	public static final int[] MATERIAL_COLORS = { Color.rgb(100, 130, 200), Color.rgb(220, 160, 90), Color.rgb(130, 200, 150) };

	private ColorTemplate() {
	}

	public static int getHoloBlue() {
		return Color.rgb(50, 180, 230);
	}
}
