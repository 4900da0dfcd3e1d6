/*
 * Applies pinch zoom to an ESVPImageView. The view is in ZOOM state while pinching, and each scale
 * step is applied at the pinch focus. On release, zoom that ended outside minZoom to maxZoom is
 * animated back into range.
 */
package com.cytania;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ESVPImageView view;

	ScaleListener(ESVPImageView esvpImageView) {
		view = esvpImageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoomTo(detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY(), true);

		if (view.matrixChangedListener != null) {
			view.matrixChangedListener.onMatrixChanged();
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		view.setState(TouchState.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		view.setState(TouchState.NONE);
		boolean animateToZoomBoundary = false;
		float targetZoom = view.currentZoom;

		// With maxZoom 3, a pinch ending at 3.4 animates back to 3, centred on the middle of the
		// view; a zoom inside the range starts no animation.
		if (view.currentZoom > view.maxZoom) {
			targetZoom = view.maxZoom;
			animateToZoomBoundary = true;

		} else if (view.currentZoom < view.minZoom) {
			targetZoom = view.minZoom;
			animateToZoomBoundary = true;
		}

		if (animateToZoomBoundary) {
			ZoomAnimator zoomAnimator = new ZoomAnimator(view, targetZoom,
					view.viewWidth / 2, view.viewHeight / 2, true);
			view.postOnAnimationCompat(zoomAnimator);
		}
	}
}
