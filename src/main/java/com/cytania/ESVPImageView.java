/*
 * Keeps the whole pan and zoom state in one Matrix: onSizeChanged fits and centres the drawable
 * and resets the zoom, and zoomTo scales about a focus point and then calls fixScaleTranslation to
 * pull the image back in bounds. The coordinate methods convert between view points and drawable
 * pixels, using that matrix's translation and the fitted size times currentZoom. The constructor
 * wires scale, gesture and touch listeners that receive this view. Of the shown methods, only
 * onSizeChanged hands matrix to setImageMatrix.
 */
package com.cytania;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view that can be dragged, flung, pinched and double-tapped to zoom. The image is fitted
 * and centred when the view gets its size; currentZoom is relative to that fit.
 */
public class ESVPImageView extends ImageView {
	Context context;
	Matrix matrix;
	/**
	 * Scratch array of nine values, reused by every method that reads matrix, so each call
	 * overwrites it.
	 */
	float[] matrixValues;
	TouchState state;
	/**
	 * Zoom relative to the fitted size, so 1 means fitted; getImageWidth and getImageHeight
	 * multiply by it.
	 */
	float currentZoom;
	float minZoom;
	float maxZoom;
	int viewWidth;
	int viewHeight;
	/**
	 * Drawable size after the fit scale from onSizeChanged, before zoom; both stay 0 until a
	 * drawable has been sized.
	 */
	private float fitWidth;
	private float fitHeight;
	FlingRunnable flingRunnable;
	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	View.OnTouchListener userTouchListener;
	OnMatrixChangedListener matrixChangedListener;

	public ESVPImageView(Context context) {
		this(context, null);
	}

	public ESVPImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		matrix = new Matrix();
		matrixValues = new float[9];
		currentZoom = 1;
		minZoom = 1;
		maxZoom = 3;
		state = TouchState.NONE;
		// MATRIX scale type makes the view draw through the image matrix instead of its own
		// scaling.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		super.setOnTouchListener(new TouchListener(this));
	}

	void setState(TouchState state) {
		this.state = state;
	}

	float getImageWidth() {
		return fitWidth * currentZoom;
	}

	float getImageHeight() {
		return fitHeight * currentZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		Drawable drawable = getDrawable();
		// With no drawable, only the view size is kept; the fit sizes and the matrix stay as they
		// were.
		if (drawable == null) {
			return;
		}
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		// The smaller ratio fits the whole image: a 1000x500 drawable in a 500x500 view gives
		// scale 0.5, a 500x250 fit, and a vertical offset of 125.
		float scale = Math.min((float) w / drawableWidth, (float) h / drawableHeight);
		fitWidth = scale * drawableWidth;
		fitHeight = scale * drawableHeight;
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - fitWidth) / 2, (h - fitHeight) / 2);
		// Zoom resets on every size change because the matrix was rebuilt from scratch.
		currentZoom = 1;
		setImageMatrix(matrix);
	}

	/** Moves the image back so it covers the view, or stays inside it when smaller. */
	void fixTranslation() {
		matrix.getValues(matrixValues);
		float fixX = getFixTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = getFixTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	/**
	 * Returns the shift that brings trans into range, [view-content, 0] when the content is larger
	 * and [0, view-content] otherwise. For view 500 and content 800, trans 50 gives -50 and trans
	 * -400 gives 100.
	 */
	private float getFixTranslation(float trans, float viewSize, float contentSize) {
		float minTrans = 0;
		float maxTrans = viewSize - contentSize;
		if (contentSize > viewSize) {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return minTrans - trans;
		}
		if (trans > maxTrans) {
			return maxTrans - trans;
		}
		return 0;
	}

	/** Like fixTranslation, and centres each axis on which the image is smaller than the view. */
	void fixScaleTranslation() {
		fixTranslation();
		matrix.getValues(matrixValues);
		// On an axis where the image is smaller, centring replaces whatever fixTranslation set.
		if (getImageWidth() < viewWidth) {
			matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
		}
		if (getImageHeight() < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
		}
		matrix.setValues(matrixValues);
	}

	/**
	 * A drag is dropped along an axis where the content fits within the view, so a fitted image
	 * cannot slide.
	 */
	float getFixedDragTranslation(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	/**
	 * Multiplies the zoom by factor around the focus, within the zoom limits, or a quarter beyond
	 * them when stretch is true.
	 */
	void zoomTo(double factor, float focusX, float focusY, boolean stretch) {
		float lowerZoom = minZoom;
		float upperZoom = maxZoom;
		if (stretch) {
			lowerZoom = 0.75f * minZoom;
			upperZoom = 1.25f * maxZoom;
		}
		// After clamping, factor is recomputed from the starting zoom so the matrix scale matches
		// currentZoom: zoom 2.5 with factor 1.5 gives 3.75, which clamps to 3, and the factor
		// becomes 1.2.
		float startZoom = currentZoom;
		currentZoom *= factor;
		if (currentZoom > upperZoom) {
			currentZoom = upperZoom;
			factor = upperZoom / startZoom;
		} else if (currentZoom < lowerZoom) {
			currentZoom = lowerZoom;
			factor = lowerZoom / startZoom;
		}
		matrix.postScale((float) factor, (float) factor, focusX, focusY);
		fixScaleTranslation();
	}

	/** A point of the view as a pixel of the drawable. */
	PointF getImageCoordinates(float x, float y, boolean clip) {
		matrix.getValues(matrixValues);
		float drawableWidth = getDrawable().getIntrinsicWidth();
		float drawableHeight = getDrawable().getIntrinsicHeight();
		// Undoes the translation and the fitted scale, and needs a drawable set: with translation
		// 0, image width 500 and drawable width 1000, view x 100 gives pixel 200.
		float imageX = (x - matrixValues[Matrix.MTRANS_X]) * drawableWidth / getImageWidth();
		float imageY = (y - matrixValues[Matrix.MTRANS_Y]) * drawableHeight / getImageHeight();
		// Clipping clamps each coordinate into 0 to the drawable's size.
		if (clip) {
			imageX = Math.min(Math.max(imageX, 0), drawableWidth);
			imageY = Math.min(Math.max(imageY, 0), drawableHeight);
		}
		return new PointF(imageX, imageY);
	}

	/** A pixel of the drawable as a point of the view. */
	PointF getViewCoordinates(float imageX, float imageY) {
		matrix.getValues(matrixValues);
		// The inverse of getImageCoordinates without clipping: pixel 200 goes back to view x 100
		// in the same example.
		float viewX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * imageX / getDrawable().getIntrinsicWidth();
		float viewY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * imageY / getDrawable().getIntrinsicHeight();
		return new PointF(viewX, viewY);
	}

	void postOnAnimationCompat(Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			postOnAnimation(runnable);
		} else {
			// Before Jelly Bean there is no postOnAnimation, so the runnable waits about one frame
			// at 60 per second, 16 ms after integer division.
			postDelayed(runnable, 1000 / 60);
		}
	}
}
