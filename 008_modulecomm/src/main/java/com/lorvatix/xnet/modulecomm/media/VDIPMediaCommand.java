/*
 * Request message carrying a numeric command type, fixed at construction, plus an optional
 * parameter, call id and SIP address that stay null until their setters are called. equals
 * compares all four fields with null-aware checks. hashCode uses only the type, which stays
 * consistent with equals because equal commands always share a type.
 */
package com.lorvatix.xnet.modulecomm.media;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

public class VDIPMediaCommand
		extends MMessage
{
	/**
	 * Command codes passed to the constructor and returned by getType; the constructor does not
	 * check its argument against them.
	 */
	public static final int VDIPMEDIA_APPEL = 1;
	public static final int VDIPMEDIA_ACCEPT = 2;
	public static final int VDIPMEDIA_FERMETURE = 3;
	public static final int VDIPMEDIA_COMMAND = 4;
	public static final int VDIPMEDIA_PAROLE = 6;
	public static final int VDIPMEDIA_ECOUTE = 7;
	public static final int VDIPMEDIA_WAIT = 8;
	public static final int VDIPMEDIA_START_FORWARD = 9;
	public static final int VDIPMEDIA_STOP_FORWARD = 10;
	public static final int VDIPMEDIA_REQ_CONFIG = 11;
	public static final int VDIPMEDIA_PING = 12;
	
	
	/**
	 * Starts at -1, but the only constructor overwrites it with the given type.
	 */
	private int m_type = -1;
	private String m_param = null;
	private Integer m_callId = null;
	private String m_sipAddress = null;
	
	
	public VDIPMediaCommand(int type)
	{
		this.m_type = type;
	}
	
	
	/**
	 * Returns false for any argument, including this object itself, and never adds to the
	 * mismatched collection.
	 */
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched)
	{
		return false;
	}
	
	
	public int getType()
	{
		return this.m_type;
	}
	
	
	public Integer getCallId()
	{
		return this.m_callId;
	}
	
	
	public void setCallId(Integer id)
	{
		this.m_callId = id;
	}
	
	
	public String getSipAddress()
	{
		return this.m_sipAddress;
	}
	
	
	public void setSipAddress(String address)
	{
		this.m_sipAddress = address;
	}
	
	
	public String getParam()
	{
		return this.m_param;
	}
	
	
	public void setParam(String param)
	{
		this.m_param = param;
	}
	
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		// Null fields are left out. Example: type 12 with only a call id of 5 prints
		// VDIPMediaCommand(12), a tab, CallId=5 and a line separator.
		sb.append("VDIPMediaCommand(").append(m_type).append(")");
		if (this.m_param != null)
			sb.append("\tParam=").append(this.m_param).append(nl);
		if (this.m_callId != null)
			sb.append("\tCallId=").append(this.m_callId).append(nl);
		if (this.m_sipAddress != null)
			sb.append("\tSipAddress=").append(this.m_sipAddress).append(nl);
		return sb.toString();
	}
	
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else if ((obj == null) || (!(obj instanceof VDIPMediaCommand)))
		{
			return false;
		}
		VDIPMediaCommand otherVDIPMediaCommand = (VDIPMediaCommand) obj;
		// Each optional field matches when both sides are null or equals agrees, so a param of "a"
		// against a null param makes the commands unequal.
		return (m_type == otherVDIPMediaCommand.m_type) &&
				((this.m_param == null ? otherVDIPMediaCommand.m_param == null: this.m_param.equals(otherVDIPMediaCommand.m_param))) &&
				((this.m_callId == null ? otherVDIPMediaCommand.m_callId == null : this.m_callId.equals(otherVDIPMediaCommand.m_callId))) &&
				((this.m_sipAddress == null ? otherVDIPMediaCommand.m_sipAddress == null : this.m_sipAddress.equals(otherVDIPMediaCommand.m_sipAddress)));
	}

	
	@Override
	public MType getMessageType()
	{
		return MType.REQUEST;
	}
	
	
	@Override
	public int hashCode()
	{
		// Hashing on the type alone keeps equal commands in the same bucket, since equals requires
		// matching types.
		return this.m_type;
	}
}
