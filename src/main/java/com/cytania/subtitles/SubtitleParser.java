package com.cytania.subtitles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads blocks of id line, time line, text lines and a blank line; problems go into the log
 * instead of failing the parse.
 */
public class SubtitleParser {
	public SubtitleResult parse(String filename, InputStream inputstream) {
		SubtitleResult subtitleResult;
		try {
			String line;
			subtitleResult = new SubtitleResult();
			Caption caption = new Caption();
			int lineNum = 0;
			int idCheck = 1;

			InputStreamReader inputStreamReader = new InputStreamReader(inputstream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			subtitleResult.name = filename;

			line = bufferedReader.readLine();
			try {
				while (line != null) {
					boolean propertyFound = true;
					line = line.trim();
					lineNum++;

					// rubbish line
					if (line.isEmpty()) {
						line = bufferedReader.readLine();
						continue;
					}

					// subtitle ID, the first caption's number is not checked
					try {
						// With idCheck at 1 the line is not parsed, so any first non-empty line
						// passes as the id.
						if (idCheck != 1 && Integer.parseInt(line) != idCheck)
							throw new Exception();
						idCheck++;
					} catch (Exception e) {
						subtitleResult.log = subtitleResult.log + (idCheck) + " expected at line " + lineNum;
						subtitleResult.log = subtitleResult.log + "\n skipping to next line\n\n";
						propertyFound = false;
						// A number out of sequence is skipped, and the count goes on from it, so a gap
						// in the numbering costs no later caption.
						if (line.matches("\\d{1,9}"))
							idCheck = Integer.parseInt(line) + 1;
					}

					// Subtitle start time and end time
					if (propertyFound) {
						lineNum++;
						try {
							line = bufferedReader.readLine().trim();
							// "00:01:02,500 --> 00:01:05,000" gives start "00:01:02,500" and end
							// "00:01:05,000"; a line under 12 characters is logged.
							String start = line.substring(0, 12);
							String end = line.substring(line.length() - 12, line.length());
							caption.startTime = new Timestamp("hh:mm:ss,ms", start);
							caption.endTime = new Timestamp("hh:mm:ss,ms", end);
						} catch (Exception e) {
							subtitleResult.log = subtitleResult.log + "incorrect time format at line " + lineNum;
							propertyFound = false;
						}
					}

					// Subtitle text
					if (propertyFound) {
						caption.text = "";
						line = bufferedReader.readLine().trim();
						lineNum++;
						while (!line.isEmpty()) {
							caption.text = caption.text + line + "<br />";
							line = bufferedReader.readLine();
							// the end of the file ends the last caption's text as a blank line does
							line = line == null ? "" : line.trim();
							lineNum++;
						}

						// a start time already in use is moved on by one millisecond until free
						int startKey = caption.startTime.milliseconds;
						while (subtitleResult.captions.containsKey(startKey))
							startKey++;
						if (startKey != caption.startTime.milliseconds)
							subtitleResult.log = subtitleResult.log + "caption with same start time found...\n\n";
						subtitleResult.captions.put(startKey, caption);
					}

					// jump to end-of-caption-text
					while (!line.isEmpty()) {
						line = bufferedReader.readLine().trim();
						lineNum++;
					}
					// A fresh object is needed because the map keeps the stored one.
					caption = new Caption();

					line = bufferedReader.readLine();
				}
			} catch (NullPointerException e) {
				subtitleResult.log = subtitleResult.log + "unexpected end of file, maybe last caption is not complete.\n\n";
			} finally {
				inputstream.close();
			}

			subtitleResult.finished = true;

		} catch (IOException e) {
			// the method declares no exceptions, so I/O errors are passed on unchecked
			throw SubtitleParser.<RuntimeException>rethrow(e);
		}

		return subtitleResult;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
