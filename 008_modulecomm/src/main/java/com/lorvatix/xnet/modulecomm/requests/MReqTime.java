/*
 * A REQUEST message that carries a login and a new date. The date is passed through
 * TimeHelper.getDefensiveCopy both when it is stored and when it is read back.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Date;

public class MReqTime extends MMessage
{
	private Date m_newDate = null;
	private String m_login = null;

	public MReqTime(String login,Date newDate)
	{
		m_newDate = TimeHelper.getDefensiveCopy(newDate);
		m_login = login;
	}
	@Override
	public MType getMessageType()
	{
		return MType.REQUEST;
	}
	/**
	 * When no date was given, each call returns the current time, so two calls (or toString and a
	 * later read) can differ.
	 */
	public Date getNewDate()
	{
		if(null == m_newDate)
			return new Date();
		else
			return TimeHelper.getDefensiveCopy(m_newDate);
	}
	
	public String getLogin()
	{
		return m_login;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("ReqTime Message : ").append(nl);
		sb.append("New date: ").append(getNewDate()).append(nl);
		return sb.toString();
	}

}
