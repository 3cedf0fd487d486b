/*
 * Shows one collected assignment's class summary, built from the students of the analysis model
 * loaded for that element. Its selection events carry the inner JTable and an empty item list.
 * They go to a static listener list, so every instance, including each new one made when a node is
 * chosen, notifies the same listeners.
 */
package com.ti.et.portfoliows.table;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.assessment.AssessmentAnalysisTool;
import com.ti.et.portfoliows.gui.PortfolioSelectionListener;
import com.ti.et.portfoliows.gui.PortfolioSingleAssignmentSelectionEvent;
import com.ti.et.portfoliows.gui.PortfolioTableCellSelection;
import com.ti.et.portfoliows.gui.PortfolioTablePanel;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;

/**
 * The class summary of one collected assignment.
 */
public class PortfolioSingleAssignmentTable extends PortfolioTablePanel
{
	private static final long serialVersionUID = 1L;

	private static final List<PortfolioSelectionListener> LISTENERS = new CopyOnWriteArrayList<>();

	public PortfolioSingleAssignmentTable(ClassQueueHistoryElement element, IResourceManagement resourceManager)
	{
		super(new ClassSummaryTableModel(AssessmentAnalysisTool.loadAAMForPortfolioWS(element), element, resourceManager));
	}

	public static void addPortfolioSelectionChangedListener(PortfolioSelectionListener listener)
	{
		LISTENERS.add(listener);
	}

	public static void removePortfolioSelectionChangedListener(PortfolioSelectionListener listener)
	{
		LISTENERS.remove(listener);
	}

	/** Sets the score (a fraction), points or extra points of the cell at row, col. */
	public void setScore(int row, int col, JTable table, Double score)
	{
		// JTable.setValueAt maps the view column to the model column, so for the score column
		// score must be a fraction: 0.85 becomes 0.85 times the possible points.
		table.setValueAt(BigDecimal.valueOf(score), row, col);
	}

	@Override
	public void fireSelectionChanged()
	{
		// No items are gathered because this table has no PortfolioItem cells; the working column
		// is the view column, or -1 when none is selected.
		PortfolioSingleAssignmentSelectionEvent event = new PortfolioSingleAssignmentSelectionEvent(this, table,
				new PortfolioTableCellSelection(table.getSelectedRows(), table.getSelectedColumn(), Collections.emptyList()));
		for (PortfolioSelectionListener listener : LISTENERS)
		{
			listener.portfolioSelectionChanged(event);
		}
	}
}
