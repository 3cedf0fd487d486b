/*
 * Keeps a fraction as a Number so that averaging code can read it through doubleValue, while
 * toString shows it in the default locale's percent format.
 */
package com.ti.util;

import java.text.NumberFormat;

/**
 * A fraction (0.85) shown as a percent ("85%").
 */
public class Percentage extends Number {

	private static final long serialVersionUID = 1L;

	private final double fraction;

	public Percentage(double fraction) {
		this.fraction = fraction;
	}

	@Override
	public int intValue() {
		// Truncates the fraction itself, so 0.85 gives 0.
		return (int) fraction;
	}

	@Override
	public long longValue() {
		return (long) fraction;
	}

	@Override
	public float floatValue() {
		return (float) fraction;
	}

	@Override
	public double doubleValue() {
		return fraction;
	}

	@Override
	public String toString() {
		return NumberFormat.getPercentInstance().format(fraction);
	}
}
