/*
 * Adapts a DecimalFormat to the charting library's ValueFormatter so that chart labels follow its
 * pattern; the float is widened to double before it is formatted.
 */
package com.evvenia.database;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart value formatter that writes each value with the pattern of its DecimalFormat, such as
 * "###,###,###" for whole numbers with grouping.
 */
public class DecimalValueFormatter extends ValueFormatter {

	private final DecimalFormat format;

	public DecimalValueFormatter(DecimalFormat format) {
		this.format = format;
	}

	@Override
	public String getFormattedValue(float value) {
		return format.format(value);
	}
}
