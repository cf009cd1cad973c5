/*
 * Returns the beeTkSetting folder under the user's home directory and its printer subfolder,
 * creating each one if it is absent.
 */
package com.galdenix.beetoolkit.util;

import java.io.File;

public class FileSystemService {

	public static File getUserDir() {

		File homeDir = new File(System.getProperty("user.home"));
		File userHomeDir = new File(homeDir, "beeTkSetting");

		if (!userHomeDir.exists()) {
			userHomeDir.mkdir();
		}
		return userHomeDir;
	}
	
	public static File getPrinterDir() {

		// Calling getUserDir first ensures the parent exists, since mkdir creates only one level.
		File userHomeDir = getUserDir();
		File printerSettingDir = new File(userHomeDir, "printer");
		if (!printerSettingDir.exists()) {
			printerSettingDir.mkdir();
		}

		return printerSettingDir;
	}

}
