/*
 * Binds a list of Bookmark objects to list rows, one row per bookmark, showing its position, name,
 * times, comments and a thumbnail. getView reuses inflated rows through BookmarkViewHolder tags
 * and fills them. It attaches a BookmarkEditClickListener that calls back into showBookmarkEditor,
 * and asks loadThumbnail for the image. When the thumbnail file is missing, a placeholder is shown
 * and a ThumbnailThread is started, which reads context and videoPath from this adapter.
 */
package com.cytania;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytania.cache.VideoDatabase;

import java.io.File;
import java.util.ArrayList;

public class BookmarkAdapter extends ArrayAdapter
{
	Context context;
	LayoutInflater inflater;
	String videoPath;

	private ArrayList bookmarks;
	/**
	 * Size of the list at construction; getView shows it as the total after each row number, and
	 * only the constructor sets it.
	 */
	private int count;

	private VideoDatabase database;
	private FragmentManager fragmentManager;

	public BookmarkAdapter(Context context, int resourceId, ArrayList objects, String videoPath, FragmentManager fm, VideoDatabase database) {
		super(context, resourceId, objects);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.bookmarks = objects;
		this.videoPath = videoPath;
		this.count = bookmarks.size();
		this.fragmentManager = fm;
		this.database = database;
	}

	/**
	 * Returns the decoded bitmap only when the file already exists. Otherwise it returns null
	 * after starting creation on a new thread, so each bind of a row whose file is still absent
	 * starts another thread.
	 */
	private Bitmap loadThumbnail(String bookmarkName, int startMillis, ImageView thumbnailIV)
	{
		Bitmap bitmap = null;

		// The thumbnail path is THUMBNAILS_DIR plus the bookmark name plus ".jpeg". For
		// example, "/clip.mp4" maps to THUMBNAILS_DIR + "/clip.mp4.jpeg".
		String thumbnailFileStr = StoragePaths.THUMBNAILS_DIR + bookmarkName + ".jpeg";
		File thumbnailFile = new File(thumbnailFileStr);

		if (thumbnailFile.exists())
		{
			bitmap = BitmapFactory.decodeFile(thumbnailFileStr);
			thumbnailIV.setImageBitmap(bitmap);
		}
		else
		{
			thumbnailIV.setImageResource(R.drawable.filetype_video);

			Thread thumbnailThread = new ThumbnailThread(this, startMillis, bookmarkName);
			thumbnailThread.start();
		}

		return bitmap;
	}

	/**
	 * Adds EditBookmarkInfoFragment over the whole activity content area and records the
	 * transaction on the back stack, so Back removes the editor with the pop animations.
	 */
	final void showBookmarkEditor(Bookmark bookmark) {
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.help_fragment_enter,
				R.anim.help_fragment_exit,
				R.anim.help_fragment_pop_enter,
				R.anim.help_fragment_pop_exit);

		ft.add(android.R.id.content,
				new EditBookmarkInfoFragment(bookmark, this.database));
		ft.addToBackStack(null);
		ft.commit();
	}

	public View getView(int position, View view, ViewGroup viewGroup)
	{
		Bookmark bookmark = (Bookmark) bookmarks.get(position);

		BookmarkViewHolder holder;

		// Only a fresh row is inflated and searched for its views; a recycled row gets its holder
		// back from the tag set here.
		if (view == null)
		{
			view = inflater.inflate(R.layout.custom_bookmark_list_item,
					null);

			holder = new BookmarkViewHolder();
			holder.thumbnail = (ImageView) view.findViewById(R.id.bookmark_thumbnail);
			holder.itemNumber = (TextView) view.findViewById(R.id.bookmark_item_number);
			holder.fragmentImage = (ImageView) view.findViewById(R.id.display_fragmentIV);
			holder.name = (TextView) view.findViewById(R.id.bookmark_name);
			holder.startText = (TextView) view.findViewById(R.id.bookmark_start);
			holder.endText = (TextView) view.findViewById(R.id.bookmark_end);
			holder.durationText = (TextView) view.findViewById(R.id.bookmark_duration);
			holder.commentsText = (TextView) view.findViewById(R.id.bookmark_comments);

			view.setTag(holder);
		}
		else
		{
			holder = (BookmarkViewHolder) view.getTag();
		}

		// One-based position over the list size: position 2 in a list of 10 shows 3/10.
		holder.itemNumber.setText((position + 1) + "/" + this.count);

		// A new listener on every bind keeps a recycled row's edit image tied to the bookmark it
		// now shows, not the one it showed before.
		holder.fragmentImage.setOnClickListener(new BookmarkEditClickListener(this, bookmark));

		holder.name.setText(bookmark.getBookmarkName());

		holder.startText.setText(bookmark.getStartTimeText());
		holder.endText.setText(bookmark.getEndTimeText());
		holder.durationText.setText(bookmark.getDurationText());

		String comments = bookmark.getComments();

		if (comments != null && (!comments.isEmpty()))
		{
			holder.commentsText.setText(comments);
		}
		else
		{
			// Emptied so that a recycled row shows the hint and not the earlier bookmark's text.
			holder.commentsText.setText("");
			holder.commentsText.setHint("Add Comments");
			holder.commentsText.setHintTextColor(Color.BLACK);
		}

		loadThumbnail(bookmark.getBookmarkName(), bookmark.getStartMillis(), holder.thumbnail);

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left);
		view.startAnimation(animation);

		return view;
	}
}
