/*
 * Holds one radio audio format as a value object: a numeric id, a display label, a label code, a
 * default flag, a channel string and a sample rate. The full constructor fills every field through
 * its setter. Equality compares all six fields, and the hash uses the id alone, so equal formats
 * hash alike.
 */
package com.lorvatix.xnet.model.parameters.radio;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * 
 * Object definition for radio audio format
 *
 */
public class RadioAudioFormat implements Cloneable
{
	/**
	 * Identificator of the format 
	 */
	private int m_id = 0;
	
	/**
	 * label of the format
	 */
	private String m_label = null;
	
	/**
	 * Label code of the format
	 */
	private String m_labelCode = null;
	
	/**
	 * Must be this format the default in the list of formats?
	 */
	private boolean m_default = false;
	
	/**
	 * define the number of audio channels
	 */
	private String m_channel = null;
	
	/**
	 * define the sample rate for audio codecs
	 */
	private int m_sampleRate = 1;
	
	/**
	 * Leaves id 0, sample rate 1, default false and the three strings null until the setters are
	 * called.
	 */
	public RadioAudioFormat()
	{
	}
	
	public RadioAudioFormat(int id, String label, String lcode, boolean isDefault, String channel, int sampleRate)
	{
		this.setId(id);
		this.setLabel(label);
		this.setLabelCode(lcode);
		this.setDefault(isDefault);
		this.setChannel(channel);
		this.setSampleRate(sampleRate);
	}

	public int getId()
	{
		return this.m_id;
	}

	public void setId(int id)
	{
		this.m_id = id;
	}

	public String getLabel()
	{
		return this.m_label;
	}

	public void setLabel(String label)
	{
		this.m_label = label;
	}

	public String getLabelCode()
	{
		return this.m_labelCode;
	}

	public void setLabelCode(String labelCode)
	{
		this.m_labelCode = labelCode;
	}

	public boolean getDefault()
	{
		return m_default;
	}

	public void setDefault(boolean m_default)
	{
		this.m_default = m_default;
	}
	
	public int getDefaultAsInt()
	{
		return (m_default) ? 1 : 0;
	}

	/**
	 * Any nonzero value counts as default: setDefaultAsInt(2) stores true, and getDefaultAsInt
	 * then returns 1, not 2.
	 */
	public void setDefaultAsInt(int d)
	{
		m_default = (d) != 0;
	}

	public String getChannel()
	{
		return this.m_channel;
	}

	public void setChannel(String c)
	{
		this.m_channel = c;
	}

	public int getSampleRate()
	{
		return this.m_sampleRate;
	}

	public void setSampleRate(int s)
	{
		this.m_sampleRate = s;
	}
	
	/**
	 * Shallow copy; every field is a primitive or a String, so calling setters on the copy leaves
	 * the original untouched.
	 */
	@Override
	protected RadioAudioFormat clone() throws CloneNotSupportedException
	{
		return (RadioAudioFormat)super.clone();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof RadioAudioFormat))
		{
			return false;
		}
		RadioAudioFormat other = (RadioAudioFormat) obj;
		if (this.m_id != other.m_id)
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.m_label, other.m_label))
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.m_labelCode, other.m_labelCode))
		{
			return false;
		}
		if (this.m_default != other.m_default)
		{
			return false;
		}
		if (this.m_sampleRate != other.m_sampleRate)
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.m_channel, other.m_channel))
		{
			return false;
		}
		return true;
	}

	/**
	 * Only the id feeds the hash, and equals requires equal ids, so equal formats always share a
	 * hash; formats with the same id that differ in other fields simply collide.
	 */
	@Override
	public int hashCode()
	{
		return this.m_id;
	}
	
	@Override
	public String toString()
	{
		// The int sample rate goes through %s, so 44100 prints as "44100" in quotes, and a null
		// label, code or channel prints as null.
		return String.format("Radio format \"%s\"(%d): labelCode:%s %s OptionSampleRate: \"%s\" OptionChannel: \"%s\"",
							this.m_label,
							this.m_id,
							this.m_labelCode,
							this.m_default ? "Default" : "",
							this.m_sampleRate,
							this.m_channel);
	}

}
