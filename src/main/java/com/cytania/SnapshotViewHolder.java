/*
 * Holds one snapshot row's file path, its text and image views, and its view and delete buttons,
 * with the owning fragment.
 */
package com.cytania;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SnapshotViewHolder
{
	final SnapshotsFragment fragment;

	public SnapshotViewHolder(SnapshotsFragment snapshotsFragment) {
		fragment = snapshotsFragment;
	}

	String path;

	TextView itemNumber;
	TextView fileName;
	TextView sizeText;

	ImageView thumbnail;

	Button viewButton;
	Button deleteButton;
}
