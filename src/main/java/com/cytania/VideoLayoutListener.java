/*
 * Reads the measured view sizes from a finished layout pass into controller fields, then places
 * the panels and builds the ObjectAnimators that the controller later starts to slide them in and
 * out. On the first layout the panels are parked at their hidden positions and the four flip
 * animators are made. On later layouts the video is resized, only the right-side panels are
 * re-parked, and the shown bookmark state is restored. Each slide animator takes its start and end
 * values from the sizes read here, so they match the current screen. The listener unregisters
 * itself at the end, so it runs once per registration.
 */
package com.cytania;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * Global layout listener that reads the measured sizes of the controller's
 * views once they are laid out, places the views and builds the
 * animators used elsewhere in the activity. It removes itself when done.
 */
class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ESVPlayerMediaController controller;
	/**
	 * Chooses the first-layout path (parking panels and building the flip animators) over the
	 * re-layout path (resizing the video and restoring shown controls).
	 */
	private final boolean isInitialLayout;
	
	VideoLayoutListener(ESVPlayerMediaController controller, boolean isInitialLayout) {
		this.controller = controller;
		this.isInitialLayout = isInitialLayout;
	}
	
	/**
	 * Called by the view tree after a layout completes; getWidth and getHeight here return pixel
	 * sizes from that layout.
	 */
	@SuppressWarnings("deprecation")
	@Override	
	public void onGlobalLayout() {
		
		// Measured sizes of the laid-out views
		this.controller.mainLayoutHeight = this.controller.mainLayout.getHeight();
		this.controller.mainLayoutWidth = this.controller.mainLayout.getWidth();
		this.controller.topMarginPx = this.controller.topLayout.getHeight();
		this.controller.filenameLayoutHeight = this.controller.filenameLayout.getHeight();
		this.controller.shareCameraLayoutWidth = this.controller.shareCameraLayout.getWidth();
		this.controller.leftSideScrollViewWidth = this.controller.leftSideScrollView.getWidth();
		this.controller.volumeBrightnessLayoutHeight = this.controller.volumeBrightnessLayout.getHeight();
		this.controller.volumeBrightnessLayoutWidth = this.controller.volumeBrightnessLayout.getWidth();
		this.controller.muteButtonWidth = this.controller.volumeMuteButton.getWidth();
		this.controller.volumeBrightnessSelectWidth = this.controller.volumeBrightnessSelectLayout.getWidth();
		// The selector width excludes the mute button: a 300 px layout with a 60 px mute button
		// stores 240.
		this.controller.volumeBrightnessSelectWidth -= this.controller.muteButtonWidth;
		this.controller.bottomLayoutHeight = this.controller.bottomLayout.getHeight();
		this.controller.mainControlsHeight = this.controller.mainControlsLayout.getHeight();
		this.controller.extraControlsHeight = this.controller.extraControlsLayout.getHeight();
		this.controller.bookmarkLayoutHeight = this.controller.bookmarkLayout.getHeight();
		// The bookmark button and bookmark controls widths get 2 px added, so their show animators
		// stop 2 px further left than the bare width would put them.
		this.controller.howToBookmarkButtonWidth = this.controller.howToBookmarkButton.getWidth() + 2;
		this.controller.bmControlsScrollViewWidth = this.controller.bmControlsScrollView.getWidth() + 2;
		this.controller.subtitleTextViewHeight = this.controller.subtitleTextView.getHeight();
		this.controller.displaySubtitleCheckBoxWidth = this.controller.displaySubtitleCheckBox.getWidth();
		this.controller.displayMenuButtonWidth = this.controller.displayMenuButton.getWidth();
		this.controller.cameraButtonWidth = this.controller.cameraButton.getWidth();
		// The share width is stored 2 px less than the view's width; it is the strip of the left
		// scroll view that stays on screen while parked.
		this.controller.shareImageViewWidth = this.controller.shareImageView.getWidth() - 2;	
		
		// Both buttons take the height of the main controls row
		this.controller.displayExtraControlsButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.controller.mainControlsHeight));
		// getWidth still returns the extra-controls button's width from the layout just finished,
		// not a width for the params set above.
		this.controller.lockButton.setLayoutParams(new LinearLayout.LayoutParams(this.controller.displayExtraControlsButton.getWidth(), this.controller.mainControlsHeight));
		
		if (isInitialLayout) {
			// Only the part of the top layout below the filename strip shows: an 80 px filename
			// layout puts y at -80.
			this.controller.topLayout.setY(-this.controller.filenameLayoutHeight);
			// The bottom layout is placed so that only the subtitle strip shows: main height 1080
			// and subtitle height 60 give y 1020.
			this.controller.bottomLayout.setY(this.controller.mainLayoutHeight - this.controller.subtitleTextViewHeight);
			this.controller.bookmarkLayout.setY(-this.controller.bookmarkLayoutHeight);
			// Parked so that only the share strip is visible: a 400 px scroll view with a 98 px
			// strip gives x -302.
			this.controller.leftSideScrollView.setX((-this.controller.leftSideScrollViewWidth) + this.controller.shareImageViewWidth);
			
			if (this.controller.cameraOptionOn) {
				this.controller.cameraButton.setVisibility(View.VISIBLE);
			} else {
				this.controller.cameraButton.setVisibility(View.INVISIBLE);
			}
			
			if (this.controller.bookmarkClipHelpOn) {
				this.controller.howToBookmarkButton.setVisibility(View.VISIBLE);
			} else {
				this.controller.howToBookmarkButton.setVisibility(View.INVISIBLE);
			}
			
			// Parked left of the screen edge: a select width of 240 and a mute width of 60 give x
			// = -240 + 60 + 8 = -172. The select animators below use the same expression, so both
			// must change together.
			this.controller.volumeBrightnessSelectLayout.setX(-this.controller.volumeBrightnessSelectWidth + this.controller.muteButtonWidth + 8);
			// Side controls start outside the visible screen, to be animated into view
			this.controller.bmControlsScrollView.setX(this.controller.mainLayoutWidth);
			// The how-to button and the subtitle check box wait just past the right edge, and the
			// menu button waits just past the left edge.
			this.controller.howToBookmarkButton.setX(this.controller.mainLayoutWidth);
			this.controller.displaySubtitleCheckBox.setX(this.controller.mainLayoutWidth);
			this.controller.displayMenuButton.setX(-this.controller.displayMenuButtonWidth);	
			
			// Flip animators built in advance for later reuse
			this.controller.flipBookmarkControlsIconAnimator = ObjectAnimator.ofFloat(this.controller.displayBookmarkControlsImageView, "rotationY", 0.0f, 180f);
			// Each flip pair turns a view from 0 to 180 degrees, then from 180 to 360, in one
			// linear pass each, so the view ends on its starting face; these animators are built
			// only on the first layout.
			this.controller.flipBookmarkControlsIconAnimator.setDuration(this.controller.animationDurationMs);
			this.controller.flipBookmarkControlsIconAnimator.setRepeatCount(0);
			this.controller.flipBookmarkControlsIconAnimator.setInterpolator(new LinearInterpolator());
			
			this.controller.flipBookmarkControlsIconBackAnimator = ObjectAnimator.ofFloat(this.controller.displayBookmarkControlsImageView, "rotationY", 180f, 360f);
			this.controller.flipBookmarkControlsIconBackAnimator.setDuration(this.controller.animationDurationMs);
			this.controller.flipBookmarkControlsIconBackAnimator.setRepeatCount(0);
			this.controller.flipBookmarkControlsIconBackAnimator.setInterpolator(new LinearInterpolator());

			this.controller.unlockFlipAnimator = ObjectAnimator.ofFloat(this.controller.lockButton, "rotationY", 0.0f, 180f);
			this.controller.unlockFlipAnimator.setDuration(this.controller.animationDurationMs);
			this.controller.unlockFlipAnimator.setRepeatCount(0);
			this.controller.unlockFlipAnimator.setInterpolator(new LinearInterpolator());
			
			this.controller.lockFlipAnimator = ObjectAnimator.ofFloat(this.controller.lockButton, "rotationY", 180f, 360f);
			this.controller.lockFlipAnimator.setDuration(this.controller.animationDurationMs);
			this.controller.lockFlipAnimator.setRepeatCount(0);
			this.controller.lockFlipAnimator.setInterpolator(new LinearInterpolator());
		} else {
			// Later layouts resize the video to the stored aspectRatio and re-park the right-side
			// panels at the new width, so their slides start from the new edge.
			this.controller.adjustVideoSize(this.controller.aspectRatio);
			this.controller.bmControlsScrollView.setX(this.controller.mainLayoutWidth);
			this.controller.howToBookmarkButton.setX(this.controller.mainLayoutWidth);
		}
		
		// Bottom layout animations
		this.controller.showMainControlsAnimator = ObjectAnimator.ofFloat(this.controller.bottomLayout, "y", this.controller.mainLayoutHeight - this.controller.subtitleTextViewHeight, this.controller.mainLayoutHeight - this.controller.mainControlsHeight - this.controller.subtitleTextViewHeight);
		
		// Bottom layout stops, with main 1080, subtitle 60, main controls 120 and extras 100:
		// parked at 1020, main controls shown at 900, extras also shown at 800. These four
		// animators move between those stops.
		this.controller.hideMainControlsAnimator = ObjectAnimator.ofFloat(this.controller.bottomLayout, "y", this.controller.mainLayoutHeight - this.controller.mainControlsHeight - this.controller.subtitleTextViewHeight, this.controller.mainLayoutHeight - this.controller.subtitleTextViewHeight);

		this.controller.extraControlsShowAnimator = ObjectAnimator.ofFloat(this.controller.bottomLayout, "y", this.controller.mainLayoutHeight - this.controller.mainControlsHeight - this.controller.subtitleTextViewHeight, this.controller.mainLayoutHeight - this.controller.mainControlsHeight - this.controller.extraControlsHeight - this.controller.subtitleTextViewHeight);
		
		this.controller.extraControlsHideAnimator = ObjectAnimator.ofFloat(this.controller.bottomLayout, "y", this.controller.mainLayoutHeight - this.controller.mainControlsHeight - this.controller.extraControlsHeight - this.controller.subtitleTextViewHeight, this.controller.mainLayoutHeight - this.controller.mainControlsHeight - this.controller.subtitleTextViewHeight);
		
		// bottomLayoutHeight is the bottom layout's full height, so full hide starts from the fully shown
		// position and drops back to the subtitle strip.
		this.controller.hideExtraControlsAnimator = ObjectAnimator.ofFloat(this.controller.bottomLayout, "y", this.controller.mainLayoutHeight - this.controller.bottomLayoutHeight, this.controller.mainLayoutHeight - this.controller.subtitleTextViewHeight);

		// The top layout slides between -filenameLayoutHeight, its parked y, and 0.
		this.controller.showSideControlsAnimator = ObjectAnimator.ofFloat(this.controller.topLayout, "y", -this.controller.filenameLayoutHeight, 0);
		
		this.controller.hideSideControlsAnimator = ObjectAnimator.ofFloat(this.controller.topLayout, "y", 0, -this.controller.filenameLayoutHeight);
		
		// The left scroll view has three x stops: parked at -width plus the share strip, volume
		// button shown at -volumeBrightnessLayoutWidth, and fully open at 0. With widths of 400,
		// 98 and 250 px, these stops are -302, -250 and 0.
		this.controller.showVolumeControlsAnimator = ObjectAnimator.ofFloat(this.controller.leftSideScrollView, "x", (-this.controller.leftSideScrollViewWidth) + this.controller.shareImageViewWidth, -this.controller.volumeBrightnessLayoutWidth);
		this.controller.hideVolumeButtonAnimator = ObjectAnimator.ofFloat(this.controller.leftSideScrollView, "x", -this.controller.volumeBrightnessLayoutWidth, (-this.controller.leftSideScrollViewWidth) + this.controller.shareImageViewWidth);
		
		// This hide goes from fully open straight to parked, skipping the middle stop.
		this.controller.hideVolumeControlsAnimator = ObjectAnimator.ofFloat(this.controller.leftSideScrollView, "x", 0, (-this.controller.leftSideScrollViewWidth) + this.controller.shareImageViewWidth);
		this.controller.openVolumeBrightnessAnimator = ObjectAnimator.ofFloat(this.controller.leftSideScrollView, "x", -this.controller.volumeBrightnessLayoutWidth, 0);
		this.controller.closeVolumeBrightnessAnimator = ObjectAnimator.ofFloat(this.controller.leftSideScrollView, "x", 0, -this.controller.volumeBrightnessLayoutWidth);
		
		// The volume and brightness selector opens from its parked x to 2 and closes from 2 back
		// to the parked x.
		this.controller.openVolumeBrightnessSelectAnimator = ObjectAnimator.ofFloat(this.controller.volumeBrightnessSelectLayout, "x", -this.controller.volumeBrightnessSelectWidth + this.controller.muteButtonWidth + 8, 2);
		this.controller.closeVolumeBrightnessSelectAnimator = ObjectAnimator.ofFloat(this.controller.volumeBrightnessSelectLayout, "x", 2, -this.controller.volumeBrightnessSelectWidth + this.controller.muteButtonWidth + 8);
		
		// The share image moves right by the camera button width plus 2 px, and the back animator
		// returns it to x 0.
		this.controller.slideShareButtonAnimator = ObjectAnimator.ofFloat(this.controller.shareImageView, "x", 0, this.controller.cameraButtonWidth + 2);

		this.controller.slideShareButtonBackAnimator = ObjectAnimator.ofFloat(this.controller.shareImageView, "x", this.controller.cameraButtonWidth + 2, 0);
		
		// The bookmark layout drops from -bookmarkLayoutHeight, its parked y, to 0 and back.
		this.controller.slideBookmarkAnimator = ObjectAnimator.ofFloat(this.controller.bookmarkLayout, "y", -this.controller.bookmarkLayoutHeight, 0);
		this.controller.slideBookmarkBackAnimator = ObjectAnimator.ofFloat(this.controller.bookmarkLayout, "y", 0, -this.controller.bookmarkLayoutHeight);
		
		// Side panel animations
		this.controller.showSubtitleCheckBoxAnimator = ObjectAnimator.ofFloat(this.controller.displaySubtitleCheckBox, "x", this.controller.mainLayoutWidth, this.controller.mainLayoutWidth - this.controller.displaySubtitleCheckBoxWidth);
		// Right-side panels rest at mainLayoutWidth when hidden and at mainLayoutWidth minus their
		// own width when shown: a 1920 px screen and a 200 px check box give 1720.
		this.controller.hideSubtitleCheckBoxAnimator = ObjectAnimator.ofFloat(this.controller.displaySubtitleCheckBox, "x", this.controller.mainLayoutWidth - this.controller.displaySubtitleCheckBoxWidth, this.controller.mainLayoutWidth);
		
		// The menu button comes in from -width to x 2, the same open x as the select layout.
		this.controller.showMenuButtonAnimator = ObjectAnimator.ofFloat(this.controller.displayMenuButton, "x", -this.controller.displayMenuButtonWidth, 2);
		this.controller.hideMenuButtonAnimator = ObjectAnimator.ofFloat(this.controller.displayMenuButton, "x", 2, -this.controller.displayMenuButtonWidth);
		
		this.controller.slideBmControlsAnimator = ObjectAnimator.ofFloat(this.controller.bmControlsScrollView, "x", this.controller.mainLayoutWidth, this.controller.mainLayoutWidth - this.controller.bmControlsScrollViewWidth);
		this.controller.slideBmControlsBackAnimator = ObjectAnimator.ofFloat(this.controller.bmControlsScrollView, "x", this.controller.mainLayoutWidth - this.controller.bmControlsScrollViewWidth, this.controller.mainLayoutWidth);
		
		this.controller.showBookmarkAnimator = ObjectAnimator.ofFloat(this.controller.howToBookmarkButton, "x", this.controller.mainLayoutWidth, this.controller.mainLayoutWidth - this.controller.howToBookmarkButtonWidth);
		this.controller.hideBookmarkAnimator = ObjectAnimator.ofFloat(this.controller.howToBookmarkButton, "x", this.controller.mainLayoutWidth - this.controller.howToBookmarkButtonWidth, this.controller.mainLayoutWidth);
		
		if (!isInitialLayout) {
			// Re-layouts bring the how-to button back if controls were shown, or if extras were
			// visible while bookmark controls were not hidden. The bookmark controls are re-parked
			// first, and the duration is set here because this animator was just rebuilt.
			if (this.controller.controlsShown || (this.controller.extraControlsVisible && !this.controller.bookmarkControlsHidden)) {
				this.controller.bmControlsScrollView.setX(this.controller.mainLayoutWidth);
				this.controller.showBookmarkAnimator.setDuration(this.controller.animationDurationMs);
				this.controller.showBookmarkAnimator.start();
			}
			// skipBookmarkFade is set before the bookmark controls view is clicked twice,
			// so both clicks run with the flag true.
			if (this.controller.bookmarkControlsHidden) {
				this.controller.skipBookmarkFade = true;
				this.controller.displayBookmarkControlsImageView.performClick();
				this.controller.displayBookmarkControlsImageView.performClick();
			}
		}
		
		// Remove this listener at end
		final ViewTreeObserver obs = this.controller.mainLayout.getViewTreeObserver();
		// removeOnGlobalLayoutListener exists from API 16; older releases only have the deprecated
		// removeGlobalOnLayoutListener, hence the deprecation suppression on the method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			obs.removeOnGlobalLayoutListener(this);
		} else {
			obs.removeGlobalOnLayoutListener(this);
		}
	}
}
