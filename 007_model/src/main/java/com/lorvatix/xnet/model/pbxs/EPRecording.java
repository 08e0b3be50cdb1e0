package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

/**
 * This class defines the extension point recording configuration.
 * 
 *
 */
public class EPRecording implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean m_incomingCalls = false;
	
	private boolean m_outgoingCalls = false;
	
	// External video source path
	private String m_externalVideoSource = null;
	
	/**
	 * @return true if the <b>incoming calls</b> recording is enabled, false otherwise.
	 */
	public boolean getIncomingCalls()
	{
		return m_incomingCalls;
	}

	/**
	 * Sets the recording of <b>incoming calls</b>
	 * @param incomingCalls true to enable it, false otherwise.
	 */
	public void setIncomingCalls(boolean incomingCalls)
	{
		this.m_incomingCalls = incomingCalls;
	}
	
	/**
	 * @return true if the <b>outgoing calls</b> recording is enabled, false otherwise.
	 */
	public boolean getOutgoingCalls()
	{
		return m_outgoingCalls;
	}

	/**
	 * Sets the recording of <b>outgoing calls</b>
	 * @param mOutgoingCalls true to enable it, false otherwise.
	 */
	public void setOutgoingCalls(boolean mOutgoingCalls)
	{
		this.m_outgoingCalls = mOutgoingCalls;
	}
	
	/**
	 * @return a String representing the recording of incoming calls ("true" or "false").
	 */
	public String getIncomingCallsStr()
	{
		return String.valueOf(this.m_incomingCalls);
	}
	
	/**
	 * Sets the recording of incoming calls from a String
	 * @param incomingCalls The recordings of incoming calls ("true" or "false")
	 */
	public void setIncomingCallsStr(String incomingCalls)
	{
		// Only "true", in any letter case, enables it. Null or any other text disables it, so
		// "yes" reads as false.
		this.m_incomingCalls = Boolean.parseBoolean(incomingCalls);
	}
	
	/**
	 * @return a String representing the recording of outgoing calls ("true" or "false").
	 */
	public String getOutgoingCallsStr()
	{
		return String.valueOf(this.m_outgoingCalls);
	}
	
	/**
	 * Sets the recording of outgoing calls from a String
	 * @param outgoingCalls The recordings of outgoing calls ("true" or "false")
	 */
	public void setOutgoingCallsStr(String outgoingCalls)
	{
		// Parsed the same way as setIncomingCallsStr.
		this.m_outgoingCalls = Boolean.parseBoolean(outgoingCalls);
	}
	
	/**
	 * Sets the external video source
	 * @param evs The external video source
	 */
	public void setExternalVideoSource(String evs)
	{
		// Empty or whitespace-only text is stored as null, so equals treats it like no source.
		// Other text is kept untrimmed, so " cam " stays " cam ".
		if ((null != evs) && (0 == evs.trim().length())) {
			evs = null;
		}		
		m_externalVideoSource = evs;
	}
	
	/**
	 * @return The external video source
	 */
	public String getExternalVideoSource()
	{
		return m_externalVideoSource;
	}
	
	@Override
	protected EPRecording clone() throws CloneNotSupportedException
	{
		// A shallow copy is enough because the fields are two booleans and an immutable String.
		return (EPRecording)super.clone();
	}
	
	// Overriding equals() to compare 2 EPRecording objects
	@Override
	public boolean equals(Object obj)
	{
		// checking reference of the object to compare
		if (this == obj)
		{
			return true;
		}
		
		// checking instanceof
		if ( !(obj instanceof EPRecording) )
		{
			return false;
		}
		
		EPRecording other = (EPRecording)obj;
		
		// comparing object fields
		if ( m_incomingCalls != other.m_incomingCalls )
		{
			return false;
		}
		
		if ( m_outgoingCalls != other.m_outgoingCalls )
		{
			return false;
		}
		
		if ( !EqualHelp.areEquals(m_externalVideoSource, other.m_externalVideoSource) )
		{
			return false;
		}

		return true;
	}
	
	// Overriding hashCode()
	@Override
	public int hashCode()
	{
		// Uses only m_incomingCalls, which equal objects always share, so it stays consistent with
		// equals. Objects differing only in other fields get the same hash.
		return m_incomingCalls ? 1 : 2;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("EPRecording (incomingCalls = ").append(m_incomingCalls).append(", OutgoingCalls=").append(m_outgoingCalls).append(")");
		
		// The source is added only when set, and the text then spans several lines.
		if (null != m_externalVideoSource) {
			String nl = System.getProperty("line.separator");
			sb.append(nl).append("\tExternal video source: ").append(m_externalVideoSource).append(nl);
		}
		
		return sb.toString();
	}
}
