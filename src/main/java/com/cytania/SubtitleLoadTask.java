package com.cytania;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.cytania.subtitles.SubtitleParser;

import java.io.File;
import java.io.FileInputStream;

/**
 * Loads the subtitle file at controller.srtSubtitlePath on a background thread, then shows the
 * subtitle checkbox on the UI thread.
 */
public class SubtitleLoadTask  extends AsyncTask<Void, Void, Void> {
	final ESVPlayerMediaController controller;

	public SubtitleLoadTask(ESVPlayerMediaController app){
		this.controller=app;
	}

	protected Void loadSubtitles(Void... params) {

		try {
			FileInputStream fis=new FileInputStream(new File(controller.srtSubtitlePath));
			SubtitleParser subParser=new SubtitleParser();
			// If opening or parsing throws, controller.subtitleResult keeps its previous value.
			controller.subtitleResult=subParser.parse("sample.srt", fis);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ESV Player", "error in downloadinf subs");
		}

		return null;
	}

	/**
	 * Runs on the UI thread through onPostExecute; nothing changes unless a subtitle result is set.
	 */
	protected void onSubtitlesLoaded(Void result) {
		if(controller.subtitleResult!=null){
			controller.subtitleTextView.setText("");	
			controller.mainHandler.post(controller.subtitleSyncRunnable);
			controller.displaySubtitleCheckBox.setVisibility(View.VISIBLE);
			controller.displaySubtitleCheckBox.setChecked(true);
		}
		super.onPostExecute(result);
	}

	// will run in UI thread
	@Override
	protected void onPreExecute() {
		controller.subtitleTextView.setText("Loading subtitles..");
		super.onPreExecute();
	}
	// will run in UI thread
	@Override
	protected void onPostExecute(Void result) {
		onSubtitlesLoaded(result);
	}

	@Override
	protected Void doInBackground(Void... params) {		
		return loadSubtitles(params);
	}		
	
}
