package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.interphonie.lists.PhoneList;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.Collection;
import java.util.Date;

/**
 * LDAP directory object.
 */
public class LDAPDirectory extends XNetObjectWithLabel implements IServerUGHolder {

	/**
	 * Serial version UID for serializable class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Maximum length for the directory label. Default value is {@value #LDAP_DIR_LABEL_MAXLENGTH}.
	 * 
	 * @see #setLabel(String)
	 */
	public static final int LDAP_DIR_LABEL_MAXLENGTH = 100;

	/**
	 * Maximum length for the LDAP filter string. This max length is applied to the property {@link #m_LDAPFilter}. Default value is {@value #LDAP_DIR_FILTER_MAXLENGTH}.
	 * 
	 * @see #setLDAPFilter(String)
	 */
	public static final int LDAP_DIR_FILTER_MAXLENGTH = 1000;

	/**
	 * Minimum value of the minimum number of characters that need to be removed for LDAP directory.
	 * 
	 * @see #getNbNumberDelete()
	 * @see #setNbNumberDelete(int)
	 */
	public static final int LDAP_DIR_MIN_CHAR_DELETE = 0;

	/**
	 * Maximum value of the minimum number of characters that need to be removed for LDAP directory.
	 * 
	 * @see #getNbNumberDelete()
	 * @see #setNbNumberDelete(int)
	 */
	public static final int LDAP_DIR_MAX_CHAR_DELETE = 10;

	/**
	 * Maximum length for the number prefix to add to crawled LDAP numbers. Default value is {@value #LDAP_DIR_NUMBER_PREFIX_MAX_LENGTH}.
	 * 
	 * @see #getNumberPrefix()
	 * @see #setNumberPrefix(String)
	 */
	public static final int LDAP_DIR_NUMBER_PREFIX_MAX_LENGTH = 100;
	
	/**
	 * String containing the XNet LDAP filter.
	 */
	private String m_LDAPFilter = null;

	/**
	 * Number of record in LDAP filter.
	 */
	private int m_nbRecord = 0;

	/**
	 * Last synchronization date.
	 */
	private Date m_synchroDate = null;

	/**
	 * String containing the different base DN.
	 */
	private String m_baseDN;

	/**
	 * The minimum number of characters that need to be removed for LDAP directory as integer.
	 */
	private int m_nbNumberDelete = 0;

	/**
	 * Prefix to add to crawled LDAP numbers.
	 */
	private String m_numberPrefix = null;

	/**
	 * Phones entries that are part of this directory.
	 */
	public transient Collection<LDAPDirEntry> m_entries = null;

	// IServerUGHolder implementation
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();

	/**
	 * Default constructor with invalid id (0).
	 */
	public LDAPDirectory() {
		// Id 0 marks an object not yet stored; a real id is expected to be set before it is used
		// as a reference.
		super(0);
	}

	/**
	 * Constructor with id and default label.
	 * 
	 * @param id
	 *            XNet object id to be used.
	 */
	public LDAPDirectory(int id) {
		super(id);
	}

	/**
	 * Constructor with id and label.
	 * 
	 * @param id
	 *            XNet object id to be used.
	 * @param label
	 *            directory label
	 */
	public LDAPDirectory(int id, String label) {
		super(id);
		// Goes through setLabel rather than the field, so whatever that setter does to the value
		// applies here too.
		this.setLabel(label);
	}

	/**
	 * Constructor with id, label and LDAP filter.
	 * 
	 * @param id
	 *            XNet object id to be used.
	 * @param label
	 *            directory label
	 * @param filter
	 *            directory filter
	 */
	public LDAPDirectory(int id, String label, String filter) {
		super(id);
		this.setLabel(label);
		this.setLDAPFilter(filter);
	}

	/**
	 * Method to get XNet object id of the LDAP Directory.
	 */
	@Override
	public XObjectId getXObjectId() {
		// The id is typed, so an LDAP directory and another kind of object with the same number
		// stay distinct.
		return new XObjectId(XNetObjectType.LDAPDirectoryType, this.getId());
	}

