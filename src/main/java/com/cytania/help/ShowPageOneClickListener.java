/*
 * Click handler for the menu's first button; each click runs showPageOne on its fragment.
 */
package com.cytania.help;

import android.view.View;

class ShowPageOneClickListener implements View.OnClickListener{

    final HelpWhatYouCanDoFragment outer;

    ShowPageOneClickListener(HelpWhatYouCanDoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showPageOne();
    }
}
