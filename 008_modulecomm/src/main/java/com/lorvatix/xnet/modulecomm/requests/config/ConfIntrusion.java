/*
 * Holds an intrusion configuration change: zone ids to remove and IntrusionZone objects to update,
 * each set through its own setter and returned as the same reference. Both start null, and
 * toString prints them as "null" until they are set.
 */
package com.lorvatix.xnet.modulecomm.requests.config;

import com.lorvatix.xnet.model.intrusion.IntrusionZone;

import java.util.Collection;

public class ConfIntrusion
{
	/**
	 * Zones are removed by integer id but updated with full IntrusionZone objects.
	 */
	private Collection<Integer> m_removedZis = null;
	
	private Collection<IntrusionZone> m_updatedZis = null;
	
	public Collection<Integer> getRemovedZis()
	{
		return m_removedZis;
	}
	public void setRemovedZis(Collection<Integer> r)
	{
		m_removedZis = r;
	}
	public Collection<IntrusionZone> getUpdatedZis()
	{
		return m_updatedZis;
	}
	public void setUpdatedZis(Collection<IntrusionZone> u)
	{
		m_updatedZis = u;
	}
	
	@SuppressWarnings("boxing")
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfIntrusion:").append(nl);
		sb.append("Removed Intrusion Zones = ").append(m_removedZis).append(nl);
		sb.append("Updated Intrusion Zones = ").append(m_updatedZis).append(nl);
		return sb.toString();
	}

}
