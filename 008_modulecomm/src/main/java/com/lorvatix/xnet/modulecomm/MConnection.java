package com.lorvatix.xnet.modulecomm;

import com.lorvatix.xnet.model.enums.MConnectionState;

/**
 * Interface for connection service. This class should be implemented by
 * classes used for connection with a controller.
 * 
 */
public interface MConnection {

	/**
	 * Method used to send a message to a material. The reply is given to the
	 * specified handler.
	 * 
	 * @param requestBody
	 * @param replyHandler
	 * @throws ModuleCommException
	 */
	public void sendMessage(final MMessage requestBody,
			final ReplyHandler replyHandler) throws ModuleCommException;

	/**
	 * Closes the connection to the controller.
	 * 
	 */
	public void close();

	/**
	 * Reset the connection to the controller.
	 * 
	 */
	public void reset();

	/**
	 * Sets a MMessage logger.
	 * 
	 * @param l
	 */
	public void setLogger(IMMessageLogger l);

	/**
	 * Returns state of connection.
	 * 
	 * @return
	 */
	public MConnectionState getState();
}
