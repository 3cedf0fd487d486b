package com.ti.et.phoenix.app;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import javax.swing.JFrame;

/**
 * A part of the application: the main frame it shows in and its resources.
 */
public interface IApplication {

	/**
	 * For AppDelegate this is the application's one frame, which is null until Application.start.
	 */
	JFrame getMainFrame();

	IResourceManagement getResourceManager();
}
