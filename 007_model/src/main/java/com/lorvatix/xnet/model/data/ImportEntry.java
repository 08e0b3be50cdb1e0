package com.lorvatix.xnet.model.data;

/**
 * Generic import data entry. <br/>
 * Uploaded lists are basically "label" = "value".
 */
public final class ImportEntry
{
	/**
	 * One "label" = "value" pair from an uploaded list; neither field is checked, so either may be
	 * null.
	 */
	private String m_label = null;
	private String m_value = null;

	public ImportEntry(String l, String v)
	{
		setLabel(l);
		setValue(v);
	}

	public String getLabel()
	{
		return m_label;
	}

	public void setLabel(String l)
	{
		m_label = l;
	}

	public String getValue()
	{
		return m_value;
	}

	public void setValue(String v)
	{
		m_value = v;
	}
}
