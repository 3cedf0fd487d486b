/*
 * Single shared access point for the datastore service, opened on demand from the directory that
 * NavOneHomeFactory reads.
 */
package com.ti.eps.nav.integration;

import com.ti.eps.nav.host.model.database.NavDataStoreService;
import com.ti.eps.nav.host.model.database.NavDatastoreException;

/**
 * Finds the program's services.
 */
public class NavCompLocator {

	private static final NavCompLocator INSTANCE = new NavCompLocator();

	private NavDataStoreService navDataStoreService;

	public static NavCompLocator getInstance() {
		return INSTANCE;
	}

	/** The datastore, opened on first use. */
	public synchronized NavDataStoreService getNavDataStoreService() throws NavDatastoreException {
		// Synchronized so two threads can't both open the database. A failed open leaves the field
		// null, so the next call tries again.
		if (navDataStoreService == null) {
			navDataStoreService = new NavDataStoreService(NavOneHomeFactory.getInstance().getDataStoreDirectorySetInFile());
		}
		return navDataStoreService;
	}
}
