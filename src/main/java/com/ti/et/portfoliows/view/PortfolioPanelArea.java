package com.ti.et.portfoliows.view;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The area of the perspective that holds the portfolio panel.
 */
public class PortfolioPanelArea extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final PortfolioPanel portfolioPanel;

	public PortfolioPanelArea(PortfolioPanel portfolioPanel)
	{
		super(new BorderLayout());
		this.portfolioPanel = portfolioPanel;
		// Added once; PortfolioPanel swaps its own contents, so this area keeps its one child.
		add(portfolioPanel);
	}

	public PortfolioPanel getPortfolioPanel()
	{
		return portfolioPanel;
	}
}
