/*
 * Converts a subtitle time string into milliseconds, choosing the parsing by a format name matched
 * ignoring case; a name matching no branch leaves the value at 0.
 */
package com.cytania.subtitles;

public class Timestamp {	
	public int milliseconds;
	protected Timestamp(String format, String input) {		
		// Digits are read at fixed positions, so "01:02:03,456" gives 3600000 + 120000 + 3000 +
		// 456 = 3723456.
		if(format.equalsIgnoreCase("hh:mm:ss,ms")) {
			milliseconds = 
				Integer.parseInt(input.substring(0, 2)) * 60 * 60 * 1000 +
				Integer.parseInt(input.substring(3, 5)) * 60 * 1000 +
				Integer.parseInt(input.substring(6, 8)) * 1000 +
				Integer.parseInt(input.substring(9, 12));
		}
		else if(format.equalsIgnoreCase("h:mm:ss.cs")) {
			// One hour digit and hundredths of a second, so "1:02:03.45" gives 3600000 + 120000 +
			// 3000 + 450 = 3723450.
			milliseconds = 
				Integer.parseInt(input.substring(0, 1)) * 60 * 60 * 1000 +
				Integer.parseInt(input.substring(2, 4)) * 60 * 1000 +
				Integer.parseInt(input.substring(5, 7)) * 1000 +
				Integer.parseInt(input.substring(8, 10)) * 10;
		}
		else if(format.equalsIgnoreCase("h:m:s:f/fps")) {
			String str[] = input.split("/");
			float fps = Float.parseFloat(str[1]);
			String in[] = str[0].split(":");
			
			int h = Integer.parseInt(in[0]);
			int m = Integer.parseInt(in[1]);
			int s = Integer.parseInt(in[2]);
			int f = Integer.parseInt(in[3]);			
			// Frames become milliseconds by float division, then truncate: "0:0:1:12/25" gives
			// 1000 + 12000 / 25 = 1480.
			milliseconds = h * 60 * 60 * 1000 + m * 60 * 1000 + s * 1000 + (int)((1000 * f) / fps);
		}
	}
}
