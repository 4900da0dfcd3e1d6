/*
 * Wraps either a Scroller or an OverScroller behind one fling interface, chosen once in the
 * constructor by platform level. Scroller is used below Gingerbread and OverScroller from
 * Gingerbread on. Every method checks useLegacyScroller and forwards to whichever instance was
 * created, while the other field stays null.
 */
package com.cytania;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {
	final ESVPImageView view;
	Scroller scroller;
	OverScroller overScroller;
	/**
	 * Decides which of the two scroller fields is set and used.
	 */
	boolean useLegacyScroller;

	public FlingScroller(ESVPImageView esvpImageView, Context context) {
		view = esvpImageView;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			useLegacyScroller = true;
			scroller = new Scroller(context);
		} else {
			useLegacyScroller = false;
			overScroller = new OverScroller(context);
		}
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
	                  int minX, int maxX, int minY, int maxY) {
		if (useLegacyScroller) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		} else {
			overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		}
	}

	public void forceFinished(boolean finished) {
		if (useLegacyScroller) {
			scroller.forceFinished(finished);
		} else {
			overScroller.forceFinished(finished);
		}
	}

	public boolean isFinished() {
		return useLegacyScroller ? scroller.isFinished() : overScroller.isFinished();
	}

	/**
	 * Returns true while the fling is still moving; FlingRunnable stops re-posting itself once
	 * this is false.
	 */
	public boolean computeScrollOffset() {
		if (useLegacyScroller) {
			return scroller.computeScrollOffset();
		} else {
			overScroller.computeScrollOffset();
			return overScroller.computeScrollOffset();
		}
	}

	public int getCurrX() {
		return useLegacyScroller ? scroller.getCurrX() : overScroller.getCurrX();
	}

	public int getCurrY() {
		return useLegacyScroller ? scroller.getCurrY() : overScroller.getCurrY();
	}
}
