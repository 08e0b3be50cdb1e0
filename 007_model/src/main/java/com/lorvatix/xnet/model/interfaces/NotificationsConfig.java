/*
 * Notification settings: an enabled flag, a host and port, a polling period, an ASCII separator
 * and polling string, and an auto-disconnect flag, keyed by an id. That id is built from a single
 * number through IdConverter. setHost, setAsciiSeparator and setAsciiPollingString store an empty
 * string as null, so equals, which checks every setting field, treats "" and null alike. isEqual
 * wraps equals and records NotificationsConfig in a caller's list on mismatch, while getXObjectId
 * and getCorrespondingObjectTypes tie the object to that same type.
 */
package com.lorvatix.xnet.model.interfaces;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class NotificationsConfig extends XNetObject implements XNetConfigObject, Cloneable {

	private static final long serialVersionUID = 1L;

	public int getMid() {
		// Reads the number back out of the global id with IdConverter.getMIdFromGId; it is only
		// meaningful once setMid or the id has been set.
		return IdConverter.getMIdFromGId(getId());
	}
	public void setMid(int id) {
		// Stores the number as a global id through IdConverter.getGlobalId(id, 0, 0), so the mid
		// lives only inside getId() and has no field of its own.
		setId(IdConverter.getGlobalId(id, 0, 0));
	}

	private boolean m_enabled = false;

	private String m_host = null;
	/**
	 * Default port is 7000 until setPort is called.
	 */
	private int m_port = 7000;
	private int m_pollingPeriod = 0;

	private String m_asciiSeparator = null;
	private String m_asciiPollingString = null;

	private boolean m_autoDisconnect = false;

	public NotificationsConfig() {
		// Starts with id 0, so getMid reports whatever IdConverter derives from 0 until setMid is
		// called.
		super(0);
	}

	public boolean getEnabled() {
		return m_enabled;
	}
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}
	public int getEnabledAsInt() {
		return m_enabled ? 1 : 0;
	}
	public void setEnabledAsInt(int enabled) {
		// Any nonzero value means enabled, e.g. 2 or -1 give true and only 0 gives false.
		m_enabled = 0 != enabled;
	}

	public String getHost() {
		return m_host;
	}

	public void setHost(String host) {
		this.m_host = host;
		// An empty host is kept as null, so setHost("") and setHost(null) leave the object in the
		// same state.
		if(null != m_host && 0 == m_host.length()) {
			m_host = null;
		}
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int port) {
		this.m_port = port;
	}

	public String getAsciiSeparator() {
		return m_asciiSeparator;
	}

	public void setAsciiSeparator(String asciiSeparator) {
		this.m_asciiSeparator = asciiSeparator;
		// Same empty-to-null rule as the host.
		if(null != m_asciiSeparator && 0 == m_asciiSeparator.length()) {
			m_asciiSeparator = null;
		}
	}

	public int getPollingPeriod() {
		return m_pollingPeriod;
	}

	public void setPollingPeriod(int pollingPeriod) {
		this.m_pollingPeriod = pollingPeriod;
	}

	public String getAsciiPollingString() {
		return m_asciiPollingString;
	}

	public void setAsciiPollingString(String asciiPollingString) {
		this.m_asciiPollingString = asciiPollingString;
		if(null != m_asciiPollingString && 0 == m_asciiPollingString.length()) {
			m_asciiPollingString = null;
		}
	}

	public boolean getAutoDisconnect() {
		return m_autoDisconnect;
	}

	public void setAutoDisconnect(boolean autoDisconnect) {
		this.m_autoDisconnect = autoDisconnect;
	}

	public int getAutoDisconnectAsInt() {
		return m_autoDisconnect ? 1 : 0;
	}

	public void setAutoDisconnectAsInt(int autoDisconnect) {
		// Any nonzero value turns auto-disconnect on.
		this.m_autoDisconnect = 0 != autoDisconnect;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (! (obj instanceof NotificationsConfig)) {
			return false;
		}
		NotificationsConfig other = (NotificationsConfig)obj;

		// Only the setting fields are compared; the id is not, so two configs with different mids
		// but the same settings are equal.
		if (m_enabled != other.m_enabled) {
			return false;
		}
		if (m_port != other.m_port) {
			return false;
		}
		if (! EqualHelp.areEquals(m_host, other.m_host)) {
			return false;
		}
		if (m_pollingPeriod != other.m_pollingPeriod) {
			return false;
		}
		if (m_autoDisconnect != other.m_autoDisconnect) {
			return false;
		}
		if (! EqualHelp.areEquals(m_asciiSeparator, other.m_asciiSeparator)) {
			return false;
		}
		if (! EqualHelp.areEquals(m_asciiPollingString, other.m_asciiPollingString)) {
			return false;
		}
		return true;
	}

	@Override
	public NotificationsConfig clone() throws CloneNotSupportedException {
		// Delegates to XNetObject.clone and casts; every field declared here is a primitive or a
		// String, so copies share nothing that can change.
		return (NotificationsConfig)super.clone();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		// Lists the mid, the enabled flag and host:port, then the separator only when set and a
		// line only when auto-disconnect is on.
		sb.append(String.format("NotificationsConfig (mid=%d):", getMid())).append(nl);
		sb.append("\tEnabled = ").append(m_enabled).append(nl);
		sb.append(String.format("\tIP connection = %s:%d", m_host, m_port)).append(nl);
		if (null != m_asciiSeparator) {
			sb.append("\tAscii separator = \"").append(m_asciiSeparator).append("\"").append(nl);
		}
		if (m_autoDisconnect) {
			sb.append("\tDisconnect after each message.").append(nl);
		}
		return sb.toString();
	}

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		boolean equals = equals(o);
		if (! equals) {
			// The list may be null, in which case only the boolean result is returned.
			if (null != mismatched) {
				mismatched.add(XNetObjectType.NotificationsConfig);
			}
		}
		return equals;
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {	return s_types.clone(); }
	private static final XNetObjectType[] s_types = {
		XNetObjectType.NotificationsConfig,
	};

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.NotificationsConfig, getId());
	}
}
