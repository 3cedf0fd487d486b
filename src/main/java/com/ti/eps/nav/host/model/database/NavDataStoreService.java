/*
 * Opens an embedded H2 database file named navone under the given folder, runs the schema script
 * on it, and then answers queries about users, class periods and collected assignments. All
 * queries share the one connection it keeps. Each public method wraps any SQLException in
 * NavDatastoreException, so callers handle a single checked type. User lookups go through
 * getUsers, which binds one int parameter and maps each row to a User.
 */
package com.ti.eps.nav.host.model.database;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The datastore: an embedded H2 database in the data store directory, which one program at a
 * time can hold open.
 */
public class NavDataStoreService {

	/**
	 * Opened in the constructor and shared by every query method; statements and result sets are
	 * closed after each use, but the connection stays open.
	 */
	private final Connection connection;

	public NavDataStoreService(String directory) throws NavDatastoreException {
		try {
			// The URL names the database file base navone inside directory; H2 creates the
			// database there if it does not exist yet.
			connection = DriverManager.getConnection("jdbc:h2:" + new File(directory, "navone").getAbsolutePath());
			try (Statement statement = connection.createStatement()) {
				// The schema script runs on every open, not only the first, so it is applied to
				// databases that already hold data.
				statement.execute("RUNSCRIPT FROM 'classpath:/com/ti/eps/nav/host/model/database/schema.sql'");
			}
		} catch (SQLException e) {
			throw new NavDatastoreException(e);
		}
	}

	public User getUserByUserID(int userID) throws NavDatastoreException {
		List<User> users = getUsers("SELECT * FROM users WHERE id = ?", userID);
		// An unknown id is reported as an exception rather than a null result; if several rows
		// match, only the first is returned.
		if (users.isEmpty()) {
			throw new NavDatastoreException("No user with id " + userID);
		}
		return users.get(0);
	}

	/** The students of a class by last then first name. */
	public List<User> getStudents(int classID) throws NavDatastoreException {
		return getUsers("SELECT * FROM users WHERE class_id = ? ORDER BY last_name, first_name", classID);
	}

	/** Adds a student to a class; throws when the student ID is already in use. */
	public void addStudent(int classID, String lastName, String firstName, String schoolStudentID)
			throws NavDatastoreException {
		try (PreparedStatement statement = connection.prepareStatement(
				"INSERT INTO users (class_id, last_name, first_name, school_student_id) VALUES (?, ?, ?, ?)")) {
			statement.setInt(1, classID);
			statement.setString(2, lastName);
			statement.setString(3, firstName);
			statement.setString(4, schoolStudentID);
			// A failing insert surfaces as NavDatastoreException; ImportStudentsAction relies on
			// this to log that line as rejected.
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new NavDatastoreException(e);
		}
	}

	public List<ClassPeriod> getClassPeriods() throws NavDatastoreException {
		List<ClassPeriod> classPeriods = new ArrayList<>();
		try (Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery("SELECT id, name FROM class_period ORDER BY id")) {
			while (rs.next()) {
				// Columns are read by position, matching the order of the SELECT list: id first,
				// then name.
				classPeriods.add(new ClassPeriod(rs.getInt(1), rs.getString(2)));
			}
		} catch (SQLException e) {
			throw new NavDatastoreException(e);
		}
		return classPeriods;
	}

	/** The assignments collected from a class, oldest first, with their scores. */
	public List<ClassQueueHistoryElement> getCollectedAssignments(int classID) throws NavDatastoreException {
		// Keyed by history id. LinkedHashMap keeps first-seen order, which is the query's order by
		// collection time, then id.
		Map<Integer, ClassQueueHistoryElement> elements = new LinkedHashMap<>();
		try (PreparedStatement statement = connection.prepareStatement(
				"SELECT h.id, h.portfolio_name, h.collected, h.possible_points, s.user_id, s.points, s.extra_points"
						+ " FROM class_queue_history h LEFT JOIN score s ON s.history_id = h.id"
						+ " WHERE h.class_id = ? ORDER BY h.collected, h.id")) {
			statement.setInt(1, classID);
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next()) {
					// The join yields one row per score, so an assignment with three scores comes
					// back in three rows. Only its first row creates the element; the later rows
					// just add scores to it.
					ClassQueueHistoryElement element = elements.get(rs.getInt(1));
					if (element == null) {
						element = new ClassQueueHistoryElement(rs.getString(2), rs.getTimestamp(3), rs.getBigDecimal(4));
						elements.put(rs.getInt(1), element);
					}
					// An assignment with no scores still gets one row from the LEFT JOIN, with
					// nulls in the score columns. Checking points skips that row's scores, so the
					// assignment appears with empty maps.
					BigDecimal points = rs.getBigDecimal(6);
					if (points != null) {
						element.getPoints().put(rs.getInt(5), points);
						// Extra points are stored as read, so the value may be null when the score
						// row has points but no extra points.
						element.getExtraPoints().put(rs.getInt(5), rs.getBigDecimal(7));
					}
				}
			}
		} catch (SQLException e) {
			throw new NavDatastoreException(e);
		}
		return new ArrayList<>(elements.values());
	}

	/**
	 * Binds value as the only parameter and maps the rows by column name, so sql must select id,
	 * last_name, first_name and school_student_id.
	 */
	private List<User> getUsers(String sql, int value) throws NavDatastoreException {
		List<User> users = new ArrayList<>();
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			statement.setInt(1, value);
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next()) {
					users.add(new User(rs.getInt("id"), rs.getString("last_name"), rs.getString("first_name"),
							rs.getString("school_student_id")));
				}
			}
		} catch (SQLException e) {
			throw new NavDatastoreException(e);
		}
		return users;
	}
}
