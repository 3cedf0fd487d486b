/*
 * Fixed-value record of one users row: its id, last and first names, and school student ID, as
 * built by NavDataStoreService.getUsers.
 */
package com.ti.eps.nav.host.model.database;

/**
 * A student.
 */
public class User {

	private final int userID;
	private final String lastName;
	private final String firstName;
	private final String schoolStudentID;

	public User(int userID, String lastName, String firstName, String schoolStudentID) {
		this.userID = userID;
		this.lastName = lastName;
		this.firstName = firstName;
		this.schoolStudentID = schoolStudentID;
	}

	public int getUserID() {
		return userID;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getSchoolStudentID() {
		return schoolStudentID;
	}
}
