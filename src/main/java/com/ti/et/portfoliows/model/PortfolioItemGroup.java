package com.ti.et.portfoliows.model;

import com.ti.eps.nav.host.model.database.User;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One assignment column of the summary: the assignment and one item a student.
 */
public class PortfolioItemGroup
{
	private final ClassQueueHistoryElement element;
	/**
	 * Item i belongs to students.get(i); PortfolioTableModel reads row i + 3 from index i, so both
	 * lists must keep the same order and length.
	 */
	private final List<AssignmentStudentPortfolioItem> items = new ArrayList<>();

	public PortfolioItemGroup(ClassQueueHistoryElement element, List<User> students)
	{
		this.element = element;
		for (User student : students)
		{
			items.add(new AssignmentStudentPortfolioItem(element, student.getUserID()));
		}
	}

	public ClassQueueHistoryElement getElement()
	{
		return element;
	}

	/** The items in the order of the students. */
	public List<AssignmentStudentPortfolioItem> getItems()
	{
		return items;
	}
}
