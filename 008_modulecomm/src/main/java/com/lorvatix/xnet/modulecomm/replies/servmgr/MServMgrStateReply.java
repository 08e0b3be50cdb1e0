/*
 * Carries a service manager's state reply, filled through setters after the no-argument
 * constructor leaves every field null or zero. The date goes through TimeHelper.getDefensiveCopy
 * on both set and get, while the PBX state collection is kept as given. The reply reports itself
 * as MType.REPLY.
 */
package com.lorvatix.xnet.modulecomm.replies.servmgr;

import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;
import java.util.Date;

/**
 * State reply message from ServMgr
 *
 */
public class MServMgrStateReply extends MMessage
{
	
	private Date m_date;
	private Collection<PbxState> m_pbxStates;
	private int m_localPbxId;
	private long m_uptime;

	public MServMgrStateReply() {
		m_date = null;
		m_pbxStates = null;
		m_localPbxId = 0;
		m_uptime = 0;
	}
	
	/* PUBLIC */
	
	public void setDate(Date d) {
		m_date = TimeHelper.getDefensiveCopy(d);
	}
	
	public Date getDate() {
		return TimeHelper.getDefensiveCopy(m_date);
	}
	
	public void setPbxStates(Collection<PbxState> pbxStates) {
		// The caller's collection is kept by reference, so later changes to it show up in this
		// reply.
		m_pbxStates = pbxStates;
	}
	
	public Collection<PbxState> getPbxStates() {
		return m_pbxStates;
	}
	
	/**
	 * Changes the local pbx Id
	 */
	public void setLocalPbxId(int localPbxId) {
		m_localPbxId = localPbxId;
	}
	
	/**
	 * get local pbx id from ServMgrState
	 * @return localPbxId
	 */
	public int getLocalPbxId() {
		return m_localPbxId;
	}
	
	/**
	 * get the uptime
	 * @return uptime
	 */
	public long getUptime() {
		return m_uptime;
	}
	
	/**
	 * Changes the uptime
	 */
	public void setUptime(long ut) {
		m_uptime = ut;
	}
	
	/* Impl Object */
	
	@Override
	public MType getMessageType() {
		return MType.REPLY;
	}
	 
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");	
		sb.append("MServMgrStateReply Message : ").append(nl);
		sb.append("Date: ").append(m_date).append(nl);
		sb.append("Local Pbx Id: ").append(m_localPbxId).append(nl);
		// An uptime of zero counts as not set and no Uptime line is printed, while a value such as
		// 3600 prints "Uptime: 3600".
		if (0 != m_uptime) {
			sb.append("Uptime: ").append(m_uptime).append(nl);
		}
		
		if (null != m_pbxStates) {
			for (PbxState pbs: m_pbxStates) {
				sb.append(pbs).append(nl);
			}
		}
		
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		
		if (!(obj instanceof MServMgrStateReply)) { 
			return false;
		}
		
		MServMgrStateReply other = (MServMgrStateReply) obj;
		
		// Only the local PBX id and the PBX states take part in equality, so two replies that
		// differ only in date or uptime are equal.
		if (m_localPbxId != other.m_localPbxId) {
			return false;
		}
		
		if (!EqualHelp.areEquals(other.m_pbxStates, m_pbxStates)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Only the local PBX id, which equals always compares, feeds the hash, so equal replies
		// share a hash code.
		return m_localPbxId;
	}
	
}
