package com.lorvatix.xnet.model;

/**
 * This exception is thrown when the login/password couple to be created already exists
 * 
 *
 */
public class DuplicateLoginPassException extends Exception 
{
	private static final long serialVersionUID = 8983991800416364980L;

	/**
	 * Constructor 1
	 */
	public DuplicateLoginPassException()
	{
		// All constructors only forward to Exception. The class holds no state of its own, so
		// callers tell it apart by type alone.
		super();
	}

	/**
	 * Constructor 2
	 * 
	 * @param arg0
	 */
	public DuplicateLoginPassException(String arg0)
	{
		super(arg0);
	}

	/**
	 * Constructor 3
	 * 
	 * @param arg0
	 */
	public DuplicateLoginPassException(Throwable arg0)
	{
		super(arg0);
	}

	/**
	 * Constructor 4
	 * 
	 * @param message
	 * @param cause
	 */
	public DuplicateLoginPassException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
