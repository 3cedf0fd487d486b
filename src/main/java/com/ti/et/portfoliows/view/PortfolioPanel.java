/*
 * Holds one summary table for the whole class and swaps it with a newly built single-assignment
 * table whenever another node is shown.
 */
package com.ti.et.portfoliows.view;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.portfoliows.gui.PortfolioTablePanel;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;
import com.ti.et.portfoliows.table.PortfolioSingleAssignmentTable;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Shows the assignment summary or one assignment's class summary.
 */
public class PortfolioPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final StudentPortfolioTable studentPortfolioTable;

	public PortfolioPanel(StudentPortfolioTable studentPortfolioTable)
	{
		super(new BorderLayout());
		this.studentPortfolioTable = studentPortfolioTable;
	}

	public StudentPortfolioTable getStudentPortfolioTable()
	{
		return studentPortfolioTable;
	}

	/** Shows the summary when element is null, else the class summary of element. */
	public void showNode(ClassQueueHistoryElement element, IResourceManagement resourceManager)
	{
		PortfolioTablePanel shown = element == null ? studentPortfolioTable
				: new PortfolioSingleAssignmentTable(element, resourceManager);
		// Clearing first keeps only one table in the BorderLayout center, and revalidate and
		// repaint make the swap appear.
		removeAll();
		add(shown);
		revalidate();
		repaint();
		// Sent last, so listeners learn the selection of the table now shown, even though
		// switching tables changes no selection model.
		shown.fireSelectionChanged();
	}
}
