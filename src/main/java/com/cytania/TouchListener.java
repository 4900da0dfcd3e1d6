/*
 * Handles raw touches on an ESVPImageView. Every event goes to the scale and gesture detectors
 * first, and single-finger drags then move the image matrix within bounds. Afterwards the matrix
 * is applied and the user touch and matrix-changed listeners are notified. It always returns true,
 * so the view keeps receiving the whole gesture.
 */
package com.cytania;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final ESVPImageView view;
	private PointF lastPoint;

	TouchListener(ESVPImageView esvpImageView) {
		view = esvpImageView;
		lastPoint = new PointF();
	}

	public boolean onTouch(View v, MotionEvent event) {
		view.scaleDetector.onTouchEvent(event);
		view.gestureDetector.onTouchEvent(event);

		PointF currentPoint = new PointF(event.getX(), event.getY());

		// Pinch and zoom animation own the matrix, so drag handling runs only in NONE, DRAG or
		// FLING.
		if (view.state == TouchState.NONE || view.state == TouchState.DRAG
				|| view.state == TouchState.FLING) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					lastPoint.set(currentPoint);
					// A finger down stops a running fling so the drag starts from where the image
					// now is.
					if (view.flingRunnable != null) {
						view.flingRunnable.cancel();
					}
					view.setState(TouchState.DRAG);
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					view.setState(TouchState.NONE);
					break;

				case MotionEvent.ACTION_MOVE:
					if (view.state == TouchState.DRAG) {
						// a drag that just happened
						float deltaX = currentPoint.x - lastPoint.x;
						float deltaY = currentPoint.y - lastPoint.y;
						float clippedDeltaX = view.getFixedDragTranslation(deltaX,
								view.viewWidth, view.getImageWidth());
						float clippedDeltaY = view.getFixedDragTranslation(deltaY,
								view.viewHeight, view.getImageHeight());

						view.matrix.postTranslate(clippedDeltaX, clippedDeltaY);
						view.fixTranslation();
						// The reference point moves only after a drag step, so each step adds only
						// the change since the previous move.
						lastPoint.set(currentPoint.x, currentPoint.y);
					}
					break;
			}
		}

		view.setImageMatrix(view.matrix);

		if (view.userTouchListener != null) {
			view.userTouchListener.onTouch(v, event);
		}

		if (view.matrixChangedListener != null) {
			view.matrixChangedListener.onMatrixChanged();
		}

		return true;
	}
}
