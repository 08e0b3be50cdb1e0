/*
 * Checks FreeDaysGroup.compareFreeDayGroupsCollections. Groups match on id and fixed dates,
 * whatever the date order or the label. Groups with no dates are ignored, a null collection counts
 * as empty, and annual dates do not match fixed ones.
 */
package com.lorvatix.xnet.model.access;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;

class FreeDaysGroupTest
{
	/**
	 * Builds a group with no annual dates and with fixed dates given in epoch milliseconds.
	 */
	private static FreeDaysGroup group(int id, long... fixed)
	{
		FreeDaysGroup g = new FreeDaysGroup(id, null, null);
		for (long t : fixed)
		{
			g.addFixedDate(new Date(t));
		}
		return g;
	}

	@Test
	void groupCollectionsCompareByIdAndDatesEmptyGroupsAside()
	{
		FreeDaysGroup g1 = group(1, 1000L, 2000L);
		FreeDaysGroup sameAsG1 = group(1, 2000L, 1000L);
		sameAsG1.setLabel("other label");

		// The empty groups 2 and 3 are ignored, and g1 matches sameAsG1 despite the reversed dates
		// and the other label.
		assertTrue(FreeDaysGroup.compareFreeDayGroupsCollections(Arrays.asList(g1, group(2)), Arrays.asList(sameAsG1, group(3))));
		assertTrue(FreeDaysGroup.compareFreeDayGroupsCollections(null, Arrays.asList(group(4))));
		assertTrue(FreeDaysGroup.compareFreeDayGroupsCollections(Collections.<FreeDaysGroup>emptyList(), null));
		// These pairs differ by one missing date, by id, and by an empty group facing a group that
		// has dates.
		assertFalse(FreeDaysGroup.compareFreeDayGroupsCollections(Arrays.asList(g1), Arrays.asList(group(1, 1000L))));
		assertFalse(FreeDaysGroup.compareFreeDayGroupsCollections(Arrays.asList(g1), Arrays.asList(group(2, 1000L, 2000L))));
		assertFalse(FreeDaysGroup.compareFreeDayGroupsCollections(Arrays.asList(group(2)), Arrays.asList(g1)));
		// null only matches collections whose groups all lack dates.
		assertFalse(FreeDaysGroup.compareFreeDayGroupsCollections(null, Arrays.asList(g1)));

		// annual and fixed dates are not the same thing
		FreeDaysGroup annual = new FreeDaysGroup(1, Arrays.asList(new Date(1000L), new Date(2000L)), null);
		assertFalse(FreeDaysGroup.compareFreeDayGroupsCollections(Arrays.asList(g1), Arrays.asList(annual)));
	}
}
