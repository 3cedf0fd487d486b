/*
 * Builds one item group per collected assignment, each holding one item per student, and serves
 * them as a table. Student cells read and write scores through those items. Header rows, averages
 * and totals are recomputed from getValueAt on every read, so nothing is cached.
 */
package com.ti.et.portfoliows.model;

import com.ti.eps.nav.host.model.database.User;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * The assignment summary. Columns: 0 the student, one for each assignment in collected order,
 * then the total. Rows: 0 possible points, 1 class average, 2 date collected, then one a student.
 * A cell without a score holds "---".
 */
public class PortfolioTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	/** The text of a cell without a score. */
	public static final String NO_SCORE = "---";

	private static final int FIRST_STUDENT_ROW = 3;

	private final List<User> students;
	private final List<PortfolioItemGroup> groups = new ArrayList<>();
	private final IResourceManagement resourceManager;

	public PortfolioTableModel(List<User> students, List<ClassQueueHistoryElement> elements,
			IResourceManagement resourceManager)
	{
		this.students = students;
		this.resourceManager = resourceManager;
		for (ClassQueueHistoryElement element : elements)
		{
			groups.add(new PortfolioItemGroup(element, students));
		}
	}

	public List<PortfolioItemGroup> getPortfolioItemGroups()
	{
		return groups;
	}

	/** The user id of the student in row i + 3. */
	public int getStudentId(int i)
	{
		return students.get(i).getUserID();
	}

	/** The item of a student cell, or null for any other cell. */
	public AssignmentStudentPortfolioItem getItemAt(int row, int col)
	{
		// Column 0 is the name and the column after the last assignment is the total, so with two
		// assignments only columns 1 and 2 pass.
		boolean studentCell = row >= FIRST_STUDENT_ROW && col > 0 && col <= groups.size();
		return studentCell ? groups.get(col - 1).getItems().get(row - FIRST_STUDENT_ROW) : null;
	}

	@Override
	public int getRowCount()
	{
		return students.size() + FIRST_STUDENT_ROW;
	}

	@Override
	public int getColumnCount()
	{
		return groups.size() + 2;
	}

	@Override
	public String getColumnName(int col)
	{
		if (col == 0)
		{
			return resourceManager.lookupMessage("summary.column.student");
		}
		return col > groups.size() ? resourceManager.lookupMessage("summary.column.total")
				: groups.get(col - 1).getElement().getPortfolioName();
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return getItemAt(row, col) != null;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		if (col == 0)
		{
			return row < FIRST_STUDENT_ROW ? resourceManager.lookupMessage("summary.row." + row)
					: students.get(row - FIRST_STUDENT_ROW).getLastName() + ", "
							+ students.get(row - FIRST_STUDENT_ROW).getFirstName();
		}
		if (col > groups.size())
		{
			return getTotal(row);
		}
		ClassQueueHistoryElement element = groups.get(col - 1).getElement();
		switch (row)
		{
			case 0:
				return element.getPossiblePoints();
			case 1:
				return average(this, FIRST_STUDENT_ROW, col);
			case 2:
				return element.getCollected();
			default:
				// Only student rows reach here, and col already lies between 1 and the assignment
				// count, so getItemAt is not null.
				BigDecimal score = getItemAt(row, col).getScore();
				return score == null ? NO_SCORE : score;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		// Only a BigDecimal is stored; the editor gives null for text that is not a number, which
		// leaves the score unchanged.
		if (value instanceof BigDecimal)
		{
			getItemAt(row, col).setScore((BigDecimal) value, null);
			// Rows 1 through row are refreshed so that the class average and the edited row's
			// total repaint with the new score.
			fireTableRowsUpdated(1, row);
		}
	}

	/**
	 * Adds every BigDecimal across the assignment columns of row and skips "---" and any other
	 * value, so row 0 totals the possible points and row 1 totals the averages. A row with no
	 * numbers gives "---".
	 */
	private Object getTotal(int row)
	{
		BigDecimal total = null;
		for (int col = 1; col <= groups.size(); col++)
		{
			Object value = getValueAt(row, col);
			if (value instanceof BigDecimal)
			{
				total = total == null ? (BigDecimal) value : total.add((BigDecimal) value);
			}
		}
		return total == null ? NO_SCORE : total;
	}

	/** The mean of the numbers in col from firstRow down, or "---" when there are none. */
	public static Object average(TableModel model, int firstRow, int col)
	{
		BigDecimal sum = BigDecimal.ZERO;
		int count = 0;
		// Any Number counts, so Percentage cells are averaged by their fractions, and strings such
		// as "---" are skipped. For example, scores 8, 10 and "---" give 18 / 2 = 9.00.
		for (int row = firstRow; row < model.getRowCount(); row++)
		{
			Object value = model.getValueAt(row, col);
			if (value instanceof Number)
			{
				sum = sum.add(BigDecimal.valueOf(((Number) value).doubleValue()));
				count++;
			}
		}
		return count == 0 ? NO_SCORE : sum.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP);
	}
}
