package com.lorvatix.xnet.modulecomm.requests.config;

import java.util.Collection;

/**
 * This class carries config parameters concerning black lists.
 */
public class UpdateACBlackList {

	/**
	 * The elements in the Access Control of the black lists.
	 */
	private Collection<String> m_updateBlackList = null;
	
	
	/**
	 * Create an empty <code>UpdateACBlackList</code> object.
	 */
	public UpdateACBlackList () {	
	}
	
	
	/**
	 * Create an initialized<code>UpdateACBlackList</code> object.
	 */
	public UpdateACBlackList (Collection<String> blackList) {
		setUpdateBlackLists(blackList);
	}
	
	
	
	/**
	 * Returns the entries in the black list. The collection is a collection of Strings.
	 * 
	 * @return the black list entries.
	 * @see #setUpdateBlackLists(Collection)
	 */
	public Collection<String> getUpdateBlackLists() {
		return m_updateBlackList;
	}

	
	/**
	 * Sets the entries of the blacklist.
	 * 
	 * @param blackList the entries.
	 * @see #getUpdateBlackLists()
	 */
	public void setUpdateBlackLists(
			Collection<String> blackList) {
		// The collection is stored as given, not copied, so later changes by the caller show
		// through getUpdateBlackLists; null is accepted.
		m_updateBlackList= blackList;
	}
	




	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		StringBuilder sb;
		String nl;

		nl = System.getProperty("line.separator");

		sb = new StringBuilder();
		sb.append ("UpdateACBlackList object :").append(nl);

		// The entries line is left out while no list is set, so an empty object prints only the
		// header line.
		if (null != m_updateBlackList) {
			sb.append("\tUpdate acme black list = ").append(m_updateBlackList).append(nl);
		}
	
		return sb.toString();
	}

}
