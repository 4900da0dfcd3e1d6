/*
 * Runnable that hides the side and bookmark controls. The left scroll view goes GONE and frees its
 * layout space; the others go INVISIBLE and keep theirs.
 */
package com.cytania;

import android.view.View;

class LockLayoutRunnable implements Runnable {

    final ESVPlayerMediaController controller;

    LockLayoutRunnable(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.leftSideScrollView.setVisibility(View.GONE);
        controller.displayMenuButton.setVisibility(View.INVISIBLE);
        controller.howToBookmarkButton.setVisibility(View.INVISIBLE);
        controller.bmControlsScrollView.setVisibility(View.INVISIBLE);
    }
}
