package com.lorvatix.xnet.model.synchronic;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.material.Keyboard;
import com.lorvatix.xnet.model.parameters.PosteType;

import java.util.Objects;

/**
 * DoorConfiguration for synchronic
 */
public class DoorConfiguration extends XNetObjectWithLabel implements Cloneable
{
	private static final long serialVersionUID = 1L;

	/** Access type. Thesse values need to be correctly mapped with value DB.<br> */
	public static enum AccessType
	{
		/** Reader */
		AT_READER,
		/** Keyboard */
		AT_KEYBOARD,
		/** Reader and keyboard */
		AT_READER_KEYBOARD,
	}

	/** Access label max length */
	public static final int ACCESS_LABEL_MAX_LENGTH = 50;
	/** Access bus min value */
	public static final int ACCESS_BUS_MIN_VALUE = 1;
	/** Access bus max value */
	public static final int ACCESS_BUS_MAX_VALUE = 3;
	/** Access address min value */
	public static final int ACCESS_BUS_ADDR_MIN_VALUE = 1;
	/** Access address max value */
	public static final int ACCESS_BUS_ADDR_MAX_VALUE = 15;
	
	/**
	 * Constructor
	 */
	public DoorConfiguration()
	{
		// Uid 0 is passed to the base object; the access id itself is kept separately in m_id.
		super(0);
	}

	/**
	 * Constructor
	 * @param uid UId
	 */
	public DoorConfiguration(int uid)
	{
		super(uid);
	}

	@Override  
	public int getId()
	{
		// Id and label are held in fields of this class, and equals compares these fields.
		return m_id;
	}

	@Override 
	public void setId(int id)
	{
		m_id = id;
	}

	@Override 
	public String getLabel()
	{
        return m_label;
	}

	@Override
	public void setLabel(String label)
	{ 
		m_label = label;
	}

	/** @return bus id of the access */
	public int getBus()
	{
		return m_bus;
	}

	/** @param bus bus id of the access to set */
	public void setBus(int bus)
	{
		m_bus = bus;
	}

	/** @return address of the access */
	public int getAddress()
	{
		return m_address;
	}

	/** @param address addrdess of the access to set */
	public void setAddress(int address)
	{
		m_address = address;
	}

	/** @return Relay of the access */
	public int getRelay()
	{
		return m_relay;
	}

	/** @param relay Relay of the access to set */
	public void setRelay(int relay)
	{
		m_relay = relay;
	}

	/** @return Reader1 of the access */
	public int getReader1()
	{
		return m_reader1;
	}

	/** @param reader1 Reader1 of the access to set */
	public void setReader1(int reader1)
	{
		m_reader1 = reader1;
	}

	/** @return Door contact gid of the access */
	public int getDoorContact()
	{
		return m_doorContact;
	}

	/** @param doorContact Door contact gid of the access to set */
	public void setDoorContact(int doorContact)
	{
		m_doorContact = doorContact;
	}

	/** @return Exit button gid of the access */
	public int getExitBP()
	{
		return m_exitBP;
	}

	/** @param exitBP Exit button gid of the access to set */
	public void setExitBP(int exitBP)
	{
		m_exitBP = exitBP;
	}

	/** @return Entry button gid of the access */
	public int getEntryBP()
	{
		return m_entryBP;
	}

	/** @param entryBP Entry button gid of the access to set */
	public void setEntryBP(int entryBP)
	{
		m_entryBP = entryBP;
	}

	/** @return BBV gid of the access */
	public int getBBV()
	{
		return m_BBV;
	}

	/** @param bbv BBV id of the access to set */
	public void setBBV(int bbv)
	{
		m_BBV = bbv;
	}

	/** @return LockContact gid of the access */
	public int getLockContact()
	{
		return m_lockContact;
	}

	/** @param lockContact LockContact gid of the access to set */
	public void setLockContact(int lockContact)
	{
		m_lockContact = lockContact;
	}

