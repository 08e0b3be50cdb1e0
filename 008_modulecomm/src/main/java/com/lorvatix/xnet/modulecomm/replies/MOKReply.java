/*
 * Reply message carrying no data, identified only by its class, its REPLY type and a fixed text.
 */
package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.modulecomm.MMessage;

public class MOKReply extends MMessage
{
	@Override
	public MMessage.MType getMessageType()
	{
		return MType.REPLY;
	}
	
	
	@Override
	public String toString()
	{
		return "Message MOKReply";
	}
}
