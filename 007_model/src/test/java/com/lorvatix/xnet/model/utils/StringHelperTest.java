/*
 * Checks StringHelper's splitting, trimming, accent removal and size limits, and that text escaped
 * by escapeRegexMeta is taken literally both in a regex and in a replacement.
 */
package com.lorvatix.xnet.model.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringHelperTest
{
	@Test
	void textIsSplitTrimmedAndCleaned()
	{
		// Each character of the second argument is a separator, and empty tokens between
		// separators are dropped.
		assertArrayEquals(new String[] {"a", "b", "c"}, StringHelper.getElements("a,,b;c", ",;"));
		assertEquals("a", StringHelper.getFirstElement(",a,b", ","));
		assertEquals("b", StringHelper.getLastElement("a,b,", ","));
		// When only separators remain, there is no element and the result is null.
		assertNull(StringHelper.getLastElement(",,", ","));
		// checkNotEmpty trims the outer blanks and returns null when nothing is left.
		assertEquals("x y", StringHelper.checkNotEmpty("  x y "));
		assertNull(StringHelper.checkNotEmpty(" \t"));
		assertEquals("Ecole a Noel", StringHelper.removeAccents("École à Noël"));
		assertEquals("abc", new StringHelper().limitLabelToSize("abcdef", 3));
	}

	@Test
	void escapedTextMatchesItselfLiterally()
	{
		String text = "a.b*c\\d$e^f|g?h+i<j>k-l=m!n";
		String escaped = StringHelper.escapeRegexMeta(text);
		// The escaped text matches only the original string. A changed first character stops the
		// match, so the dot is literal.
		assertTrue(text.matches(escaped));
		assertFalse("aXb*c\\d$e^f|g?h+i<j>k-l=m!n".matches(escaped));
		// Used as a replaceAll replacement, the escaped text keeps its backslash and dollar as
		// plain characters.
		assertEquals("cost: " + text, "cost: %t".replaceAll("%t", escaped));
	}

	@Test
	void sizeBoundsAreInclusiveOnTheTrimmedText()
	{
		// The length is measured after trimming, and both bounds are inclusive. Blank text counts
		// as length 0, and so does null.
		assertTrue(StringHelper.isSizeValid("  ab ", 1, 2));
		assertFalse(StringHelper.isSizeValid("abc", 1, 2));
		assertFalse(StringHelper.isSizeValid("   ", 1, 2));
		assertTrue(StringHelper.isSizeValid(null, 0, 2));
		assertFalse(StringHelper.isSizeValid(null, 1, 2));
	}
}
