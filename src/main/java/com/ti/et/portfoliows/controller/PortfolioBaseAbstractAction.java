package com.ti.et.portfoliows.controller;

import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.gui.PortfolioSelectionEvent;
import com.ti.et.portfoliows.gui.PortfolioSelectionListener;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;

import javax.swing.AbstractAction;

/**
 * A portfolio menu action, named from the resources; it starts disabled and follows the
 * selection of the portfolio tables and the chosen node.
 */
public abstract class PortfolioBaseAbstractAction extends AbstractAction implements PortfolioSelectionListener
{
	private static final long serialVersionUID = 1L;

	protected final IApplication mApp;

	private PortfolioSelectionEvent portfolioSelectionEvent;

	public PortfolioBaseAbstractAction(IApplication application, String resId)
	{
		super(application.getResourceManager().lookupMessage(resId));
		mApp = application;
		// Stays disabled until a selection or node event says otherwise.
		setEnabled(false);
	}

	public void registerListeners()
	{
		// Pair this with unRegisterListeners to stop the updates.
		StudentPortfolioTable.addPortfolioSelectionChangedListener(this);
	}

	public void unRegisterListeners()
	{
		StudentPortfolioTable.removePortfolioSelectionChangedListener(this);
	}

	/** The last selection event, or null. */
	public PortfolioSelectionEvent getPortfolioSelectionEvent()
	{
		return portfolioSelectionEvent;
	}

	@Override
	public void portfolioSelectionChanged(PortfolioSelectionEvent event)
	{
		// Stored before updateEnableState runs, so subclasses can already read it through
		// getPortfolioSelectionEvent.
		portfolioSelectionEvent = event;
		updateEnableState();
	}

	/** Enables the action for the last selection event. */
	public abstract void updateEnableState();

	/** Enables the action for a newly chosen portfolio node. */
	public abstract void updateStateNodeSelection();
}
