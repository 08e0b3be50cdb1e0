package com.lorvatix.xnet.modulecomm;

/**
 * Interface to implement to be able to handle replies solicited through
 * sendMessage method.
 * 
 */
public interface ReplyHandler{
	
	/**
	 * Called when a reply is received.
	 */
	public void handleReply(final MMessage replyHeader);
	
}
