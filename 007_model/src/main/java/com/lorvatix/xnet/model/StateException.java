package com.lorvatix.xnet.model;

/**
 * thrown by the model functions when there is a state problem with some object: not found, ...
 * The containing error can be a key in the error properties file to get the human readable string.
 * The text is not in the properties file, need to be set using the accessor
 * 
 *
 */
public class StateException extends RuntimeException
{

	private static final long serialVersionUID = -4431363435403527549L;
	/**
	 * These constants are keys in the error properties file. getError returns whichever string the
	 * constructor was given.
	 */
	public static final String StateNotFound = "state.exception.notfound";
	/**
	 * this exception contains more information.
	 * The gid is the object gid that has changed
	 */
	public static final String ConfigMismatch = "state.exception.config.mismatch";
	public static final String StateInError = "state.exception.inError";
	/**
	 * the gid of the problematic object
	 */
	private int m_gid = 0;
	/**
	 * the error string corresponding to the key in the error properties file
	 */
	private String m_error = null;
	/**
	 * the text of the error, it can be built if needed
	 */
	private String m_text = null;

	/**
	 * @return the error
	 */
	public String getError()
	{
		return m_error;
	}

	/**
	 * @return the gid of the problematic object
	 */
	public int getGid()
	{
		return m_gid;
	}

	/**
	 * @return the text
	 */
	public String getText()
	{
		return m_text;
	}

	/**
	 * Constructor
	 * 
	 * @param gid the problematic gid
	 * @param error the error string
	 */
	public StateException(int gid, String error)
	{
		// Nothing is passed to the Throwable constructor, so getMessage() returns null. The gid,
		// error key and text are only available through the getters.
		m_gid = gid;
		m_error = error;
	}

	/**
	 * Constructor
	 * 
	 * @param gid the problematic gid
	 * @param error the error string
	 * @param text the text of the error
	 */
	public StateException(int gid, String error, String text)
	{
		// The text is optional; the two-argument constructor leaves it null.
		this(gid, error);
		m_text = text;
	}
}
