/*
 * Delivers a loaded thumbnail on the response thread only while the request still maps to this id,
 * and removes that mapping before calling the listener.
 */
package com.cytania;

import android.graphics.Bitmap;

class ThumbnailSetRunnable implements Runnable{
	private Bitmap bitmap;
	private Long id;
	private Object token;
	final ThumbnailLoaderThread loader;


	public ThumbnailSetRunnable(ThumbnailLoaderThread loader, Bitmap bitmap, Long id, Object token ){
		this.loader = loader;
		this.bitmap=bitmap;
		this.id=id;		
		this.token=token;
	}
	@Override
	public void run(){		
		if (loader.pendingRequests.get(token) == id){
			loader.pendingRequests.remove(token);
			loader.listener.onThumbnailLoaded(token, bitmap);			
		}
	}
}
