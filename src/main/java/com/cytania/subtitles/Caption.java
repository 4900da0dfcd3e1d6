/*
 * Holds one subtitle caption: start and end times, and its text.
 */
package com.cytania.subtitles;

public class Caption {
	public Timestamp startTime, endTime;
	public String text = "";

}
