/*
 * Toggles bookmark-edit mode on each check change, going by landscapeLocked rather than isChecked.
 * Entering locks the screen, disables the lock button, hides the main controls and subtitles,
 * shows the edit view and switches the full-screen layout. Leaving undoes these steps and restores
 * the subtitle state saved on entry.
 */
package com.cytania;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

class EditBookmarkCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ESVPlayerMediaController controller;

    EditBookmarkCheckListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.pulseViewShrink(controller.editBookmarkToggleButton, controller.shortAnimationDurationMs);
        if (!controller.landscapeLocked) {
            controller.landscapeLocked = true;
            controller.editBookmarkToggleButton.setTextColor(Color.rgb(255, 165, 0));
            controller.lockScreen();
            // With the lock button disabled, LockClickListener gets no clicks and can't unlock the
            // screen while editing.
            controller.lockButton.setEnabled(false);
            controller.mainControlsLayout.setVisibility(View.INVISIBLE);
            // Subtitle display is remembered in subtitleWasShown and turned off, so leaving edit
            // mode can bring it back.
            if (controller.subtitleShown) {
                controller.subtitleWasShown = true;
                controller.subtitleShown = false;
            } else {
                controller.subtitleWasShown = false;
            }
            if (controller.displaySubtitleCheckBox.getVisibility() == View.VISIBLE) {
                controller.subtitleCheckBoxWasVisible = true;
                controller.displaySubtitleCheckBox.setVisibility(View.INVISIBLE);
            }
            controller.showEditBookmark();
            controller.toggleFullScreenLayout();
        } else if (controller.landscapeLocked) {
            controller.landscapeLocked = false;
            controller.editBookmarkToggleButton.setTextColor(Color.WHITE);
            controller.unlockScreen();
            controller.slideBookmarkAnimator.setDuration(controller.animationDurationMs);
            controller.slideBookmarkAnimator.start();
            controller.lockButton.setEnabled(true);
            controller.mainControlsLayout.setVisibility(View.VISIBLE);
            // On exit the edit view is taken off the video container.
            controller.videoSurfaceContainer.removeView(controller.editBookmarkView);
            // subtitleShown is only ever set back to true here; if subtitles were off on entry, it
            // is left as it is.
            if (controller.subtitleWasShown) {
                controller.subtitleShown = true;
            }
            if (controller.subtitleCheckBoxWasVisible) {
                controller.displaySubtitleCheckBox.setVisibility(View.VISIBLE);
            } else {
                controller.displaySubtitleCheckBox.setVisibility(View.INVISIBLE);
            }
            controller.toggleFullScreenLayout();
        }
    }
}
