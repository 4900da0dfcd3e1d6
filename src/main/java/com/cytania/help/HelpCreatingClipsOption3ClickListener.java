/*
 * The clicked view is never read. Each click runs the third option on the fragment given to the
 * constructor, so a null fragment makes a click throw.
 */
package com.cytania.help;

import android.view.View;

class HelpCreatingClipsOption3ClickListener implements View.OnClickListener {

    final HelpCreatingClipsFragment helpFragment;

    HelpCreatingClipsOption3ClickListener(HelpCreatingClipsFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        // Delegates to showOption3 on the HelpCreatingClipsFragment passed in.
        helpFragment.showOption3();
    }
}
