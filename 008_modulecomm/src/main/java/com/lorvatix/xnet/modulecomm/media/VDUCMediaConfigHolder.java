/*
 * Reply message that carries a collection of media configurations, either given to the constructor
 * or set later through setConfigs.
 */
package com.lorvatix.xnet.modulecomm.media;

import com.lorvatix.xnet.model.media.VDUCMediaConfig;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

public class VDUCMediaConfigHolder
		extends MMessage
{
	private Collection<VDUCMediaConfig> m_configs = null;
	
	
	/**
	 * Leaves the collection null, so toString then returns an empty string.
	 */
	public VDUCMediaConfigHolder()
	{
	}
	
	
	public VDUCMediaConfigHolder(Collection<VDUCMediaConfig> vducMediaConfigs)
	{
		setConfigs(vducMediaConfigs);
	}
	
	
	public Collection<VDUCMediaConfig> getConfigs()
	{
		return m_configs;
	}
	
	
	public void setConfigs(Collection<VDUCMediaConfig> configs)
	{
		// Stores the caller's collection as is, without copying.
		m_configs = configs;
	}


	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// A null collection is tolerated; otherwise each config gets its own tab-indented line.
		if (m_configs != null)
		{
			for (VDUCMediaConfig conf : m_configs)
			sb.append("\t").append(conf).append(nl);
		}
		
		return sb.toString();
	}


	@Override
	public MType getMessageType()
	{
		return MType.REPLY;
	}
}
