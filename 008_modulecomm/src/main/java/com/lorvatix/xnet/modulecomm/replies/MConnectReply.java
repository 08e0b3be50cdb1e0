/*
 * Reply message carrying a protocol string fixed at construction, plus a minimum protocol and a
 * remote local address that stay null unless set afterwards.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.modulecomm.MMessage;

public class MConnectReply extends MMessage
{
	private String m_protocol = null;
	private String m_minimumProtocol = null;
	private String m_remoteLocalAddress = null;

	public MConnectReply(String protocol)
	{
		this.m_protocol = protocol;
	}

	@Override
	public MMessage.MType getMessageType()
	{
		return MType.REPLY;
	}

	public String getProtocol()
	{
		return m_protocol;
	}

	public String getMinimumProtocol()
	{
		return m_minimumProtocol;
	}

	public void setMinimumProtocol(String minimumProtocol)
	{
		this.m_minimumProtocol = minimumProtocol;
	}

	public String getRemoteLocalAddress()
	{
		return m_remoteLocalAddress;
	}

	public void setRemoteLocalAddress(String remoteLocalAddress)
	{
		this.m_remoteLocalAddress = remoteLocalAddress;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("MConnectReply ").append("(").append("Protocol")
		.append(" = ").append(m_protocol);
		// Only the remote local address is optional in the output, and the minimum protocol is not
		// printed at all. Example: protocol 2.1 without an address gives "MConnectReply (Protocol
		// = 2.1)" followed by a line separator.
		if (null != m_remoteLocalAddress)
		{
			sb.append(", remote local address: ").append(m_remoteLocalAddress);
		}
		sb.append(")").append(nl);
		return sb.toString();
	}
}
