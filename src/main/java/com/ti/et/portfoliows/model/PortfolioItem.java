package com.ti.et.portfoliows.model;

/**
 * What a cell of the portfolio summary stands for.
 */
public interface PortfolioItem
{
}
