package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FunctionTransfer implements IKeyFunction
{
	private static final long serialVersionUID = 1L;

	private int m_gid = 0;
	private String m_to = null;

	public FunctionTransfer(){};
	public FunctionTransfer(int gid, String to)
	{
		setGId( gid );
		m_to = to;
	}

	public String getTo()
	{
		return m_to;
	}

	public void setTo(String pTo)
	{
		this.m_to = pTo;
	}

	/**
	 * @param pGId the gid to set
	 */

	public void setGId(int pGId)
	{
		m_gid = pGId;
	}

	/**
	 * @return the gid
	 */
	public int getGId()
	{
		return m_gid;
	}

	@Override
	public FunctionTransfer clone() throws CloneNotSupportedException
	{
		// A shallow copy is enough, since the fields are an int and an immutable String.
		return (FunctionTransfer) super.clone();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if( this == o )
			return true;
		if( !(o instanceof FunctionTransfer) )
			return false;
		
		final FunctionTransfer other = (FunctionTransfer) o;
		// Only the destination is compared, and m_gid is ignored.
		if( !EqualHelp.areEquals(m_to, other.m_to) )
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("FunctionTransfer : ");
		sb.append("\tTo: ").append(m_to).append(nl);

		return sb.toString();
	}

	public int hashCode()
	{
		// Constant, so it stays consistent with equals.
		return 10;
	}

	@Override
	public  String getLabel(PosteType ptype)
	{
		return "functionkey.transfer";
	}

	/* Convertit l'id de module de cette fonction en id de poste */
	@Override
	public void convertToPoste(int prevGID, int gid)     
	{
		/* Faire la conversion si on a le module lié associé seulement (= on n'a pas l'id de zone) */
		if( prevGID == IdConverter.getModuleGIdFromGId(m_gid) )
		{
			// Same rule as the phonebook: only a gid whose module matches prevGID gets the new
			// module id.
			m_gid = IdConverter.changeMIdInGId(m_gid, IdConverter.getMIdFromGId(gid));
		}
	}
	
	
	@Override
	public  boolean isTelephonyFunction()     
	{
		// True only when no destination is set: null or "  " gives true, "12" gives false.
		return ((null == m_to) || (0 == m_to.trim().length()));
	}
}
