/*
 * Holds an architecture change as module ids to remove and ModuleRes entries to add, both fixed by
 * the constructor and exposed without copying. toString writes both lists, showing "null" for
 * either one left unset.
 */
package com.lorvatix.xnet.modulecomm.requests.config;

import com.lorvatix.xnet.model.architecture.ModuleRes;

import java.util.Collection;

public class ConfArch
{
	private Collection<Integer> m_remArch = null;
	
	private Collection<ModuleRes> m_addArch = null;

	/**
	 * Parameters come removals first, additions second; mixing them up would not compile, since
	 * the element types differ.
	 */
	public ConfArch(Collection<Integer> remArch, Collection<ModuleRes> addArch)
	{
		m_addArch = addArch;
		m_remArch = remArch;
	}

	public Collection<ModuleRes> getAddArch()
	{
		return m_addArch;
	}

	public Collection<Integer> getRemArch()
	{
		return m_remArch;
	}


	@SuppressWarnings("boxing")
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfArch object :").append(nl);
		sb.append("\tRemoved Modules = ").append(m_remArch).append(nl);
		sb.append("\tAdded Modules = ").append(m_addArch).append(nl);
		return sb.toString();
	}
}
