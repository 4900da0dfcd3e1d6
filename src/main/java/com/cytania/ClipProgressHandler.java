package com.cytania;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.cytania.cache.VideoClipper;

import java.io.File;

/**
 * Polls a clip being written. 3 waits for the output path, 1 shows progress each second, and 2
 * refreshes and schedules cleanup.
 */
class ClipProgressHandler extends Handler {

	final VideoClipsFragment owner;
	/**
	 * Set by case 3 before any progress message is sent.
	 */
	private String lastPath = "";
	
	/** Class constructor */
	ClipProgressHandler(VideoClipsFragment paramVideoClipsFragment){
		this.owner = paramVideoClipsFragment;
	}
	
	// Polls the progress of the clip being written
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1: {

				// While the file is still being written, get the current estimated size
				MediaPlayer m = MediaPlayer.create(VideoClipsFragment.context, Uri.parse(lastPath));
				// A null player means the file can't be opened yet, so it is treated as still
				// being written.
				if (m == null) {
					File file = new File(lastPath);

					// The int cast wraps for files over Integer.MAX_VALUE bytes.
					int currentSize = (int) file.length();

					// Calc percentage of current size vs expected size
					Float percentFloat = ((float) currentSize / this.owner.expectedSize) * 100;

					// Example: 3,000,000 of 12,000,000 bytes gives 25. With expectedSize 0 the
					// result is NaN, which rounds to 0, or Infinity, which shows as "100%".
					int percentUnrounded = Math.round(percentFloat);
					if (percentUnrounded <= 100) {
						this.owner.currentSizeText.setText(percentUnrounded + "%");
					} else if (percentUnrounded > 100) {
						this.owner.currentSizeText.setText("100%");
					}
					// Set the progress bar
					this.owner.progressBar.setProgress(percentUnrounded);

					// Set expected size text
					this.owner.expectedSizeText.setText("100%");

					// Send a new progress message
					Message msg2 = obtainMessage(1);
					this.owner.handler.sendMessageDelayed(msg2, 1000);

				} else {
					m.release();
					// Media successfully loaded so we know its finished
					// Send empty finished message with short delay
					Message msg3 = obtainMessage(2);
					this.owner.handler.sendMessageDelayed(msg3, 1000);
				}
				break;
			}

			case 2: {
				// Refresh list 
				
				this.owner.refresh();

				// Now do the clean up with a delay so the next file is
				// created and the fragment can refresh
				this.owner.handler.postDelayed(new ClipCleanupTask(this), 1000);
				break;
			}

			case 3: {
				// Retries every 500 ms until VideoClipper publishes an output name.
				if (VideoClipper.outputName == "") {
					// Wait 500ms and try again for output path
					Message msg2 = obtainMessage(3);
					this.owner.handler.sendMessageDelayed(msg2, 500);
				} else {

					// Store the path and expected size in bytes
					lastPath = VideoClipper.outputName;
					this.owner.expectedSize = (int) VideoClipper.progressTotal;

					this.owner.progressBar.setMax(100);

					// Send the first progress message
					Message msg3 = obtainMessage(1);
					this.owner.handler.sendMessageDelayed(msg3, 500);
				}
				break;
			}
			default:
				break;
			}
		}
}
