/*
 * Turns a collected assignment into an analysis model of the students who have a score on it. Each
 * student is looked up in the datastore, and the list is sorted by name.
 */
package com.ti.et.assessment;

import com.ti.eps.nav.host.model.database.NavDatastoreException;
import com.ti.eps.nav.host.model.database.User;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.integration.NavCompLocator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the analysis of collected assignments.
 */
public class AssessmentAnalysisTool
{
	private static final Logger LOG = Logger.getLogger(AssessmentAnalysisTool.class.getName());

	/** The students with a result on element, by last then first name. */
	public static AssessmentAnalysisModel loadAAMForPortfolioWS(ClassQueueHistoryElement element)
	{
		List<User> students = new ArrayList<>();
		try
		{
			// Only users with a points entry are included, and each one is fetched with its own
			// query.
			for (Integer userID : element.getPoints().keySet())
			{
				students.add(NavCompLocator.getInstance().getNavDataStoreService().getUserByUserID(userID));
			}
		}
		catch (NavDatastoreException e)
		{
			// A failed lookup ends the loop and is only logged, so the model then holds just the
			// students found before the failure.
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}
		// Equal last names fall back to the first name, so Lee, Ann comes before Lee, Bo.
		students.sort(Comparator.comparing(User::getLastName).thenComparing(User::getFirstName));
		return new AssessmentAnalysisModel(students);
	}
}
