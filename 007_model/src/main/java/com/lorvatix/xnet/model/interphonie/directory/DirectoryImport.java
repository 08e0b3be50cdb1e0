package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.data.ImportContainerBase;
import com.lorvatix.xnet.model.data.ImportEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Container for the import into directory
 * 
 */
public class DirectoryImport extends ImportContainerBase {

	/**
	 * Icomms entries, kept as a list to be rather sure they still kept the order
	 */
	private List<IComm> m_entries = null;

	/**
	 * Constructor
	 * @param entries Collection of entries (will be used to construct a list)
	 * @param replace The replace mode
	 */
	public DirectoryImport(Collection<IComm> entries, boolean replace) {
		List<IComm> entriesList = null;
		if(null != entries) {
			if(entries instanceof List<?>) {
				// A List is kept as given, so removeEntry also changes the caller's list. Other
				// collections are copied to fix an order.
				entriesList = (List<IComm>)entries;
			}
			else {
				entriesList = new ArrayList<IComm>(entries);
			}
		}
		m_entries = entriesList;
		setReplaceMode(replace);
	}

	/**
	 * Get the list of entries. Here it is typed.
	 * @return Collection of entries
	 * 
	 */
	public Collection<IComm> getEntries() {
		return m_entries;
	}

	@Override
	public void removeEntry(int elementNb) {
		if(null == m_entries) {
			return;
		}
		// An index at or beyond the size is ignored. A negative index makes List.remove throw
		// IndexOutOfBoundsException.
		if(m_entries.size() > elementNb) {
			m_entries.remove(elementNb);
		}
	}

	@Override
	public int getNbEntries() {
		return (null != m_entries ? m_entries.size() : 0);
	}

	@Override
	public Collection<ImportEntry> getImportEntries() {
		Collection<ImportEntry> result = null;
		// Null rather than an empty collection when there are no entries.
		if(null != m_entries && m_entries.size() > 0) {
			result = new ArrayList<ImportEntry>();
			for(IComm ic : m_entries) {
				// A null IComm in the list yields a null import entry.
				result.add(getImportEntryForIcomm(ic));
			}
		}
		return result;
	}
	/**
	 * Get an import entry for an icomm
	 * @param ic IComm
	 */
	public static ImportEntry getImportEntryForIcomm(IComm ic) {
		if(null == ic) {
			return null;
		}
		return new ImportEntry(ic.getLabel(), ic.getAddress());
	}

}
