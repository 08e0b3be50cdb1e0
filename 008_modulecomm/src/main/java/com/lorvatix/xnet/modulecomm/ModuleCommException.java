package com.lorvatix.xnet.modulecomm;

/**
 * A checked exception declared by MConnection.sendMessage; each constructor only passes its
 * message and cause on to Exception.
 */
public class ModuleCommException extends Exception {

	/**
	 * Default serial Version UID.
	 */
	private static final long serialVersionUID = -6041864695736426067L;

	/**
	 * 
	 * Constructor.
	 * 
	 */
	public ModuleCommException() {
	}

	/**
	 * 
	 * Constructor.
	 * 
	 * @param arg0
	 * 
	 */
	public ModuleCommException(String arg0) {
		super(arg0);
	}

	/**
	 * 
	 * Constructor.
	 * 
	 * @param arg0
	 * 
	 */
	public ModuleCommException(Throwable arg0) {
		super(arg0);
	}

	/**
	 * 
	 * Constructor.
	 * 
	 * @param arg0
	 * @param arg1
	 * 
	 */
	public ModuleCommException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

}
