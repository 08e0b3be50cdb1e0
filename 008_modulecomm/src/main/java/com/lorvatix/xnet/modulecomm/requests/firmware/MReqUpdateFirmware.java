package com.lorvatix.xnet.modulecomm.requests.firmware;

import com.lorvatix.xnet.model.material.BusConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.replies.IBinaryDataContainer;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Message requesting the update of the firmware. The data contains the firmware binary.
 *
 */
public class MReqUpdateFirmware extends MMessage implements IBinaryDataContainer {



	/**
	 * User login.
	 */
	private String m_login = null;

	/**
	 * Filename of the firmware.
	 */
	private String m_filename = null;

	/**
	 * The identifier of the bus on which the update data is to be sent.
	 */
	private int m_busId = 0;
	
	/**
	 * The protocol of the bus on which the update data is to be sent.
	 */
	private BusConfig.BusProtocol m_protocol = BusConfig.BusProtocol.BUS_PROTOCOL_NONE;
	


	/**
	 * Binary file content of the firmware.
	 */
	private byte[] m_data = null;


	/**
	 * The RS addresses to be updated.
	 */
	private Collection<Integer> m_rsaddresses = null;




	/**
	 * Creates a request.
	 * @param login user login
	 */
	public MReqUpdateFirmware (String login)
	{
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
	 * @see com.lorvatix.xnet.modulecomm.replies.IBinaryDataContainer#setData(byte[])
	 */
	@Override
	public void setData(byte[] d) {
		// The array is cloned both on the way in and on the way out, so no caller shares the
		// buffer held by the message; null stays null.
		m_data = (null != d) ? d.clone() : null;	
	}


	/**
	 * @see com.lorvatix.xnet.modulecomm.replies.IBinaryDataContainer#getData()
	 */
	@Override
	public byte[] getData() {
		return (null != m_data) ? m_data.clone() : null;
	}

	/**
	 * Sets the filename of the firmware to be updated.
	 * @param f filename
	 */
	public void setFilename (String f)
	{
		m_filename = f;
	}


	/**
	 * Returns the filename of the firmware to be updated.
	 * @return the filename
	 */
	public String getFilename ()
	{
		return m_filename;
	}
	
	
	/**
	 * Returns the protocol of the firmware updated.
	 * @return the protocol
	 */
	public BusConfig.BusProtocol getProtocol ()
	{
		return m_protocol;
	}
	
	
	/**
	 * Sets the protocol of the firmware update.
	 * @param p the protocol
	 */
	public void setProtocol (BusConfig.BusProtocol p)
	{
		m_protocol = p;
	}


	/**
	 * Returns the ID of the bus on which firmware is updated.
	 * @return the ID of the bus
	 */
	public int getBusId ()
	{
		return m_busId;
	}
	
	
	/**
	 * Sets the ID of the bus on which firmware is updated.
	 * @param b the ID of the bus
	 */
	public void setBusId (int b)
	{
		m_busId = b;
	}
	

	/**
	 * Returns the login name of the user.
	 * @return login name
	 */
	public String getLogin ()
	{
		return m_login;
	}

	/**
	 * Sets or replaces the IDs of the RS that need to be updated. The addresses must be RSID notations.
	 * Passing null or an empty collection will reset the addresses.
	 * @param rsAddresses the addresses
	 */
	public void setRSAddresses (Collection<Integer> rsAddresses)
	{
		// Null and empty both reset to null, so getRSAddresses returns either null or a non-empty
		// set, never an empty one.
		if ( null == rsAddresses || 0 == rsAddresses.size()) {
			m_rsaddresses = null;
			return;
		}
		// An existing set is reused and its contents replaced, not merged; a set earlier returned
		// by getRSAddresses is this same object and sees the change.
		if (rsAddresses == m_rsaddresses) {
			return;
		}
		if (null != m_rsaddresses) {
			m_rsaddresses.clear();
		}
		else {
			// The TreeSet drops duplicates and keeps addresses sorted, e.g. {7, 3, 7} is stored as
			// {3, 7}; a null entry makes addAll throw NullPointerException.
			m_rsaddresses = new TreeSet<Integer>();
		}
		m_rsaddresses.addAll(rsAddresses);
	}


	/**
	 * Returns the RS addresses stored in the request. The return collection is a collection of Integers.
	 * @return the RS addresses
	 **/
	public Collection<Integer> getRSAddresses ()
	{
		return m_rsaddresses;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object arg0) {
		if (arg0 == this) return true;
		if ( !(arg0 instanceof MReqUpdateFirmware)) return false;
		MReqUpdateFirmware other = (MReqUpdateFirmware)arg0;
		// The firmware bytes in m_data take no part in equality, so two requests differing only in
		// binary content are equal.
		if (!EqualHelp.areEquals(m_filename, other.m_filename)) return false;
		if (!EqualHelp.areEquals(m_protocol, other.m_protocol)) return false;
		if (!EqualHelp.areEquals(m_rsaddresses, other.m_rsaddresses)) return false;
		if (!EqualHelp.areEquals(m_login, other.m_login)) return false;
		if (m_busId != other.m_busId) return false;
		return true;
	}


	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		assert false : "hashCode not designed";
		return 42;
	}
}
