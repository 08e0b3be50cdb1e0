/*
 * A request message whose type is always REQUEST, built with a module-state flag and then narrowed
 * by setters to interfaces, peripherals and extra state flags. Interfaces and peripherals each use
 * an "all" flag plus an id collection, and their setters stop both from being active at once.
 * toString applies the same precedence, and two flags also have int accessors for callers that
 * exchange them as numbers.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

public class MReqState extends MMessage
{
	/**
	 * Fixed at construction; no setter exists, so a new message is needed to change it.
	 */
	private boolean m_reqModulestate = false;
	
	private boolean m_reqAllInterfaces = false;
	/**
	 * Null or empty means no specific interfaces; it is ignored whenever m_reqAllInterfaces is
	 * true.
	 */
	private Collection<Integer> m_intfIds = null;
	
	private boolean m_reqAllPeriphs = false;
	private Collection<Integer> m_periphIds = null;
	
	private boolean m_intfsExtended = false;

	private boolean m_reqStatesZAPB = false;
	/**
	 * Defaults to true, unlike every other flag here, so toString prints "Request Maylis states."
	 * unless a caller clears it.
	 */
	private boolean m_reqStateMaylisInfos = true;

	public MReqState(boolean moduleState)
	{
		m_reqModulestate = moduleState;
	}

	@Override
	public MType getMessageType()
	{
		return MType.REQUEST;
	}

	public Collection<Integer> getIntfIds()
	{
		return m_intfIds;
	}
	public boolean isReqModulestate()
	{
		return m_reqModulestate;
	}
	public Collection<Integer> getPeriphIds()
	{
		return m_periphIds;
	}
	
	public boolean isReqAllInterfaces()
	{
		return m_reqAllInterfaces;
	}

	public boolean isReqAllPeriphs()
	{
		return m_reqAllPeriphs;
	}
	/**
	 * Only a non-empty collection clears the "all" flag; passing null or an empty collection
	 * leaves a previous setReqAllInterfaces(true) in force.
	 */
	public void setIntfIds(Collection<Integer> ids)
	{
		m_intfIds = ids;
		if((m_intfIds != null)&&(m_intfIds.size() > 0))
			m_reqAllInterfaces = false;
	}

	public void setPeriphIds(Collection<Integer> ids)
	{
		m_periphIds = ids;
		if((m_periphIds != null)&&(m_periphIds.size() > 0))
			m_reqAllPeriphs = false;
		
	}

	
	/**
	 * Passing true discards any stored ids so "all" and a list never coexist; passing false keeps
	 * the existing ids untouched.
	 */
	public void setReqAllInterfaces(boolean b)
	{
		this.m_reqAllInterfaces = b;
		if(this.m_reqAllInterfaces)
			this.m_intfIds = null;
	}

	
	public void setReqAllPeriphs(boolean b)
	{
		this.m_reqAllPeriphs = b;
		if(this.m_reqAllPeriphs)
			this.m_periphIds = null;
	}

	public boolean isIntfsExtended() {
		return m_intfsExtended;
	}

	public void setIntfsExtended(boolean b) {
		this.m_intfsExtended = b;
	}
	
	
	public boolean getReqStatesZAPB()
	{
		return m_reqStatesZAPB;
	}

	public void setReqStatesZAPB(boolean b)
	{
		m_reqStatesZAPB = b;
	}	
	
	public int getReqStatesZAPBAsInt()
	{
		return (m_reqStatesZAPB == true ? 1 : 0);
	}
	/**
	 * Any non-zero value maps to true, so 2 or -1 become true and getReqStatesZAPBAsInt then
	 * returns 1, not the original value.
	 */
	public void setReqStatesZAPBAsInt(int b)
	{
		m_reqStatesZAPB = (b != 0);
	}
	
	public boolean getReqStateMaylisInfos()
	{
		return m_reqStateMaylisInfos;
	}
	public void setReqStateMaylisInfos(boolean b)
	{
		m_reqStateMaylisInfos = b;
	}
	
	public int getReqStateMaylisInfosAsInt()
	{
		return (m_reqStateMaylisInfos == true ? 1 : 0);
	}
	public void setReqStateMaylisInfosAsInt(int b)
	{
		m_reqStateMaylisInfos = (b != 0);
	}
	


	@SuppressWarnings("boxing")
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		
		sb.append("ReqState Message.").append(nl);
		sb.append("Modulestate : ").append(m_reqModulestate).append(nl);
		sb.append("Periphs: ");
		// "All." wins over any id list; otherwise ids print as "3,7," with a trailing comma, and
		// null or empty prints "None.".
		if(this.m_reqAllPeriphs)
		{
			sb.append("All.").append(nl);
		}else
		{
			if((null != m_periphIds)&&(m_periphIds.size() > 0))
			{
				for (Integer gid : m_periphIds)
					sb.append(gid).append(",");
				sb.append(nl);
			}else
			{
				sb.append("None.").append(nl);
			}
		}
		
		sb.append("Interfaces: ");
		// "Extended!" goes on its own line before the All/ids line, so both can appear under
		// "Interfaces: ".
		if (this.m_intfsExtended)
			sb.append("Extended!").append(nl);
		if(this.m_reqAllInterfaces)
		{
			sb.append("All.").append(nl);
		}else
		{
			if((null != m_intfIds)&&(m_intfIds.size() > 0))
			{
				for (Integer gid : m_intfIds)
					sb.append(gid).append(",");
				sb.append(nl);
			}else
			{
				sb.append("None.").append(nl);
			}
		}
		if (this.m_reqStatesZAPB == true)
			sb.append("Request ZAPB states.").append(nl);
		if(this.m_reqStateMaylisInfos == true)
			sb.append("Request Maylis states.").append(nl);
		
		return sb.toString();
		
	}

	
}
