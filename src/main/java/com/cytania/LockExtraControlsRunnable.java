package com.cytania;

class ResetArrowRunnable implements Runnable {

    final ESVPlayerMediaController controller;

    ResetArrowRunnable(ESVPlayerMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Sets the black open-arrow icon, unlike the white icons that the toggle listener sets.
        controller.displayExtraControlsButton.setImageResource(R.drawable.ic_arrow_open_black_32dp);
    }
}
