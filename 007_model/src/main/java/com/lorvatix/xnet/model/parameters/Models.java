/*
 * Holds one camera models entry. It has no setters, so all three values are fixed by the
 * constructor and only read back.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * One camera models entry of a CameraDef: its type, whether it is the default entry, and the name
 * of its default hardware capabilities file.
 */
public class Models
{
	private String m_type = null;
	private boolean m_default = false;
	private String m_fileDefault = null;

	public Models(String type, boolean isDefault, String fileDefault)
	{
		m_type = type;
		m_default = isDefault;
		m_fileDefault = fileDefault;
	}

	public String getType()
	{
		return m_type;
	}

	public boolean getDefault()
	{
		return m_default;
	}

	public String getFileDefaultFromModels()
	{
		return m_fileDefault;
	}

	/**
	 * Compares the default flag first, then the type and the file name; all three must match.
	 */
	@Override
	public boolean equals(Object p_obj)
	{
		if (this == p_obj) {
			return true;
		}
		if (!(p_obj instanceof Models))
			return false;
		Models obj = (Models) p_obj;
		if (m_default != obj.m_default)
			return false;
		if (!EqualHelp.areEquals(m_type, obj.m_type))
			return false;
		if (!EqualHelp.areEquals(m_fileDefault, obj.m_fileDefault))
			return false;
		return true;
	}

	/**
	 * Hashes on the type alone, so entries that differ only in default flag or file name share a
	 * hash; a null type hashes to 0.
	 */
	@Override
	public int hashCode()
	{
		return (null != m_type) ? m_type.hashCode() : 0;
	}

	/**
	 * A default entry of type A with file f prints as "Models : type = A (default), file = f".
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Models : type = ").append(m_type);
		if (m_default)
			sb.append(" (default)");
		sb.append(", file = ").append(m_fileDefault);
		return sb.toString();
	}
}
