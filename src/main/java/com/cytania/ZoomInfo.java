/*
 * Groups an ESVPImageView's minimum, maximum and fit scales with its scale type; every field is
 * public and can change after construction.
 */
package com.cytania;

import android.widget.ImageView;

class ZoomInfo {
	final ESVPImageView view;
	public float minScale;
	public float maxScale;
	public float fitScale;
	public ImageView.ScaleType scaleType;

	public ZoomInfo(ESVPImageView esvpImageView, float minScale, float maxScale,
	                float fitScale, ImageView.ScaleType scaleType) {
		view = esvpImageView;
		this.minScale = minScale;
		this.maxScale = maxScale;
		this.fitScale = fitScale;
		this.scaleType = scaleType;
	}
}
