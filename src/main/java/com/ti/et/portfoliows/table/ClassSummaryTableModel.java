/*
 * Shows one assignment's points per student from the element's point and extra-point maps, with a
 * computed average row on top. The score column is points over possible points as a Percentage.
 * Edits to that column are turned back into points before they are stored.
 */
package com.ti.et.portfoliows.table;

import com.ti.eps.nav.host.model.database.User;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.assessment.AssessmentAnalysisModel;
import com.ti.et.portfoliows.model.PortfolioTableModel;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.util.Percentage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The class summary of one assignment. Columns: student, score, points, extra points. Row 0 is the
 * class average, then one row a student with a result.
 */
public class ClassSummaryTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private static final String[] COLUMN_KEYS = { "singleAssignment.column.student", "singleAssignment.column.score",
			"singleAssignment.column.points", "singleAssignment.column.extraPoints" };

	private final List<User> students;
	private final ClassQueueHistoryElement element;
	private final IResourceManagement resourceManager;

	public ClassSummaryTableModel(AssessmentAnalysisModel aam, ClassQueueHistoryElement element,
			IResourceManagement resourceManager)
	{
		this.students = aam.getStudents();
		this.element = element;
		this.resourceManager = resourceManager;
	}

	@Override
	public int getRowCount()
	{
		return students.size() + 1;
	}

	@Override
	public int getColumnCount()
	{
		return COLUMN_KEYS.length;
	}

	@Override
	public String getColumnName(int col)
	{
		return resourceManager.lookupMessage(COLUMN_KEYS[col]);
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return row > 0 && col > 0;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		if (row == 0)
		{
			// The average is worked out for every column, and column 0 shows the label instead.
			// For the score column, fractions 0.85 and 0.90 average to 0.875, round to 0.88 and
			// are wrapped back as a Percentage so the cell shows "88%".
			Object average = PortfolioTableModel.average(this, 1, col);
			return col == 0 ? resourceManager.lookupMessage("summary.row.1")
					: col == 1 && average instanceof BigDecimal ? new Percentage(((BigDecimal) average).doubleValue()) : average;
		}
		User student = students.get(row - 1);
		BigDecimal points = element.getPoints().get(student.getUserID());
		switch (col)
		{
			case 0:
				return student.getLastName() + ", " + student.getFirstName();
			case 1:
				return new Percentage(points.doubleValue() / element.getPossiblePoints().doubleValue());
			case 2:
				return points;
			default:
				BigDecimal extraPoints = element.getExtraPoints().get(student.getUserID());
				return extraPoints == null ? PortfolioTableModel.NO_SCORE : extraPoints;
		}
	}

	/** Sets a student's score (a fraction of the possible points), points or extra points. */
	@Override
	public void setValueAt(Object value, int row, int col)
	{
		if (value instanceof BigDecimal)
		{
			// The editor turns "85%" into 0.85, so with 20 possible points the score column stores
			// 0.85 × 20 = 17.00; points and extra points are taken as typed.
			BigDecimal number = col == 1 ? ((BigDecimal) value).multiply(element.getPossiblePoints()) : (BigDecimal) value;
			int userID = students.get(row - 1).getUserID();
			(col == 3 ? element.getExtraPoints() : element.getPoints()).put(userID, number.setScale(2, RoundingMode.HALF_UP));
			// Column 3 goes to the extra-points map and columns 1 and 2 go to the points map, each
			// rounded to two places. Rows 0 through row are refreshed so the average follows the
			// edit.
			fireTableRowsUpdated(0, row);
		}
	}
}
