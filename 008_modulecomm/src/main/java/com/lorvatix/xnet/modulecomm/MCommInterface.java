package com.lorvatix.xnet.modulecomm;

import com.lorvatix.xnet.model.XObjectId;

/**
 * Interface for Module Communication service. This class should be implemented
 * by classes used for connection with a controller.
 * 
 */
public interface MCommInterface {
	/**
	 * Identifier of MODULECOMM class property.
	 */
	public String MCOMMCLASSPROPERTY = "com.lorvatix.xnet.modcomm.class";

	/**
	 * Identifier of security key property.
	 */
	public final static String CRYPTKEYPROPERTY = "CRYPTKEYPROPERTY";

	/**
	 * Open a connection to a controller
	 * 
	 * @param cps
	 *            Connection parameters
	 * 
	 * @return Connection container.
	 */
	public MConnection openConnection(final ConnectionParameters cps);

	/**
	 * This method is called when the service is requested to stop. It should
	 * try to stop the service as gracefully as possible.
	 */
	public void stop();

	/**
	 * Allows to give a delay to wait before reconnection.
	 * 
	 * @param xid
	 * @param delay
	 */
	public void setReconnectAttemptDelay(final XObjectId xid, final int delay);

}
