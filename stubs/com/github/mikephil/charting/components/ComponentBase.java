// Stand-in for the chart library (MPAndroidChart 3.x API, a renderer not served here), written from the app's calls.
// The component base (axes, description): enabled and text size.
package com.github.mikephil.charting.components;

public class ComponentBase {

	protected boolean enabled = true;
	protected float textSize = 10f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTextSize(float textSize) {
		// Kept unclamped; the library limits it to 6–24.
		this.textSize = textSize;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
