/*
 * Background thread that loads video mini thumbnails from the media store by file id.
 * requestThumbnail answers at once from an LruCache holding at most 80 bitmaps; otherwise it
 * records the request's id and queues a message. On this thread the handler fetches the thumbnail,
 * caches it and posts a ThumbnailSetRunnable to the response handler for delivery. The handler
 * exists only after onLooperPrepared, and setListener must be called before any result arrives.
 */
package com.cytania;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ThumbnailLoaderThread extends HandlerThread{
	/**
	 * Holds the latest file id for each request object. A newer request for the same object
	 * replaces the older id, and ThumbnailSetRunnable drops results whose id no longer matches.
	 */
	Map pendingRequests = Collections.synchronizedMap(new HashMap(60));
	Handler handler;
	private LruCache<Long, Bitmap> bitmapCache=new LruCache<Long, Bitmap>(80);
	Handler responseHandler;
	ThumbnailListener listener;
	private Context appContext;

	public ThumbnailLoaderThread(Handler responseHandler, Context context){
		super("ThumbnailDownloader");
		this.responseHandler=responseHandler;
		appContext=context.getApplicationContext();
	}

	void loadThumbnailFor(Object request){
		// A request removed by clearQueue reads null here and is skipped without loading.
		final Long fileID = (Long) pendingRequests.get(request);
		if(fileID!= null){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;


			Bitmap thumbnail =MediaStore.Video.Thumbnails.getThumbnail(appContext.getContentResolver(), fileID, MediaStore.Video.Thumbnails.MINI_KIND,  options);

			if(thumbnail != null){

				bitmapCache.put(fileID, thumbnail);	

				// Delivery is posted to the response handler's thread; the cache put happens
				// first, so a repeat request finds the bitmap.
				responseHandler.post(new ThumbnailSetRunnable(this, thumbnail, fileID, request));
			}

		}
	}
	public void clearQueue(){
		handler.removeMessages(0);
		// After the map is cleared, any result already posted finds no matching id and is
		// discarded.
		pendingRequests.clear();
	}

	public void setListener(ThumbnailListener listener){
		this.listener=listener;
	}
	public void requestThumbnail(Object request, Long fileID){
		Bitmap cachedBitmap = bitmapCache.get(fileID);	

		// A cache hit calls the listener synchronously on the caller's thread.
		if(cachedBitmap!=null)
			listener.onThumbnailLoaded(request, cachedBitmap);
		else {
			pendingRequests.put(request, fileID);
			handler.obtainMessage(0, request).sendToTarget();
		}

	}
	protected void onLooperPrepared(){		
		handler=new ThumbnailLoaderHandler(this);
	}

	@Override
	public boolean quit(){

		// Iterating a snapshot avoids changing the cache while walking its keys; every cached
		// bitmap is recycled before the cache is emptied.
		Set<Long> cachedItems =  bitmapCache.snapshot().keySet();
		Iterator<Long> it = cachedItems.iterator();
		while (it.hasNext()) {
			Bitmap item = bitmapCache.get(it.next());
			item.recycle();
		}
		bitmapCache.evictAll();
		return super.quit();
	}

}
