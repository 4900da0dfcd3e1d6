/*
 * Click handler for the menu's third button; each click runs showPageThree on its fragment.
 */
package com.cytania.help;

import android.view.View;

class ShowPageThreeClickListener implements View.OnClickListener{

    final HelpWhatYouCanDoFragment outer;

    ShowPageThreeClickListener(HelpWhatYouCanDoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showPageThree();
    }
}
