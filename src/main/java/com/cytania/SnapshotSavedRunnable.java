package com.cytania;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Runnable that broadcasts a media scanner request for the given file.
 */
class SnapshotSavedRunnable implements Runnable {

	final ESVPlayerMediaController controller;
	private final String path;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller parent player controller reference
	 * @param path the string path for the file to be messaged for scanning
	 */
	SnapshotSavedRunnable(ESVPlayerMediaController controller, String path) {
		this.controller = controller;
		this.path = path;
	}
	
	@Override
	public void run() {
		// Asks the media scanner to index the file as a file Uri, sent through the application
		// context.
		this.controller.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(this.path))));
	}
}
