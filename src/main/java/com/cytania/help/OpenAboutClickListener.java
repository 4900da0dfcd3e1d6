package com.cytania.help;

import android.view.View;

class OpenAboutClickListener implements View.OnClickListener {

    final HelpCreatingClipsFragment helpFragment;

    OpenAboutClickListener(HelpCreatingClipsFragment helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        // Delegates to showOption2 on the HelpCreatingClipsFragment it was built with.
        helpFragment.showOption2();
    }
}