	/**
	 * Method to get the LDAP filter.
	 */
	public String getLDAPFilter() {
		return m_LDAPFilter;
	}

	/**
	 * Method to set the LDAP filter.
	 */
	public void setLDAPFilter(String LDAPFilter) {
		m_LDAPFilter = LDAPFilter;
	}

	/**
	 * Method to get the number of record using the filter.
	 */

	public int getNbRecord() {
		return m_nbRecord;
	}

	/**
	 * Method to set the number of record using the filter.
	 */

	public void setNbRecord(int nbRecord) {
		m_nbRecord = nbRecord;
	}

	/**
	 * method to get the last sync date with the directory.
	 * 
	 * @return null if no sync date.
	 */
	public Date getSynchroDate() {
		// The getter and setter both go through TimeHelper.getDefensiveCopy; keep them symmetric
		// so the field's Date is neither taken from nor handed to a caller directly.
		return TimeHelper.getDefensiveCopy(m_synchroDate);
	}

	/**
	 * method to set the last sync date with the directory.
	 * 
	 * @param d
	 *            last sync date or null if no sync date.
	 */
	public void setSynchroDate(Date d) {
		m_synchroDate = TimeHelper.getDefensiveCopy(d);
	}

	/**
	 * Method to get the different Base DN used for sync with directory.
	 */

	public String getBaseDN() {
		return m_baseDN;
	}

	/**
	 * Method to set the different Base DN used for sync with directory.
	 */
	public void setBaseDN(String baseDN) {
		m_baseDN = baseDN;
	}

	/**
	 * Method to get the minimum number of characters that need to be removed for LDAP numbers.
	 */
	public int getNbNumberDelete() {
		return m_nbNumberDelete;
	}

	/**
	 * Method to set the minimum number of characters that need to be removed for LDAP numbers.
	 */

	public void setNbNumberDelete(int nbNumDel) {
		// Stored unchecked, so keeping the value between LDAP_DIR_MIN_CHAR_DELETE and
		// LDAP_DIR_MAX_CHAR_DELETE (0 to 10) is up to the caller.
		m_nbNumberDelete = nbNumDel;
	}

	/**
	 * Method to get the prefix to add to crawled LDAP numbers.
	 */
	public String getNumberPrefix() {
		return m_numberPrefix;
	}

	/**
	 * Method to set the prefix to add to crawled LDAP numbers.
	 */

	public void setNumberPrefix(String nbPrefix) {
		m_numberPrefix = nbPrefix;
	}

	/**
	 * Method to get phone entries that are part of this directory.
	 */
	public Collection<LDAPDirEntry> getEntries() {
		// Returns the live collection. m_entries is transient, so it is null after deserialization
		// until set again.
		return m_entries;
	}

	/**
	 * Method to set phone entries that are part of this directory.
	 */
	public void setEntries(Collection<LDAPDirEntry> e) {
		// Keeps the caller's collection itself; later changes to it show up in this directory.
		m_entries = e;
	}

	/**
	 * Helper method to add the phone entries part of this directory to a {@link PhoneList} object..
	 * 
	 * @param l
	 *            initial phone list to add entries to or null if a phone list object must be constructed.
	 * @return phone list including previous list entries and new list entries from this directory. The given list (possibly null) is returned unchanged when no entries are available in the directory.
	 */
	public PhoneList addEntriesToPhoneList(PhoneList l) {
		PhoneList result = l;

		// A null or empty entry set returns l unchanged, even when l is null.
		if (null != m_entries && !m_entries.isEmpty()) {
			if (null == l) {
				// The list is created only when there is something to add, so an empty directory
				// never turns a null argument into an empty list.
				result = new PhoneList();
			}
			for (LDAPDirEntry le : m_entries) {
				// Every LDAP entry is added as an IExternal list entry carrying the LDAP entry's
				// id.
				result.addListEntry(new ListEntry(ListEntry.ListEntryType.IExternal, le.getId()));
			}
		}

		return result;
	}

	@Override
	public void addServerUGId(int serverUGId) {
		// All server UG methods delegate to the holder created with the object; this class never
		// reassigns it.
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}

	@Override
	public void removeServerUGId(int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
	}
}
