/*
 * Checks that DirectoryImport turns a set of directory entries into import entries in iteration
 * order, that removal works on its own copy and leaves the source set alone, and that an empty
 * source gives no import entries.
 */
package com.lorvatix.xnet.model.interphonie.directory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvatix.xnet.model.data.ImportEntry;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry.ListEntryType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DirectoryImportTest
{
	@Test
	void directoryEntriesKeepTheirOrderForImport()
	{
		// LinkedHashSet keeps insertion order, which the order assertions below depend on.
		Set<IComm> entries = new LinkedHashSet<>();
		entries.add(new IComm(1, ListEntryType.Icomm, "Lobby", "sip:100@pbx.local"));
		entries.add(new IComm(2, ListEntryType.Icomm, "Gate", "sip:101@pbx.local"));
		entries.add(new IComm(3, ListEntryType.Icomm, "Garage", null));
		DirectoryImport imp = new DirectoryImport(entries, false);

		// After this call Lobby and Garage remain, so the argument picks the zero-based position
		// of Gate, not the entry id 1; the position 5 lies past the end and removes nothing.
		imp.removeEntry(1);
		imp.removeEntry(5);

		// The source set still holds all three entries.
		assertEquals(3, entries.size());
		assertEquals(2, imp.getNbEntries());
		Iterator<ImportEntry> it = imp.getImportEntries().iterator();
		ImportEntry lobby = it.next();
		assertEquals("Lobby", lobby.getLabel());
		assertEquals("sip:100@pbx.local", lobby.getValue());
		assertEquals("Garage", it.next().getLabel());
		// An empty source gives null rather than an empty collection.
		assertNull(new DirectoryImport(new ArrayList<IComm>(), true).getImportEntries());
	}
}
