/*
 * Checks two things about PeriodGroup and Period. A group is compared by id and periods only, and
 * its clone copies the periods. A Period's weekday set is read from and written as comma-separated
 * numbers, and all seven days are kept as no days.
 */
package com.lorvatix.xnet.model.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PeriodGroupTest
{
	@Test
	void periodGroupIsComparedByIdAndPeriodsAndClonedDeep() throws Exception
	{
		Period morning = new Period("08:00", "12:00");
		morning.setWeekDays("0,2,4");
		PeriodGroup pg = new PeriodGroup(3, Arrays.asList(morning));
		pg.addPeriod(new Period(Period.SPECIFIC_DAY_EASTER_MONDAY));
		pg.setLabel("Office");

		// The labels differ after cloning, yet the groups stay equal, so the label is not part of
		// equality. Periods never given an id report 0.
		PeriodGroup copy = pg.clone();
		copy.setLabel("Other");
		assertEquals(pg, copy);
		assertEquals(Arrays.asList(0, 0), copy.getPeriodsIds());

		// Editing a period of the copy breaks equality but leaves the original period's weekdays
		// as they were, so the clone holds its own Period objects.
		copy.getPeriods().iterator().next().setWeekDays("1");
		assertNotEquals(pg, copy);
		assertEquals("0,2,4", morning.getWeekDaysStr());
		// A group built from an empty list is empty, and getPeriods returns null rather than an
		// empty collection.
		assertTrue(new PeriodGroup(3, new ArrayList<Period>()).isEmpty());
		assertNull(new PeriodGroup(3, new ArrayList<Period>()).getPeriods());
	}

	@Test
	void fullWeekIsStoredAsNoDays()
	{
		Period p = new Period();
		// All seven days in any order are stored as null and shown as "", so such a period equals
		// a new Period().
		p.setWeekDays("6,5,4,3,2,1,0");
		assertNull(p.getWeekDays());
		assertEquals("", p.getWeekDaysStr());
		assertEquals(new Period(), p);

		// Any other set keeps its text, and the empty string also reads back as "".
		p.setWeekDays("1,3");
		assertEquals("1,3", p.getWeekDaysStr());
		p.setWeekDays("");
		assertEquals("", p.getWeekDaysStr());
	}
}
