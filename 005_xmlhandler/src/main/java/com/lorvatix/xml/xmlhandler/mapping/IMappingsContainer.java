package com.lorvatix.xml.xmlhandler.mapping;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Insterface implemented by mapping object containing other {@link IMapping} objects
 **/
public interface IMappingsContainer extends IMapping
{

	/**
	 * Setter to propagate settings of mppgs into cstr param & non cstr
	 * param keys and to identify anonymous mappings
	 * 
	 * @param mpgs List<IMapping> -- the list of mappings that we want to add
	 */
	public void setMappings(List<IMapping> mpgs);

	/**
	 * GEtter for mappings
	 * 
	 * @return the list of IMapping objects of the contaiinerO
	 */
	public List<IMapping> getMappings();

	/**
	 * 
	 * @param tag tag to look for
	 * @return the IMapping having this tag
	 */
	public IMapping getMapping(String tag);

	/**
	 * 
	 * @return the list of IMapping to take into account to build the object
	 *         associated to this container
	 */
	public List<MappingKey> getCstrParamMappings();

	/**
	 * 
	 * @return list of mapping keys for the non constructor params */
	public List<MappingKey> getNonCstrParamMappings();
	
	/** List of anonymous containers mappings */
	public List<IMappingsContainer> getNonCstrAnonymousMappings(); 

	/**
	 * Getter for the constructor associated to this object mapping
	 * 
	 * @return the constructor to use to build the object
	 */
	public Constructor<?> getConstructor();

	/** Setter for the constructor associated to this object mapping
	 * @param constructor The constructor to set for that mapping object
	 */
	public void setConstructor(Constructor<?> constructor);
	
	/** Flag saying that the container is anonymous */
	public boolean isAnonymous();
	
	/** When writing, do not write it empty! */
	public boolean ignoreWriteIfEmpty();
}
