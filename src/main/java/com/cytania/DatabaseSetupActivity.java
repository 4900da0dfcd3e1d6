/*
 * Hosts the fragment a subclass supplies in a single container, then prepares the files the app
 * needs. It copies the bundled esvDB asset into the app's databases directory and creates the
 * clip, snapshot and thumbnail directories. It also copies the ffmpeg raw resource into private
 * storage as an executable file. Each step runs only when its target is absent, so later launches
 * skip the copying.
 */
package com.cytania;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DatabaseSetupActivity extends FragmentActivity
{
	private File storageDir = new File("" + Environment.getExternalStorageDirectory());

	protected abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

		// A recreated activity gets its fragment back from the manager, so createFragment runs
		// only when the container is empty.
		if (fragment == null)
		{
			fragment = createFragment();
			fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
		}

		try {
			String destPath = "/data/data/" + getPackageName() + "/databases";

			File f = new File(destPath);

			// The copy depends on the databases directory, not the database file, so it happens
			// only on a run where that directory does not yet exist.
			if (!f.exists())
			{
				f.mkdirs();
				f.createNewFile();

				InputStream myInput = this.getBaseContext().getAssets().open("esvDB");

				OutputStream myOutput =
						new FileOutputStream(destPath + "//esvDB");

				copyStream(myInput, myOutput);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		prepareDirectoriesAndBinary();

	}

	private void prepareDirectoriesAndBinary() {
		try
		{
			// mkdir creates one level only, so each directory is made only if its parent already
			// exists.
			if (!new File(StoragePaths.CLIPS_DIR).exists())
			{
				new File(StoragePaths.CLIPS_DIR).mkdir();
			}

			if (!new File(StoragePaths.SNAPSHOTS_DIR).exists())
			{
				new File(StoragePaths.SNAPSHOTS_DIR).mkdir();
			}

			if (!new File(StoragePaths.THUMBNAILS_DIR).exists())
			{
				new File(StoragePaths.THUMBNAILS_DIR).mkdir();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// copy the bundled ffmpeg binary into private storage
		// and make it executable
		try
		{
			File ffmpegFile = getFileStreamPath("ffmpeg_armebai_v7a_neon");

			if (!ffmpegFile.exists())
			{
				InputStream ffmpegIS = getResources().openRawResource(
						R.raw.ffmpeg_armeabi_v7a_neon);
				int size = ffmpegIS.available();
				byte[] buffer = new byte[size];
				ffmpegIS.read(buffer);
				ffmpegIS.close();

				FileOutputStream fos = openFileOutput("ffmpeg_armebai_v7a_neon",
						Context.MODE_PRIVATE);
				fos.write(buffer);
				fos.close();

				ffmpegFile.setWritable(true);
				ffmpegFile.setReadable(true);
				ffmpegFile.setExecutable(true);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Copies in 1024-byte chunks until read returns no more bytes, then closes both streams, so
	 * callers must not use them afterwards.
	 */
	private void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0)
		{
			out.write(buf, 0, len);
		}
		in.close();
		out.close();

	}

}
