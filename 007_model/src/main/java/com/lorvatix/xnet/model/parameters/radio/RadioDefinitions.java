package com.lorvatix.xnet.model.parameters.radio;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** 
 * <p>Group of all radio definitions.</p>
 * <p>This group include the audi formats definitions and types URI definitions.</p> 
 */
public class RadioDefinitions implements Cloneable
{
	/**
	 * Reference to all of the formats for radio audio, the key of the map is its identifier.
	 */
	private Map<Integer, RadioAudioFormat> m_radioFormats = null;
	
	/**
	 * Reference to the list of types URI acceptable for the radio.
	 */
	private Map<Integer, RadioTypeURI> m_radioTypesURI = null;
	
	/**
	 * List of <code>RadioAudioFormat</code> objects, one for each radio format available.
	 * @return List of <code>RadioAudioFormat</code> objects.
	 */
	public Collection<RadioAudioFormat> getRadioFormats()
	{
		// Returns a view of the map values, not a copy, or null when no formats are set; an empty
		// map is never kept.
		return null != this.m_radioFormats ? this.m_radioFormats.values() : null;
	}
		
	/**
	 * Set the radio formats.
	 * @param formats New radio audio format set.
	 */
	public void setRadioFormats(Collection<RadioAudioFormat> formats)
	{
		// A null or empty collection stores null rather than an empty map, so null is the only "no
		// formats" state.
		if(null == formats || formats.isEmpty())
		{
			this.m_radioFormats = null;
		}
		else
		{
			// The existing map is reused and cleared, so a collection returned earlier by
			// getRadioFormats shows the new contents; formats is copied first, as it may be that collection.
			formats = new ArrayList<RadioAudioFormat>(formats);
			if(null == this.m_radioFormats)		this.m_radioFormats = new HashMap<Integer, RadioAudioFormat>();
			else								this.m_radioFormats.clear();
			
			for(RadioAudioFormat f : formats)
			{
				// Keyed by id: of two formats sharing an id, the later one in iteration order
				// replaces the earlier.
				this.m_radioFormats.put(f.getId(), f);
			}
		}
	}

	/**
	 * List of <code>RadioTypeURI</code> objects, one for each type available.
	 * @return List of <code>RadioTypeURI</code> objects.
	 */
	public Collection<RadioTypeURI> getRadioTypesURI()
	{
		return null != this.m_radioTypesURI ? this.m_radioTypesURI.values() : null;
	}
	
	/**
	 * Set the radio types URI.
	 * @param types New radio type URI set.
	 */
	public void setRadioTypesURI(Collection<RadioTypeURI> types)
	{
		if(null == types || types.isEmpty())
		{
			this.m_radioTypesURI = null;
		}
		else
		{
			types = new ArrayList<RadioTypeURI>(types);
			if(null == this.m_radioTypesURI)		this.m_radioTypesURI = new HashMap<Integer, RadioTypeURI>();
			else									this.m_radioTypesURI.clear();

			for(RadioTypeURI f : types)
			{
				// Same id rule as for formats; a later type with a repeated id replaces the
				// earlier one.
				this.m_radioTypesURI.put(f.getId(), f);
			}
		}
	}
	
	/**
	 * Get a URI type label depending on the URI type ID.
	 * @param uriTypeId The ID to be translated into textual description string.
	 * @return The string used to describe this URI type ID.
	 */
	public String getUriTypeLabel(int uriTypeId)
	{
		// Expects types to have been set with a non-empty collection, since the map is otherwise
		// null. Returns the label code, not the label.
		RadioTypeURI uri = this.m_radioTypesURI.get(uriTypeId);
		return (null != uri) ? uri.getLabelCode() : null;
	}
	
	/**
	 * Get a format text description.
	 * @param formatId The format ID to be translated to text description.
	 * @return The text used to describe this format ID.
	 */
	public String getFormatLabel(int formatId)
	{
		// Expects formats to have been set with a non-empty collection, since the map is otherwise
		// null. Returns the label code, not the label.
		RadioAudioFormat raf = this.m_radioFormats.get(formatId);
		return (null != raf) ? raf.getLabelCode() : null;
	}
	
	/**
	 * Find for possible <code>RadioTypeURI</code> objets matching this code.   
	 * @param code description to be matched with one of the objects in the container.
	 * @return Identifier of the URI type finded, -1 if it is not found.
	 */
	public int getUriTypeIdForcode(String code)
	{
		RadioTypeURI uri = null;
		// Linear scan. If several types share a code, the first one in HashMap iteration order
		// wins, and that order is not defined. A null code matches an entry whose label code is
		// null.
		for(RadioTypeURI rtu : this.m_radioTypesURI.values())
		{
			if(Objects.equals(rtu.getLabelCode(), code))
			{
				uri = rtu;
				break;
			}
		}
		return (null != uri) ? uri.getId() : -1;
	}

	/**
	 * Find for the format ID corresponding to this description.
	 * @param code description to be matched with one on the objects in the container.
	 * @return Identifier of the format finded. -1 if not found.
	 */
	public int getFormatIdForcode(String code)
	{
		RadioAudioFormat raf = null;
		// Same linear scan and first-match rule as for URI types; a null code matches a null label
		// code.
		for(RadioAudioFormat aRaf : this.m_radioFormats.values())
		{
			if(Objects.equals(aRaf.getLabelCode(), code))
			{
				raf = aRaf;
				break;
			}
		}
		return (null != raf) ? raf.getId() : -1;		
	}

	@Override
	public RadioDefinitions clone() throws CloneNotSupportedException
	{
		RadioDefinitions clone = (RadioDefinitions)super.clone();
		if(null != this.m_radioFormats)		clone.m_radioFormats = new HashMap<Integer, RadioAudioFormat>(this.m_radioFormats);
		if(null != this.m_radioTypesURI)	clone.m_radioTypesURI = new HashMap<Integer, RadioTypeURI>(this.m_radioTypesURI);
		return clone;
	}

	/**
	 * Compare by reference or value of all object of the class.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof RadioDefinitions))
		{
			return false;
		}
		RadioDefinitions other = (RadioDefinitions) obj;
		if (false == EqualHelp.areEquals(this.m_radioFormats, other.m_radioFormats))
		{
			return false;
		}
		if (false == EqualHelp.areEquals(this.m_radioTypesURI, other.m_radioTypesURI))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Constant hash code for every instance.
	 */
	@Override
	public int hashCode()
	{
		// A constant hash agrees with equals whatever the maps hold, but every instance lands in
		// the same hash bucket.
		return 42;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("Radio definitions:").append(nl);
		// Appends the map's own toString first, then each format on its own line.
		sb.append("\tAudio formats:").append(this.m_radioFormats).append(nl);
		if(null != this.m_radioFormats)
		{
			for(RadioAudioFormat raf : this.m_radioFormats.values())
			{
				sb.append(raf).append(nl);
			}
			sb.append(nl);
		}
		
		sb.append("\tTypes URI:").append(this.m_radioTypesURI).append(nl);
		if(null != this.m_radioTypesURI)
		{
			for(RadioTypeURI rtu : this.m_radioTypesURI.values())
			{
				sb.append(rtu).append(nl);
			}
			sb.append(nl);
		}
		
		return sb.toString();
	}
}
