/*
 * Records which module ids use each SIP server, keyed by the server's XObjectId. addEquipment
 * fills the map and the two lookups read it back, the second turning the ids into module states
 * sorted by label.
 */
package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.filter.IXNetObjectWithLabelComparator;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

/**
 * Class associating {@link XObjectId}s (i.e. SIPServer xid)
 * with the ids of the modules using them. 
 */
public class SIPServersUsage {
	private Map<XObjectId, Collection<Integer>> m_serverXidToMids;

	public SIPServersUsage() {
		m_serverXidToMids = null;
	}

	public Map<XObjectId, Collection<Integer>> getServerXidToMids() {
		return m_serverXidToMids;
	}

	public void addEquipment(XObjectId servXid, int mid) {
		if (null == servXid || 0 == mid) {
			return;
		}
		// The map is created on the first accepted add, so until then the lookups return null and
		// isEmpty returns true.
		if (null == m_serverXidToMids) {
			m_serverXidToMids = new HashMap<XObjectId, Collection<Integer>>();
		}
		Collection<Integer> mids = m_serverXidToMids.get(servXid);
		if (null == mids) {
			mids = new HashSet<Integer>();
			m_serverXidToMids.put(servXid, mids);
		}
		mids.add(mid);
	}

	public Collection<Integer> getEquipmentsUsingSipServer(XObjectId xid) {
		return (null != m_serverXidToMids) ? m_serverXidToMids.get(xid) : null;
	}

	public boolean isEmpty() {
		return (null == m_serverXidToMids || m_serverXidToMids.isEmpty());
	}

	public Collection<XModuleState> getEquipmentsUsingSipServer(XObjectId xid, Collection<XModuleState> xmss) {
		Collection<XModuleState> filteredXmss = null;
		Collection<Integer> mids = getEquipmentsUsingSipServer(xid);
		if (null != mids) {
			if (null != xmss) {
				// Module states whose ids were never added are dropped, and a TreeSet with this
				// comparator keeps only one of any states that compare equal. Null is returned
				// when the server has no entry or xmss is null.
				filteredXmss = new TreeSet<XModuleState>(new IXNetObjectWithLabelComparator());
				for (XModuleState xms : xmss) {
					if (mids.contains(xms.getModuleId())) {
						filteredXmss.add(xms);
					}
				}
			}
		}
		return filteredXmss;
	}
}
