package com.ti.eps.nav.host.model.database;

/**
 * The datastore could not do what was asked.
 */
public class NavDatastoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public NavDatastoreException(String message) {
		super(message);
	}

	/**
	 * Wraps an SQLException so callers handle one checked type.
	 */
	public NavDatastoreException(Throwable cause) {
		super(cause);
	}
}
