/*
 * Runs on the loader thread's looper and hands the request object of each message whose what is 0
 * to loadThumbnailFor.
 */
package com.cytania;

import android.os.Handler;
import android.os.Message;

class ThumbnailLoaderHandler extends Handler {
	final ThumbnailLoaderThread loader;
	ThumbnailLoaderHandler(ThumbnailLoaderThread loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg){
		if(msg.what==0){
			Object request = msg.obj;
			loader.loadThumbnailFor(request);
		}
	}
}
