package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class represents the concept of 'SpecificInterfaces' in a module definition <p/> It implements the equals method based on EqualHelp utility class <p/> It does not implement Serializable
 * interface
 */
public class SpecificInterfaces implements Cloneable
{
	/**
	 * The 'SpecificInterface's.
	 */
	private Map<Integer, SpecificInterface> m_interfaces = null;

	/**
	 * Get the 'SpecificInterface'
	 * 
	 * @return The 'SpecificInterface'
	 */
	public Collection<SpecificInterface> getInterfaces() {
		// The map stays null until interfaces are set or added, so call this only after that. The
		// result is a live view: later puts and clears show through it.
		return m_interfaces.values();
	}

	/**
	 * Get all internal interface identifiers
	 * 
	 * @return all InterfaceIIds
	 */
	public Collection<Integer> getInterfaceIIds() {
		// Same null precondition as getInterfaces. The key set is a live view in insertion order.
		return m_interfaces.keySet();
	}

	/**
	 * Set the 'SpecificInterface's.
	 * 
	 * @param intfs
	 *            The 'SpecificInterface's (null or empty clears them)
	 */
	public void setInterfaces(Collection<SpecificInterface> intfs) {
		// Null and empty both leave the map null, so hasInterfaces and getNumberOfInterfaces
		// report none either way.
		if ((null == intfs) || (0 == intfs.size())) {
			m_interfaces = null;
		} else {
			if (null == m_interfaces) {
				m_interfaces = new LinkedHashMap<Integer, SpecificInterface>();
			} else {
				// The existing map is reused, so views handed out earlier by the getters see the
				// new content.
				intfs = new ArrayList<SpecificInterface>(intfs);
				m_interfaces.clear();
			}

			for (SpecificInterface si : intfs) {
				// Keyed by iid: a later interface with the same iid replaces the earlier one but
				// keeps its first position in iteration order.
				m_interfaces.put(si.getIid(), si);
			}
		}
	}

