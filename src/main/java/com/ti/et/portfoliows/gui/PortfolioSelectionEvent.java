package com.ti.et.portfoliows.gui;

import javax.swing.JComponent;

/**
 * The selection of a portfolio table.
 */
public class PortfolioSelectionEvent
{
	/**
	 * The component that fired the event.
	 */
	private final JComponent source;
	private final PortfolioTableCellSelection selection;

	public PortfolioSelectionEvent(JComponent source, PortfolioTableCellSelection selection)
	{
		this.source = source;
		this.selection = selection;
	}

	public JComponent getSource()
	{
		return source;
	}

	public PortfolioTableCellSelection getSelection()
	{
		return selection;
	}

	/** Whether the table is on the screen now. */
	public boolean isPortfolioPanelShown()
	{
		// False while the table or any of its ancestors is hidden or not in a window on screen.
		return source.isShowing();
	}
}
