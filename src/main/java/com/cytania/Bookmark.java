/*
 * Plain data holder for one video bookmark: its id, display name, video path, comments and its
 * start, end and duration times. BookmarkAdapter reads the name, the formatted time strings and
 * the comments to fill a list row. It passes the start millis on to thumbnail creation.
 */
package com.cytania;

import com.cytania.cache.VideoClipper;

/**
 * One bookmark on a video. Each set*Millis setter also refreshes its *Text field through
 * VideoClipper.formatTime, so times must go through the setters to keep millis and text in agreement. The
 * text fields stay null until their setter runs.
 */
public class Bookmark
{
	int id;
	String bookmarkName;
	/**
	 * Set by setName and kept apart from bookmarkName, which is what the list row shows and what
	 * names the thumbnail file.
	 */
	String name;

	String videoPath;
	String comments;

	String startTimeText;
	String endTimeText;
	String durationText;

	/**
	 * The millis fields start at 0 and are independent of each other: setting start and end does
	 * not compute durationMillis, which has its own setter.
	 */
	int startMillis = 0;
	int endMillis = 0;
	int durationMillis = 0;
	int unusedSeconds = 0;

	private void updateStartTimeText(long millis) {
		startTimeText = VideoClipper.formatTime(millis);
	}

	private void updateEndTimeText(long millis) {
		endTimeText = VideoClipper.formatTime(millis);
	}

	private void updateDurationText(long millis) {
		durationText = VideoClipper.formatTime(millis);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setStartMillis(int millis) {
		startMillis = millis;
		updateStartTimeText(millis);
	}

	public void setName(String fileName) {
		name = fileName;
	}

	public String getBookmarkName() {
		return bookmarkName;
	}

	public void setEndMillis(int millis) {
		endMillis = millis;
		updateEndTimeText(millis);
	}

	public void setBookmarkName(String bookmarkName) {
		this.bookmarkName = bookmarkName;
	}

	public int getStartMillis() {
		return startMillis;
	}

	public void setDurationMillis(int millis) {
		durationMillis = millis;
		updateDurationText(millis);
	}

	/**
	 * A null stays null; BookmarkAdapter shows its hint for both null and empty comments.
	 */
	public void setComments(String descriptionStr) {
		if (descriptionStr == null)
		{
			comments = null;
		}
		else
		{
			comments = descriptionStr;
		}
	}

	public String getStartTimeText() {
		return startTimeText;
	}

	public int getEndMillis() {
		return endMillis;
	}

	public String getEndTimeText() {
		return endTimeText;
	}

	public int getDurationMillis() {
		return durationMillis;
	}

	public String getDurationText() {
		return durationText;
	}

	public String getComments() {
		return comments;
	}
}
