/*
 * Models a remote XELLIP server with a SIP port, 5060 by default, and up to two redundancy servers
 * referenced by XObjectId. duplicate builds copies through clone. findMasterServer walks a
 * collection to find which server lists a given one as a redundancy server.
 * getGlobalXellipServersXObjectId yields an id of the XELLIP server type with SERVER_TYPE_EXTERNAL
 * as its number.
 */
package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.RemoteMaterial;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

import java.util.Collection;

public class XELLIPServer extends RemoteMaterial {
	private static final long serialVersionUID = 1L;
	
	public static final int SERVER_TYPE_EXTERNAL = 0;

	private int m_sipport;
	private XObjectId m_redundancyServer1;
	private XObjectId m_redundancyServer2;
	
	public XELLIPServer(int gid, String label) {
		super(gid, label);
		m_sipport = 5060;	//Default XELLIP SIP port
		m_redundancyServer1 = null;
		m_redundancyServer2 = null;
	}
	
	public void setSipport(int port) {
		m_sipport = port;
	}
	
	public int getSipport() {
		return m_sipport;
	}
	
	public XObjectId getRedundancyServer1() {
		return m_redundancyServer1;
	}

	public void setRedundancyServer1(XObjectId redundancyServer1) {
		m_redundancyServer1 = redundancyServer1;
	}

	public XObjectId getRedundancyServer2() {
		return m_redundancyServer2;
	}

	public void setRedundancyServer2(XObjectId redundancyServer2) {
		m_redundancyServer2 = redundancyServer2;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("XELLIPServer: ").append(nl);
		sb.append(super.toString()).append(nl);
		sb.append("\tSip port").append(m_sipport).append(nl);
		if (null != m_redundancyServer1) {
			sb.append("\tRedundant Server 1: ")
			  .append(m_redundancyServer1).append(nl);
		}
		if (null != m_redundancyServer2) {
			sb.append("\tRedundant Server 2: ")
			  .append(m_redundancyServer2).append(nl);
		}
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Adds the SIP port to the superclass equality. The redundancy server references are not
		// compared, so two servers differing only there are equal.
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof XELLIPServer)) {
			return false;
		}
		XELLIPServer other = (XELLIPServer) obj;
		if (m_sipport != other.m_sipport) {
			return false;
		}
		return true;
	}

	@Override
	public XNetObjectType getObjectType() {
		return XNetObjectType.XellipServerType;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.XellipServerType, getId());
	}

	@Override
	public XELLIPServer duplicate(int newGId, String newLabel) {
		return duplicate(newGId, newLabel, null);
	}

	@Override
	public XELLIPServer duplicate(int newGId, String newLabel,
			IStringTransformer ist) {

		// The optional transformer rewrites the new label before it is set. The copy then takes
		// the new id and label while keeping the port and redundancy references from clone.
		String finalLabel = newLabel;
		if (null != ist) {
			finalLabel = ist.transform(finalLabel);
		}

		XELLIPServer newss = null;
		newss = clone();
		newss.setLabel(finalLabel);
		newss.setId(newGId);

		return newss;
	}
	
	/**
	 * Find the XELLIPServer of xss that has xsXid as a redundancy server.
	 * @param xss The Collection of XELLIPServer to search in.
	 * @param xsXid The XObjectId of the redundancy XELLIPServer. 
	 * @return the master XELLIPServer, or null if none is found.
	 */
	public static XELLIPServer findMasterServer(Collection<XELLIPServer> xss, 
			XObjectId xsXid) {
		// A null collection gives null. A server whose own xid equals xsXid is skipped, so a
		// server listing itself is never returned. Otherwise the first server in iteration order
		// that names xsXid in either redundancy slot wins. xsXid must be non-null once an element
		// is reached, because xsXid.equals is called on it.
		if (null == xss) {
			return null;
		}
		for (XELLIPServer xs : xss) {
			if (xs.getXObjectId().equals(xsXid)) {
				continue;
			}
			XObjectId redund1 = xs.getRedundancyServer1();
			if (xsXid.equals(redund1)) {
				return xs;
			}
			XObjectId redund2 = xs.getRedundancyServer2();
			if (xsXid.equals(redund2)) {
				return xs;
			}
		}
		return null;
	}

	@Override
	public XELLIPServer clone() {
		// The redundancy ids are cloned so the copy and this object do not share them.
		XELLIPServer clone = (XELLIPServer) super.clone();
		if (null != m_redundancyServer1) {
			clone.m_redundancyServer1 = m_redundancyServer1.clone();
		}
		if (null != m_redundancyServer2) {
			clone.m_redundancyServer2 = m_redundancyServer2.clone();
		}
		return clone;
	}
	
	public static XObjectId getGlobalXellipServersXObjectId() {
		return new XObjectId(XNetObjectType.XellipServerType, SERVER_TYPE_EXTERNAL);
	}
}
