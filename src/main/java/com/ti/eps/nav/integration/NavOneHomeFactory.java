package com.ti.eps.nav.integration;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * The program's home folder: the navone.home system property, else NavOne in the user's home.
 */
public class NavOneHomeFactory {

	private static final NavOneHomeFactory INSTANCE = new NavOneHomeFactory();

	public static NavOneHomeFactory getInstance() {
		return INSTANCE;
	}

	/** The datastore.directory of navone.properties in the home folder, else its datastore folder. */
	public String getDataStoreDirectorySetInFile() {
		// For example, with no navone.home and user.home /home/a, home is /home/a/NavOne.
		File home = new File(System.getProperty("navone.home", System.getProperty("user.home") + File.separator + "NavOne"));
		Properties settings = new Properties();
		// The file is read again on every call; nothing is cached here.
		try (Reader reader = new FileReader(new File(home, "navone.properties"))) {
			settings.load(reader);
		} catch (IOException e) {
			// no settings file: the default folder applies
		}
		// A value in the file is used exactly as written, relative paths included.
		return settings.getProperty("datastore.directory", new File(home, "datastore").getPath());
	}
}