	/**
	 * Return a clone of this object; the map is copied but the interfaces themselves are shared
	 */
	@Override
	protected SpecificInterfaces clone() throws CloneNotSupportedException {
		SpecificInterfaces clone = (SpecificInterfaces) super.clone();
		Map<Integer, SpecificInterface> clonedInterfaces = null;
		// An empty map is cloned as null, the same state setInterfaces gives for an empty
		// collection. Keys are re-read from each interface's iid.
		if (null != m_interfaces && !m_interfaces.isEmpty()) {
			clonedInterfaces = new LinkedHashMap<Integer, SpecificInterface>();

			for (SpecificInterface si : m_interfaces.values()) {
				clonedInterfaces.put(si.getIid(), si);
			}
		}
		clone.m_interfaces = clonedInterfaces;
		return clone;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if ((obj != null) && (obj instanceof SpecificInterfaces)) {
			final SpecificInterfaces other = (SpecificInterfaces) obj;
			if (!EqualHelp.areEquals(this.m_interfaces, other.m_interfaces)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("SpecificInterfaces (nb interfaces:").append((null != m_interfaces) ? m_interfaces.size() : 0).append(")").append(nl);
		if (null != m_interfaces) {
			for (SpecificInterface si : m_interfaces.values()) {
				sb.append(si.toString());
			}
			sb.append(nl);
		}
		return sb.toString();
	}

	/**
	 * Get interface by specified iid
	 * 
	 * @param iid
	 *            The specified iid
	 * @return The specified interface, null if not found
	 */
	public SpecificInterface getInterface(Integer iid) {
		return (null != m_interfaces) ? (m_interfaces.get(iid)) : null;
	}

	/**
	 * Add an interface to this SpecificInterfaces , this method create itself the SpecificInterface needed with display number equals to zero
	 * 
	 * @param iid
	 *            The iid you want to add
	 * @param type
	 *            The type of the interface
	 */
	public void addInterface(int iid, XNetObjectType type) {
		addInterface(iid, type, 0);
	}

	/**
	 * Add an interface to this SpecificInterfaces , this method create itself the SpecificInterface needed
	 * 
	 * @param iid
	 *            The iid you want to add
	 * @param type
	 *            The type of the interface
	 * @param displayNumber
	 *            The display number of the interface
	 */
	public void addInterface(int iid, XNetObjectType type, int displayNumber) {
		if (null == m_interfaces) {
			m_interfaces = new LinkedHashMap<Integer, SpecificInterface>();
		}
		// An existing entry with the same iid is replaced and keeps its place in iteration order.
		m_interfaces.put(iid, new SpecificInterface(iid, type, displayNumber));
	}

	/**
	 * Return the type of interface defined for iid
	 * 
	 * @param iid
	 *            The interface iid
	 * @return The defined interface, null if not defined
	 */
	public XNetObjectType getInterfaceType(int iid) {
		if (null == m_interfaces) {
			return null;
		}
		SpecificInterface si = m_interfaces.get(iid);
		if (null == si) {
			return null;
		}
		return si.getType();
	}

	/**
	 * Does this SpecificInterfaces have interfaces defined
	 * 
	 * @return Does this SpecificInterfaces have interfaces defined
	 */
	public boolean hasInterfaces() {
		if (null == m_interfaces) {
			return false;
		}

		return m_interfaces.size() > 0;
	}

	/**
	 * Gets the number of interfaces defined
	 * 
	 * @return The number of interfaces defined
	 */
	public int getNumberOfInterfaces() {
		if (null == m_interfaces) {
			return 0;
		}

		return m_interfaces.size();
	}

	/**
	 * Get the number of impedant inputs (electronic and counters)
	 * 
	 * @return The number of impedant inputs (electronic and counters)
	 */
	public int getNbImpedantInputs() {
		// Counter and state inputs are counted together, e.g. two counter inputs and one state
		// input give 3.
		Collection<XNetObjectType> types = new ArrayList<XNetObjectType>();
		types.add(XNetObjectType.ImpCountInputType);
		types.add(XNetObjectType.ImpStateInputType);
		return getInterfacesNumber(types);
	}

	/**
	 * Get the number of non impedant inputs (electronic and counters)
	 * 
	 * @return The number of non impedant inputs (electronic and counters)
	 */
	public int getNbNonImpedantInputs() {
		Collection<XNetObjectType> types = new ArrayList<XNetObjectType>();
		types.add(XNetObjectType.NoImpCountInputType);
		types.add(XNetObjectType.NoImpStateInputType);
		return getInterfacesNumber(types);
	}

	/**
	 * Get the number of audio and video interfaces
	 * 
	 * @return The number of audio and video interfaces
	 */
	public int getNbAudioVideoInterfaces() {
		Collection<XNetObjectType> types = new ArrayList<XNetObjectType>();
		types.add(XNetObjectType.AudioType);
		types.add(XNetObjectType.VideoType);
		return getInterfacesNumber(types);
	}

	/**
	 * Get the number of interfaces of specified type
	 * 
	 * @param t
	 *            The specified type
	 * @return The number of interfaces of specified type
	 */
	public int getInterfacesNumber(XNetObjectType t) {
		int nbIntfs = 0;
		if (null != m_interfaces) {
			SpecificInterface specIntf;
			for (Iterator<SpecificInterface> itSpecIntf = m_interfaces.values().iterator(); itSpecIntf.hasNext();) {
				specIntf = itSpecIntf.next();
				// t must not be null, since equals is called on it. Interfaces whose type is null
				// are never counted.
				if (t.equals(specIntf.getType())) {
					++nbIntfs;
				}
			}
		}
		return nbIntfs;
	}

	/**
	 * Get the number of interfaces of specified types
	 * 
	 * @param types
	 *            The specified types
	 * @return The number of interfaces of specified types
	 */
	public int getInterfacesNumber(Collection<XNetObjectType> types) {
		int nbIntfs = 0;
		if (null != m_interfaces) {
			for (SpecificInterface specIntf : m_interfaces.values()) {
				if (types.contains(specIntf.getType())) {
					++nbIntfs;
				}
			}
		}
		return nbIntfs;
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals. With assertions enabled, any call fails
		// here.
		assert false : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}
}
