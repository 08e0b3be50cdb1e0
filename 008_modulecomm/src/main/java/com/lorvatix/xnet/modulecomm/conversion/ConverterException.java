package com.lorvatix.xnet.modulecomm.conversion;

/**
 * Thrown when an exception occurs during an objectTodata or dataToObject
 * operation.
 * 
 */
public class ConverterException extends Exception {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -1392679906280053194L;

	/**
	 * 
	 * Constructor.
	 * 
	 */
	public ConverterException() {
	}

	/**
	 * 
	 * Constructor.
	 * 
	 * @param arg0
	 * 
	 */
	public ConverterException(String arg0) {
		// Only a message can be given; there is no constructor taking a cause.
		super(arg0);
	}

}
