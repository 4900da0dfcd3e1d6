/*
 * Gesture state of an ESVPImageView; listeners check it before moving the matrix.
 */
package com.cytania;

enum TouchState {
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
