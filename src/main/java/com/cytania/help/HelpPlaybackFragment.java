package com.cytania.help;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytania.Application;
import com.cytania.ESVPImageView;
import com.cytania.R;

/**
 * Large, zoomable view of the help screenshot whose drawable id the calling page stored with
 * Application.setHelpImageId. Shown over the help pages and over the player.
 */
public class HelpPlaybackFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_playback, container, false);
		ESVPImageView image = (ESVPImageView) view.findViewById(R.id.help_playback_IV);
		image.setImageResource(((Application) getActivity().getApplicationContext()).getHelpImageId());
		// Makes the root clickable so taps do not reach the page beneath.
		view.setOnClickListener(new HelpPageClickListener(this));
		return view;
	}
}
