/*
 * Checks AccessControl's clone, its equality rules and its label trimming, plus FreeAccessConfig
 * keeping timings that differ. The site() fixture fills areas, a profile, free days, blocked
 * badges and a period group. Tests either clone that fixture or build it twice and compare the
 * results.
 */
package com.lorvatix.xnet.model.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.access.aperio.FreeAccessConfig;
import com.lorvatix.xnet.model.access.aperio.FreeAccessTiming;
import com.lorvatix.xnet.model.time.Period;
import com.lorvatix.xnet.model.time.PeriodGroup;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class AccessControlTest
{
	/**
	 * Areas are added as 2 then 1, and badges as B2 then B1, so the sorted order seen in the copy
	 * is something the copy produces.
	 */
	private static AccessControl site()
	{
		// The constructor argument takes part in equality, since an AccessControl built with 13
		// differs from this one.
		AccessControl ac = new AccessControl(12);
		ac.setAccessAreas(Arrays.asList(new AccessArea(2, null), new AccessArea(1, Arrays.asList(1025, 1026))));
		AccessProfile p = new AccessProfile(1, null);
		// This 21-character label is expected to come back from limitLabelsSize as its first 15
		// characters, "Parking level 2".
		p.setLabel("Parking level 2 north");
		ac.setAccessProfiles(Arrays.asList(p));
		ac.setFreeDaysGroups(Arrays.asList(new FreeDaysGroup(1, null, Arrays.asList(new Date(0)))));
		ac.setBlockedBadges(new ArrayList<>(Arrays.asList("B2", "B1")));
		ac.setPeriodGroups(Arrays.asList(new PeriodGroup(1, Arrays.asList(new Period("08:00", "12:00")))));
		return ac;
	}

	@Test
	void cloneIsEqualAndEditedApart()
	{
		AccessControl ac = site();
		AccessControl copy = ac.clone();

		// The copy yields areas in ascending id order and badges in sorted order.
		assertEquals(ac, copy);
		Iterator<AccessArea> areas = copy.getAccessAreas().iterator();
		assertEquals(1, areas.next().getId());
		assertEquals(2, areas.next().getId());
		assertEquals(Arrays.asList("B1", "B2"), new ArrayList<>(copy.getBlockedBadges()));
		// Areas are copied object by object, not shared between the original and the copy.
		assertNotSame(ac.getAccessArea(1), copy.getAccessArea(1));

		// Removing an area and editing a nested Period on the copy leaves the original with two
		// areas and an end of 12:00, so the copy is deep down to the periods.
		copy.removeAccessArea(2);
		copy.getPeriodGroups().iterator().next().getPeriods().iterator().next().setEnd("13:00");
		assertNotEquals(ac, copy);
		assertEquals(2, ac.getAccessAreas().size());
		assertEquals("12:00", ac.getPeriodGroups().iterator().next().getPeriods().iterator().next().getEnd());

		// limitLabelsSize changes the labels of the object it is called on.
		ac.limitLabelsSize();
		assertEquals("Parking level 2", ac.getAccessProfile(1).getLabel());
	}

	@Test
	void equalityIgnoresOrderAndEmptyParts()
	{
		AccessControl a = site();
		AccessControl b = site();
		// b differs only in forms that equality ignores: a set of badges instead of a list, an
		// empty lost-badge list, and an extra free-days group 5 with no dates.
		b.setBlockedBadges(new HashSet<>(Arrays.asList("B1", "B2")));
		b.setLostBadges(new ArrayList<String>());
		b.setFreeDaysGroups(Arrays.asList(new FreeDaysGroup(1, null, Arrays.asList(new Date(0))), new FreeDaysGroup(5, null, null)));
		// An empty list of secondary site codes is stored as null, as the assertion below
		// confirms.
		a.setSecondarySiteCodes(new ArrayList<Integer>());
		assertEquals(a, b);
		assertNull(a.getSecondarySiteCodes());

		// This flag does take part in equality.
		b.setDoNotUsePassThrough(true);
		assertNotEquals(a, b);
		assertNotEquals(a, new AccessControl(13));
		// Storing 5 reads back as 1, so the raw number is not kept.
		a.setLocalConfigAsInt(5);
		assertEquals(1, a.getLocalConfigAsInt());
	}

	/**
	 * Builds a time-mode free access window from 08:00 to the given hour. A null days value is
	 * passed straight through.
	 */
	private static FreeAccessTiming timedFreeAccess(int endHour, WeekDays days) throws Exception
	{
		FreeAccessTiming t = new FreeAccessTiming();
		t.setMode(FreeAccessTiming.StartFAMode.SFAM_TIME);
		t.setStartTime(TimeHelper.getTime(8, 0, 0));
		t.setEndTime(TimeHelper.getTime(endHour, 0, 0));
		t.setWeekDays(days);
		return t;
	}

	@Test
	void freeAccessKeepsTimingsThatDifferByWeekDaysOrEndTime() throws Exception
	{
		WeekDays monday = new WeekDays();
		// clear() is called before setting Monday, so Monday ends up as the only day.
		monday.clear();
		monday.setMonday(true);
		FreeAccessConfig config = new FreeAccessConfig();
		// The three timings differ only by week days or by end time, and none of them is dropped.
		config.setFreeAccessTimings(Arrays.asList(timedFreeAccess(10, monday), timedFreeAccess(10, null), timedFreeAccess(18, null)));
		assertEquals(3, config.getFreeAccessTimings().size());
	}
}
