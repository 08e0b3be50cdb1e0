/*
 * Checks that UACsImport turns a list of UserAccessCode into import entries labelled "name
 * firstname", with the code shown according to its format. It also checks that removing an entry
 * removes it from the very list passed in, and how getCodedisplay formats a code string.
 */
package com.lorvatix.xnet.model.simpleaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.data.ImportEntry;
import com.lorvatix.xnet.model.simpleaccess.UserAccessCode.CodeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class UACsImportTest
{
	@Test
	void codesAreListedForImport()
	{
		List<UserAccessCode> uacs = new ArrayList<>(Arrays.asList(
				new UserAccessCode(1, "Martin", "Anne", "0042"),
				new UserAccessCode(2, "Durand", "Paul", CodeFormat.CF_Hexadecimal, "255")));
		UACsImport imp = new UACsImport(uacs, true);

		assertTrue(imp.getReplaceMode());
		assertEquals(2, imp.getNbEntries());
		Iterator<ImportEntry> it = imp.getImportEntries().iterator();
		ImportEntry first = it.next();
		assertEquals("Martin Anne", first.getLabel());
		// The decimal code "0042" is shown without its leading zeros.
		assertEquals("42", first.getValue());
		// The hexadecimal entry shows "0xFF", while getCodedisplay with false below gives "FF".
		assertEquals("0xFF", it.next().getValue());

		// the list given is the one worked on
		imp.removeEntry(2);
		// Index 2 is past the two entries, so nothing is removed and nothing is thrown.
		assertEquals(2, uacs.size());
		imp.removeEntry(0);
		assertEquals(1, uacs.size());
		imp.removeEntry(0);
		// Once the last entry is removed, the entries become null rather than an empty collection.
		assertNull(imp.getImportEntries());
	}

	@Test
	void codeDisplayFollowsTheFormat()
	{
		assertEquals("FF", UACsImport.getCodedisplay("255", CodeFormat.CF_Hexadecimal, false));
		// Twenty digits are beyond the long range, yet they come back unchanged.
		assertEquals("12345678901234567890", UACsImport.getCodedisplay("12345678901234567890", CodeFormat.CF_Decimal, true));
		// A null code is shown as an empty string.
		assertEquals("", UACsImport.getCodedisplay(null, CodeFormat.CF_Decimal, true));
		// A non-digit in a decimal code throws NumberFormatException.
		assertThrows(NumberFormatException.class, () -> UACsImport.getCodedisplay("12a", CodeFormat.CF_Decimal, true));
		// A null list gives zero entries.
		assertEquals(0, new UACsImport(null, false).getNbEntries());
	}
}
