/*
 * Shows message in a long Toast on whichever thread runs it, so code off the UI thread can post it
 * to a main-thread Handler.
 */
package com.cytania.cache;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Context context;
	private final String message;

	ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
