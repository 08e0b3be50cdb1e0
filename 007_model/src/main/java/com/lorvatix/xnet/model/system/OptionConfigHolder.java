/*
 * Holds OptionConfig entries keyed by option id, and the constants name the ids used in the main
 * holder. Every instance is built with id 0, and getXObjectId returns the same fixed id as the
 * static getMainOptionConfigHolderXId. setOptions replaces the content only for non-empty input.
 * getIntegerOptionValue reads an option's string value and parses it as an int.
 */
package com.lorvatix.xnet.model.system;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class OptionConfigHolder extends XNetObject
{
	private static final long serialVersionUID = 1L;
	
	/** Identifiers of the options held by the main option config holder.
	 */
    public static final int MATERIAL_DISCOVERY_NIC = 1;
    public static final int MATERIAL_READERS_DEFAULTBDGTYPE = 2;
    public static final int MATERIAL_READERS_DEFAULT_CONFIRM_TEMPO = 3;
    public static final int MATERIAL_RELAY_SERVICETIME = 4;
    public static final int MATERIAL_DOORCONTACT_DELAY = 5;
    public static final int MATERIAL_EXITBP_DELAY = 6;

    
	public OptionConfigHolder()
	{
		super(0);
	}

    /** Options by id
     */
    private Map<Integer, OptionConfig> m_options	= null;
    
	public OptionConfigHolder(Collection<OptionConfig> opts)
	{
		this();
		// Null or empty input leaves m_options null, so the getters return null.
		setOptions(opts);
	}

	public void	addOption(OptionConfig oc)
	{
		if (null != oc)
		{
			if (null == m_options)
			{
				m_options	= new HashMap<>();
			}
			
			m_options.put(oc.getId(), oc);
		}
	}

	public Collection<OptionConfig>	getOptions()
	{
		// The live values view, or null before any option is stored.
		return (null != m_options ? m_options.values() : null);
	}

	public void	setOptions(Collection<OptionConfig> opts)
	{
		// Unlike a clearing setter, null or empty input keeps the current options unchanged.
		if ((null != opts) && (0 != opts.size()))
		{
			// Copied before resetMap clears the map, so passing this holder's own getOptions()
			// view does not empty the input first.
			opts = new ArrayList<>(opts);
			resetMap();
			for (OptionConfig oc: opts)
			{
				// Repeated ids keep the last option given.
				m_options.put(oc.getId(), oc);
			}
		}
	}
	
	private void resetMap()
	{
		if (null != m_options)
		{
			m_options.clear();
		}
		else
		{
			m_options	= new HashMap<>();
		}
	}
	/** Return null if not found
	 *
	 * @param optionId
	 * @return null if not found
	 */
	public OptionConfig getOption(int optionId)
	{
		return (null != m_options ? m_options.get(optionId) : null);
	}


	public Integer getIntegerOptionValue(int optionId)
	{
		Integer value = null;
		
		if (null != m_options)
		{
			OptionConfig oc = m_options.get(optionId);

			if (null != oc)
			{
				String valStr =  oc.getValue();
				
				// parseInt throws NumberFormatException for a null or non-numeric value; "250"
				// gives 250, while a missing option gives null.
				value = Integer.parseInt(valStr);
			}
		}
		
		return value;
	}
	
	@Override
	public XObjectId getXObjectId ()
	{
		return getMainOptionConfigHolderXId();
	}

	public static XObjectId getMainOptionConfigHolderXId ()
	{
		// Id 0 matches the super(0) call in the constructor, so every instance reports this same
		// id.
		return new XObjectId (XNetObjectType.OptionConfigHolder, 0);
	}
	
	@Override
	public String toString()
	{
		StringBuilder	sb	= new StringBuilder();

		if (null != m_options)
		{
			for (OptionConfig	oc: m_options.values())
			{
				// Entries are joined with no separator, in HashMap order.
				sb.append(oc);
			}
		}

		return	sb.toString();
	}
}
