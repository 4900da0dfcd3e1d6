package com.cytania;

import com.cytania.cache.FileSelectedListener;

import java.io.File;

/**
 * Listens for a selected file and, if it is an SRT subtitle file,
 * starts loading it.
 */
class SubtitleFileSelectedListener implements FileSelectedListener {

	final ESVPlayerMediaController controller;
	
	/**
	 * Accepts the enclosing top class reference parameter.
	 * @param controller parent player controller reference
	 */
	SubtitleFileSelectedListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	/**
	 * Checks the extension of the selected file and loads it
	 * as subtitles when it is an SRT file.
	 */
	@Override
	public void onFileSelected(File file){
		String strElem = file.toString();
		// Only ".srt" or ".SRT" matches; mixed case such as ".Srt" and every other file is
		// ignored.
		if (strElem.endsWith(".srt") || strElem.endsWith(".SRT")) {
			// The path is stored first, then a new task is created for each selection and
			// executed.
			this.controller.srtSubtitlePath = strElem;
			this.controller.subtitleLoadTask = new SubtitleLoadTask(this.controller);
			this.controller.subtitleLoadTask.execute();
		}
	}
}
