package com.ti.et.assessment;

import com.ti.eps.nav.host.model.database.User;

import java.util.List;

/**
 * The results of one collected assignment: the students who have one, by name.
 */
public class AssessmentAnalysisModel
{
	private final List<User> students;

	public AssessmentAnalysisModel(List<User> students)
	{
		// The list is kept as given, not copied, so the caller and the model share it.
		this.students = students;
	}

	public List<User> getStudents()
	{
		return students;
	}
}
