/*
 * Turns detected gestures on an ESVPImageView into actions. Double tap toggles zoom through a
 * ZoomAnimator, fling starts a FlingRunnable, and long press and confirmed single tap go to the
 * view's click handling. The view's own doubleTapListener, when set, gets the tap events first.
 */
package com.cytania;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final ESVPImageView view;

	GestureListener(ESVPImageView esvpImageView) {
		view = esvpImageView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;
		if (view.doubleTapListener != null) {
			consumed = view.doubleTapListener.onDoubleTap(e);
		}

		// Zoom toggles only from the idle state: exactly minZoom goes to maxZoom, and any other
		// zoom goes back to minZoom.
		if (view.state == TouchState.NONE) {
			float targetZoom = (view.currentZoom == view.minZoom) ? view.maxZoom : view.minZoom;
			ZoomAnimator zoomAnimator = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
			view.postOnAnimationCompat(zoomAnimator);
			consumed = true;
		}

		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return (view.doubleTapListener != null) ? view.doubleTapListener.onDoubleTapEvent(e) : false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                       float velocityY) {
		// A running fling is cancelled first so the new one replaces it.
		if (view.flingRunnable != null) {
			view.flingRunnable.cancel();
		}

		view.flingRunnable = new FlingRunnable(view, (int) velocityX, (int) velocityY);
		view.postOnAnimationCompat(view.flingRunnable);

		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		view.performLongClick();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return (view.doubleTapListener != null) ? view.doubleTapListener.onSingleTapConfirmed(e)
				: view.performClick();
	}
}
