package com.lorvatix.xml.xmlhandler.mapping;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base class for containers reusable by all implementations of interface
 * IMappingsContainer
 **/
public abstract class MappingContainerBase implements IMappingsContainer
{
	/** Prefix used for anonymous mappings */
	public static final String ANONYMOUSSTRUCTPREFIX = "0_Ano";
	
	/** Prefix used for anonymous derived-from data mappings */
	public static final String DERIVEDFROMPREFIX = "1_Derived_";

	/** List of IMapping objects contained in the ObjectMapping */
	private List<IMapping> m_orderedMappings;

	/** List of IMapping objects contained in the ObjectMapping */
	private Map<String, IMapping> m_mappings;

	/** Mappings from anonymous mapping objects contained in that object */
	private Map<String, IMapping> m_mappingsFromAnonymous;

	/**
	 * List of IMapping objects for constructor.
	 */
	private List<MappingKey> m_cstrParams;

	/** List of IMapping objects for non constructor (set method) */
	private List<MappingKey> m_nonCstrParams;
	
	/** List of anonymous non constructor (set method) mappings */
	private List<IMappingsContainer> m_nonCstrAnonymousMappings = null;

	/** Xml tag related to the class */
	private String m_tag;

	/** Constructor for the class */
	private Constructor<?> m_constructor;

	/** Flag argued at true if the structure is anonymous, false otherwise */
	private boolean m_isAnonymous = false;
	
	/** Data mappings this class is derived from */
	private Collection<DataMapping> m_derivedFrom = null;

	protected MappingContainerBase(String tag)
	{
		m_tag = tag;
	}

	/**
	 * Flag saying if the mapped object can be instantiated
	 * 
	 * @return true if the mapping is a mapping to object, false if it represents
	 *         a collection
	 */
	protected abstract boolean isMappedToObject();

