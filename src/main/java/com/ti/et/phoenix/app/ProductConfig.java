/*
 * Looks up the title in the nav delegate's resources on each call, creating the Application if it
 * does not exist yet.
 */
package com.ti.et.phoenix.app;

/**
 * Product-wide settings.
 */
public class ProductConfig {

	public static String getAppTitle() {
		return Application.getINSTANCE().getAppDelegateManager().getDelegate("nav").getResourceManager()
				.lookupMessage("app.title");
	}
}
