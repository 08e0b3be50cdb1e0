package com.lorvatix.xml.xmlhandler.mapping;

/**
 * Cardinality related to an IMapping
 **/
final public class Cardinality
{
	private String m_text = null;

	/**
	 * The constructor is private, so the four constants below are the only instances and can be
	 * compared by identity.
	 */
	private Cardinality(String text)
	{
		m_text = text;
	}

	public final String toString()
	{
		return m_text;
	}

	/** Mandatory value : IMapping occurs one time */
	public final static Cardinality One = new Cardinality("One");
	/** Optional value : IMapping can occur or not */
	public final static Cardinality Optional = new Cardinality("Optional");
	/**
	 * Collection of values Optional min and multiple max : IMapping can occur or
	 * not
	 */
	public final static Cardinality NoneToMany = new Cardinality("NoneToMany");
	/**
	 * Mandatory collection of values : IMapping can occur more than once but has
	 * to occur once at least
	 */
	public final static Cardinality OneToMany = new Cardinality("OneToMany");
}
