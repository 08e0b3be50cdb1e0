package com.lorvatix.xnet.modulecomm.requests.servmgr;

import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * The MServMgrReqState message represents a request that the  <code>ServMgr</code> modules fills with the current state of
 * registered pbx connection, alarm management, ...<br>
 * 
 *
 */
public class MServMgrReqState extends MMessage
{
	/**
	 * Used to get the state of a local connection (ie on the server).
	 */
	public static final int LOCALPBXSTATE = -2;

	/**
	 * Used when no state needs to be retrieved.
	 */
	public static final int NOPBXSTATE = -1;
	
	/**
	 * Used when all connection states need to be retrieved.
	 */
	public static final int ALLPBXSTATE = 0;
	
	
	/**
	 * The ID of the pbx for which connection urls need to be retrieved.
	 */
	private int m_pbxid = 0;


	/**
	 * Creates a new <code>MServMgrReqState</code> message and sets the id of the concerned pbx.
	 * @param pbxid the pbx id
	 */
	public MServMgrReqState(int pbxid)
	{
		// Any int is accepted as is: a pbx id or one of LOCALPBXSTATE (-2), NOPBXSTATE (-1) and
		// ALLPBXSTATE (0).
		setPbxId(pbxid);
	}
	
	


	/**
	 * @see com.lorvatix.xnet.modulecomm.MMessage#getMessageType()
	 */
	@Override
	public MType getMessageType() {
		return MMessage.MType.REQUEST;
	}



	/**
	 * Sets the ID of the pbx from which the connection url needs to be retrieved.<br>
	 * <code>NOPBXSTATE</code> means that no PBX connection state will be returned by the server. <code>ALLPBXSTATE</code> means that all PBX states will be returned.
	 * @param pbxid the pbx id (<code>NOPBXSTATE</code> or <code>ALLPBXSTATE</code>)
	 */
	public void setPbxId (int pbxid)
	{
		// No range check is made; note ALLPBXSTATE equals the field's default of 0.
		m_pbxid = pbxid;
	}
	
	/**
	 * Returns the pbx id from which the connection urls needs to come (or <code>ALLPBXSTATE</code>).
	 * @return the pbx id (or <code>ALLPBXSTATE</code>)
	 */
	public int getPbxId ()
	{
		return m_pbxid;
	}
	
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if ( !(obj instanceof MServMgrReqState)) return false;
		MServMgrReqState otherMServMgrReqState = (MServMgrReqState)obj;
		if (otherMServMgrReqState.m_pbxid != m_pbxid) return false;
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() 
	{
		// A constant keeps equal messages hashing equal; equality rests only on the pbx id.
		return 0;
	}
}
