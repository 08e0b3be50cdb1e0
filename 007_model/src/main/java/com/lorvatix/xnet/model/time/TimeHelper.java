/*
 * Static helpers that build, format and parse java.util.Date values through SimpleDateFormat and
 * DecimalFormat patterns, plus two readers of a tab-separated zone file. Each call makes a new
 * formatter, so no formatter state is shared between calls. The build methods pad each number with
 * format and then parse the joined text with the matching pattern. The zone readers skip lines
 * starting with # and lines with fewer than three tab fields, and they match descriptions by
 * case-insensitive substring.
 */
package com.lorvatix.xnet.model.time;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {

	/**
	 * The pattern holds day and month only, so dates parsed with it take their year and time of
	 * day from the parser's defaults.
	 */
	public static final String ANNUAL_DATE_PATTERN = "dd-MM";
	
	public static final String FIXED_DATE_PATTERN = "dd-MM-yyyy";
	
	public static Date getAnnualDate(int day, int month) throws ParseException
	{
		SimpleDateFormat sf = new SimpleDateFormat(ANNUAL_DATE_PATTERN);
		// For day 5 and month 3, the text "05-03" is parsed in the default time zone.
		return sf.parse(String.format("%s-%s", format(day, "00"),format(month, "00"))); 
	}
	
	public static Date getTime(int hours, int minutes, int secondes) throws ParseException
	{
		SimpleDateFormat sf = new SimpleDateFormat("HH-mm-ss");
		// Hours use HH, the 0 to 23 hour field, so 14, 5 and 9 become "14-05-09".
		return sf.parse(String.format("%s-%s-%s", format(hours, "00"),format(minutes, "00"),format(secondes, "00"))); 
	}
	
	public static Date getFixedDate(int day, int month, int year) throws ParseException
	{
		SimpleDateFormat sf = new SimpleDateFormat(FIXED_DATE_PATTERN);
		// The year is padded to four digits, so day 1, month 2 and year 2024 give "01-02-2024".
		return sf.parse(String.format("%s-%s-%s", format(day, "00"),format(month, "00"),format(year, "0000"))); 
	}
	
	public static Date getFixedDateWithTime(int day, int month, int year, int hour, int min, int sec) throws ParseException {
		// Uses the same day-month-year order as FIXED_DATE_PATTERN, followed by a space and
		// HH:mm:ss.
		SimpleDateFormat sf = new SimpleDateFormat(FIXED_DATE_PATTERN + " HH:mm:ss");
		StringBuilder dateBuilder = new StringBuilder();
		dateBuilder.append(format(day, "00"))
			.append("-")
			.append(format(month, "00"))
			.append("-")
			.append(format(year, "0000"));
		
		dateBuilder.append(" ")
			.append(format(hour, "00"))
			.append(":")
			.append(format(min, "00"))
			.append(":")
			.append(format(sec, "00"));
		
		return sf.parse(dateBuilder.toString());
	}
	
	public static String format(int value, String pattern)
	{
		// The pattern pads with zeros, so format(7, "00") gives "07", while wider values are kept
		// whole, so format(123, "00") gives "123".
		NumberFormat nf = new DecimalFormat(pattern);
		return nf.format(value);
	}

	public static String displayAnnualDate(Date d)
	{
		SimpleDateFormat sf = new SimpleDateFormat(ANNUAL_DATE_PATTERN);
		return sf.format(d);
	}
	
	public static String displayFixedDate(Date d)
	{
		SimpleDateFormat sf = new SimpleDateFormat(FIXED_DATE_PATTERN);
		return sf.format(d);
	}
	
	public static Date parseAnnualDate(String input) throws ParseException
	{
		return parseDateTime(input, ANNUAL_DATE_PATTERN);
	}
	
	public static Date parseFixedDate(String input) throws ParseException
	{
		return parseDateTime(input, FIXED_DATE_PATTERN);
	}
	
	private static final Date parseDateTime(String input, String pattern) throws ParseException
	{
		// A fresh formatter is made per call; parse throws ParseException when the start of the
		// input does not match the pattern.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.parse(input);
	}
	
	public static ZonesInfo readUnixZoneInfo (String filepath, String defaultDescriptionContent) {
		File file = new File(filepath);

		// A missing file gives null, while an existing file with no matching lines gives an empty
		// ZonesInfo.
		if (!file.exists()) {
			//Note that should have some default 'archive'?
			return null;
		}

		ZonesInfo zsi = new ZonesInfo();

		InputStream in = null;

		try {
			in = new FileInputStream(file);
			// the file is utf-8 encoded
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			String line = null;
			// read file line by line
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#")) {
					continue; // skip comments
				}

				// each line is a tab separated string
				String[] elems = line.split("\\t");

				// Only the first three tab-separated fields are used, and any extra fields are
				// ignored.
				if (elems.length > 2) {
					ZonesInfo.ZoneInfoEntry zie = new ZonesInfo.ZoneInfoEntry(elems[0], elems[1], elems[2]);
					if (null != defaultDescriptionContent) {
						// Every entry whose third field contains the given text, in any case, is
						// flagged as default, so more than one entry can be.
						if (elems[2].toUpperCase().contains(defaultDescriptionContent.toUpperCase())) {
							zie.setIsDefault(true);
						}
					}
					zsi.addEntry(zie);
				}
			}

			reader.close();
		} catch (IOException x) {
			System.err.println(x);
			return zsi;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignore) {
				}
			}
		}

		return zsi;
	}
	
	public static String getRealZoneDescription (String filepath, String defaultDescriptionContent) {
		String result = null;				
		File file = new File(filepath);

		if (!file.exists()) {
			//Note that should have some default 'archive'?
			return null;
		}

		InputStream in = null;

		try {
			in = new FileInputStream(file);
			// the file is utf-8 encoded
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			String line = null;
			// read file line by line, stop at the first matching description
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#")) {
					continue; // skip comments
				}

				// each line is a tab separated string
				String[] elems = line.split("\\t");

				if (elems.length > 2) {
					// With a null search text no line can match, and the result stays null.
					if (null != defaultDescriptionContent) {
						if (elems[2].toUpperCase().contains(defaultDescriptionContent.toUpperCase())) {
							// The first matching description is returned as written in the file,
							// not upper-cased.
							result = elems[2];
							break;
						}
					}					
				}
			}

			reader.close();
		} catch (IOException x) {
			System.err.println(x);
			return result;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignore) {
				}
			}
		}

		return result;
	}
	
	public static Date getDefensiveCopy(Date d) {
		// Copies the millisecond value so the caller and the holder do not share one mutable Date.
		return ((null != d) ? new Date (d.getTime()) : null);
	}
}
