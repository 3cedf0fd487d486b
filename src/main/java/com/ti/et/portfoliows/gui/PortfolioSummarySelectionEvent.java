/*
 * Carries a selection change of the assignment summary; getSource narrows the source to the
 * StudentPortfolioTable given to the constructor, so callers need no cast.
 */
package com.ti.et.portfoliows.gui;

/**
 * The selection of the assignment summary.
 */
public class PortfolioSummarySelectionEvent extends PortfolioSelectionEvent
{
	public PortfolioSummarySelectionEvent(StudentPortfolioTable source, PortfolioTableCellSelection selection)
	{
		super(source, selection);
	}

	@Override
	public StudentPortfolioTable getSource()
	{
		return (StudentPortfolioTable) super.getSource();
	}
}
