/*
 * Caches one bookmark row's views so getView looks them up only when inflating.
 */
package com.cytania;

import android.widget.ImageView;
import android.widget.TextView;

class BookmarkViewHolder
{
	ImageView thumbnail;
	TextView itemNumber;

	ImageView fragmentImage;

	TextView name;
	TextView startText;
	TextView endText;
	TextView durationText;
	TextView commentsText;
}
