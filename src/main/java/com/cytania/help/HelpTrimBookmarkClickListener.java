package com.cytania.help;

import android.view.View;

/**
 * Any click on the main trim bookmark help screen will NOT LEAD TO ANYTHING
 *
 */
class HelpTrimBookmarkClickListener implements View.OnClickListener{

    final HelpTrimBookmarkFragment outer;

    HelpTrimBookmarkClickListener(HelpTrimBookmarkFragment outer) {
        this.outer = outer;
    }

    /**
     * Does nothing, but registering it makes the root clickable, so taps stop here.
     */
    @Override
    public void onClick(View v) {
        //nothing to do here
    }
}
