package com.ti.et.resourceManagement.exports;

import javax.swing.ImageIcon;

/**
 * Texts and images of one part of the application.
 */
public interface IResourceManagement {

	/**
	 * The text stored under key, as used for column and row names.
	 */
	String lookupMessage(String key);

	/** The text of key with params filled in by MessageFormat. */
	String getFormattedString(String key, Object[] params);

	/** An icon from the classpath resource at path. */
	ImageIcon createImageIcon(String path);
}
