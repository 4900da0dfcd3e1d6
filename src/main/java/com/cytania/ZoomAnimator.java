/*
 * Animates the zoom of an ESVPImageView to a target scale over 500 ms with an
 * accelerate-decelerate curve, re-posting itself each frame. Each frame sets the zoom for the
 * elapsed fraction about a fixed image point and slides that point from its starting screen
 * position toward the view centre. It then fixes translation and applies the matrix. The
 * constructor sets ANIMATE_ZOOM and the last frame sets NONE.
 */
package com.cytania;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
	final ESVPImageView view;
	private AccelerateDecelerateInterpolator interpolator;
	private long startTime;
	private float targetScale;
	private float startScale;
	private float focusX;
	private float focusY;
	private PointF startPoint;
	private PointF endPoint;
	private boolean stretch;

	ZoomAnimator(ESVPImageView esvpImageView, float targetScale, float focusX,
	             float focusY, boolean stretch) {
		view = esvpImageView;
		interpolator = new AccelerateDecelerateInterpolator();
		view.setState(TouchState.ANIMATE_ZOOM);
		startTime = System.currentTimeMillis();
		this.startScale = view.currentZoom;
		this.targetScale = targetScale;
		this.stretch = stretch;

		PointF focus = view.getImageCoordinates(focusX, focusY, false);
		this.focusX = focus.x;
		this.focusY = focus.y;
		startPoint = view.getViewCoordinates(this.focusX, this.focusY);
		endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
	}

	private float getElapsedFraction() {
		float elapsedTime = System.currentTimeMillis() - startTime;
		// Clamped at 1 so a late frame lands exactly on the target and ends the animation.
		float fraction = Math.min(1, elapsedTime / 500.0F);
		return interpolator.getInterpolation(fraction);
	}

	private void translateToward(float fraction) {
		float currentX = startPoint.x + (endPoint.x - startPoint.x) * fraction;
		float currentY = startPoint.y + (endPoint.y - startPoint.y) * fraction;
		PointF current = view.getViewCoordinates(focusX, focusY);
		view.matrix.postTranslate(currentX - current.x, currentY - current.y);
	}

	private double interpolateScale(float fraction) {
		float scale = this.startScale + (this.targetScale - this.startScale)
				* fraction;
		// zoomTo takes a factor relative to the current zoom, so the wanted absolute scale is
		// divided by it. From 1 to 3 at fraction 0.5 wants 2, and at a current zoom of 1.5 the
		// factor is about 1.33.
		return (double) scale / view.currentZoom;
	}

	public void run() {
		float elapsedFraction = getElapsedFraction();
		double scale = interpolateScale(elapsedFraction);
		view.zoomTo(scale, this.focusX, this.focusY, this.stretch);
		translateToward(elapsedFraction);
		view.fixScaleTranslation();
		view.setImageMatrix(view.matrix);

		if (view.matrixChangedListener != null) {
			view.matrixChangedListener.onMatrixChanged();
		}

		if (elapsedFraction < 1) {
			view.postOnAnimationCompat(this);
		} else {
			view.setState(TouchState.NONE);
		}
	}
}
