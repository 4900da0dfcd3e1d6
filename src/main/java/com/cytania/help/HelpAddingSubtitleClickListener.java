/*
 * Empty click handler for the subtitle page's root view, whose only effect is to make that view
 * clickable.
 */
package com.cytania.help;

import android.view.View;

class HelpAddingSubtitleClickListener implements View.OnClickListener {

    final HelpAddingSubtitleFragment outer;

    HelpAddingSubtitleClickListener(HelpAddingSubtitleFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        //nothing
    }
}
