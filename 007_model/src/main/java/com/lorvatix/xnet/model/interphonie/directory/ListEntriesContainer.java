package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.interphonie.lists.ListEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This class can be used to store ListEntry per ListEntry's type, like to store the list of requested ListEntry or the list available on XNet.
 */
public class ListEntriesContainer {

	// Key is the ListEntryType, value is the list of entries
	// of this type
	private Map<ListEntry.ListEntryType, Collection<ListEntry>> m_requestedListeEntries = null;

	/**
	 * The map is created on the first non-null add, so an empty container holds null and every
	 * reader checks for it.
	 */
	public ListEntriesContainer() {

	}

	public ListEntriesContainer(Collection<ListEntry> les) {
		this.addListEntries(les);
	}

	/**
	 * Method to add a ListEntry to this container.
	 * 
	 * 
	 * @param le
	 *            ListEntry to add
	 */
	public void addListEntry(ListEntry le) {
		// Null entries are ignored, as are null collections in addListEntries.
		if (null != le) {
			if (null == m_requestedListeEntries) {
				m_requestedListeEntries = new HashMap<ListEntry.ListEntryType, Collection<ListEntry>>();
			}

			ListEntry.ListEntryType t = le.getType();
			Collection<ListEntry> les = m_requestedListeEntries.get(t);
			if (null == les) {
				// A HashSet per type stores entries that are equal under ListEntry equals and
				// hashCode only once.
				les = new HashSet<ListEntry>();
				m_requestedListeEntries.put(t, les);
			}
			les.add(le);
		}
	}

	/**
	 * Method to add a collection of {@link ListEntry} entries to this container.
	 * 
	 * @param les
	 *            entries to add, or null to add nothing.
	 */
	public void addListEntries(Collection<ListEntry> les) {
		if (null != les) {
			for (ListEntry le : les) {
				this.addListEntry(le);
			}
		}
	}

	/**
	 * Method to request if entries of a specified type has been listed in this container.
	 * 
	 * @param t
	 *            requested type of {@link ListEntry} entry.
	 * @return true if an entry has been added for the requested type.
	 */
	public boolean gotEntriesOfType(ListEntry.ListEntryType t) {
		boolean gotEntries = false;

		if (null != m_requestedListeEntries) {
			Collection<ListEntry> les = m_requestedListeEntries.get(t);
			// A type with no set yet, or an empty map, both read as false.
			gotEntries = null != les && !les.isEmpty();
		}

		return gotEntries;
	}

	/**
	 * Method to get the collection of {@link ListEntry} entries available in this container for the specified type.
	 * 
	 * @param t
	 *            requested type of {@link ListEntry} entry.
	 * 
	 * @return A new non-empty collection of entries for the specified type or null if no entry available for this type.
	 */
	public Collection<ListEntry> getListEntries(ListEntry.ListEntryType t) {
		Collection<ListEntry> finalLes = null;

		if (null != m_requestedListeEntries) {
			Collection<ListEntry> les = m_requestedListeEntries.get(t);
			if (null != les) {
				// The copy keeps callers from changing the container. Its order follows the
				// HashSet, not the insertion order.
				finalLes = new ArrayList<ListEntry>(les);
			}
		}

		return finalLes;
	}
}
