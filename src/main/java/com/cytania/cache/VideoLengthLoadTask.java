package com.cytania.cache;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;

/**
 * Reads a video's length off the UI thread, stores it in the videoLength table and shows it in
 * lengthView. A video the player cannot open leaves the view as it is.
 */
class VideoLengthLoadTask extends AsyncTask<Void, Void, Integer> {
	private final Context context;
	private final String videoPath;
	private final TextView lengthView;
	private final VideoDatabase database;

	VideoLengthLoadTask(Context context, String videoPath, TextView lengthView,
			VideoDatabase database) {
		this.context = context;
		this.videoPath = videoPath;
		this.lengthView = lengthView;
		this.database = database;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		MediaPlayer mp = MediaPlayer.create(context, Uri.parse(videoPath));
		if (mp == null) {
			return null;
		}
		int duration = mp.getDuration();
		mp.release();
		database.insertVideoLength(videoPath, duration, new File(videoPath).lastModified());
		return duration;
	}

	@Override
	protected void onPostExecute(Integer duration) {
		if (duration != null) {
			lengthView.setText(VideoClipper.formatTime(duration));
		}
	}
}