	/**
	 * Setter to propagate settings of mappings into constructor param &
	 * non constructor param keys and retrieve anonymous payload mappings
	 * 
	 * @param mpgs List<IMapping> -- the list of mappings that we want to add
	 */
	@Override
	public final void setMappings(List<IMapping> mpgs)
	{
		// The list is stored as given, without copying, and is kept even when it is null or empty.
		// Lookups and param lists are only built for a non-empty list.
		m_orderedMappings = mpgs;
		try
		{
			if (mpgs != null && mpgs.size() > 0)
			{
	
				// Constructor params are first collected by index, since children may declare them
				// in any order.
				Map<Integer, MappingKey> cstrTmp = new HashMap<Integer, MappingKey>();
				m_mappings = new HashMap<String, IMapping>();
	
				IMapping m;
				Iterator<IMapping> mIter = mpgs.iterator();
	
				int anonymousId = 0;
				
				while (mIter.hasNext())
				{
					m = mIter.next();
	
					// Each child falls into one of three cases. A tagged child is indexed by its
					// tag. An untagged DataMapping must name a derivedFrom class, must not be an
					// attribute, and is tagged DERIVEDFROMPREFIX plus that class name. Any other
					// untagged child is cast to ObjectMapping and tagged "0_Ano0", "0_Ano1", ...
					// in list order.
					if (m.getTag() != null)
					{
						m_mappings.put(m.getTag(), m);
					}
					else if (m instanceof DataMapping)
					{
						DataMapping dm = (DataMapping)m;
						if (dm.getDerivedFrom() == null)
						{
							throw new RuntimeException("Anonymous data Mapping without \"derivedFrom\"!!");
						}
						if (dm.isAttribute())
						{
							throw new RuntimeException("Anonymous data Mapping cannot be an attribute!!");
						}
						dm.setTag(DERIVEDFROMPREFIX + dm.getDerivedFrom());
						if (m_derivedFrom == null)
						{
							m_derivedFrom = new ArrayList<DataMapping>();
						}
						m_derivedFrom.add(dm);
					}
					else
					{
						// The anonymous container's children are indexed here so that getMapping
						// on this container can reach them.
						populateAnonymous(m);
						
						ObjectMapping om = (ObjectMapping)m;
						
						String newTag = ANONYMOUSSTRUCTPREFIX + (anonymousId++);
						
						om.setTag(newTag);
						om.setAnonymous(true);						
					}
	
					// A collection container (isMappedToObject false) never collects constructor
					// or setter params. Neither does a child marked ignoreSet.
					if (isMappedToObject() && !m.ignoreSet())
					{
						handleIMapping(m, null, cstrTmp);
					}
				}
	
				if (cstrTmp.size() > 0)
				{
					// Place cst params in array with constructor position
					m_cstrParams = new ArrayList<MappingKey>();
					// Indexes must run from 0 to n-1 with no gap. For example, params 0 and 2 give
					// size 2, index 1 is missing, and the exception is thrown. A duplicate index
					// keeps only the last mapping and can leave a gap.
					for (int i = 0; i < cstrTmp.size(); i++)
					{
						MappingKey paramSrc = cstrTmp.get(i);
						if (paramSrc == null)
						{
							throw new RuntimeException(m_tag + " : Constructor Param nb " + i + " missing!");
						}
						m_cstrParams.add(paramSrc);
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Only direct children are indexed. When two anonymous containers share a child tag, the later
	 * one wins.
	 */
	private void populateAnonymous(IMapping m)
    {
		if (!(m instanceof IMappingsContainer))
		{
			// elementary mapping
			return;	
		}

		IMappingsContainer cont = (IMappingsContainer)m;
		
		List<IMapping> mpgs = cont.getMappings();
		
		if (mpgs != null && mpgs.size() > 0)
		{
			if (m_mappingsFromAnonymous == null)
			{
				m_mappingsFromAnonymous = new HashMap<String, IMapping>();
			}
			for (IMapping im:mpgs)
			{
				m_mappingsFromAnonymous.put(im.getTag(), im);
			}
		}
		
    }

	/**
	 * srcPath lists the tags of the enclosing containers that are neither anonymous nor
	 * constructor params. For example, data "c" inside "b" inside this container's child "a" gets
	 * path [a, b]. A container that is itself a constructor param is registered whole and its
	 * children are not visited. Anonymous ones are collected separately.
	 */
	private void handleIMapping(IMapping m, List<String> srcPath, Map<Integer, MappingKey> cstrTmp)
	{
		String mpgTag = m.getTag();
		// If mapping to a data (ie a text in the xml) register it with associated
		// constructor param number
		if (m instanceof DataMapping)
		{
			handleDataMapping((DataMapping) m, srcPath, cstrTmp);
		}
		// If mapping to a structure (ie a enclosed elements structure), register
		// cst param or handle sub mappings of
		// payload if not being a collection
		else if (m instanceof IMappingsContainer)
		{

			IMappingsContainer s = (IMappingsContainer) m;
			int cstrParam = s.getConstructorParamNumber();
			// Mapping to a structure is a param for the constructor ?
			if (cstrParam != -1)
			{
				// Add it to the ones to give for a cst
				cstrTmp.put(new Integer(cstrParam), new MappingKey(s, srcPath));
			}
			else if (!s.isAnonymous())
			{
				List<IMapping> StrMpgs = s.getMappings();				
				Iterator<IMapping> sIter = (StrMpgs != null ? StrMpgs : new ArrayList<IMapping>()).iterator();
				IMapping strDm;

				while (sIter.hasNext())
				{
					strDm = sIter.next();
					// Determine the source path for the mapping
					List<String> newPath = new ArrayList<String>();
					// A fresh list is built for each child, so sibling paths never share state.
					if (srcPath != null)
					{
						newPath.addAll(srcPath);
					}
					newPath.add(mpgTag);
					handleIMapping(strDm, newPath, cstrTmp);
				}
			}
			/* Anonymous non constructor container handling */
			else
			{
				if (null == m_nonCstrAnonymousMappings)
				{
					m_nonCstrAnonymousMappings = new ArrayList<IMappingsContainer>(); 
				}
				m_nonCstrAnonymousMappings.add(s);
			}
		}
	}

	private void handleDataMapping(DataMapping dm, List<String> srcPath, Map<Integer, MappingKey> cstrTmp)
	{
		MappingKey dmSrc = new MappingKey(dm, srcPath);
		if (dm.getConstructorParamNumber() != -1)
		{
			cstrTmp.put(new Integer(dm.getConstructorParamNumber()), dmSrc);
		}
		else
		{
			if (m_nonCstrParams == null)
			{
				m_nonCstrParams = new ArrayList<MappingKey>();
			}

			// Duplicates are detected through MappingKey.equals, meaning the same tag and the same
			// path.
			if (!m_nonCstrParams.contains(dmSrc))
			{
				m_nonCstrParams.add(dmSrc);
			}
		}
	}

	/**
	 * Getter for the list of mappings
	 * 
	 * @return the list of IMapping objects contained in this ObjectMapping
	 */
	@Override
	public List<IMapping> getMappings()
	{
		return m_orderedMappings;
	}	

	/**
	 * Get a certain mapping by tag
	 * 
	 * @param tag the tag to look for teh mapping with
	 * @return the mapping with the tag passed as arg
	 */
	@Override
	public IMapping getMapping(String tag)
	{
		// This container's own tags shadow the tags of children of anonymous containers.
		IMapping res = (m_mappings != null ? m_mappings.get(tag) : null);
		if (res == null)
		{
			res = (m_mappingsFromAnonymous != null ? m_mappingsFromAnonymous.get(tag) : null);
		}
		return res;
	}

	/**
	 * Retrieve list of mappings related to constructor parameters
	 * 
	 * @return the constructor mappings for the constructor of the associated
	 *         object
	 */
	@Override
	public List<MappingKey> getCstrParamMappings()
	{
		return m_cstrParams;
	}

	/**
	 * Retrieve list of mappings related to non constructor parameters ie data
	 * filled through a set method
	 * 
	 * @return the non constructor mappings for this ObjectMapping the constructor
	 *         of the associated object
	 */
	@Override
	public List<MappingKey> getNonCstrParamMappings()
	{
		return m_nonCstrParams;
	}

	/**
	 * Get list of anonymous non constructor related mappings
	 * 
	 * @return List<IMappingsContainer> List of anonymous non constructor mappings.
	 */
	@Override
	public List<IMappingsContainer> getNonCstrAnonymousMappings()
	{
		return m_nonCstrAnonymousMappings;
	}
	
	/**
	 * Retrieves the cardinality of the mapping: One here
	 * 
	 * @return cardinality the cardinality
	 */
	@Override
	public Cardinality getCard()
	{
		// Containers always report One.
		return Cardinality.One;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvatix.xml.xmlhandler.mapping.IMappingsContainer#getConstructor()
	 */
	@Override
	public Constructor<?> getConstructor()
	{
		return m_constructor;
	}

	@Override
    public void setConstructor(Constructor<?> constructor)
    {
		m_constructor = constructor;
    }
	
	/** Getter for the anonymous flag */
	@Override
    public boolean isAnonymous()
    {
	    return m_isAnonymous;
    }
	
	/** Setter for the anonymous flag */
	public void setAnonymous(boolean anonymous)
    {
		m_isAnonymous = anonymous;
    }
	
	public Collection<DataMapping> getDerivedFrom()
    {
    	return m_derivedFrom;
    }
}
