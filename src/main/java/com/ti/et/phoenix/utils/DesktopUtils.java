package com.ti.et.phoenix.utils;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens files with the desktop's programs.
 */
public class DesktopUtils {

	/** Opens the file at path url; throws IOException when the desktop can't. */
	public static void openURL(String url) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			throw new IOException("No desktop program can open " + url);
		}
		// url is a file path, not a URI. Desktop.open throws IllegalArgumentException when the
		// file doesn't exist.
		Desktop.getDesktop().open(new File(url));
	}
}
