package com.ti.et.portfoliows.model;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;

import java.math.BigDecimal;

/**
 * One student's score on one collected assignment.
 */
public class AssignmentStudentPortfolioItem implements PortfolioItem
{
	/**
	 * Holds no score itself: reads and writes go to the element's points map under userID, shared
	 * by all items of that element.
	 */
	private final ClassQueueHistoryElement element;
	private final int userID;

	public AssignmentStudentPortfolioItem(ClassQueueHistoryElement element, int userID)
	{
		this.element = element;
		this.userID = userID;
	}

	/** The points, or null when the student has no score. */
	public BigDecimal getScore()
	{
		return element.getPoints().get(userID);
	}

	/** Sets the points on the assignment; edits are not undoable, so undoName is not used. */
	public void setScore(BigDecimal score, String undoName)
	{
		element.getPoints().put(userID, score);
	}
}
