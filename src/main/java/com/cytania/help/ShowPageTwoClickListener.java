/*
 * Click handler for the menu's second button; each click runs showPageTwo on its fragment.
 */
package com.cytania.help;

import android.view.View;

class ShowPageTwoClickListener implements View.OnClickListener{

    final HelpWhatYouCanDoFragment outer;

    ShowPageTwoClickListener(HelpWhatYouCanDoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showPageTwo();
    }
}
