package com.ti.et.portfoliows.gui;

import com.ti.et.portfoliows.model.PortfolioItem;

import java.util.List;

/**
 * The selected cells of a portfolio table.
 */
public class PortfolioTableCellSelection
{
	/**
	 * Rows and column are view indices as the JTable reports them; the array and list are kept as
	 * passed.
	 */
	private final int[] selectedRows;
	private final int workingColumn;
	private final List<PortfolioItem> selectedCellItems;

	public PortfolioTableCellSelection(int[] selectedRows, int workingColumn, List<PortfolioItem> selectedCellItems)
	{
		this.selectedRows = selectedRows;
		this.workingColumn = workingColumn;
		this.selectedCellItems = selectedCellItems;
	}

	/**
	 * Empty, not null, when no row is selected, as JTable gives.
	 */
	public int[] getSelectedRows()
	{
		return selectedRows;
	}

	/** The selected column, or -1. */
	public int getWorkingColumn()
	{
		return workingColumn;
	}

	/** The items of the selected student cells; empty where there are none. */
	public List<PortfolioItem> getSelectedCellItems()
	{
		return selectedCellItems;
	}
}
