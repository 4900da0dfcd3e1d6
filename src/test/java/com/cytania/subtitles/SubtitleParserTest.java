/*
 * Feeds SRT text to the parser through an in-memory UTF-8 stream and checks the captions kept, in
 * the order of result.captions.values(), together with the log entry written for each skipped
 * block.
 */
package com.cytania.subtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Test;

public class SubtitleParserTest {

	@Test
	public void readsCaptionsAndSkipsABrokenBlock() throws Exception {
		String srt = "1\n00:00:01,000 --> 00:00:02,500\nHello\nworld\n\n"
				+ "2\nbroken time\nLost\n\n"
				+ "3\n00:01:02,345 --> 00:01:04,000\nBye\n\n";
		SubtitleResult result = new SubtitleParser().parse("a.srt",
				new ByteArrayInputStream(srt.getBytes("UTF-8")));

		assertTrue(result.finished);
		assertEquals("a.srt", result.name);
		ArrayList<Caption> captions = new ArrayList<Caption>(result.captions.values());
		assertEquals(2, captions.size());
		assertEquals(1000, captions.get(0).startTime.milliseconds);
		assertEquals(2500, captions.get(0).endTime.milliseconds);
		// Every text line gets a trailing <br />, the last one included.
		assertEquals("Hello<br />world<br />", captions.get(0).text);
		assertEquals(62345, captions.get(1).startTime.milliseconds);
		assertEquals("Bye<br />", captions.get(1).text);
		assertTrue(result.log.contains("incorrect time format at line 7"));
	}

	@Test
	public void readsOnAfterAGapInTheNumberingAndToTheEndOfTheFile() throws Exception {
		String srt = "1\n00:00:01,000 --> 00:00:02,000\nOne\n\n"
				+ "2\n00:00:03,000 --> 00:00:04,000\nTwo\n\n"
				+ "4\n00:00:05,000 --> 00:00:06,000\nFour\n\n"
				+ "5\n00:00:07,000 --> 00:00:08,000\nFive\n";
		SubtitleResult result = new SubtitleParser().parse("b.srt",
				new ByteArrayInputStream(srt.getBytes("UTF-8")));

		String texts = "";
		for (Caption caption : result.captions.values()) {
			texts += caption.startTime.milliseconds + " " + caption.text + "|";
		}
		// the out-of-sequence block is skipped; the next one and the last one are read
		assertEquals("1000 One<br />|3000 Two<br />|7000 Five<br />|", texts);
		assertTrue(result.log.contains("3 expected at line 9"));
	}
}
