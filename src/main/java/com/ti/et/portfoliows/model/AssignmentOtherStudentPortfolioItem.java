package com.ti.et.portfoliows.model;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;

/**
 * The score of a student who is not on the class list; paste leaves it alone.
 */
public class AssignmentOtherStudentPortfolioItem extends AssignmentStudentPortfolioItem
{
	/**
	 * Reads and writes points just as its parent; only the type differs.
	 */
	public AssignmentOtherStudentPortfolioItem(ClassQueueHistoryElement element, int userID)
	{
		super(element, userID);
	}
}
