/*
 * Wraps the assignment summary model in a selectable table. On each selection change it gathers
 * the items under the selected cells and sends them to every registered listener. Listeners are
 * held in a static list, so every instance notifies the same listeners.
 */
package com.ti.et.portfoliows.gui;

import com.ti.eps.nav.host.model.database.ClassPeriod;
import com.ti.et.portfoliows.model.PortfolioItem;
import com.ti.et.portfoliows.model.PortfolioTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;

/**
 * The assignment summary of a class.
 */
public class StudentPortfolioTable extends PortfolioTablePanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy-on-write, so a listener may add or remove listeners while an event is being sent; the
	 * loop goes on over the list as it was when the loop began.
	 */
	private static final List<PortfolioSelectionListener> LISTENERS = new CopyOnWriteArrayList<>();

	public final PortfolioTableModel mainPortfolioModel;

	private final ClassPeriod classPeriod;

	public StudentPortfolioTable(ClassPeriod classPeriod, PortfolioTableModel model)
	{
		super(model);
		this.classPeriod = classPeriod;
		this.mainPortfolioModel = model;
	}

	public static void addPortfolioSelectionChangedListener(PortfolioSelectionListener listener)
	{
		LISTENERS.add(listener);
	}

	public static void removePortfolioSelectionChangedListener(PortfolioSelectionListener listener)
	{
		LISTENERS.remove(listener);
	}

	public PortfolioTableModel getMainPortfolioModel()
	{
		return mainPortfolioModel;
	}

	public ClassPeriod getClassPeriod()
	{
		return classPeriod;
	}

	public JTable getStudentsGradesTable()
	{
		return table;
	}

	@Override
	public void fireSelectionChanged()
	{
		List<PortfolioItem> items = new ArrayList<>();
		for (int row : table.getSelectedRows())
		{
			for (int col : table.getSelectedColumns())
			{
				// Each selected row is paired with each selected column, and the view column is
				// mapped to the model column because columns can be reordered. Header rows, the
				// name column and the total column give null and are skipped.
				PortfolioItem item = mainPortfolioModel.getItemAt(row, table.convertColumnIndexToModel(col));
				if (item != null)
				{
					items.add(item);
				}
			}
		}
		PortfolioSummarySelectionEvent event = new PortfolioSummarySelectionEvent(this,
				new PortfolioTableCellSelection(table.getSelectedRows(), table.getSelectedColumn(), items));
		for (PortfolioSelectionListener listener : LISTENERS)
		{
			listener.portfolioSelectionChanged(event);
		}
	}
}
