/*
 * Checks that LocalAccessConfig keeps its access profiles and the profile of each user, counts and
 * lists the users of a profile, and that clone copies both so that changes to the copy leave the
 * original as it was.
 */
package com.lorvatix.xnet.model.simpleaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LocalAccessConfigTest
{
	@Test
	void usersAreCountedPerProfileAndClonedApart() throws Exception
	{
		LocalAccessConfig lac = new LocalAccessConfig();
		lac.setPostGid(10240);
		assertFalse(lac.gotAccessProfiles());
		lac.addLocalAccessProfile(new LocalAccessProfile(3));
		lac.addLocalAccessProfile(new LocalAccessProfile(5));
		// addUserCode takes a user then a profile. User 4 is given 5 and then 3; the later call
		// wins, leaving profile 5 with no user.
		lac.addUserCode(1, 3);
		lac.addUserCode(2, 3);
		lac.addUserCode(4, 5);
		lac.addUserCode(4, 3);

		assertTrue(lac.gotAccessProfiles());
		// The value set through setPostGid is read back through the profiles object.
		assertEquals(10240, lac.getLocalAccessProfiles().getPosteGid());
		assertEquals(3, lac.getLocalAccessProfile(3).getId());
		assertNull(lac.getLocalAccessProfile(4));
		assertEquals(3, lac.getNbUserUsingProfile(3));
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 4)), new HashSet<>(lac.getUsersUsingProfile(3)));
		// A profile nobody uses gives null here, not an empty collection, and a count of 0.
		assertNull(lac.getUsersUsingProfile(5));

		LocalAccessConfig copy = lac.clone();
		assertEquals(lac, copy);
		// The copy's user map is separate: this addition changes only the copy.
		copy.addUserCode(7, 5);
		assertNotEquals(lac, copy);
		assertEquals(0, lac.getNbUserUsingProfile(5));
		copy.addLocalAccessProfile(new LocalAccessProfile(6));
		assertNull(lac.getLocalAccessProfile(6));
	}

	@Test
	void noUserMapCountsAsUsersPresent()
	{
		LocalAccessConfig lac = new LocalAccessConfig();
		// With no user map at all, users count as present; an empty map counts as none.
		assertTrue(lac.gotAccessUsers());
		lac.setUserProfile(new HashMap<Integer, Integer>());
		assertFalse(lac.gotAccessUsers());
	}
}
