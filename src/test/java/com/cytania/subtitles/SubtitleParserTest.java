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
		assertEquals("Hello<br />world<br />", captions.get(0).text);
		assertEquals(62345, captions.get(1).startTime.milliseconds);
		assertEquals("Bye<br />", captions.get(1).text);
		assertTrue(result.log.contains("incorrect time format at line 7"));
	}
}
