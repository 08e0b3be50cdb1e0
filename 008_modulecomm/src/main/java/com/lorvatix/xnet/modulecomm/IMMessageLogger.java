package com.lorvatix.xnet.modulecomm;

/**
 * Interface allowing to log messages.
 * 
 */
public interface IMMessageLogger {

	/**
	 * Method called when a message should be logged.
	 * 
	 * @param msg
	 */
	public void logMessage(final MMessage msg);

}
