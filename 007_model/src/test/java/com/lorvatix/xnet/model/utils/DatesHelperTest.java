/*
 * Checks DatesHelper.combineDateAndTime: the day is taken from the first Date and the hour,
 * minute, second and millisecond from the second. When one of the two is null, the other is
 * returned as it is.
 */
package com.lorvatix.xnet.model.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DatesHelperTest {

	@Test
	void joinsTheDayOfTheDateWithTheTimeOfDayOfTheTime() {
		// A leap day at 23:59:58 combined with 07:05:03.250 on another day gives 29 February 2024
		// at 07:05:03.250. The date's own time is dropped, and the milliseconds are kept.
		Date date = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 23, 59, 58).getTime();
		Calendar tc = new GregorianCalendar(1970, Calendar.JANUARY, 2, 7, 5, 3);
		tc.set(Calendar.MILLISECOND, 250);

		Date res = DatesHelper.combineDateAndTime(date, tc.getTime());

		Calendar expected = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 7, 5, 3);
		expected.set(Calendar.MILLISECOND, 250);
		assertEquals(expected.getTime(), res);
	}

	@Test
	void aNullSideGivesTheOtherOne() {
		// When exactly one argument is null, the very same Date instance is returned. When both
		// are null, the result is null.
		Date d = new Date(86_400_000L * 200);
		assertSame(d, DatesHelper.combineDateAndTime(d, null));
		assertSame(d, DatesHelper.combineDateAndTime(null, d));
		assertNull(DatesHelper.combineDateAndTime(null, null));
	}
}
