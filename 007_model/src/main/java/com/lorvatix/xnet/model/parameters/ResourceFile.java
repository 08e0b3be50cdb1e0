/*
 * Describes one external resource file by three strings: a type, a file name and a source. All
 * three can be set after construction. Two instances are equal when all three strings match
 * according to EqualHelp. The hash is a constant, so equal objects always hash alike. Two public
 * constants hold one type string and one file name string.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Objet de paramétrage des ressources externes du Xps et des postes.
 *
 */
public final class ResourceFile implements Cloneable
{

	public static final String RESOURCE_TYPE_CONFIG = "config";

	public static final String CONFIG_FILE_RELATIONS = "relations.conf";

	private String m_type = null;
	private String m_filename = null;
	private String m_source = null;
	
	/**
	 * 
	 * Constructeurs
	 * 
	 */
	
	public ResourceFile(String type, String filename, String source)
	{
		setType(type);
		setFilename(filename);
		setSource(source);
	}
	
	/**
	 * 
	 * Getter & setters
	 * 
	 */

	public String getType() { return m_type; }
	public void setType(final String type) { m_type = type; }

	public String getFilename() { return m_filename; }
	public void setFilename(final String filename) { m_filename = filename; }
	
	public String getSource() { return m_source; }
	public void setSource(final String source) { m_source = source; }

	@Override
	public String toString()
	{
		return String.format("ParameterResourceFile(type=%s, file=%s, source=%s", m_type, m_filename, m_source);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		// instanceof is false for null, so a null argument returns false here without a separate
		// check.
		if (!(obj instanceof ResourceFile))
			return false;
		ResourceFile other = (ResourceFile) obj;
		
		if( !EqualHelp.areEquals(m_type, other.m_type) ) return false;
		if( !EqualHelp.areEquals(m_filename, other.m_filename) ) return false;
		if( !EqualHelp.areEquals(m_source, other.m_source) ) return false;
		
		return true;
	}
	
	@Override
	protected ResourceFile clone() throws CloneNotSupportedException
	{
		// A shallow copy is complete here, since all three fields are immutable strings.
		return (ResourceFile)super.clone();
	}

	@Override
	public int hashCode()
	{
		return 42;
	}

}// class ResourceFile
