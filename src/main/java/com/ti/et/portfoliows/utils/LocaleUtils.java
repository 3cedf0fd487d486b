package com.ti.et.portfoliows.utils;

import java.text.DateFormat;

/**
 * Dates in the user's locale.
 */
public class LocaleUtils
{
	/** The short date of the default locale. */
	public static String getLocalizedMonthDayYearDate(java.sql.Date date)
	{
		// A new format on each call, as DateFormat is not thread-safe.
		return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
	}
}
