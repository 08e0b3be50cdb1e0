package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

/**
 * Keeps the state for domains
 * Since that state does not depend on materials (received or not) it is not 
 * part of the XNetMaterialState hierarchy
 */
public class XDomainState extends XNetStateObject implements Serializable {
	
	private static final long serialVersionUID = 1L;

	// Id of the enclosing domain
	private int m_parentDomainId = 0;
	
	// List of vduc over which this domain has visibility
	private Collection<XObjectId> m_childrenEquipments = null;
	
	// List of EIS mids on which this domain is downloaded (may be null)
	private Collection<Integer> m_serverUGIds = null;
	
	// Equipments status
	private StateError m_eqptsError = null;
	
	public XDomainState(int id, String label, int parentId) {
		super(id, label, XNetObjectType.DomainType);
		m_parentDomainId = parentId;
	}
	
	/**
	 * Get id of parent domain
	 */
	public int getParentId() {
		return m_parentDomainId;
	}

	public Collection<XObjectId> getChildrenEquipments() {
		return m_childrenEquipments;
	}
	
	public Collection<Integer> getChildrenEquipmentMids() {
		// Returns null, not an empty list, when there are no child equipments. The inner null
		// check always passes.
		Collection<Integer> mids = null;
		if (null != m_childrenEquipments && !m_childrenEquipments.isEmpty()) {
			if (null == mids) {
				mids = new ArrayList<Integer>();
			}
			for(XObjectId xid : m_childrenEquipments) {
				// Only ModuleType ids are converted, as in getAllChildrenEquipmentMids.
				if (XNetObjectType.ModuleType.equals(xid.getType())) {
					mids.add(IdConverter.getMIdFromGId(xid.getId()));
				}
			}
		}
		return mids;
	}

	public void setChildrenEquipments(Collection<XObjectId> children) {
		if(null != children) {
			// Use a set to remove duplicates if any
			m_childrenEquipments = new TreeSet<XObjectId>(children);
		}
		else {
			m_childrenEquipments = null;
		}
	}

	@Override
	public boolean hasChildren() {
		// True for a domain with sub-domains, equipments, or both.
		return super.hasChildren() || 
			   (m_childrenEquipments != null && !m_childrenEquipments.isEmpty());
	}
	
	/**
	 * Get list of all vduc under this domain
	 * @return list of all vduc under this domain
	 */
	public Collection<XObjectId> getAllChildrenEquipments() {
		// The HashSet merges ids shared between domains. The result is never null, so
		// getAllChildrenEquipmentMids always returns a list, possibly empty.
		Collection<XObjectId> allVducs = new HashSet<XObjectId>();
		Collection<XObjectId> childVducs;
		XDomainState xds;
		// add my own vducs
		if (null != m_childrenEquipments) {
			allVducs.addAll(m_childrenEquipments);
		}
		// add children domains' own vducs
		Collection<XNetStateObject> children = getAllChildren();
		if (null != children) {
			for (XNetStateObject xs : children) {
				// Every descendant is assumed to be a domain. Any other child type throws
				// ClassCastException.
				xds = (XDomainState)xs;
				childVducs = xds.getChildrenEquipments();
				if (null != childVducs) {
					allVducs.addAll(childVducs);
				}
			}
		}
		return allVducs;
	}

	/**
	 * List of all modules under this domain
	 * @return list of all modules under this domain
	 */
	public Collection<Integer> getAllChildrenEquipmentMids() {
		Collection<Integer> mids = null;
		Collection<XObjectId> allChildrenEquipmentXids = getAllChildrenEquipments();
		if (null != allChildrenEquipmentXids) {
			mids = new ArrayList<>();
			for (XObjectId xid : allChildrenEquipmentXids) {
				if (XNetObjectType.ModuleType.equals(xid.getType())) { 
					mids.add(IdConverter.getMIdFromGId(xid.getId())); 
				}
			}
		}
		return mids;
	}
	
	public StateError getEqptsError() {
		return m_eqptsError;
	}

	public void setEqptsError(StateError eqptsError) {
		this.m_eqptsError = eqptsError;
	}

	/**
	 * Get server (EIS) ids on which the equipments of this domain are configured
	 * @return Collection<Integer>
	 */
	public Collection<Integer> getServerUGIds() {
		return m_serverUGIds;
	}

	/**
	 * Set server (EIS) ids on which the equipments of this domain are configured
	 * @param ids
	 */
	public void setServerUGIds(Collection<Integer> ids) {
		m_serverUGIds = ids;
	}
	
	@Override
	public String toString() {
		String nl = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append("XDomain ").append(getLabel()).
			append(" (").append(getId()).append(")").
			append(nl);
		sb.append("\tvducs: ").append(m_childrenEquipments).append(nl);
		if (null != m_serverUGIds) {
			sb.append("\tManagement unit Ids: ").append(m_serverUGIds).append(nl);
		}
		return sb.toString();
	}
	
}
