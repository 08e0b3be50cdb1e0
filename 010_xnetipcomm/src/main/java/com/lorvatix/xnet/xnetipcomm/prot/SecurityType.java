package com.lorvatix.xnet.xnetipcomm.prot;

import com.lorvatix.xnet.model.enums.BasicEnum;

public class SecurityType extends BasicEnum {

	/**
	 * This enumeration describes the type of security used
	 * for messages.
	 */
	private static final long serialVersionUID = 1L;

	private SecurityType(String text) {
		m_text = text;
	}

	/**
	 * Describes an unsecured message.
	 */
	public static final SecurityType UnSecured  = new SecurityType("UnSecured");
	
	/**
	 * Describes a RC4 secured message.
	 */
	public static final SecurityType RC4  = new SecurityType("RC4");
	
	@Override
	public String toString() {
		return m_text;
	}
	private String m_text = null;

}