	/** @return access type */
	public AccessType getAccessType()
	{
		return m_access_type;
	}

	/** @return access type as integer */
	public int getAccessTypeAsInt()
	{
		// The stored integer is the enum ordinal: READER is 0, KEYBOARD is 1 and READER_KEYBOARD
		// is 2. Keep this order so database values keep their meaning. Throws NullPointerException
		// if the type was set to null.
		return m_access_type.ordinal();
	}

	/** @param access_type access type to set */
	public void setAccessType(AccessType access_type)
	{
		m_access_type = access_type;
	}

	/** @return reader id used to confirm opening window */
	public int getConfirmReader()
	{
		return m_confirmReader;
	}

	/** @param confirmReader reader id used to confirm opening window to set */
	public void setConfirmReader(int confirmReader)
	{
		m_confirmReader = confirmReader;
	}

	/** @return tempo to confirm opening window */
	public int getConfirmTempo()
	{
		return m_confirmTempo;
	}

	/** @param confirmTempo tempo to confirm opening window to set */
	public void setConfirmTempo(int confirmTempo)
	{
		m_confirmTempo = confirmTempo;
	}


	/**
	 * Get if the synchronic use the given interface in it's associated accesses
	 * @param gid id to check
	 * @return <code>true</code> if the synchronic use the given interface in it's associated accesses
	 *         <code>false</code> elsewhere
	 */
	public boolean usesInterface(int gid)
	{
		// Unset interface fields hold 0, so a gid of 0 matches whenever any slot is unassigned.
		// Bus and address are not gids and are not checked.
		boolean used = false;

		if (gid == m_relay)
		{
			// Relay used !
			used = true;
		}
		else if (gid == m_reader1)
		{
			// Reader1 used !
			used = true;
		}
		else if (gid == m_confirmReader)
		{
			// Confirm reader id used !
			used = true;
		}
		else if (gid == m_doorContact)
		{
			// Dor contact used !
			used = true;
		}
		else if (gid == m_exitBP)
		{
			// Exit button used !
			used = true;
		}
		else if (gid == m_entryBP)
		{
			// Entry button used !
			used = true;
		}
		else if (gid == m_BBV)
		{
			// BBV used !
			used = true;
		}
		else if (gid == m_lockContact)
		{
			// LockContact used !
			used = true;
		}
		return used;
	}

