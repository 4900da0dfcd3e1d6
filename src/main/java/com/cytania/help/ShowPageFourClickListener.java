/*
 * Click handler for the menu's fourth button; each click runs showPageFour on its fragment.
 */
package com.cytania.help;

import android.view.View;

class ShowPageFourClickListener implements View.OnClickListener{

    final HelpWhatYouCanDoFragment outer;

    ShowPageFourClickListener(HelpWhatYouCanDoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showPageFour();
    }
}
