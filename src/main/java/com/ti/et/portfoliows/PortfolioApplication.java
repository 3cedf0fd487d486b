package com.ti.et.portfoliows;

import com.ti.eps.nav.host.model.database.ClassPeriod;
import com.ti.eps.nav.host.model.database.NavDataStoreService;
import com.ti.eps.nav.host.model.database.NavDatastoreException;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.phoenix.app.AppDelegate;
import com.ti.et.portfoliows.actions.controller.edit.PasteAction;
import com.ti.et.portfoliows.actions.controller.file.ExportAndFilterDataAction;
import com.ti.et.portfoliows.actions.controller.file.ExportCurrentViewAction;
import com.ti.et.portfoliows.controller.PortfolioBaseAbstractAction;
import com.ti.et.portfoliows.view.PortfolioPerspective;

import java.util.List;

import javax.swing.JFrame;

/**
 * The portfolio workspace: its menu actions and the perspective of the shown class.
 */
public class PortfolioApplication extends AppDelegate
{
	private final List<PortfolioBaseAbstractAction> actions;

	private PortfolioPerspective perspective;

	/** The collected assignments of the shown class, loaded once so that edits outlast a reload. */
	private List<ClassQueueHistoryElement> elements;

	public PortfolioApplication()
	{
		super("com.ti.et.portfoliows.resources.portfolio");
		// Application's menu code relies on this order by index.
		actions = List.of(new ExportCurrentViewAction(this, "action.portfolio.exportCurrentView"),
				new ExportAndFilterDataAction(this, "action.portfolio.customExport"),
				new PasteAction(this, "action.portfolio.paste"));
		for (PortfolioBaseAbstractAction action : actions)
		{
			// Listeners are registered once, at construction.
			action.registerListeners();
		}
	}

	/** Export Current View, Export and Filter Data, Paste. */
	public List<PortfolioBaseAbstractAction> getActions()
	{
		return actions;
	}

	/** The perspective of the shown class, or null when the datastore holds no class. */
	public PortfolioPerspective getPerspective()
	{
		return perspective;
	}

	/** Loads the portfolio of the first class in the datastore into the main frame. */
	public void loadPerspective() throws NavDatastoreException
	{
		NavDataStoreService dataStore = NavCompLocator.getInstance().getNavDataStoreService();
		List<ClassPeriod> classPeriods = dataStore.getClassPeriods();
		// Application.start must have set the main frame before this runs; it is null until then.
		JFrame frame = getMainFrame();
		if (perspective != null)
		{
			// The old perspective comes off first, so reloads don't stack panels.
			frame.remove(perspective);
		}
		if (!classPeriods.isEmpty())
		{
			// Only the first class, the one with the lowest id, is shown.
			ClassPeriod classPeriod = classPeriods.get(0);
			// Loaded only once. Later reloads keep the in-memory edits, but they don't see
			// assignments collected since.
			if (elements == null)
			{
				elements = dataStore.getCollectedAssignments(classPeriod.getID());
			}
			// Students are read again on every load, so imported students appear.
			perspective = new PortfolioPerspective(this, classPeriod, dataStore.getStudents(classPeriod.getID()), elements);
			frame.add(perspective);
		}
		frame.revalidate();
		frame.repaint();
	}
}
