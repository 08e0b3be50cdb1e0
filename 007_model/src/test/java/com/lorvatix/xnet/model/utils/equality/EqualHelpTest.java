package com.lorvatix.xnet.model.utils.equality;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EqualHelpTest
{
	@Test
	void nullsAndCanonicalFormsCompare()
	{
		assertTrue(EqualHelp.areEquals(null, null));
		assertFalse(EqualHelp.areEquals(null, "a"));
		assertFalse(EqualHelp.areEquals("a", null));
		assertTrue(EqualHelp.areTrimedEquals(" a ", "a"));
		assertFalse(EqualHelp.areTrimedEquals("a b", "ab"));
		assertFalse(EqualHelp.areTrimedEquals("a", null));
		assertTrue(EqualHelp.areEqualsIgnoreCase("Ab", "aB"));
		assertFalse(EqualHelp.areEqualsIgnoreCase(null, "a"));
		assertTrue(EqualHelp.areTrimedEqualsIgnoreCase(" Ab", "aB "));
		assertFalse(EqualHelp.areTrimedEqualsIgnoreCase("Ab", null));
		assertTrue(EqualHelp.areEqualsNotEmpty(null, ""));
		assertTrue(EqualHelp.areEqualsNotEmpty("", null));
		assertFalse(EqualHelp.areEqualsNotEmpty("a", null));
		assertFalse(EqualHelp.areEqualsNotEmpty(null, " "));
	}
}
