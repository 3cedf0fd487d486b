/*
 * Basic IApplication that takes its messages from the named bundle and shows in the Application's
 * main frame, which is null until start builds it.
 */
package com.ti.et.phoenix.app;

import com.ti.et.resourceManagement.BundleResourceManager;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import javax.swing.JFrame;

/**
 * A plain delegate over one resource bundle.
 */
public class AppDelegate implements IApplication {

	private final IResourceManagement resourceManager;

	public AppDelegate(String bundleName) {
		resourceManager = new BundleResourceManager(bundleName);
	}

	public JFrame getMainFrame() {
		return Application.getINSTANCE().getMainFrame();
	}

	public IResourceManagement getResourceManager() {
		return resourceManager;
	}
}
