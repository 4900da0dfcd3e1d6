package com.cytania.subtitles;

import java.util.TreeMap;

/**
 * What SubtitleParser read from one .srt file: the captions keyed by start time in ms, and a log
 * of the blocks it skipped.
 */
public class SubtitleResult {
	public String name;
	public boolean finished;
	public String log = "";
	public TreeMap<Integer, Caption> captions = new TreeMap<Integer, Caption>();

	public SubtitleResult() {
	}
}
