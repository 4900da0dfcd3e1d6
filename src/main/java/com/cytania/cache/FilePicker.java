package com.cytania.cache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A dialog listing one folder: its parent, its sub-folders, which open on a tap, and the files
 * ending with an added suffix. A tapped file closes the dialog and goes to the listener.
 */
public class FilePicker {

	private final Activity activity;
	private File currentDir;
	private final ArrayList<String> filters = new ArrayList<String>();
	private FileSelectedListener fileSelectedListener;

	public FilePicker(Activity activity, File startDir) {
		this.activity = activity;
		this.currentDir = startDir;
	}

	public void addFilter(String suffix) {
		filters.add(suffix);
	}

	public void setFileSelectedListener(FileSelectedListener l) {
		fileSelectedListener = l;
	}

	public void show() {
		final ArrayList<File> entries = new ArrayList<File>();
		ArrayList<String> labels = new ArrayList<String>();
		if (currentDir.getParentFile() != null) {
			entries.add(currentDir.getParentFile());
			labels.add("..");
		}
		File[] files = currentDir.listFiles();
		if (files == null) {
			files = new File[0];
		}
		Arrays.sort(files);
		// folders first, then the files that pass a filter
		for (File file : files) {
			if (file.isDirectory()) {
				entries.add(file);
				labels.add(file.getName() + "/");
			}
		}
		for (File file : files) {
			if (!file.isDirectory() && matches(file.getName())) {
				entries.add(file);
				labels.add(file.getName());
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(currentDir.getPath());
		builder.setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				File chosen = entries.get(which);
				dialog.dismiss();
				if (chosen.isDirectory()) {
					currentDir = chosen;
					show();
				} else if (fileSelectedListener != null) {
					fileSelectedListener.onFileSelected(chosen);
				}
			}
		});
		builder.show();
	}

	private boolean matches(String name) {
		for (String suffix : filters) {
			if (name.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}
}
