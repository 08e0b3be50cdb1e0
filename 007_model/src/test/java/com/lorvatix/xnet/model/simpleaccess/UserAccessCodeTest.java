/*
 * Checks the UserAccessCode comparisons: equalsIgnoringId matches codes with the same name, format
 * and value under different ids, while equals still tells them apart.
 */
package com.lorvatix.xnet.model.simpleaccess;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.simpleaccess.UserAccessCode.CodeFormat;

import org.junit.jupiter.api.Test;

class UserAccessCodeTest
{
	@Test
	void sameCodeUnderAnotherIdIsFound()
	{
		UserAccessCode stored = new UserAccessCode(4, "Martin", "Anne", CodeFormat.CF_Hexadecimal, "255");
		UserAccessCode imported = new UserAccessCode(9, "Martin", "Anne", CodeFormat.CF_Hexadecimal, "255");

		assertTrue(stored.equalsIgnoringId(imported));
		assertNotEquals(stored, imported);

		// After the format change equalsIgnoringId fails, but equalsNoSchedule still holds.
		imported.setFormat(CodeFormat.CF_Decimal);
		assertFalse(stored.equalsIgnoringId(imported));
		assertTrue(stored.equalsNoSchedule(imported));
		// A null first name on one side is enough to break the match.
		imported.setFirstname(null);
		assertFalse(stored.equalsIgnoringId(imported));
		// An argument that is not a UserAccessCode gives false.
		assertFalse(stored.equalsIgnoringId("255"));
	}
}
