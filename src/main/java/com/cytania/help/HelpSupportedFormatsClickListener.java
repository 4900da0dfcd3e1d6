package com.cytania.help;

import android.view.View;

/**
 * Any click on the main help video formats screen will NOT LEAD TO ANYTHING
 *
 */
class HelpSupportedFormatsClickListener implements View.OnClickListener{

    final SupportedFormatsFragment outer;

    HelpSupportedFormatsClickListener(SupportedFormatsFragment outer) {
        this.outer = outer;
    }

    /**
     * Though empty, being registered makes its view clickable, so taps stop there.
     */
    @Override
    public void onClick(View v) {
        //nothing to do here
    }
}
