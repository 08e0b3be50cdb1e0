/*
 * Describes an outgoing dialing rule identified by an integer id: an extension prefix, how many
 * leading digits to remove and which digits to prepend, plus an owner object id and optional
 * server mids. A rule counts as specific when its prefix starts with SPECIFIC_RULE_PREFIX. equals
 * builds on the labeled base class and adds the prefix, digit count and prepend string. The owner
 * id and server mids take no part in it.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class OutGoingRule extends XNetObjectWithLabel {

	private static final long serialVersionUID = 1L;
	
	public static final String SPECIFIC_RULE_PREFIX = "0";

	private XObjectId m_ownerXid = null;
	
	private String m_extensionPrefix = null;
	private int m_nbDigitsToRemove = 0;
	private String m_digitsToPrepend = null;
	
	/**
	 * Can be null
	 */
	private Collection<Integer> m_specificServerMids = null;
	
	public OutGoingRule(int id) {
		super(id);
	}

	public String getExtensionPrefix() {
		return m_extensionPrefix;
	}

	public void setExtensionPrefix(String e) {
		m_extensionPrefix = e;
	}

	public int getNbDigitsToRemove() {
		return m_nbDigitsToRemove;
	}

	public void setNbDigitsToRemove(int nbDigitsToRemove) {
		m_nbDigitsToRemove = nbDigitsToRemove;
	}

	public String getDigitsToPrepend() {
		return m_digitsToPrepend;
	}

	public void setDigitsToPrepend(String p) {
		m_digitsToPrepend = p;
		// A blank value such as "  " is stored as null, so blank and null compare equal and
		// toString omits the line for both.
		if (null!=p && 0 == p.trim().length()) {
			m_digitsToPrepend = null;
		}
	}
	
	public Collection<Integer> getSpecificServerMids() {
		return m_specificServerMids;
	}
	
	public void setSpecificServerMids(Collection<Integer> mids) {
		m_specificServerMids = mids;
	}
	
	@Override
	public OutGoingRule clone() throws CloneNotSupportedException {
		
		return (OutGoingRule) super.clone();
	}
	
	public boolean isSpecificRule() {
		// For example, prefix "012" gives true, "12" gives false, and a null prefix gives false.
		return null != m_extensionPrefix && m_extensionPrefix.startsWith(SPECIFIC_RULE_PREFIX);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The base comparison runs before the type check. The fields below are read only once obj
		// is known to be an OutGoingRule.
		if (!super.equals(obj))
			return false;
		
		if (!(obj instanceof OutGoingRule))
			return false;
		
		OutGoingRule otherOutgoingRule = (OutGoingRule) obj;
		
		if (!EqualHelp.areEquals(m_extensionPrefix, otherOutgoingRule.m_extensionPrefix))
			return false;

		if (m_nbDigitsToRemove != otherOutgoingRule.m_nbDigitsToRemove)
			return false;

		if (!EqualHelp.areEquals(m_digitsToPrepend, otherOutgoingRule.m_digitsToPrepend))
			return false;
		
		return true;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
		
		sb.append("Outgoing rule id=").append(getId()).append(nl);
		sb.append("\tlabel = ").append(getLabel()).append(nl);
		if (null != m_extensionPrefix)
			sb.append("\textension prefix = ").append(m_extensionPrefix).append(nl);
		sb.append("\tNb digits to remove = ").append(m_nbDigitsToRemove).append(nl);
		if (null != m_digitsToPrepend)
			sb.append("\tdigits to prepend = ").append(m_digitsToPrepend).append(nl);
		sb.append(nl);
		sb.append("Owner xid = ").append(m_ownerXid);
		if (null != m_specificServerMids)
			sb.append("\tSpecific servers mid = ").append(m_specificServerMids).append(nl);
		
		return sb.toString();
	}
	
	public void setOwnerXid(XObjectId xid) {
		m_ownerXid = xid;
	}
	
	public XObjectId getOwnerXid() {
		return m_ownerXid;
	}
	
	@Override
	public XObjectId getXObjectId() {
		// A new XObjectId is built on each call from the OutGoingRuleType type and the current id.
		return new XObjectId(XNetObjectType.OutGoingRuleType, getId());
	}
}
