/*
 * Empty click handler for the UI design page's root view, whose only effect is to make that view
 * clickable.
 */
package com.cytania.help;

import android.view.View;

class HelpUiDesignClickListener implements View.OnClickListener{

    final HelpUiDesignFragment outer;

    HelpUiDesignClickListener(HelpUiDesignFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        //nothing
    }
}
