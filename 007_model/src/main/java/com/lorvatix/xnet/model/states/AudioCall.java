package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * This class represents an audio call as returned in communication list for phones and intercoms.
 *
 */
public class AudioCall implements Cloneable, Serializable {

	/**	Manage deserialization	*/
	private static final long serialVersionUID = 1L;
	

	/** call session identifier */
	private String m_callId = null;
	/** remote identifier */
	private String m_remoteId = null;
	/** priority */
	private int m_priority = 0;
	/** flag for put on hold calls*/
	private boolean m_putOnHold = false;
	
	/**
	 * Create an empty audio call instance.
	 */
	public AudioCall(){
	}
	
	/**
	 * Create an audio call instance.
	 * @param remodeId remote id
	 * @param cid callid 
	 * @param priority priority
	 */
	public AudioCall(final String remodeId, final String cid, final int priority){
		m_remoteId = remodeId;
		m_callId = cid;
		m_priority = priority;
	}

	public String getCallId() {
		return m_callId;
	}

	public void setCallId(final String mCallId) {
		this.m_callId = mCallId;
	}

	public String getRemoteId() {
		return m_remoteId;
	}

	public void setRemoteId(final String mRemoteId) {
		this.m_remoteId = mRemoteId;
	}

	public int getPriority() {
		return m_priority;
	}

	public void setPriority(final int mPriority) {
		this.m_priority = mPriority;
	}

	/**
	 * Set the put on hold flag
	 * @param b flag
	 */
	public void setPutOnHold(final boolean b) {
		this.m_putOnHold = b;
	}
	
	/**
	 * Get the put on hold flag
	 * @return on hold
	 */
	public boolean getPutOnHold() {
		return m_putOnHold;
	}

	/**
	 * Set the put on hold flag given its int value (non zero is true)
	 * @param i value [0|1]
	 */
	public void setPutOnHoldAsInt(final int i) {
		// Any non-zero value, e.g. 2 or -1, sets the flag. getPutOnHoldAsInt then returns 1, so a
		// round trip normalises the value to 0 or 1.
		this.m_putOnHold = (0 != i);
	}
	
	/**
	 * Get the put on hold flag as int value.
	 * @return int value [0|1]
	 */
	public int getPutOnHoldAsInt() {
		return m_putOnHold ? 1 : 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append(m_remoteId).append("(").append("CId: ").append(m_callId).append(",");
		sb.append("priority: ").append(m_priority);
		if (m_putOnHold){
			sb.append(", ").append("[Comm on hold]");
		}
		
		sb.append(")");
		
		return sb.toString();
	}
	
	@Override
	public AudioCall clone() throws CloneNotSupportedException {
		// Shallow copy: the Strings are shared and the primitives are copied.
		return (AudioCall) super.clone();
	}
	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj){
			return true;
		}
		if (!(obj instanceof AudioCall)){
			return false;
		}
		
		AudioCall other = (AudioCall) obj;
		
		// All four fields must match. Null ids are compared through EqualHelp.
		if (!EqualHelp.areEquals(m_callId, other.m_callId)){
			return false;
		}
		if (!EqualHelp.areEquals(m_remoteId, other.m_remoteId)){
			return false;
		}
		if (m_priority != other.m_priority){
			return false;
		}
		if (m_putOnHold != other.m_putOnHold){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Every instance falls into the same bucket of hash-based collections. Any field-based hash
	 * must use only fields compared in equals.
	 */
	@Override
	public int hashCode() {
		// constant hash code, consistent with equals
		return 0;
	}
}
