package com.cytania.cache;

import android.content.Context;

import com.cytania.StoragePaths;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Grabs one frame of a video with the bundled ffmpeg, as a thumbnail.
 */
public class ThumbnailMaker {

	/**
	 * Writes the frame at positionMs of videoPath to ESV_Player_Thumbnails/name.jpeg. Runs on the
	 * calling thread.
	 */
	public static void createThumbnail(Context context, String videoPath, int positionMs, String name) {
		long totalSeconds = positionMs / 1000;
		String hourMinSec = " -ss " + String.format("%02d:%02d:%02d",
				totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60) + " ";
		String outputFilePath = StoragePaths.THUMBNAILS_DIR + name + ".jpeg";
		try {
			Process p = Runtime.getRuntime().exec("sh");
			DataOutputStream os = new DataOutputStream(p.getOutputStream());
			File ffmpegfile = new File(context.getFilesDir().getPath()
					+ "/ffmpeg_armebai_v7a_neon");
			os.write((ffmpegfile.getAbsoluteFile() + hourMinSec
					+ " -i '" + videoPath.replace("'", "'\\''") + "'"
					+ " -qscale:v 2 -vframes 1 "
					+ "'" + outputFilePath.replace("'", "'\\''") + "'" + "\n").getBytes("UTF8"));
			os.write("exit\n".getBytes("ASCII"));
			os.flush();
			BufferedReader bis = new BufferedReader(new InputStreamReader(
					p.getErrorStream()));
			bis.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
