/*
 * Checked exception that RC4Helper throws for I/O errors, invalid keys and CRC mismatches.
 */
package com.lorvatix.crypt;

public class CryptingException extends Exception
{

	/**
	 * Default serial ID
	 */
	private static final long serialVersionUID = -4427428137360549765L;

	public CryptingException()
	{
		super();
	}
	
	public CryptingException(String message)
	{
		super(message);
	}

}
