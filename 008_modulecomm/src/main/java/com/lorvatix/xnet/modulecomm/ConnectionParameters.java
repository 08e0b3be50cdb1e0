package com.lorvatix.xnet.modulecomm;

import com.lorvatix.xnet.model.RemoteMaterial;

/**
 * Class used to encapsulate connection parameters.
 * 
 */
public class ConnectionParameters {

	/**
	 * The remote material to establish connection with.
	 */
	private RemoteMaterial m_rm = null;

	/**
	 * The port to use for connection.
	 */
	private int m_port = 0;

	/**
	 * The listener to use for events/requests.
	 */
	private MCommListener m_listener = null;

	/**
	 * The string describing from-version.
	 */
	private String m_fromVersion = null;

	/**
	 * Constructor.
	 * 
	 */
	public ConnectionParameters() {
	}

	/**
	 * Constructor.
	 * 
	 * @param rm
	 * @param port
	 * @param l
	 * @param fromVersion
	 */
	public ConnectionParameters(RemoteMaterial rm, int port, MCommListener l,
			String fromVersion) {
		// The constructor goes through the setters, so any check later added to a setter also
		// applies to construction.
		setRemoteMaterial(rm);
		setPort(port);
		setListener(l);
		setFromVersion(fromVersion);
	}

	public RemoteMaterial getRemoteMaterial() {
		return m_rm;
	}

	public void setRemoteMaterial(RemoteMaterial r) {
		m_rm = r;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int p) {
		m_port = p;
	}

	public MCommListener getListener() {
		return m_listener;
	}

	public void setListener(MCommListener l) {
		m_listener = l;
	}

	public String getFromVersion() {
		return m_fromVersion;
	}

	public void setFromVersion(String v) {
		m_fromVersion = v;
	}

	/**
	 * Returns the messages timeout coefficient of the remote material, or 1
	 * when no remote material is set.
	 * 
	 * @return
	 */
	public int getTimeoutCoeff() {
		// Returns 1 when no remote material is set, whether before setRemoteMaterial or after it
		// was set to null, so this never dereferences null.
		return (null != m_rm) ? m_rm.getMsgsTimeoutcoeff() : 1;
	}

}