    @Override
	public boolean equals(Object obj)
    {
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof DoorConfiguration))
			return false;
		DoorConfiguration other = (DoorConfiguration)obj;
		
		if (m_id != other.m_id)
			return false;
		if (!Objects.equals(m_label, other.m_label))
            return false;
		if (m_bus != other.m_bus)
			return false;
		if (m_address != other.m_address)
			return false;
		if (m_relay != other.m_relay)
			return false;
		if(m_access_type != other.m_access_type)
			return false;
		if (m_reader1 != other.m_reader1)
			return false;
		if (m_confirmReader != other.m_confirmReader)
			return false;
		if (m_confirmTempo != other.m_confirmTempo)
			return false;
		if (m_doorContact != other.m_doorContact)
			return false;
		if (m_exitBP != other.m_exitBP)
			return false;
		if (m_entryBP != other.m_entryBP)
			return false;
		if (m_BBV != other.m_BBV)
			return false;
		if (m_lockContact != other.m_lockContact)
			return false;
		return true;
	}

	@Override
	public DoorConfiguration clone()
	{
		DoorConfiguration clone = null;
		try
		{
			// The fields declared here are primitives, a String and an enum, so the shallow copy
			// shares no mutable state with this door.
			clone = (DoorConfiguration) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Should not occur !!
		}
		return clone;
	}

	/** Flag indicating if updated */
	public boolean getUpdated()
	{
		return m_updated;
	}

	/** Flag indicating if updated to set */
	public void setUpdated(boolean updated)
	{
		this.m_updated = updated;
	}
	
	/**
	 * @return Module id where the door is attached
	 */
	public int getMid()
	{
		return m_mid;
	}
	/**
	 * Set the Module id where the door is attached
	 * @param mid Module Id
	 */
	public void setMid(int mid)
	{
		m_mid = mid;
	}

	@Override
	public XObjectId getXObjectId()
	{
		// Note: This object cannot be directly loaded
		return null;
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
		// Runs only for a real module change. A zero newMid, or the module already set, leaves
		// every field untouched, so a repeated call with the same id does nothing. m_mid is
		// updated before the gids are moved.
		if ((0 != newMid) && (newMid != m_mid))
		{
			// MID change !
			m_mid = newMid;

			// Relay
			if (0 != m_relay)
			{
				// A zero gid means unassigned and is kept as it is; every other gid is moved to
				// the new module.
				m_relay = IdConverter.changeMIdInGId(m_relay, newMid);
			}
			// Reader 1
			if (0 != m_reader1)
			{
				m_reader1 = IdConverter.changeMIdInGId(m_reader1, newMid);
			}
			// Confirm Reader id
			if (0 != m_confirmReader)
			{
				m_confirmReader = IdConverter.changeMIdInGId(m_confirmReader, newMid);
			}
			// Door contact
			if (0 != m_doorContact)
			{
				m_doorContact = IdConverter.changeMIdInGId(m_doorContact, newMid);
			}
			// Exit button
			if (0 != m_exitBP)
			{
				m_exitBP = IdConverter.changeMIdInGId(m_exitBP, newMid);
			}
			// Entry button
			if (0 != m_entryBP)
			{
				// Function-key ids are not tied to a module; they are kept only while the new
				// PosteType has enough keys. With 4 keys, ids 1064 to 1067 are kept and 1068 is
				// reset to 0; with 0 keys every id above 1063 is reset. pt is read only on this
				// path, so it must be non-null whenever the entry button is a function key.
				if (Keyboard.isFunctionKeyId(m_entryBP))
				{
					// Check if the new PosteType supports this function key
					int nbFKs = pt.getNbFuncKeys();

					if (m_entryBP > (Keyboard.KEY_FUNCTION_START + (nbFKs - 1)))
					{
						// Not supported anymore in the new PosteType
						// RESET
						m_entryBP = 0;
					}
				}
				else
				{
					// This a phsysical !
					// Move it to the new module
					m_entryBP = IdConverter.changeMIdInGId(m_entryBP, newMid);
				}
			}
			// BBV
			if (0 != m_BBV)
			{
				m_BBV = IdConverter.changeMIdInGId(m_BBV, newMid);
			}
			// LockContact
			if (0 != m_lockContact)
			{
				m_lockContact = IdConverter.changeMIdInGId(m_lockContact, newMid);
			}
		}
	}

	/** Access id */
	private int m_id = 0;
	/** Module id where the door is attached */
	private int m_mid = 0;
	/** Access label */
	private String m_label = null;
	/** Access bus id */
	private int m_bus = 0;
	/** Access address */
	private int m_address = 0;
	/** Access type */
	private AccessType m_access_type = AccessType.AT_READER;
	/** Access related relay */
	private int m_relay = 0;
	/** Access related reader */
	private int m_reader1 = 0;
	/** Reader id used to confirm opening window */
	private int m_confirmReader = 0;
	/** Tempo to confirm opening window */
	private int m_confirmTempo = 0;
	/** Access related door contact. */
	private int m_doorContact = 0;
	/** Access related exit button */
	private int m_exitBP = 0;
	/** Access related entry button */
	private int m_entryBP = 0;
	/** Access related BBV gid */
	private int m_BBV = 0;
	/** Access related LockContact gid */
	private int m_lockContact = 0;
	/** Flag indicating if updated */
	private boolean m_updated = false;
}
