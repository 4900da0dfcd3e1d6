/*
 * loadImage tags the view with the file's absolute path. It then shows a memory-cached bitmap at
 * once, or shows a placeholder and starts a LoadTask. In the background, load tries the disk cache
 * under an MD5 hex key of the path. Failing that, it makes a mini video thumbnail and stores it
 * there as a JPEG. Either result goes into the memory cache under the path.
 */
package com.cytania.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes video thumbnails off the UI thread and keeps them in a memory cache and, once
 * addImageCache was called, in a DiskCache. A view is tagged with the path it shows, so a
 * recycled row only gets the bitmap of the file it still shows.
 */
public class ThumbnailLoader {
	private int loadingImage;
	/**
	 * Stays null until addImageCache; loadImage and load then skip it.
	 */
	private LruCache<String, Bitmap> memoryCache;
	/**
	 * Held until the first getDiskCache and then cleared, so opening is tried only once.
	 */
	private ThumbnailCacheParams cacheParams;
	private DiskCache diskCache;

	public ThumbnailLoader(Context context) {
	}

	public void setLoadingImage(int drawableResId) {
		loadingImage = drawableResId;
	}

	public void addImageCache(Context context, ThumbnailCacheParams params) {
		cacheParams = params;
		// Capacity and sizeOf both count kilobytes; 5120 KB fits twenty 256 KB bitmaps.
		memoryCache = new LruCache<String, Bitmap>(params.memCacheSizeKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public void loadImage(File video, ImageView view) {
		String path = video.getAbsolutePath();
		// Tagged first, so an older task for the same view sees a different path and does not
		// overwrite it.
		view.setTag(path);
		Bitmap bitmap = memoryCache == null ? null : memoryCache.get(path);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		view.setImageResource(loadingImage);
		new LoadTask(path, view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The disk cache is opened on the first background load; a failure leaves none.
	 */
	private synchronized DiskCache getDiskCache() {
		// Synchronized so parallel loads open the folder once; cacheParams is cleared even when
		// open fails.
		if (cacheParams != null) {
			try {
				// One value per entry; value 0 holds the JPEG bytes.
				diskCache = DiskCache.open(cacheParams.diskCacheDir, 1, 1,
						cacheParams.diskCacheSize);
			} catch (IOException e) {
				e.printStackTrace();
			}
			cacheParams = null;
		}
		return diskCache;
	}

	private static String keyFor(String path) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes());
			// %032x pads the 128-bit digest to 32 hex digits, giving a key with no spaces.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(path.hashCode());
		}
	}

	Bitmap load(String path) {
		String key = keyFor(path);
		DiskCache cache = getDiskCache();
		Bitmap bitmap = null;
		try {
			if (cache != null) {
				Snapshot snapshot = cache.get(key);
				if (snapshot != null) {
					// A decode that fails leaves bitmap null, so a new thumbnail is made below.
					bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
					snapshot.close();
				}
			}
			if (bitmap == null) {
				bitmap = ThumbnailUtils.createVideoThumbnail(path,
						MediaStore.Video.Thumbnails.MINI_KIND);
				// edit returns null while the same key is being edited, and then the disk write is
				// skipped.
				Editor editor = bitmap == null || cache == null ? null : cache.edit(key);
				if (editor != null) {
					OutputStream out = editor.newOutputStream(0);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					editor.commit();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap != null && memoryCache != null) {
			// Keyed by path, not by the disk key, to match the lookup in loadImage.
			memoryCache.put(path, bitmap);
		}
		return bitmap;
	}

	private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		private final String path;
		private final ImageView view;

		LoadTask(String path, ImageView view) {
			this.path = path;
			this.view = view;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return load(path);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A view whose tag changed now shows another file, so it is left alone.
			if (bitmap != null && path.equals(view.getTag())) {
				view.setImageBitmap(bitmap);
			}
		}
	}
}
