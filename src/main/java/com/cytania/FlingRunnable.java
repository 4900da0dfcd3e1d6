/*
 * Animates a fling of the image in an ESVPImageView. The constructor sets FLING state and starts a
 * FlingScroller from the matrix translation. run, posted for each animation frame, moves the
 * matrix by the scroller's step until the scroller finishes.
 */
package com.cytania;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {
	final ESVPImageView view;
	FlingScroller flinger;
	int lastX;
	int lastY;

	FlingRunnable(ESVPImageView esvpImageView, int velocityX, int velocityY) {
		view = esvpImageView;
		view.setState(TouchState.FLING);
		flinger = new FlingScroller(view, view.context);
		view.matrix.getValues(view.matrixValues);

		int startX = (int) view.matrixValues[Matrix.MTRANS_X];
		int startY = (int) view.matrixValues[Matrix.MTRANS_Y];

		int minX, maxX, minY, maxY;

		// For a wider image, translation may run from viewWidth minus image width up to 0: view
		// 1000 and image 1500 give -500 to 0. Otherwise min equals max, so there is no horizontal
		// motion.
		if (view.getImageWidth() > view.viewWidth) {
			minX = view.viewWidth - (int) view.getImageWidth();
			maxX = 0;

		} else {
			minX = maxX = startX;
		}

		if (view.getImageHeight() > view.viewHeight) {
			minY = view.viewHeight - (int) view.getImageHeight();
			maxY = 0;

		} else {
			minY = maxY = startY;
		}

		flinger.fling(startX, startY, velocityX, velocityY, minX, maxX,
				minY, maxY);
		lastX = startX;
		lastY = startY;
	}

	public void cancel() {
		if (flinger != null) {
			view.setState(TouchState.NONE);
			flinger.forceFinished(true);
		}
	}

	public void run() {
		if (view.matrixChangedListener != null) {
			view.matrixChangedListener.onMatrixChanged();
		}

		if (flinger.isFinished()) {
			flinger = null;
			return;
		}

		if (flinger.computeScrollOffset()) {
			int newX = flinger.getCurrX();
			int newY = flinger.getCurrY();
			// The scroller gives absolute positions, so only the change since the last frame is
			// added to the matrix.
			int transX = newX - lastX;
			int transY = newY - lastY;

			lastX = newX;
			lastY = newY;
			view.matrix.postTranslate(transX, transY);
			view.fixTranslation();
			view.setImageMatrix(view.matrix);

			view.postOnAnimationCompat(this);
		}
	}
}
