/*
 * Holds one key/value pair of a SIP contact. It is compared field by field and copied with a
 * shallow clone. PeerStatus keeps these in a map indexed by the key.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public final class ContactParam implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	
	private String m_key = null;
	private String m_value = null;
	
	public ContactParam() {
	}
	
	public ContactParam(String key, String value) {
		setKey(key);
		setValue(value);
	}
	
	public String getKey() {
		return m_key;
	}
	public void setKey(String key) {
		m_key = key;
	}
	public String getValue() {
		return m_value;
	}
	public void setValue(String value) {
		this.m_value = value;
	}
	
	@Override
	public String toString() {
		// A null field prints as the text null inside the quotes, because %s formats a null
		// reference that way.
		return String.format("Contact param: key=\"%s\" value=\"%s\"",m_key,m_value); //$NON-NLS-1$
	} 
	
	@Override
	public boolean equals(Object obj) {
		if(obj==this)
			return true;
		
		if(!(obj instanceof ContactParam))
			return false;
		
		ContactParam other = (ContactParam)obj;
		
		if( !EqualHelp.areEquals(other.m_key, m_key))
			return false;
		
		if( !EqualHelp.areEquals(other.m_value, m_value))
			return false;
		
		return true;
	}
	
	@Override
	public ContactParam clone() throws CloneNotSupportedException {
		// A plain field copy is enough because both fields are immutable Strings.
		return (ContactParam) super.clone();
	}
	
	@Override
	public int hashCode() {
		// With assertions enabled this throws AssertionError. Otherwise every instance gets 42,
		// which keeps equal objects hashing alike but puts all of them in one bucket.
		assert(false) : "hashCode not designed"; //$NON-NLS-1$
		return 42; // any arbitrary constant will do
	}
}
