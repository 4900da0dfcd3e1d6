package com.cytania.cache;

import java.io.File;

/**
 * Told which file was tapped in a FilePicker.
 */
public interface FileSelectedListener {
	void onFileSelected(File file);
}
