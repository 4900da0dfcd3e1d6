/*
 * Click handler that opens help at the topic key create_bookmark_clip through the controller's
 * openHelp.
 */
package com.cytania;

import android.view.View;

class HowToBookmarkClickListener implements View.OnClickListener {

    final ESVPlayerMediaController controller;

    HowToBookmarkClickListener(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.openHelp("create_bookmark_clip");
    }
}
