package com.lorvatix.xnet.model;

/**
 * exception to be thrown if the gid is not valid for some object.
 * or the valid gids for this object are not set.
 * 
 *
 */
public class InvalidGIdException extends RuntimeException
{
	private static final long serialVersionUID = -436405200775118322L;

	private int m_invalidGid = 0;

	/**
	 * the constructor
	 * @param invalidGid the invalid gid given
	 */
	public InvalidGIdException(int invalidGid)
	{
		m_invalidGid = invalidGid;
	}

	/**
	 * the constructor
	 * @param invalidGid the invalid gid given
	 * @param message the message
	 */
	public InvalidGIdException(int invalidGid, String message)
	{
		super(message);
		m_invalidGid = invalidGid;
	}


	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("GId ").append(m_invalidGid).append(" - ");
		// Without a message, as with the one-argument constructor, or with an empty one, the
		// default text is used. For gid 5 that gives "GId 5 -  Invalid for this object.".
		String supMes = super.getMessage();
		if (null != supMes && supMes.length() > 0)
		{
			sb.append(supMes);
		}
		else
		{
			sb.append(" Invalid for this object.");
		}
		return sb.toString();
	}

}
