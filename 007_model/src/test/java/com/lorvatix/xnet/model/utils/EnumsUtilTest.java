/*
 * Checks the enum-like classes and EnumsUtil. Values are looked up by their text, an unknown or
 * null text gives null rather than an exception, and their static constants can be listed.
 */
package com.lorvatix.xnet.model.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.SNMPCompType;

import org.junit.jupiter.api.Test;

class EnumsUtilTest
{
	@Test
	void enumValuesAreFoundByTheirText()
	{
		// SNMPCompType is looked up by its operator text, spaces included.
		assertSame(SNMPCompType.CompTypeLE, SNMPCompType.valueOf(" <= "));
		assertSame(ImageSize.FULLHD, EnumsUtil.getValueFromString(ImageSize.class, "FULLHD"));
		// The lookup is case-sensitive, so "fullhd" is not FULLHD.
		assertNull(ImageSize.valueOf("fullhd"));
		assertNull(ImageSize.valueOf(null));
		// SNMPCompType exposes six such constants, and a null class gives an empty collection.
		assertEquals(6, EnumsUtil.getBasicEnumStaticFields(SNMPCompType.class).size());
		assertTrue(EnumsUtil.getBasicEnumStaticFields(null).isEmpty());
	}
}
