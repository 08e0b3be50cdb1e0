/*
 * Holds a user configuration change built in one constructor call: users removed by string key and
 * User objects added. Both are returned as stored, and toString lists them, showing "null" for
 * either one left null.
 */
package com.lorvatix.xnet.modulecomm.requests.config;

import com.lorvatix.xnet.model.users.User;

import java.util.Collection;

public class ConfUsers
{
	/**
	 * Removal uses a string identifier per user, while additions carry full User objects.
	 */
	private Collection<String> m_remUsers = null;
	
	private Collection<User> m_addUsers = null;

	public ConfUsers(Collection<String> remUsers, Collection<User> addUsers)
	{
		this.m_addUsers = addUsers;
		this.m_remUsers = remUsers;
	}

	public Collection<User> getAddUsers()
	{
		return m_addUsers;
	}

	public Collection<String> getRemUsers()
	{
		return m_remUsers;
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfUsers object :").append(nl);
		sb.append("\tRemoved users = ").append(m_remUsers).append(nl);
		sb.append("\tAdded users = ").append(m_addUsers).append(nl);
		return sb.toString();
	}

}
