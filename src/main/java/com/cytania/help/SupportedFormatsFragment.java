package com.cytania.help;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytania.R;

/**
 * Text page on the video formats listed and what snapshots and clips need.
 */
public class SupportedFormatsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_about_supported_formats_and_limitations, container, false);
		// Makes the root clickable so taps do not reach the page beneath.
		view.setOnClickListener(new HelpSupportedFormatsClickListener(this));
		return view;
	}
}
