/*
 * Describes one URI type under which an audio stream can be read. It pairs an id, label, label
 * code and default flag with the stream's channel, sample rate and format strings. The full
 * constructor fills each field through its setter. Equals checks all seven fields, and the hash is
 * the id alone.
 */
package com.lorvatix.xnet.model.parameters.radio;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * 
 * Object definition for possible URI type to read audio stream.
 *
 */
public class RadioTypeURI implements Cloneable
{
	/**
	 * Identifier of the URI type.
	 */
	private int m_id = 0;
	
	/**
	 * Short description of the URI type.
	 */
	private String m_label = null;
	
	/**
	 * A string used as ID of the URI type.
	 */
	private String m_labelCode = null;
	
	/**
	 * Define if this URI is the default one when do not choose an specific one.
	 */
	private boolean m_default = false;
	
	/**
	 * Define the number of audio channels.
	 */
	private String channel = null;
	
	/**
	 * Define the sample rate for audio codecs.
	 */
	private int sampleRate = 0;
	
	/**
	 * Define audio format.
	 */
	private String format = null;
	
	/**
	 * Leaves id and sample rate 0, default false and all four strings null.
	 */
	public RadioTypeURI()
	{
	}
	
	public RadioTypeURI(int id, String label, String lcode, boolean isDefault, String channel, int sampleRate, String format)
	{
		this.setId(id);
		this.setLabel(label);
		this.setLabelCode(lcode);
		this.setDefault(isDefault);
		this.setChannel(channel);
		this.setSampleRate(sampleRate);
		this.setFormat(format);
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

	public void setLabel(String l)
	{
		this.m_label = l;
	}

	public String getLabelCode()
	{
		return this.m_labelCode;
	}

	public void setLabelCode(String l)
	{
		this.m_labelCode = l;
	}

	public boolean getDefault()
	{
		return this.m_default;
	}

	public void setDefault(boolean d)
	{
		this.m_default = d;
	}
	
	public int getDefaultAsInt()
	{
		return (this.m_default) ? 1 : 0;
	}

	/**
	 * Zero maps to false and any other value, negative ones included, to true, so a round trip
	 * through getDefaultAsInt turns -1 into 1.
	 */
	public void setDefaultAsInt(int d)
	{
		this.m_default = (d) != 0;
	}

	public String getChannel()
	{
		return channel;
	}

	public void setChannel(String c)
	{
		this.channel = c;
	}

	public int getSampleRate()
	{
		return sampleRate;
	}

	public void setSampleRate(int s)
	{
		this.sampleRate = s;
	}

	public String getFormat()
	{
		return format;
	}

	public void setFormat(String f)
	{
		this.format = f;
	}
	
	/**
	 * Shallow copy through Object.clone; every field is a primitive or a String, so changing the
	 * copy through its setters does not change the original.
	 */
	@Override
	protected RadioTypeURI clone() throws CloneNotSupportedException
	{
		return (RadioTypeURI)super.clone();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof RadioTypeURI))
		{
			return false;
		}
		RadioTypeURI other = (RadioTypeURI) obj;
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
		if (this.sampleRate != other.sampleRate)
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.channel, other.channel))
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.format, other.format))
		{
			return false;
		}
		return true;
	}

	/**
	 * Equal objects always have equal ids, so returning the id keeps hashCode consistent with
	 * equals.
	 */
	@Override
	public int hashCode()
	{
		return this.m_id;
	}
	
	@Override
	public String toString()
	{
		// A null channel or format prints as an empty string between the quotes, while a null
		// label or label code prints as null; a sample rate of 0 prints as "0".
		return String.format("Radio format \"%s\"(%d): labelCode:%s %s sampleRate: \"%d\" channel: \"%s\" format: \"%s\"",
							 this.m_label,
							 this.m_id,
							 this.m_labelCode,
							 this.m_default ? "Default" : "",
							 this.sampleRate,
							 (null != this.channel) ? this.channel : "",
							 (null != this.format) ? this.format : "");
	}
}
