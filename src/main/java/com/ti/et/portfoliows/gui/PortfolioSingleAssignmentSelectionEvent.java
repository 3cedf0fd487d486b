/*
 * Carries a selection change of a single-assignment class summary together with its JTable, whose
 * selected row and column the getters read at call time.
 */
package com.ti.et.portfoliows.gui;

import com.ti.et.portfoliows.table.PortfolioSingleAssignmentTable;

import javax.swing.JTable;

/**
 * The selection of a single assignment's class summary.
 */
public class PortfolioSingleAssignmentSelectionEvent extends PortfolioSelectionEvent
{
	private final JTable actualTable;

	public PortfolioSingleAssignmentSelectionEvent(PortfolioSingleAssignmentTable source, JTable actualTable,
			PortfolioTableCellSelection selection)
	{
		super(source, selection);
		this.actualTable = actualTable;
	}

	@Override
	public PortfolioSingleAssignmentTable getSource()
	{
		return (PortfolioSingleAssignmentTable) super.getSource();
	}

	public JTable getActualTable()
	{
		return actualTable;
	}

	public int getCurrentRow()
	{
		// Gives -1 when no row is selected, and can differ from the event's selection if the table
		// changed after the event was made.
		return actualTable.getSelectedRow();
	}

	public int getCurrentColumn()
	{
		return actualTable.getSelectedColumn();
	}
}
