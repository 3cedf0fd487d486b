package com.ti.et.portfoliows.gui;

import com.ti.util.Percentage;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.NumberFormatter;

/**
 * Edits a score cell as text and gives the number as a BigDecimal; a score cell takes a percent.
 */
public class StudentPortfolioTableCellEditor extends DefaultCellEditor
{
	private static final long serialVersionUID = 1L;

	private final NumberFormatter intFormatter;

	private boolean percentage;

	public StudentPortfolioTableCellEditor()
	{
		super(new JTextField());
		// Parsing to BigDecimal keeps typed decimals exact: "8.1" stays 8.1.
		DecimalFormat format = new DecimalFormat();
		format.setParseBigDecimal(true);
		intFormatter = new NumberFormatter(format);
	}

	public NumberFormatter getIntFormatter()
	{
		return intFormatter;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// Remembered for each edit, so the value given back is scaled the same way.
		percentage = value instanceof Percentage;
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	/** The typed number, a percent moved to a fraction, or null when the text is not a number. */
	@Override
	public Object getCellEditorValue()
	{
		try
		{
			// "85%" parses as 85 and, for a percent cell, becomes 0.85.
			BigDecimal number = (BigDecimal) intFormatter.stringToValue(super.getCellEditorValue().toString().replace("%", "").trim());
			return percentage ? number.movePointLeft(2) : number;
		}
		catch (ParseException e)
		{
			// The models set only BigDecimal values, so text that is not a number leaves the cell
			// as it was.
			return null;
		}
	}
}
