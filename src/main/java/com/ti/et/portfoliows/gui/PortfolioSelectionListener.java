package com.ti.et.portfoliows.gui;

/**
 * Told when the selection of a portfolio table changes or the table is shown.
 */
public interface PortfolioSelectionListener
{
	/**
	 * Each table listens to both its row and column selection, so one click may call this twice.
	 */
	void portfolioSelectionChanged(PortfolioSelectionEvent event);
}
