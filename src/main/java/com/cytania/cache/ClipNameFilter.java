package com.cytania.cache;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the names of video files by their extension, in any letter case.
 */
public class ClipNameFilter implements FilenameFilter {

	private static final String[] EXTENSIONS = { ".mp4", ".m4v", ".3gp", ".3gpp", ".3g2", ".mkv",
			".webm", ".ts" };

	@Override
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase(Locale.US);
		for (String ext : EXTENSIONS) {
			if (lower.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}
}
