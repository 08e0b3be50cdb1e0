/*
 * Base for hardware events identified by a gid. Each event carries secured and blocking flags, an
 * optional second gid for objects built from two hardware parts, and an updating flag. Subclasses
 * decide whether a report or a state object matches and which object types the event fits. equals
 * and isFullyEqual compare the id and both flags, equalsDefinition compares the id alone, and
 * convertElements clones the event once for each replacement id.
 */
package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Représente un événement XNet. Ex : une touche de clavier enfoncée, un palpeur
 * relâché, un capteur en détection...
 */
public abstract class XEvent extends XNetMaterialObject implements Cloneable {

	private static final long serialVersionUID = 1L;
	private boolean m_secured = false;
	private boolean m_blocking = false;
	// dans le cas d'un objet avec 2 composants matériels.
	// Les 2 concernent le même clavier. Par exemple le device type clavier dont l'id est le gid de l'objet clavier et l'autre dont l'id est le seond gid
	private int m_secondaryGId = 0;
	private boolean m_updating = false;

	protected XEvent(int gid) {
		super(gid);
	}
		
	public boolean isBlocking() {
		return m_blocking;
	}

	public boolean isSecured() {
		return m_secured;
	}

	public void setBlocking(boolean b) {
		m_blocking = b;
	}

	public void setSecured(boolean b) {
		m_secured = b;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null || !(obj instanceof XEvent)) {
			return false;
		}

		XEvent otherEvent = (XEvent) obj;
		// The second gid and the updating flag are not compared, so events that differ only in
		// those are equal.
		if (otherEvent.getId() != getId() || otherEvent.m_secured != m_secured || otherEvent.m_blocking != m_blocking) {
			return false;
		}

		return true;
	}

	@Override
	public void setId(int gid) {
		super.setId(gid);
	}

	/**
	 * Compares the id only. An event with the same id but different flags matches here while
	 * equals rejects it.
	 */
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}
		if (e == null) {
			return false;
		}
		if (e.getId() == getId()) {
			return true;
		}

		return false;
	}

	public abstract boolean match(XEventReport report);
	
	public abstract boolean match(XNetStateObject stateObject);

	public final boolean isFullyEqual(XEvent e) {
		// e.equals(this) runs e's own equals, which a subclass may override; the flags are then
		// checked again on top of it.
		return (e.equals(this) && e.m_secured == m_secured && e.m_blocking == m_blocking);
	}

	@Override
	public abstract String toString();

	@Override
	public XEvent clone() throws CloneNotSupportedException {
		// Object.clone copies every field, so the second gid and the updating flag come across as
		// well.
		XEvent ev = (XEvent) super.clone();
		ev.setId(getId());
		ev.m_secured = m_secured;
		ev.m_blocking = m_blocking;
		return ev;
	}

	public int getSecondaryGId() {
		return m_secondaryGId;
	}

	public void setSecondaryGId(int i) {
		m_secondaryGId = i;
	}

	public boolean isUpdating() {
		return m_updating;
	}

	public void setUpdating(boolean b) {
		m_updating = b;
	}
	
	public abstract boolean fitForType(XNetObjectType type);
	
	/**
	 * Returns null, not an empty list, when no key matches, the matched key maps to null, or every
	 * clone fails. findMatch accepts an exact key or, for an interface type, any interface key
	 * with the same id. Example: if the key maps to two xids with ids 10 and 11, the result holds
	 * two clones with ids 10 and 11.
	 */
	public Collection<XEvent> convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
		Collection<XEvent> result = null;
		Set<XObjectId> xidKeys = xidToNewXids.keySet();
		XObjectId matchXid = XObjectId.findMatch(getXObjectId(), xidKeys);
		if (null != matchXid) {
			Collection<XObjectId> newXids = xidToNewXids.get(matchXid);
			if (null != newXids) {
				for (XObjectId newXid : newXids) {
					try {
						XEvent newEvt = clone();
						// Only the id is replaced; the flags and the second gid stay as cloned.
						newEvt.setId(newXid.getId());
						if (null == result) {
							result = new ArrayList<XEvent>();
						}
						result.add(newEvt);
					} catch (CloneNotSupportedException e) {
						XNetObject.log.error("Exception:", e);
					}
				}
			}			
		}
		return result;
	}
}
