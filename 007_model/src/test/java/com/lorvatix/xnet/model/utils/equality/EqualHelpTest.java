/*
 * Checks EqualHelp's null-safe comparisons in their exact, trimmed and case-insensitive forms,
 * including the one where null and "" count as equal. It also checks that two model classes
 * compare the field that sets them apart.
 */
package com.lorvatix.xnet.model.utils.equality;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.material.capabilities.camera.AutoExposition;
import com.lorvatix.xnet.model.material.capabilities.camera.CameraDesc;
import com.lorvatix.xnet.model.material.maylis.MaylisInterConnections;

import org.junit.jupiter.api.Test;

class EqualHelpTest
{
	@Test
	void nullsAndCanonicalFormsCompare()
	{
		assertTrue(EqualHelp.areEquals(null, null));
		assertFalse(EqualHelp.areEquals(null, "a"));
		assertFalse(EqualHelp.areEquals("a", null));
		// Only outer blanks are trimmed, so "a b" and "ab" differ. A null side gives false.
		assertTrue(EqualHelp.areTrimedEquals(" a ", "a"));
		assertFalse(EqualHelp.areTrimedEquals("a b", "ab"));
		assertFalse(EqualHelp.areTrimedEquals("a", null));
		assertTrue(EqualHelp.areEqualsIgnoreCase("Ab", "aB"));
		assertFalse(EqualHelp.areEqualsIgnoreCase(null, "a"));
		assertTrue(EqualHelp.areTrimedEqualsIgnoreCase(" Ab", "aB "));
		assertFalse(EqualHelp.areTrimedEqualsIgnoreCase("Ab", null));
		// areEqualsNotEmpty counts null and "" as the same, but a single space is text, so it
		// differs from null.
		assertTrue(EqualHelp.areEqualsNotEmpty(null, ""));
		assertTrue(EqualHelp.areEqualsNotEmpty("", null));
		assertFalse(EqualHelp.areEqualsNotEmpty("a", null));
		assertFalse(EqualHelp.areEqualsNotEmpty(null, " "));
	}

	@Test
	void modelObjectsDifferingInOneFieldAreNotEqual()
	{
		// The two objects differ only in their own global id, since both have destination module
		// 9, and they must not be equal.
		MaylisInterConnections door = new MaylisInterConnections(IdConverter.getGlobalId(3, 0, 0));
		door.addDestinationMid(9);
		MaylisInterConnections gate = new MaylisInterConnections(IdConverter.getGlobalId(4, 0, 0));
		gate.addDestinationMid(9);
		assertFalse(door.equals(gate));

		// The exposition settings differ only in the first value, and the descriptions must not be
		// equal.
		CameraDesc auto = new CameraDesc();
		auto.setAutoExposition(new AutoExposition(1, 0, 1));
		CameraDesc manual = new CameraDesc();
		manual.setAutoExposition(new AutoExposition(0, 0, 1));
		assertFalse(auto.equals(manual));
	}
}
