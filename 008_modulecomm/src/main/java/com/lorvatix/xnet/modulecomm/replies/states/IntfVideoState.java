/*
 * Stores the remote identifier of a video communication for the entity given by gid; null means
 * none is set.
 */
package com.lorvatix.xnet.modulecomm.replies.states;

/**
 * Base class for XNet video entity (MXP equipment)
 * 
 * 
 */
public class IntfVideoState extends XState {

	private String m_comRemoteId = null;

	public IntfVideoState(int gid) {
		super(gid);
	}

	public String getComRemoteId() {
		return m_comRemoteId;
	}

	public void setComRemoteId(final String id) {
		m_comRemoteId = id;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("VideoState ( ").append("GId = ").append(getGId());
		// Whatever string was set is printed after this label; when it is null, the whole part is
		// left out.
		if (m_comRemoteId != null) {
			sb.append(", Communication with IP : ").append(m_comRemoteId);
		}
		sb.append(" )").append(nl);

		return sb.toString();
	}
}
