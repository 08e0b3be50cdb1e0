package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * This exception is thrown when we have a mismatch between the current configuration and the object ask to be saved/deleted, ...
 * 
 */
public class ConfigMisMatchException extends Exception
{
	private static final long serialVersionUID = -8671506763069209596L;

	/**
	 * the errorneous GId
	 */
	private int m_gid = 0;

	/**
	 * the current type
	 */
	private transient XNetObjectType m_type = null;
	/**
	 * the event sent
	 */
	private transient XEvent m_event = null;


	/**
	 * Constructor
	 * 
	 * @param gid
	 * @param currentType
	 * @param ev
	 */
	public ConfigMisMatchException(int gid, XNetObjectType currentType, XEvent ev)
	{
		m_gid = gid;
		m_type = currentType;
		m_event = ev;
	}


	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage()
	{
		// Type and event are transient, so after serialization only the gid survives. The type
		// then prints as null and the event class is left out.
		StringBuilder sb = new StringBuilder();
		sb.append("GId ").append(m_gid).append(" - ");
		sb.append("Type : ").append(m_type).append(" : ");
		if (null != m_event)
		{
			sb.append(m_event.getClass().getName());
		}

		return sb.toString();
	}


}
