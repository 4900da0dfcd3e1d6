package com.cytania.cache;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Shows the progress of the clip being cut in notification 0: 3 takes the output path, 1 polls it
 * each second until the clip opens, then the ready notice replaces the progress.
 */
class ProgressHandler extends Handler {
	String path;

	ProgressHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			path = VideoClipper.outputName;
			sendEmptyMessageDelayed(1, 1000);
			break;
		case 1:
			MediaPlayer m = MediaPlayer.create(VideoClipper.appContext, Uri.parse(path));
			if (m == null) {
				// Still being written
				VideoClipper.notificationBuilder.setProgress((int) VideoClipper.progressTotal,
						(int) new File(path).length(), false);
				VideoClipper.notificationManager.notify(0, VideoClipper.notificationBuilder.build());
				sendEmptyMessageDelayed(1, 1000);
			} else {
				m.release();
				VideoClipper.notifyClipReady();
			}
			break;
		default:
			break;
		}
	}
}
