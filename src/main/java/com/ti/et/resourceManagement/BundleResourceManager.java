/*
 * Reads texts from a ResourceBundle for the default locale, fills in message parameters with
 * MessageFormat and loads icons from the classpath.
 */
package com.ti.et.resourceManagement;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Resources from a .properties bundle.
 */
public class BundleResourceManager implements IResourceManagement {

	private final ResourceBundle bundle;

	public BundleResourceManager(String bundleName) {
		bundle = ResourceBundle.getBundle(bundleName);
	}

	public String lookupMessage(String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key.
		return bundle.getString(key);
	}

	public String getFormattedString(String key, Object[] params) {
		return MessageFormat.format(lookupMessage(key), params);
	}

	public ImageIcon createImageIcon(String path) {
		// A path without a leading slash is resolved against this class's package.
		return new ImageIcon(getClass().getResource(path));
	}
}
