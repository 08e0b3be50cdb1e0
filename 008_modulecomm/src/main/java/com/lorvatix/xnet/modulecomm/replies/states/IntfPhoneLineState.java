/*
 * Keeps the line status of a phone line entity, identified by its gid, together with optional
 * extra text. toString always prints the status and prints the extra text only when it is not
 * null.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.enums.TelLineInfo;

/**
 * Base class for XNet PhoneLine (interface to input)
 * 
 * 
 */
public class IntfPhoneLineState extends XState {

	/**
	 * Defaults to Idle, so a new object reports that status until setTelLineInfo changes it.
	 */
	private TelLineInfo m_telLineInfo = TelLineInfo.Idle;
	private String m_extraInfo = null;

	public IntfPhoneLineState(int gid) {
		super(gid);
	}

	public TelLineInfo getTelLineInfo() {
		return m_telLineInfo;
	}

	public void setTelLineInfo(TelLineInfo lineInfo) {
		m_telLineInfo = lineInfo;
	}

	public String getExtraInfo() {
		return m_extraInfo;
	}

	public void setExtraInfo(String info) {
		m_extraInfo = info;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("PhoneLineState ( ").append("GId = ").append(getGId());
		sb.append(", info= ").append(m_telLineInfo);
		if (null != m_extraInfo) {
			sb.append(", extra=").append(m_extraInfo);
		}
		sb.append(" )").append(nl);

		return sb.toString();
	}
}
