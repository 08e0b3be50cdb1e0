package com.lorvatix.xnet.modulecomm.requests.recordings;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * The <code>ReqGetRecordings</code> message allows to retrieve the recordings stored on the server.
 * The main elements that need to be specified are the user's login and a filter. The filter allows to restrict the number of returned
 * recordings.
 *
 */
public class MReqGetRecordings extends MMessage {
		
	/**
	 * The user's login.
	 */
	private String	m_login = null;
	
	/**
	 * Which part of the result needs to be returned.
	 */
	private int	m_reqElementPart = 0;
	
	/**
	 * The filter that needs to be take into account to the report.
	 */
	private RecordingsFilter m_filter = null;
	

	/**
	 * Constructs a message whose data are set to default parameters and whose filter is <code>null</code>.
	 * @param login the user login
	 */
	public MReqGetRecordings (String login)
	{
		// The part stays 0 and the filter null until their setters are called.
		m_login = login;
	}
	
	
	/**
	 * @see com.lorvatix.xnet.modulecomm.MMessage#getMessageType()
	 */
	@Override
	public MType getMessageType() {
		return MMessage.MType.REQUEST;
	}
	
	

	/**
	 * Returns the user login name.
	 * @return the login name
	 */
	public String getLogin ()
	{
		return m_login;
	}


	/**
	 * Returns the part that has to be retrieved in the message.
	 * @return the part
	 */
	public int getReqElementPart ()
	{
		return m_reqElementPart;
	}
	
	
	/**
	 * Specifies which part of the messages you want ( 1.. n).
	 * @param i the part you want
	 */
	public void setReqElementPart (int i)
	{
		m_reqElementPart = i;
	}
	

	/**
	 * Returns the filter to be applied to the result of the request.
	 * @return the filter
	 */
	public RecordingsFilter getFilter ()
	{
		return m_filter;
	}

	
	/**
	 * Sets the filter to be applied to the result of the request. The default filter is <code>null</code>.
	 * @param f the filter
	 */
	public void setFilter (RecordingsFilter f)
	{
		m_filter = f;
	}
	
	
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		StringBuilder sb;
		String nl;

		nl = System.getProperty("line.separator");

		sb = new StringBuilder();
		sb.append ("ReqGetRecordings Message : ").append(nl);

		sb.append("\tLogin = ").append(m_login).append(nl);

		// Zero is the unset default, so the part line is only printed once a part was chosen.
		if (0 != m_reqElementPart) {
			sb.append("\tPart = ").append(m_reqElementPart).append(nl);
		}

		if (null != m_filter) {
			sb.append("\tFilter = ").append(m_filter).append(nl);
		}

		return sb.toString();
	}
	
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if ( !(obj instanceof MReqGetRecordings)) return false;
		MReqGetRecordings other = (MReqGetRecordings)obj;
		if (m_reqElementPart != other.m_reqElementPart) return false;
		if (!EqualHelp.areEquals(m_login, other.m_login)) return false;
		if (!EqualHelp.areEquals(m_filter, other.m_filter)) return false;
		return true;
	}


	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		// A constant stays consistent with equals whatever the fields hold, including a filter
		// that may change after the message is put in a hashed collection.
		return 49;
	}

	
	/**
	 * @see com.lorvatix.xnet.modulecomm.MMessage#worthPuttingInCache()
	 */
	@Override
	public boolean worthPuttingInCache ()
	{
		// This request is reported as not worth caching, whatever its login, part or filter.
		return false;
	}
}
