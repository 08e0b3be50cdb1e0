/*
 * Builds lookup tables for object mappings and answers lookups by XML tag or by Java class. The
 * constructor walks the given mappings and all of their nested child mappings, keeping only
 * ObjectMapping entries. Each is indexed by tag, and also by class name when that class is not a
 * standard type. Aliases then let one tag reuse the mapping registered under another tag.
 */
package com.lorvatix.xml.xmlhandler.mapping;

import com.lorvatix.xml.xmlhandler.ObjectUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Binding of mappings - list of mapping + aliases
 **/
public class Binding
{

	private static final Logger log = LogManager.getLogger(Binding.class);

	/*** Mappings for the binding */
	private Map<String, IMapping> m_mappings = null;

	/** Mappings indexed per class name */
	private Map<String, IMapping> m_mappingsByClassName = null;

	/*** Aliases for the binding */
	private Map<String, String> m_aliases = null;

	public Binding(Collection<IMapping> mappings, Collection<Alias> aliases) throws Exception
	{
		// No mappings => exception !
		if (mappings == null)
		{
			throw new Exception("NOMAPPINGS");
		}

		m_mappings = new HashMap<String, IMapping>();

		checkChildMappings(mappings);

		buildAliasesMap(aliases);
	}

	/**
	 * Populate mappings map with potential child mappings
	 * 
	 * @param mpgs
	 */
	private void checkChildMappings(Collection<IMapping> mpgs)
	{
		// Nested containers with no children end the recursion here.
		if (mpgs == null || mpgs.isEmpty())	return;

		Iterator<IMapping> iterM = mpgs.iterator();
		while (iterM.hasNext())
		{
			IMapping m = iterM.next();
			if (m instanceof ObjectMapping)
			{
				ObjectMapping om = (ObjectMapping) m;
				// Tags are unique keys, so a later mapping with the same tag, even one nested
				// deeper, replaces an earlier one.
				m_mappings.put(om.getTag(), om);

				String className = om.getClassName();

				// Class name != null && not a standard type
				if (className != null && !ObjectUtils.isClassNameStandardType(className))
				{
					if (m_mappingsByClassName == null)
					{
						m_mappingsByClassName = new HashMap<String, IMapping>();
					}
					// Keys are compared with equals, so getMapping(Class) finds this entry when
					// the class name matches Class.getName().
					m_mappingsByClassName.put(className.intern(), om);
				}
				// Check sub mappings
				checkChildMappings(om.getMappings());
			}
		}
	}

	private void buildAliasesMap(Collection<Alias> aliases)
	{
		// With no aliases, m_aliases stays null, and getMapping skips alias resolution.
		if (null == aliases || aliases.isEmpty()) return;

		m_aliases = new HashMap<String, String>();

		Iterator<Alias> iter = aliases.iterator();
		while (iter.hasNext())
		{
			Alias a = iter.next();
			m_aliases.put(a.getXmlTag(), a.getFinalXmlTag());
		}
	}

	public ObjectMapping getMapping(String tag)
	{
		ObjectMapping om = null;

		if (null != m_aliases)
		{
			// A predefined tag mst be remapped ?
			String usedTag = m_aliases.get(tag);
			if (null != usedTag)
			{
				// Mapping to use with different tag
				ObjectMapping foundOm = (ObjectMapping)m_mappings.get(usedTag);
				if (null != foundOm)
				{
					try
					{
						// A clone is retagged so that the shared mapping registered under usedTag
						// keeps its own tag.
						om = foundOm.clone();
						om.setTag(tag);
					}
					catch (CloneNotSupportedException e)
					{
						log.error("Failed to clone ObjectMapping tag = ");
					}
				}
			}
		}

		// Reached when there is no alias, the alias target is unknown, or cloning failed; the tag
		// is then looked up directly.
		if (null == om)
		{
			om = (ObjectMapping)m_mappings.get(tag);
		}

		return om;
	}

	public ObjectMapping getMapping(Class<?> c)
	{
		// Returns null for a null class, or when no mapping has a non-standard class name.
		return (ObjectMapping) (c != null && m_mappingsByClassName != null ? m_mappingsByClassName.get(c.getName()) : null);
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Got ").append(m_mappings.size()).append(" mappings");
		Iterator<IMapping> iterIMapping;
		Collection<IMapping> mappings = m_mappings.values();
		if (mappings != null)
		{
			sb.append("\tObject mappings : ").append(nl);
			iterIMapping = mappings.iterator();
			while (iterIMapping.hasNext())
			{
				IMapping im = iterIMapping.next();
				sb.append(im.toString()).append(nl);
			}
		}
		return sb.toString();
	}

}
