package com.cytania;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * Records the checked state of the check box into a boolean
 * of the controller.
 */
class SubtitleCheckListener implements OnCheckedChangeListener {

	final ESVPlayerMediaController controller;
	
	SubtitleCheckListener(ESVPlayerMediaController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// subtitleShown mirrors the checked state. Nothing else is changed here.
		if (isChecked) {
			this.controller.subtitleShown = true;
		} else {
			this.controller.subtitleShown = false;
		}
	}
}
