/*
 * Empty click handler for the ad policy page's root view, whose only effect is to make that view
 * clickable.
 */
package com.cytania.help;

import android.view.View;

class HelpAdPolicyClickListener implements View.OnClickListener {

    final HelpAdPolicyFragment outer;

    HelpAdPolicyClickListener(HelpAdPolicyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        //nothing
    }
}
