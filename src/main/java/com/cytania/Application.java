/*
 * Holds the shared state that activities read through getApplicationContext(): the current share
 * page, a resume index and a help image id. Each accessor is synchronized on this object. At
 * startup it applies the Roboto Condensed font through FontHelper.
 */
package com.cytania;

/**
 * Application class is used to store the state of other activities
 * @see android.app.Application
 */

public final class Application extends android.app.Application {

    private int savedPageIndex;

    private int savedResumeIndex;

    private int helpImageId;

    public synchronized int getSavedPageIndex() {
        return savedPageIndex;
    }

    public synchronized void setSavedPageIndex(int savedPageIndex) {
        this.savedPageIndex = savedPageIndex;
    }

    public synchronized int getSavedResumeIndex() {
        return savedResumeIndex;
    }

    public synchronized void setSavedResumeIndex(int savedResumeIndex) {
        this.savedResumeIndex = savedResumeIndex;
    }

    public synchronized int getHelpImageId() {
        return helpImageId;
    }

    public synchronized void setHelpImageId(int helpImageId) {
        this.helpImageId = helpImageId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per process, before any activity is created.
        FontHelper.applyFont(this, "SANS_SERIF", "fonts/roboto_condensed-regular.ttf");
    }
}
