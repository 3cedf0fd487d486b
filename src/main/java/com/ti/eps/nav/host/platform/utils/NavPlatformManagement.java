package com.ti.eps.nav.host.platform.utils;

/**
 * The platform the program runs on.
 */
public class NavPlatformManagement {

	public static boolean isMac() {
		// Matches os.name values such as "Mac OS X"; case is ignored.
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}
}
