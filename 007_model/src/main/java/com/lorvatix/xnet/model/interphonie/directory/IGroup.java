package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.HashSet;

/**
 * Interphonie group.
 * 
 */
public class IGroup implements Cloneable {

	/**
	 * ID of the group
	 */
	private int m_id = 0;
	
	/**
	 * Label of the group
	 */
	private String m_label = null;
	
	/**
	 * Extension of the group (e.g. 2)
	 */
	private String m_extension = null;

	/**
	 * Address of the group (e.g. groupname@domain.example)
	 */
	private String m_sipAddress = null;

	/**
	 * Collection of entries included in the group
	 */
	private Collection<ListEntry> m_entries = null;

	/**
	 * Default constructor
	 */
	public IGroup() {
		
	}
	
	/**
	 * Constructor with the ID
	 * @param id ID of the group
	 */
	public IGroup(int id) {
		m_id = id;
	}

	/**
	 * Get the ID of the group
	 * @return ID
	 */
	public int getId() {
		return m_id;
	}

	/**
	 * Set the ID of the group
	 * @param id ID
	 */
	public void setId(int id) {
		m_id = id;
	}

	/**
	 * Get the label of the group
	 * @return Label
	 */
	public String getLabel() {
		return m_label;
	}

	/**
	 * Set the label of the group
	 * @param label Label
	 */
	public void setLabel(String label) {
		m_label = label;
	}

	/**
	 * Get the extension of the group
	 * @return Extension
	 */
	public String getExtension() {
		return m_extension;
	}

	/**
	 * Set the extension of the group
	 * @param extension Extension
	 */
	public void setExtension(String extension) {
		m_extension = extension;
	}

	/**
	 * Get the SIP Address of the group
	 * @return SIP Address of the group
	 */
	public String getAddress() {
		return m_sipAddress;
	}

	/**
	 * Set the SIP Address of the group
	 * @param address SIP Address of the group
	 */
	public void setAddress(String address) {
		m_sipAddress = address;
	}

	/**
	 * Get the list of entries of this group
	 * @return Collection of entries, or null if none
	 */
	public Collection<ListEntry> getEntries() {
		return m_entries;
	}

	/**
	 * Set the list of entries of this group
	 * @param entries Collection of entries, can be null
	 */
	public void setEntries(Collection<ListEntry> entries) {
		// Null or empty input is stored as null rather than as an empty set.
		if(null == entries || 0 == entries.size()) {
			m_entries = null;
			return;
		}
		if(entries == m_entries) {
			return;
		}
		if(null != m_entries) {
			m_entries.clear();
		}
		else {
			// A set: duplicate entries collapse and input order is not kept.
			m_entries = new HashSet<ListEntry>();
		}
		for(ListEntry le : entries) {
			m_entries.add(le);
		}
	}

	@Override
	public IGroup clone() throws CloneNotSupportedException {
		IGroup clone = (IGroup)super.clone();
		
		if(null != m_entries) {
			// A fresh set, so the copies do not share membership; the ListEntry objects themselves
			// are shared.
			Collection<ListEntry> cloneEntries = new HashSet<ListEntry>();
			cloneEntries.addAll(m_entries);
			clone.m_entries = cloneEntries;
		}
		
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		
		if(!(obj instanceof IGroup)) {
			return false;
		}
		IGroup other = (IGroup)obj;
		
		// The label is not compared, so groups differing only in label are equal.
		if(m_id != other.m_id) {
			return false;
		}
		
		if(!EqualHelp.areEquals(m_extension, other.m_extension)) {
			return false;
		}
		
		if(!EqualHelp.areEquals(m_sipAddress, other.m_sipAddress)) {
			return false;
		}
		
		if(!EqualHelp.areEquals(m_entries, other.m_entries)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		// Consistent with equals, which compares the id. Changing the id of a group held in a
		// hash-based collection breaks lookups.
		return m_id;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("IGroup ").append(m_label).append(" (id=").append(m_id).append(")").append(nl)
		.append("\tExtension: ").append(m_extension).append(nl)
		.append("\tAddress: ").append(m_sipAddress).append(nl);
		if(null != m_entries) {
			for(ListEntry le : m_entries) {
				sb.append("\t").append(le).append(nl);
			}
		}
		return sb.toString();
	}

	/**
	 * Get the ListEntry for this IGroup
	 * @return ListEntry
	 */
	public ListEntry getListEntry() {
		// Built from the id only, so groups with equal ids give equal entries.
		return new ListEntry(ListEntry.ListEntryType.IGroup, getId());
	}
}
