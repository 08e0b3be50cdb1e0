package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * One rule routes an extension prefix to a server. The dialplan's set keys rules on ruleId, prefix
 * and server.
 */
public class XellipDialPlanRule implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	private int m_ruleId = 0;
	/** An extension prefix (a few digits) */
	private String m_prefix = null;
	/** The Xnet internal server XObjectId that will answer a prefix */
	private XObjectId m_serverXid = null;
	/** Second prefix */
	private String m_prefix2 = null;

	/** Empty constructor */
	public XellipDialPlanRule()
	{
	}

	/**
	 * Constructor
	 * @param prefix an extension prefix
	 * @param sxid the server XObjectId answering the prefix
	 */
	public XellipDialPlanRule(String prefix, XObjectId sxid)
	{
		m_prefix = prefix;
		m_serverXid = sxid;
	}

	/** @return m_ruleId */
	public int getRuleId()
	{
		return m_ruleId;
	}
	public void setRuleId(int mRuleId)
	{
		m_ruleId = mRuleId;
	}
	/** @return m_prefix */
	public String getPrefix()
	{
		return m_prefix;
	}
	public void setPrefix(String p)
	{
		m_prefix = p;
	}
	/** @return m_prefix2 */
	public String getPrefix2()
	{
		return m_prefix2;
	}
	public void setPrefix2(String p)
	{
		m_prefix2 = p;
	}
	/** @return m_serverXid */
	public XObjectId getServerXid()
	{
		return m_serverXid;
	}
	public void setServerXid(XObjectId mServerXid)
	{
		m_serverXid = mServerXid;
	}

	public boolean equals(Object obj)
	{
		if (this == obj) { return true; }
		if (!(obj instanceof XellipDialPlanRule)) { return false; }
		XellipDialPlanRule other = (XellipDialPlanRule) obj;

		// Equality also checks ruleId and prefix2, while the dialplan's set ordering ignores
		// prefix2.
		if (m_ruleId!=other.m_ruleId) { return false; }
		if(EqualHelp.areEquals(m_prefix, other.m_prefix)==false) { return false; }
		if(EqualHelp.areEquals(m_serverXid,other.m_serverXid)==false) { return false; }
		if(EqualHelp.areEquals(m_prefix2,other.m_prefix2)==false) { return false; }

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("XellipDialPlanRule (id=").append(m_ruleId).append(") prefix: ").append(m_prefix);
		// Display only for configured prefixes 2
		if(null!=m_prefix2) {
			sb.append(" prefix2: ").append(m_prefix2);
		}
		sb.append(" serverXid: ").append(m_serverXid);
		return sb.toString();
	}

	public int hashCode()
	{
		// Hashes on ruleId only. This agrees with equals, since equal rules always share a ruleId.
		return m_ruleId;
	}
	
	protected XellipDialPlanRule clone()
	{
		try {
			// This is a shallow copy, so the server XObjectId object is shared with the original.
			return (XellipDialPlanRule)super.clone();
		}
		catch (CloneNotSupportedException e) {
			XNetObject.log.error("Exception:",e);
			// Callers get null if cloning is refused.
			return null;
		}
	}
}
