/*
 * Cuts a time range from a local video by feeding a bundled ffmpeg binary to a shell with stream
 * copy, and shows progress and completion notifications. prepareClip must run first, because it
 * stores the context, source file, scan flag and timestamped output name in static fields that
 * ClipRunnable and cutClip then read; each call replaces the previous clip's values. cutClip
 * estimates the clip's size from the file's average bytes per millisecond to size the progress
 * bar. Other helpers format times, supply file name filters, add media store rows and load video
 * lengths in the background.
 */
package com.cytania.cache;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.TextView;

import com.cytania.R;
import com.cytania.Bookmark;
import com.cytania.StoragePaths;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class VideoClipper {
	public static Context appContext;
	public static String outputName = "";

	static File videoFile;
	static NotificationManager notificationManager;
	static Notification.Builder notificationBuilder;

	/**
	 * cutClip sends this handler an empty message with what set to 3 after it shows the progress
	 * notification.
	 */
	static Handler handler = new ProgressHandler();
	static boolean busy = false;
	private static long fileSize = 0;
	private static long bytesPerMs = 0;
	/**
	 * Estimated byte size of the clip being cut, used as the progress notification's maximum.
	 */
	public static long progressTotal = 0;
	private static boolean scanMedia = false;
	static int notificationId = 1234;

	public static FilenameFilter getFilenameFilter() {
		return new ClipNameFilter();
	}

	/**
	 * Truncates to whole seconds and drops the hour field when it is zero, so 3725000 ms gives
	 * 1:02:05 and 65000 ms gives 01:05.
	 */
	public static String formatTime(long time) {
		StringBuilder formatBuilder;
		Formatter formatter;
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());

		long totalSeconds = time / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter
				.format("%02d:%02d", minutes, seconds).toString();
	}

	public static void prepareClip(Context currentContext,
			Bookmark theClipInfo, boolean theScanMedia) {
		appContext = currentContext;
		scanMedia = theScanMedia;
		File sourceVideo = new File(theClipInfo.getVideoPath());
		try {
			videoFile = sourceVideo;
			String videoname = sourceVideo.getName();

			// Names are unique only to the second: two clips of one video cut within the same
			// second get the same output name.
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());

			outputName = StoragePaths.CLIPS_DIR + timeStamp + "_" + videoname;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// run() is called directly, so the cut runs on the calling thread.
		new ClipRunnable(theClipInfo).run();
	}

	public static void showToast(final Context currentContext,
			final String message) {
		// A Handler created here uses the calling thread's looper, so the toast runs on that
		// thread.
		Handler handler = new Handler();
		handler.post(new ToastRunnable(currentContext, message));
	}

	public static void loadIntoView(final Context adapterContext,
			final String videoPath, final TextView lengthView,
			final VideoDatabase videoDatabase) {
		VideoLengthLoadTask videoLengthLoadTask = new VideoLengthLoadTask(
				adapterContext, videoPath, lengthView,
				videoDatabase);
		// The thread pool executor lets several length loads run at once instead of queuing on
		// AsyncTask's serial default.
		videoLengthLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Adds a media store row for the video at path, titled with its name without the extension.
	 */
	public static void addToMediaStore(Context context, String path) {
		String name = new File(path).getName();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DATA, path);
		// The title is the text before the last dot, so clip.mp4 gives clip; a name without a dot
		// makes substring throw.
		values.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf(".")));
		context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	public static FilenameFilter getMediaFilter() {
		return new MediaTypeFilter();
	}

	static void cutClip(int startTime, int duration, String inputFilePath,
			String outputFilePath) {
		fileSize = new File(inputFilePath).length();
		MediaPlayer mp = MediaPlayer.create(appContext,
				Uri.parse(inputFilePath));
		int videoLength = mp.getDuration();
		mp.release();
		// Uses integer division: a 100,000,000-byte, 200,000 ms video gives 500 bytes per ms, so a
		// 20 s clip gives progressTotal 10,000,000.
		bytesPerMs = fileSize / videoLength;
		progressTotal = bytesPerMs * duration * 1000;

		notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new Notification.Builder(
				appContext.getApplicationContext())
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("ESV Player").setDefaults(3)
				.setAutoCancel(true);
		notificationBuilder.setProgress((int) progressTotal, 0, false);
		notificationManager.notify(0, notificationBuilder.build());
		handler.sendEmptyMessage(3);

		try {
			// Commands go to the shell's standard input, first the ffmpeg line and then exit, so
			// the shell ends after running it.
			Process p = Runtime.getRuntime().exec("sh");
			DataOutputStream os = new DataOutputStream(p.getOutputStream());
			String finalStartTime = " -ss " + String.valueOf(startTime) + " ";
			String finalDuration = " -t " + String.valueOf(duration) + " ";
			File ffmpegfile = new File(appContext.getFilesDir().getPath()
					+ "/ffmpeg_armebai_v7a_neon");
			// Replacing each single quote with '\'' closes the quoted string, adds an escaped
			// quote and reopens it. -ss and -t take seconds, -y overwrites an existing output, and
			// the copy codecs skip re-encoding.
			try {
				// the paths are single-quoted so the shell takes them literally
				os.write((ffmpegfile.getAbsoluteFile() + finalStartTime
						+ " -i '" + inputFilePath.replace("'", "'\\''") + "' "
						+ "-y -vcodec copy -acodec copy " + finalDuration
						+ "'" + outputFilePath.replace("'", "'\\''") + "'" + "\n").getBytes("UTF8"));
				os.write("exit\n".getBytes("ASCII"));
				os.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
			BufferedReader bis = new BufferedReader(new InputStreamReader(
					p.getErrorStream()));
			// Reading one line of the process's error output blocks until such a line arrives or
			// the stream ends.
			String line = bis.readLine();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts with id 0, the same id cutClip used, so this notification replaces the progress one;
	 * tapping it opens the share activity with start page 0.
	 */
	protected static void notifyClipReady() {
		// Once a clip is ready, this should notify the user
		// and add the new file to the gallery

		if (scanMedia) {
			// Refresh gallery
			Intent scan = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(new File(VideoClipper.outputName)));
			appContext.sendBroadcast(scan);
		}

		Intent resultIntent = new Intent("com.cytania.ActivityShareFragment");
		resultIntent.putExtra("startPageInt", 0);
		PendingIntent pIntent = PendingIntent.getActivity(appContext, 0,
				resultIntent, 0);
		NotificationManager notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(
				appContext.getApplicationContext())
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle("ESV Player")
				.setContentText("Video clip is ready!")
				.setVibrate(new long[] { 100, 250, 100, 500 }).setDefaults(Notification.DEFAULT_SOUND)
				.setAutoCancel(true);
		builder.setContentIntent(pIntent);
		notificationManager.notify(0, builder.build());
	}
}
