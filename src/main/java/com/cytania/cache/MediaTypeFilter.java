package com.cytania.cache;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the image files of the snapshot folder.
 */
class MediaTypeFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase(Locale.US);
		return lower.endsWith(".jpeg") || lower.endsWith(".jpg") || lower.endsWith(".png");
	}
}
