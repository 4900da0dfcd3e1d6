/*
 * Empty click handler; setting it on the page's root makes that view clickable, so taps stop there
 * instead of reaching views beneath.
 */
package com.cytania.help;

import android.view.View;

class ContextMenuClickListener implements View.OnClickListener{

    final HelpVideoPlayerContextMenuFragment outer;

    ContextMenuClickListener(HelpVideoPlayerContextMenuFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        //nothing
    }
}
