/*
 * Holds a class's id and name as read from the class_period table; neither changes after
 * construction.
 */
package com.ti.eps.nav.host.model.database;

/**
 * A class of students.
 */
public class ClassPeriod {

	private final int id;
	private final String name;

	public ClassPeriod(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getID() {
		return id;
	}

	public String getNameString() {
		return name;
	}
}
