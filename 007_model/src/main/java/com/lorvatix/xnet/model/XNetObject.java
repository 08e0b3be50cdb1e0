package com.lorvatix.xnet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// base pour les xnet objects
public abstract class XNetObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public final static Logger log = LogManager.getLogger(XNetObject.class);

	private int m_id = 0;

	protected XNetObject(int id) {
		m_id = id;
	}

	/**
	 * @return id
	 */
	public int getId() {
		return m_id;
	}

	/**
	 * set id
	 * 
	 * @param i
	 */
	public void setId(int i) {
		m_id = i;
	}

	@Override
	public int hashCode() {
		// Uses only the id, so subclasses that add fields to equals stay consistent. A subclass
		// whose equals ignores the id overrides it. Changing the id while the object sits in a
		// hashed collection makes it unreachable there.
		return m_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// instanceof is false for null, so null gives false.
		if (!(obj instanceof XNetObject)) {
			return false;
		}

		XNetObject otherXNetObject = (XNetObject) obj;
		if (m_id != otherXNetObject.m_id) {
			return false;
		}

		return true;
	}

	public abstract XObjectId getXObjectId();

	public static Collection<XObjectId> getXNetObjectXids(Collection<? extends XNetObject> xos) {
		// Null or empty input gives null, not an empty collection.
		Collection<XObjectId> xids = null;
		if (null != xos && !xos.isEmpty()) {
			xids = new ArrayList<XObjectId>();
			for (XNetObject x : xos) {
				xids.add(x.getXObjectId());
			}
		}
		return xids;
	}

}
