/*
 * On every click, runs showOption2 on the HelpCreatingClipsFragment that this listener was built
 * with.
 */
package com.cytania.help;

import android.view.View;

class HelpCreatingClipsOption2ClickListener implements View.OnClickListener {

    final HelpCreatingClipsFragment helpFragment;

    HelpCreatingClipsOption2ClickListener(HelpCreatingClipsFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        helpFragment.showOption2();
    }
}
