/*
 * Feeds each touch on the UI design image to the fragment's gesture detector after firing click
 * handling; the detector's result decides whether the touch is consumed.
 */
package com.cytania.help;

import android.view.MotionEvent;
import android.view.View;

class UiDesignTouchListener implements View.OnTouchListener {

    final HelpUiDesignFragment outer;

    UiDesignTouchListener(HelpUiDesignFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return outer.gestureDetector.onTouchEvent(event);
    }
}
