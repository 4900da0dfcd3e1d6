/*
 * Fixed directory paths under external storage for snapshots, clips and thumbnails. Each ends with
 * a slash, so a file name can be appended directly.
 */
package com.cytania;

import android.os.Environment;

/**
 * Directories used for storage
 */
public final class StoragePaths {
	public static final String SNAPSHOTS_DIR = Environment.getExternalStorageDirectory().getPath() + "/ESV_Player_Snapshots/";
	public static final String CLIPS_DIR = Environment.getExternalStorageDirectory().getPath() + "/ESV_Player_Clips/";
	public static final String THUMBNAILS_DIR = Environment.getExternalStorageDirectory().getPath() + "/ESV_Player_Thumbnails/";
}
