package com.cytania.help;

import android.view.View;

/**
 * Any click on the playback help screen will NOT LEAD TO ANYTHING
 *
 */
class HelpPageClickListener implements View.OnClickListener{

    final HelpPlaybackFragment outer;

    HelpPageClickListener(HelpPlaybackFragment outer) {
        this.outer = outer;
    }

    /**
     * Registering this still makes the view clickable, so taps end here.
     */
    @Override
    public void onClick(View v) {
        //nothing to do here
    }
}
