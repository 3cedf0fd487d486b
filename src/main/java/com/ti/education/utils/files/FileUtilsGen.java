package com.ti.education.utils.files;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtilsGen {

	/** A new temporary file, deleted when the program ends. */
	public static File createTmpFile(String prefix, String suffix) throws IOException {
		File file = File.createTempFile(prefix, suffix);
		// The file is deleted only when the JVM exits normally, not when it crashes.
		file.deleteOnExit();
		return file;
	}
}
