/*
 * Models a call group as a labelled network object. It holds a dialling number, a sorted set of
 * extension point names, a list of destination object ids, a Maylis id and server UG ids kept by a
 * delegate holder. Callers fill it through the constructors and setters. It can then be turned
 * into a typed XObjectId, or into an IComm directory entry whose SIP address is built from the
 * number. Equality covers the inherited state, the number, the Maylis id and the extension points.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.directory.IComm;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

public final class CallGroup extends XNetObjectWithLabel implements
		IServerUGHolder {

	private static final long serialVersionUID = 1L;
	private String m_number = null;
	private java.util.Collection<XObjectId> m_destinationElements = null;
	private java.util.Collection<String> m_extensionPoints = null;
	private int m_maylisId  = 0;
	/**
	 * All five server UG methods forward to this holder, which is created with the object and
	 * never replaced in this class.
	 */
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
	
	

	public CallGroup(int id) {
		super(id);
	}

	public CallGroup(int id, String number, String label) {
		super(id);
		setLabel(label);
		setNumber(number);
	}

	/**
	 * Copies the given names into a TreeSet, so they come back sorted with duplicates dropped:
	 * {"b","a","b"} is stored as {"a","b"}. A null or empty argument sets the field to null, so no
	 * points reads back as null, not as an empty set. Passing in the set returned by
	 * getExtensionPoints takes the else branch. That copies it into a fresh set instead of
	 * clearing the set being read from.
	 */
	public void setExtensionPoints(java.util.Collection<String> eps) {
		if (null != eps && 0 != eps.size()) {
			if (null != m_extensionPoints && eps != m_extensionPoints) {
				m_extensionPoints.clear();
			} else {
				m_extensionPoints = new TreeSet<String>();
			}
			m_extensionPoints.addAll(eps);
		} else {
			m_extensionPoints = null;

		}
	}

	/**
	 * Returns the stored set itself, not a copy, so changes made by the caller alter this group.
	 */
	public Collection<String> getExtensionPoints() {
		return m_extensionPoints;
	}

	public void setNumber(String number) {
		m_number = number;
	}

	public java.lang.String getNumber() {
		return m_number;
	}

	/**
	 * Keeps the caller's collection by reference; addDestination later appends to that same
	 * collection.
	 */
	public void setDestinationElements(java.util.Collection<XObjectId> destElems) {
		m_destinationElements = destElems;
	}

	public java.util.Collection<XObjectId> getDestinationElements() {
		return m_destinationElements;
	}

	/**
	 * Null ids are ignored, and the list is created on the first add, so the getter returns null
	 * until a destination is added or set.
	 */
	public void addDestination(XObjectId dest) {
		if (null != dest) {
			if (null == m_destinationElements) {
				m_destinationElements = new ArrayList<XObjectId>();
			}
			m_destinationElements.add(dest);
		}
	}

	public int getMaylisId() {
		return m_maylisId;
	}

	public void setMaylisId(int id) {
		this.m_maylisId = id;
	}

	public java.lang.String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Call Group").append(" (").append("id").append(" =  ")
				.append(getId()).append(")").append(nl);

		sb.append("label").append(": ").append(getLabel()).append(nl);

		sb.append("number").append(": ").append(m_number).append(nl);

		// Each point is followed by ", ", so the points "a" and "b" print as "a, b, ".
		sb.append("Extension Points").append(": ");
		if (null != m_extensionPoints) {
			for (String ep : m_extensionPoints) {
				sb.append(ep).append(", ");
			}
		}
		sb.append(nl);

		// A Maylis id of 0 is the field's initial value and is left out of the text.
		if (0 != m_maylisId) {
			sb.append("Maylis ID").append(":").append(m_maylisId).append(nl);
		}
		return sb.toString();
	}

	/**
	 * Destination elements and server UG ids take no part in this comparison.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// instanceof is false for null, so a null argument returns false here.
		if (false == (obj instanceof CallGroup)) {
			return false;
		}

		if (false == super.equals(obj)) {
			return false;
		}

		CallGroup other = (CallGroup) obj;

		if (false == EqualHelp.areEquals(m_number, other.m_number)) {
			return false;
		}
		if (m_maylisId != other.m_maylisId) {
			return false;
		}
		if (false == EqualHelp.areEquals(m_extensionPoints,
				other.m_extensionPoints)) {
			return false;
		}

		return true;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.CallGroupType, getId());
	}

	public IComm getIComm() {
		IComm ic = new IComm(getId(), ListEntry.ListEntryType.CallGroup,getLabel() );
		// A number of "2001" gives the address "sip:2001".
		ic.setAddress(String.format("sip:%s", m_number));
		// Carries the group's server UG ids over to the directory entry.
		ic.setServerUGIds(this.getServerUGIds());
		return ic;
	}

	@Override
	public void addServerUGId(int serverUGId) {
		m_serverUGHolder.addServerUGId(serverUGId);
		
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
		
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}

	@Override
	public void removeServerUGId(int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
		
	}
}
