package com.cytania.help;

import android.view.View;

/**
 * Any click on this help page does NOT LEAD TO ANYTHING
 *
 */
class WhatYouCanDoClickListener implements View.OnClickListener{

    final HelpWhatYouCanDoFragment outer;

    WhatYouCanDoClickListener(HelpWhatYouCanDoFragment outer) {
        this.outer = outer;
    }

    /**
     * Does nothing, but as a registered listener it keeps taps on this page.
     */
    @Override
    public void onClick(View v) {
        //nothing to do here
    }
}
