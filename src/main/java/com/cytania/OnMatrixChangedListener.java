/*
 * Callback run after the image matrix changes during touch, pinch, fling or zoom animation.
 */
package com.cytania;

public interface OnMatrixChangedListener {
	public void onMatrixChanged();
}
