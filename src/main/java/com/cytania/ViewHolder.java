/*
 * Caches a list row's child views in its tag so getView can rebind without lookups; resumePosition
 * keeps the last bound resume value.
 */
package com.cytania;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	int resumePosition;
	TextView itemNumberView;
	TextView fileNameView;
	ImageView thumbnailView;
	TextView bookmarkInfoView;
	TextView lengthView;
	TextView sizeView;
	Button resumeButton;
}
