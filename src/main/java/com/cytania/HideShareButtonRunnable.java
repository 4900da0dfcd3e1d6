package com.cytania;

import android.view.View;

class HideViewRunnable3 implements Runnable {
	final ESVPlayerMediaController controller;

	HideViewRunnable3(ESVPlayerMediaController activity) {
		controller = activity;
	}

	@Override
	public void run() {
		// INVISIBLE hides the share image but keeps its layout space.
		controller.shareImageView.setVisibility(View.INVISIBLE);
	}
}
