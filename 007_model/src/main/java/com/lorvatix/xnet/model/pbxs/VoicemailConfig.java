/*
 * Holds a voicemail box's title, PIN and email as plain strings, with value equality over all
 * three, a field-copying clone and a constant hash code.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class VoicemailConfig implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public VoicemailConfig() {
	}
	
	/**
	 * Stores the three values directly, whereas each setter first passes its value through
	 * StringHelper.checkNotEmpty.
	 */
	public VoicemailConfig(String title, String pin, String email) {
		
		m_title = title;
		m_pin = pin;
		m_email = email;
	}

	public String getTitle() {return m_title;}	
	public void setTitle(String title) {m_title = StringHelper.checkNotEmpty(title);}
	
	public String getPin() {return m_pin;}	
	public void setPin(String pin) {m_pin = StringHelper.checkNotEmpty(pin);}
	
	public String getEmail() {return m_email;}	
	public void setEmail(String email) {m_email = StringHelper.checkNotEmpty(email);}

	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("VoicemailConfig:").append(nl);
		sb.append("Title: ").append(getTitle()).append(nl);
		sb.append("Pin: ").append(getPin()).append(nl);
		sb.append("Email: ").append(getEmail()).append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		else if (!(obj instanceof VoicemailConfig)) {
			return false;
		}
		else {
			VoicemailConfig otherVoicemailConfig = (VoicemailConfig)obj;
							
			// Compares the title, then the PIN, then the email with areEqualsNotEmpty, returning
			// false at the first mismatch.
			if (!EqualHelp.areEqualsNotEmpty(m_title, otherVoicemailConfig.m_title)) {
				return false;
			}
			else if (!EqualHelp.areEqualsNotEmpty(m_pin, otherVoicemailConfig.m_pin)) {
				return false;
			}
			else if (!EqualHelp.areEqualsNotEmpty(m_email, otherVoicemailConfig.m_email)) {
				return false;
			}
			else {
				return true;
			}
		}
	}

	/**
	 * super.clone copies the three String references, and since Strings are immutable, the copy
	 * shares nothing that can change.
	 */
	@Override protected VoicemailConfig clone() throws CloneNotSupportedException {
		
		return (VoicemailConfig)super.clone();
	}
	
	/**
	 * Every instance returns 0, so any two objects that equals treats as equal share a hash code,
	 * whatever rule areEqualsNotEmpty applies.
	 */
	@Override public int hashCode() {
		return 0;
	}	
	
	private String m_title = null;
	private String m_pin = null;
	private String m_email = null;
}
