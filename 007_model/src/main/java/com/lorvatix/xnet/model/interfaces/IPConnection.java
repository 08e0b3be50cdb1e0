/*
 * Host and port pair with value equality, a shallow clone and a "host:port" text form. Equality
 * compares the port, then the host through EqualHelp.areEquals.
 */
package com.lorvatix.xnet.model.interfaces;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class IPConnection implements Cloneable {

	private String m_host = null;
	private int m_port = 0;

	public String getHost() {
		return m_host;
	}
	public void setHost(String host) {
		this.m_host = host;
	}
	public int getPort() {
		return m_port;
	}
	public void setPort(int port) {
		this.m_port = port;
	}

	@Override
	public IPConnection clone() throws CloneNotSupportedException {
		return (IPConnection)super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (! (obj instanceof IPConnection)) {
			return false;
		}
		IPConnection other = (IPConnection)obj;
		if (m_port != other.m_port) {
			return false;
		}
		if (! EqualHelp.areEquals(m_host, other.m_host)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// For example, host "gw" and port 7000 give "gw:7000", and an unset connection gives
		// "null:0".
		return String.format("%s:%d", m_host, m_port);
	}
	@Override
	public int hashCode() {
		// With assertions enabled this throws AssertionError; otherwise every instance returns 42,
		// so equal objects always share a hash.
		assert(false) : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}
}
