package com.lorvatix.xnet.model.material.maylis.sip;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Class host a full set of SIP configuration to manage the SIP interface of a Maylis board (500s).
 * 
 */
public class MaylisSIPConfig implements Cloneable {

	/**
	 * Maylis call groups.
	 */
	private Map<Integer, MaylisGroupCall> m_maylisGroupCalls = null;

	/**
	 * Set all maylis call groups. Overwrite all call groups.
	 * 
	 * @param groupCalls
	 *          Groups call to set.
	 */
	public void setMaylisGroupCalls(Collection<MaylisGroupCall> groupCalls) {
		// A null or empty collection sets the map to null, so getMaylisGroupCalls then returns
		// null. Groups are keyed by id, so a later group with the same id replaces an earlier one.
		// An existing map is cleared in place.
		if ((null != groupCalls) && (!groupCalls.isEmpty())) {
			if (null != m_maylisGroupCalls) {
				groupCalls = new ArrayList<MaylisGroupCall>(groupCalls);
				m_maylisGroupCalls.clear();
			}
			else {
				m_maylisGroupCalls = new HashMap<Integer, MaylisGroupCall>();
			}
			for (MaylisGroupCall cg : groupCalls) {
				m_maylisGroupCalls.put(cg.getId(), cg);
			}
		}
		else {
			m_maylisGroupCalls = null;
		}
	}

	/**
	 * Get all maylis call groups.
	 * 
	 * @return Call groups.
	 */
	public Collection<MaylisGroupCall> getMaylisGroupCalls() {
		// Returns the map's live values view, in no fixed order; removing through it removes from
		// the map.
		return (null != m_maylisGroupCalls) ? m_maylisGroupCalls.values() : null;
	}

	/**
	 * Add a maylis call group.
	 * 
	 * @param groupCall
	 *          Group to add.
	 */
	public void addMaylisGroupCall(MaylisGroupCall groupCall) {
		if (null == groupCall) {
			return;
		}
		if (null == m_maylisGroupCalls) {
			m_maylisGroupCalls = new HashMap<Integer, MaylisGroupCall>();
		}
		// A group with an id already present replaces the stored one.
		m_maylisGroupCalls.put(groupCall.getId(), groupCall);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MaylisSIPConfig)) {
			return false;
		}
		MaylisSIPConfig other = (MaylisSIPConfig) obj;
		// //////////////////////////////////
		// Call groups
		if (!EqualHelp.areEquals(m_maylisGroupCalls, other.m_maylisGroupCalls)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Maylis SIP config: ").append(nl);
		if ((null != m_maylisGroupCalls) && (!m_maylisGroupCalls.isEmpty())) {
			sb.append(String.format("\tGot %d call groups = ", m_maylisGroupCalls.size())).append(nl);
			for (MaylisGroupCall groupCall : m_maylisGroupCalls.values()) {
				sb.append("\t\t").append(groupCall).append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	public MaylisSIPConfig clone() throws CloneNotSupportedException {
		MaylisSIPConfig clone = (MaylisSIPConfig) super.clone();
		// call groups
		if ((null != m_maylisGroupCalls) && (!m_maylisGroupCalls.isEmpty())) {
			clone.m_maylisGroupCalls = new HashMap<Integer, MaylisGroupCall>();
			for (MaylisGroupCall groupCall : m_maylisGroupCalls.values()) {
				clone.m_maylisGroupCalls.put(groupCall.getId(), groupCall.clone());
			}
		}

		return clone;
	}

	@Override
	public int hashCode() {
		return 42;
	}
}
