package com.lorvatix.xnet.model.synchronic;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.parameters.PosteType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Parameters for synchronic interfaces
 */
public class SynchronicConfig extends XNetObject implements XNetConfigObject, Cloneable
{
	private static final long serialVersionUID = 1L;

	/** UGLID Min value */
	public static final int UGLID_MIN = 1;
	/** UGLID Max value */
	public static final int UGLID_MAX = 9990;
	/** EquipmenID Min value */
	public static final int EQUIPMENT_ID_MIN = 1;
	/** EquipmenID Max value */
	public static final int EQUIPMENT_ID_MAX = 9990;

	/**
	 * Constructor
	 */
	public SynchronicConfig()
	{
		super(0);

		// Initialise objects
		m_uglConfiguration = new UGLConfiguration();
		// Both sub-configurations are created up front, so their getters return non-null until a
		// setter replaces them with null.
		m_acConfig = new DegradedACConfig();
	}

	/** @return Flag indicating if synchronic is enabled */
	public boolean getEnabled()
	{
		return m_enabled;
	}

	/** @param enabled Flag indicating if synchronic is enabled to set */
	public void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}

	/** @return Flag indicating if synchronic is enabled as an integer */
	public int getEnabledAsInt()
	{
		return m_enabled ? 1 : 0;
	}

	/** @param enabled Flag indicating if synchronic is enabled as an integer */
	public void setEnabledAsInt(int enabled)
	{
		m_enabled = (enabled != 0);
	}

	/** @return UGL configuration */
	public UGLConfiguration getUglConfiguration()
	{
		return m_uglConfiguration;
	}

	/** @param uglConfiguration UGL configuration to set */
	public void setUglConfiguration(UGLConfiguration uglConfiguration)
	{
		m_uglConfiguration = uglConfiguration;
	}

	/** @return UGL ID */
	public int getUGLId()
	{
		return m_uglId;
	}

	/** @param uglId UGL ID to set */
	public void setUGLId(int uglId)
	{
		m_uglId = uglId;
	}

	/** @return Equipment ID */
	public int getEquipmentId()
	{
		return m_equipmentId;
	}

	/** @param equipmentId Equipment ID to set */
	public void setEquipmentId(int equipmentId)
	{
		m_equipmentId = equipmentId;
	}

	/** @param as Collection of DoorConfiguration to set */
	public void setDoors(Collection<DoorConfiguration> as)
	{
		// Null or empty input sets the map to null. Otherwise the map is reused or created and
		// then filled, keyed by door id; a later door with the same id replaces an earlier one.
		// Doors are stored by reference.
		if (null == as || as.isEmpty())
		{
			m_doors = null;
		}
		else if (null == m_doors)
		{
			m_doors = new HashMap<Integer, DoorConfiguration>();
		}
		else
		{
			// as may be the view returned by getDoors, which clear would empty.
			as = new ArrayList<DoorConfiguration>(as);
			m_doors.clear();
		}

		if (null != as)
		{				
			for (DoorConfiguration a : as)
			{
				m_doors.put(a.getId(), a);
			}
		}
	}

	/** @return Collection of DoorConfiguration */
	public Collection<DoorConfiguration> getDoors()
	{
		// Returns the live values view, so removals through it change this config. Returns null,
		// not an empty collection, when there are no doors.
		return (null != m_doors) ? m_doors.values() : null;
	}
	
    /** @return Collection of DoorConfiguration ids */
    public Collection<Integer> getDoorsIds()
    {
        // Always returns a new list, which is empty rather than null when there are no doors.
        ArrayList<Integer> idsList = new ArrayList<Integer>();
    
        if (getDoors() != null)
        {
            for (DoorConfiguration dc : getDoors())
            {
                // Add ids to list
                idsList.add(dc.getId());
            }
        }
        
        return  idsList;
    }

	/**
	 * @param doorId Id of the DoorConfiguration to get
	 * @return The DoorConfiguration with the given id or <code>null</code> if it doesn't exists
	 */
	public DoorConfiguration getDoor(int doorId)
	{
		DoorConfiguration access = null;
		
		if (null != m_doors)
		{
			access = m_doors.get(doorId);
		}

		return access;
	}
	
	/**
	 * Add the given DoorConfiguration in the list
	 * @param door DoorConfiguration to add
	 */
	public void addDoor(DoorConfiguration door)
	{
		// A null door is ignored; a door whose id is already present replaces the stored one.
		if (null != door)
		{
			if (null == m_doors)
			{
				// Create the list
				m_doors = new HashMap<Integer, DoorConfiguration>();
			}
			// Add door configuration 
			m_doors.put(door.getId(), door);
		}
	}

	/** 
	 * Remove the DoorConfiguration, if found, that has the given id.
	 * @param id id of the DoorConfiguration to remove.
	 */
	public void removeDoor(int id)
	{
		if (null != m_doors)
		{
			// An unknown id leaves the map unchanged.
			m_doors.remove(id);
		}
	}

	/** @return DegradedACConfig */
	public DegradedACConfig getAcConfig()
	{
		return m_acConfig;
	}

	/** @param acConfig DegradedACConfig to set */
	public void setAcConfig(DegradedACConfig acConfig)
	{
		m_acConfig = acConfig;
	}

	/** @return Gid of IO used as tamper for synchronic */
	public int getTamperGid()
	{
		return m_tamperGid;
	}

	/** @param tamperGid Gid of IO used as tamper for synchronic  */
	public void setTamperGid(int tamperGid)
	{
		m_tamperGid = tamperGid;
	}

	/**
	 * @return Module id where the UGL is attached
	 */
	public int getMid()
	{
		return m_mid;
	}
	/**
	 * Set the Module id where the UGL is attached
	 * @param mid Module Id
	 */
	public void setMid(int mid)
	{
		m_mid = mid;
	}

	/** @return TRUE if given interface is related to this Synchronic configuration, <code>FALSE</code> elsewhere */
	public boolean usesInterface(int gid)
	{
		// The tamper gid is checked first, then each door. Because unset gids hold 0, a gid of 0
		// matches whenever the tamper or any door slot is unassigned.
		boolean used = false;
		
		// Check if the tamper gid is used
		// Check the tamper is related to the synchronic
		used = (gid == m_tamperGid);			
	
		// Check the doors
		if (!used)
		{
			if (null != m_doors)
			{
				for (DoorConfiguration dc : m_doors.values())
				{
					if (dc.usesInterface(gid))
					{
						used = true;
						break;
					}
				}
			}
		}
		
		return used;
	}

	/**
	 * Is the current object equal to the given one ?
	 * @param o Object to compare
	 * @param mismatched if not null and the two objects are not equals an XNetObjectType is added to this collection
	 * @return <code>true</code> if equal else <code>false</code>
	 */
	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched)
	{
		// The type is added once per call, and only when a collection is given and the objects
		// differ.
		boolean equal = equals(o);
		
		if ((mismatched != null) && !equal)
		{
			// Not equal -> add the object type to the list of mismatched types
			mismatched.add(XNetObjectType.SynchronicConfigType);
		}			
		return equal;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof SynchronicConfig))
			return false;

		SynchronicConfig other = (SynchronicConfig) obj;

		if (m_enabled != other.m_enabled)
			return false;
		if (m_tamperGid != other.m_tamperGid)
			return false;
		if (m_uglId != other.m_uglId)
			return false;
		if (m_equipmentId != other.m_equipmentId)
			return false;
		if (m_mid != other.m_mid)
			return false;
		if (!Objects.equals(m_uglConfiguration, other.m_uglConfiguration))
			return false;
		// Door maps are compared entry by entry, by id and DoorConfiguration.equals, so insertion
		// order does not matter.
		if (!Objects.equals(m_doors, other.m_doors))
			return false;
		if (!Objects.equals(m_acConfig, other.m_acConfig))
			return false;
		return true;
	}

	@Override
	public SynchronicConfig clone()
	{
		SynchronicConfig clone = null;
		try
		{
			// Shallow copy first, then the mutable members are replaced with copies so the clone
			// can be changed without affecting this config.
			clone = (SynchronicConfig) super.clone();

			// Clone acConfig
			if (null != m_acConfig)
			{
				clone.m_acConfig = m_acConfig.clone();
			}
			// Clone m_uglConfiguration
			if (null != m_uglConfiguration)
			{
				clone.m_uglConfiguration = m_uglConfiguration.clone();
			}
			// Clone m_doors
			if (null != m_doors)
			{
				// Doors are re-keyed by the id of each copy, which clone keeps equal to the
				// original id. A null door map is left as null through the shallow copy.
				clone.m_doors = new HashMap<Integer, DoorConfiguration>();
				for (DoorConfiguration dc : m_doors.values())
				{
					DoorConfiguration dcClone = dc.clone();
					clone.m_doors.put(dcClone.getId(), dcClone);
				}
			}
		}
		catch (CloneNotSupportedException e)
		{
			// Should not occur !!
		}
		return clone;
	}

	/**
	 * Convert the interfaces stored (used) in this object to uses
	 * valid ones in the PosteType.
	 *  
	 * @param newMid Id of the module this interface is attached to
	 * @param pt PosteType used to do the conversion
	 */
	public void convert(int newMid, PosteType pt)
	{
		// Each door compares newMid with its own module id, so doors already on the new module are
		// left unchanged.
		if ((0 != newMid) && (newMid != m_mid))
		{
			// MID change !
			m_mid = newMid;
	
			// Tamper
			if (0 != m_tamperGid)
			{
				m_tamperGid = IdConverter.changeMIdInGId(m_tamperGid, newMid);
			}
			
			// Accesses
			if (null != m_doors && !m_doors.isEmpty())
			{
				for (DoorConfiguration dc : m_doors.values())
				{
					// pt is passed on so each door can check its function-key entry buttons.
					dc.convert(newMid, pt);
				}
			}			
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// XNetObject methods implementations

	/** @return ObjectId of this config object */
	@Override
	public XObjectId getXObjectId()
	{
		// Generate XObjectId
		return new XObjectId(XNetObjectType.SynchronicConfigType, IdConverter.getGlobalId(m_mid, 0));
	}

	/** Get the SynchronicConfigType object type */
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes()
	{
		// Returns a copy so callers cannot alter the shared static array.
		return s_types.clone();
	}

	/** Synchronic configuration corresponding object type */
	private final static XNetObjectType[] s_types = new XNetObjectType[] {XNetObjectType.SynchronicConfigType};
	
	// Members
	/** Module id where the Synchronic is attached */
	private int m_mid = 0;
	/** Flag indicating if synchronic is enabled */
	private boolean m_enabled = false;
	/** UGL configuration */
	private UGLConfiguration m_uglConfiguration = null;
	/** UGL ID */
	private int m_uglId = 0;
	/** Equipment ID */
	private int m_equipmentId = 0;
	/** Gid of IO used as tamper for synchronic */
	private int m_tamperGid = 0;
	/** DoorConfiguration */
	private Map<Integer, DoorConfiguration> m_doors = null;
	/** Degraded AC configuration */
	private DegradedACConfig m_acConfig = null;
}
