/*
 * Describes a phonebook key function through a gid, a prefix and a search mode. Equality compares
 * only prefix and mode, and hashCode returns a constant, so the two stay consistent.
 * convertToPoste rewrites the gid through IdConverter only when its module part matches the
 * previous id given.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FunctionPhoneBook implements IKeyFunction
{
	private static final long serialVersionUID = 1L;

	public static enum PhonebookSearchMode 
	{
		PSM_NUM,
		PSM_ALPHANUM,
		PSM_UPPERCASE,
		PSM_DTMF
	}
	
	public static final int PREFIX_MAX_LENGTH = 50;
	
	private int 				m_gid = 0;
	private String 				m_prefix = null;
	/**
	 * Defaults to PSM_NUM; setMode stores any value, null included.
	 */
	private PhonebookSearchMode m_mode = PhonebookSearchMode.PSM_NUM;

	public FunctionPhoneBook(){};
	public FunctionPhoneBook(int gid) 
	{
		setGId(gid);
	};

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

	public String getPrefix()
	{
		return m_prefix;
	}
	public void setPrefix(String p)
	{
		m_prefix = p;
	}

	public PhonebookSearchMode getMode()
	{
		return m_mode;
	}
	public void setMode(PhonebookSearchMode m)
	{
		m_mode = m;
	}

	@Override
	public boolean equals(Object o) 
	{
		if ( this == o ) 
			return true;
		if ( !(o instanceof FunctionPhoneBook) ) 
			return false;
		
		final FunctionPhoneBook other = (FunctionPhoneBook)o;
		// The gid is left out, so two phone books differing only in gid are equal.
		if( !EqualHelp.areEquals( m_prefix, other.m_prefix) ) 
			return false;
		if( !EqualHelp.areEquals( m_mode, other.m_mode) ) 
			return false;
		
		return true;
	}
	
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Function Phonebook : ");
		sb.append("\tPrefix: ").append(m_prefix).append(nl);
		sb.append("\tSearch mode: ").append(m_mode).append(nl);
		
		return sb.toString();
	}

	public int hashCode() 
	{
		return 11;
	}

	@Override
	public FunctionPhoneBook clone() throws CloneNotSupportedException
	{
		// A shallow copy is enough here: the fields are an int, an immutable String and an enum
		// constant.
		return (FunctionPhoneBook) super.clone();
	}

	
	@Override
	public String getLabel(PosteType pt)     
	{
		// The same label key is returned for every poste type.
		return "functionkey.phonebook";
	}

	/* Convertit l'id de module de cette fonction en id de poste */
	@Override
	public void convertToPoste(int prevGID, int gid)     
	{
		/* Faire la conversion si on a le module lié associé seulement (= on n'a pas l'id de zone) */
		if( prevGID == IdConverter.getModuleGIdFromGId(m_gid) )
		{
			// Reached only when the module gid read from m_gid equals prevGID; the module id part
			// of m_gid is then replaced by the one taken from gid, otherwise m_gid is kept.
			m_gid = IdConverter.changeMIdInGId(m_gid, IdConverter.getMIdFromGId(gid));
		}
	}
	
	@Override
	public boolean isTelephonyFunction()     
	{
		// Always true for a phonebook.
		return true;
	}
}
