/*
 * Checks TimeHelper. It reads a tab-separated zone table, skipping comments and short lines, and
 * picks a default entry. It builds, parses and formats fixed dates (dd-MM-yyyy) and annual dates
 * (dd-MM), and builds times of day.
 */
package com.lorvatix.xnet.model.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimeHelperTest
{
	@TempDir
	Path m_tmp;

	@Test
	void zoneFileGivesEntriesAndTheDefault() throws Exception
	{
		Path f = m_tmp.resolve("zone.tab");
		// The table holds a comment line, a line with only two fields, a line with an extra fourth
		// field and a second FR/Europe/Paris line with different coordinates.
		Files.write(f, ("# comment\tx\ty\n"
				+ "FR\t+4852+00220\tEurope/Paris\n"
				+ "short\tline\n"
				+ "DE\t+5230+01322\tEurope/Berlin\textra\n"
				+ "FR\t+0000+00000\tEurope/Paris\n").getBytes(StandardCharsets.UTF_8));

		ZonesInfo zi = TimeHelper.readUnixZoneInfo(f.toString(), "paris");

		// Three lines are kept as entries, but only two distinct "country - zone" keys exist. The
		// later Paris line is the one used as the default for "paris".
		assertEquals(3, zi.getZoneEntries().size());
		assertEquals(2, zi.getNbZoneInfoEntry());
		assertEquals("+5230+01322", zi.getZoneInfo("DE - Europe/Berlin").getCoordinates());
		assertEquals("+0000+00000", zi.getDefault().getCoordinates());
		// The zone is looked up case-insensitively: "PARIS" gives "Europe/Paris". A missing file
		// gives null instead of an exception.
		assertEquals("Europe/Paris", TimeHelper.getRealZoneDescription(f.toString(), "PARIS"));
		assertNull(TimeHelper.readUnixZoneInfo(m_tmp.resolve("missing").toString(), null));
	}

	@Test
	void datesAreBuiltParsedAndShown() throws Exception
	{
		// The arguments are day, month (1 for January) and year, so (5, 3, 2024) is 5 March 2024.
		// Parsing the displayed text gives the same Date back.
		Date fixed = TimeHelper.getFixedDate(5, 3, 2024);
		assertEquals("05-03-2024", TimeHelper.displayFixedDate(fixed));
		assertEquals(fixed, TimeHelper.parseFixedDate("05-03-2024"));
		assertEquals("05-03", TimeHelper.displayAnnualDate(TimeHelper.getAnnualDate(5, 3)));
		// "29-02" parses as an annual date, so a leap day is accepted without a year.
		assertEquals(TimeHelper.getAnnualDate(29, 2), TimeHelper.parseAnnualDate("29-02"));
		assertEquals("31-12-2023 23:59:58",
				new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(TimeHelper.getFixedDateWithTime(31, 12, 2023, 23, 59, 58)));
		// Text not in the dd-MM-yyyy form throws ParseException.
		assertThrows(ParseException.class, () -> TimeHelper.parseFixedDate("2024/03/05"));
		// format pads a number to the width of the pattern and never cuts it: 7 becomes "07" and
		// 123 stays "123".
		assertEquals("07", TimeHelper.format(7, "00"));
		assertEquals("123", TimeHelper.format(123, "00"));
	}

	@Test
	void timeKeepsTheHourOfTheDay() throws Exception
	{
		SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
		// The result keeps the hour of day as given, at the midnight start, midday and late
		// evening alike.
		assertEquals("00:05:00", hms.format(TimeHelper.getTime(0, 5, 0)));
		assertEquals("12:30:15", hms.format(TimeHelper.getTime(12, 30, 15)));
		assertEquals("23:00:00", hms.format(TimeHelper.getTime(23, 0, 0)));
	}
}
