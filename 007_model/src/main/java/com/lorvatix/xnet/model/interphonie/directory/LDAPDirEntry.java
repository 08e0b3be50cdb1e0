package com.lorvatix.xnet.model.interphonie.directory;

/**
 * Directory entry made from a LDAP directory
 * 
 */
public class LDAPDirEntry {
	
	/**
	 * ID of the entry
	 */
	private int m_id = 0;

	/**
	 * Last name
	 */
	private String m_name = null;

	/**
	 * First name
	 */
	private String m_first_name = null;

	/**
	 * SIP number (URI or others)
	 */
	private String m_sip_number = null;
	
	/**
	 * Only the id is set. Name, first name and SIP number start null, and
	 * BaseDirectory.addLDAPDirectories skips entries whose SIP number stays null or blank.
	 */
	public LDAPDirEntry(int id) {
		setId(id);
	}
	
	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		m_id = id;
	}
	
	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getFirstName() {
		return m_first_name;
	}

	public void setFirstName(String firstName) {
		m_first_name = firstName;
	}

	/**
	 * Either a bare number or a URI; addLDAPDirectories adds "sip:" when it is missing.
	 */
	public String getSipNumber() {
		return m_sip_number;
	}

	public void setSipNumber(String sipNumber) {
		m_sip_number = sipNumber;
	}
}
