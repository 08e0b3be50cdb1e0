/*
 * Holds one configuration object, created with id 0, that stores connection delay, ids, a polling
 * interval, two volume coefficients, flags, connections keyed by id, destination mids and an
 * optional quarantine config. Collection setters turn null or empty input into null fields, while
 * the add methods create the collections on first use. Each boolean flag also has int accessors
 * that read 1 or 0 and treat any non-zero as true. clone gives the copy its own connection map,
 * its own mid set and a cloned quarantine config. The object id and gid both come from m_mid
 * through IdConverter.getGlobalId.
 */
package com.lorvatix.xnet.model.material.maylis;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.QuarantineConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MaylisConfig extends XNetObject implements Cloneable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Bounds and default for the maximum connection delay; setMaxConnectionDelay stores any value
	 * unchecked, so the bounds are for callers.
	 */
	public static final int CONNECTION_DELAY_MIN = 0;
	public static final int CONNECTION_DELAY_MAX = 1800;
	public static final int CONNECTION_DELAY_DEFAULT = 300;
	
	/**
	 * Declared limits for ids, card addresses and lines; nothing in this class checks them.
	 */
	public static final int MAYLISID_MIN = 1;
	public static final int MAYLISID_MAX = 1999;

	public static final int CARD_ADDRESS_MIN = 1;
	public static final int CARD_ADDRESS_MAX = 249;
	
	public static final int GROUP_CALL_CARD_ADDRESS_MAX = 220;
	
	public static final int LINE_MIN = 1;
	public static final int LINE_MAX = 4;
	
	/**
	 * Polling interval limits; only the minimum is applied, by setNonVisiblePostsPollingInterval.
	 */
	public static final int NONVISIBLEPOSTS_POLLING_INTERVAL_DEFAULT = 300;
	public static final int NONVISIBLEPOSTS_POLLING_INTERVAL_MIN = 300;
	public static final int NONVISIBLEPOSTS_POLLING_INTERVAL_MAX = 18000000;
	
	/**
	 * Range and default for both volume coefficient fields, which start at the default of 100.
	 */
	public static final int VOLUME_COEFF_MIN = 0;
	public static final int VOLUME_COEFF_MAX = 1000;
	public static final int VOLUME_COEFF_DEFAULT = 100;
	
	public static final int MAYLIS_REITERATION_MIN = 0;
	public static final int MAYLIS_REITERATION_MAX = 255;
	
	/**
	 * Source of both getGid and getXObjectId.
	 */
	private int m_mid = 0;
	private int m_maxConnectionDelay = CONNECTION_DELAY_DEFAULT;
	private int m_nonVisiblePostsPollingInterval = NONVISIBLEPOSTS_POLLING_INTERVAL_DEFAULT;
	/**
	 * Keyed by connection id, so a connection whose id is already present replaces the earlier
	 * entry.
	 */
	private Map<Integer, MaylisConnection> m_connections = null;
	private int m_maylisId = 0;
	private boolean m_recordMaylisCalls = false;
	private int m_unknownSIPMaylisId = 0;
	
	private int m_maylis2sipVolumeCoeff = VOLUME_COEFF_DEFAULT;
	private int m_sip2maylisVolumeCoeff = VOLUME_COEFF_DEFAULT;
	private boolean m_lec = false;
	private boolean m_interConnectMaylisEquipments = false;
	/**
	 * A HashSet once created, so repeated mids are stored once and iteration order is not defined.
	 */
	private Collection<Integer> m_destinationMids = null;
	private QuarantineConfig m_quarantineCfg = null;
	
	private boolean m_sendEndCallWithoutRAZ = false;

	
	public MaylisConfig()
	{
		super(0);
	}

	public int getMid() 
	{
		return m_mid;
	}

	public void setMid(int id) 
	{
		m_mid = id;
	}

	public int getGid() 
	{
		// Only the mid is given; the other two parts of the global id are passed as 0.
		return IdConverter.getGlobalId(m_mid, 0, 0);
	}
	
	public int getMaxConnectionDelay() 
	{
		return m_maxConnectionDelay;
	}
	
	public void setMaxConnectionDelay(int d) 
	{
		m_maxConnectionDelay = d;
	}
	
	public int getMaylisId() 
	{
		return m_maylisId;
	}
	
	public void setMaylisId(int id) 
	{
		m_maylisId = id;
	}

	public int getNonVisiblePostsPollingInterval() 
	{
		return m_nonVisiblePostsPollingInterval;
	}
	
	public void setNonVisiblePostsPollingInterval(int i) 
	{
		m_nonVisiblePostsPollingInterval = i;
		
		// Raises low values to the minimum: for example, 100 becomes 300. Values above the maximum
		// are kept as given.
		if(m_nonVisiblePostsPollingInterval<NONVISIBLEPOSTS_POLLING_INTERVAL_MIN)
		{
			m_nonVisiblePostsPollingInterval = NONVISIBLEPOSTS_POLLING_INTERVAL_MIN;
		}
	}
		
	public void setConnections(Collection<MaylisConnection> mcs)
	{
		if(null==mcs || 0==mcs.size())
		{
			m_connections = null;
		}
		else
		{
			// The argument may be the values view returned by getConnections; copying it first
			// keeps its elements after m_connections.clear() empties that view.
			mcs = new ArrayList<MaylisConnection>(mcs);
			if(null!=m_connections)
			{
				m_connections.clear();
			}
			else
			{
				m_connections = new HashMap<Integer, MaylisConnection>();
			}
			
			for(MaylisConnection mc : mcs)
			{
				// If two connections share an id, the one later in iteration order wins.
				m_connections.put(mc.getId(), mc);
			}
		}
	}
	
	public Collection<MaylisConnection> getConnections()
	{
		// Returns the map's live values view, not a copy, or null when no connections were set.
		return null!=m_connections ? m_connections.values() : null;
	}
	
	public void addConnection(MaylisConnection mc)
	{
		if(null==mc)
		{
			return;
		}
		
		if(null==m_connections)
		{
			m_connections = new HashMap<Integer, MaylisConnection>();
		}
		
		// Replaces any existing connection with the same id.
		m_connections.put(mc.getId(), mc);
	}

	public boolean getRecordMaylisCalls() 
	{
		return m_recordMaylisCalls;
	}
	
	public void setRecordMaylisCalls(boolean r) 
	{
		m_recordMaylisCalls = r;
	}
	
	public int getRecordMaylisCallsAsInt() 
	{
		return m_recordMaylisCalls ? 1 : 0;
	}
	
	public void setRecordMaylisCallsAsInt(int r) 
	{
		// Any non-zero value enables recording; for example, 2 is stored as true and read back as
		// 1.
		m_recordMaylisCalls = r!=0;
	}

	public int getUnknownSIPMaylisId() 
	{
		return m_unknownSIPMaylisId;
	}

	public void setUnknownSIPMaylisId(int m_unknownSIPMaylisId) 
	{
		this.m_unknownSIPMaylisId = m_unknownSIPMaylisId;
	}

	public int getMaylis2sipVolumeCoeff() 
	{
		return m_maylis2sipVolumeCoeff;
	}

	public void setMaylis2sipVolumeCoeff(int c) 
	{
		m_maylis2sipVolumeCoeff = c;
	}

	public int getSip2maylisVolumeCoeff() 
	{
		return m_sip2maylisVolumeCoeff;
	}

	public void setSip2maylisVolumeCoeff(int c) 
	{
		m_sip2maylisVolumeCoeff = c;
	}

	public boolean getInterConnectMaylisEquipments() 
	{
		return m_interConnectMaylisEquipments;
	}

	public void setInterConnectMaylisEquipments(boolean b) 
	{
		m_interConnectMaylisEquipments = b;
	}

	public int getInterconnectMaylisEquipmentsAsInt() 
	{
		return m_interConnectMaylisEquipments ? 1 : 0;
	}

	public void setInterconnectMaylisEquipmentsAsInt(int b) 
	{
		m_interConnectMaylisEquipments = b!=0;
		
	}

	public boolean getLEC() 
	{
		return m_lec;
	}

	public void setLEC(boolean b) 
	{
		m_lec = b;
	}

	
	public int getLECAsInt() 
	{
		return m_lec ? 1 : 0;
	}

	public void setLECAsInt(int b) 
	{
		m_lec = b != 0;
		
	}
	
	public Collection<Integer> getDestinationMids() 
	{
		return m_destinationMids;
	}

	public void setDestinationMids(Collection<Integer> i) 
	{
		if(null==i || i.isEmpty())
		{
			m_destinationMids = null;
		}
		else
		{
			if(null==m_destinationMids)
			{
				m_destinationMids = new HashSet<Integer>();
			}
			else if(i!=m_destinationMids)
			{
				m_destinationMids.clear();
			}
			
			m_destinationMids.addAll(i);
		}
	}

	/**
	 * Creates the set on first use; adding a mid already present changes nothing.
	 */
	public void addDestinationMid(int referenceId) 
	{
		if(null==m_destinationMids)
		{
			m_destinationMids = new HashSet<Integer>();	
		}
		
		m_destinationMids.add(referenceId);
	}
	
	public void clearDestinationMid()
	{
		// Leaves an empty set rather than null when mids exist, unlike setDestinationMids with
		// empty input.
		if(null!=m_destinationMids)
		{
			m_destinationMids.clear();
		}
	}

	public QuarantineConfig getQuarantineCfg() 
	{
		return m_quarantineCfg;
	}

	public void setQuarantineCfg(QuarantineConfig c)
	{
		m_quarantineCfg = c;
	}
	public boolean getSendEndWithoutRAZ()
	{
		return m_sendEndCallWithoutRAZ;
	}
	
	public void setSendEndWithoutRAZ(boolean m) 
	{
		m_sendEndCallWithoutRAZ = m;
	}

	public int getSendEndWithoutRAZAsInt()
	{
		return(m_sendEndCallWithoutRAZ?1:0);
	}
	
	public void setSendEndWithoutRAZAsInt(int m) 
	{
		m_sendEndCallWithoutRAZ = m!=0;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		{
			return true;
		}

		if (!(obj instanceof MaylisConfig)) 
		{
			return false;
		}
		
		MaylisConfig other = (MaylisConfig) obj;
		
		// Scalar settings are compared first. The two collections and the quarantine config are
		// then compared through EqualHelp, so connection maps are matched by id and by
		// MaylisConnection.equals.
		if( m_maxConnectionDelay != other.m_maxConnectionDelay
		  ||m_maylisId != other.m_maylisId 
		  ||m_recordMaylisCalls != other.m_recordMaylisCalls 
		  ||m_unknownSIPMaylisId != other.m_unknownSIPMaylisId 
		  ||m_nonVisiblePostsPollingInterval != other.m_nonVisiblePostsPollingInterval 
		  ||m_maylis2sipVolumeCoeff != other.m_maylis2sipVolumeCoeff
		  ||m_sip2maylisVolumeCoeff != other.m_sip2maylisVolumeCoeff 
		  ||m_interConnectMaylisEquipments != other.m_interConnectMaylisEquipments	  
		  ||m_lec != other.m_lec	
		  )
		{
			return false;
		}
		
		if(!EqualHelp.areEquals(m_connections, other.m_connections))
		{
			return false;
		}
		
		if(!EqualHelp.areEquals(m_destinationMids, other.m_destinationMids))
		{
			return false;
		}
		
		if(!EqualHelp.areEquals(m_quarantineCfg, other.m_quarantineCfg))
		{
			return false;
		}
		
		if(m_sendEndCallWithoutRAZ != other.m_sendEndCallWithoutRAZ)
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		
		// Builds a multi-line text using the platform line separator. Flag lines appear only when
		// the flag is set, and mid and quarantine lines only when present.
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("Maylis config (gid=%d, maylis id=%d): ", m_mid, m_maylisId)).append(nl);
		sb.append("\tConnection Max Delay = ").append(m_maxConnectionDelay).append(nl);
		
		if(m_recordMaylisCalls)
		{
			sb.append("\tAudio recording of Maylis stations activated!").append(nl);
		}
		
		sb.append("\tMaylis Address for unknown SIP = ").append(m_unknownSIPMaylisId).append(nl);
		sb.append("\tNon visible posts polling interval = ").append(m_nonVisiblePostsPollingInterval).append(nl);
		sb.append("\tMaylis => SIP coeff = ").append(m_maylis2sipVolumeCoeff).append(nl);
		sb.append("\tSIP => Maylis coeff = ").append(m_sip2maylisVolumeCoeff).append(nl);
		
		if(m_interConnectMaylisEquipments)
		{
			sb.append("\tMaylis equipments interconnection activated!").append(nl);
		}
		
		if(m_lec)
		{
			sb.append("\tAnti echo de ligne activé!").append(nl);
		}
		
		if(null==m_connections || m_connections.isEmpty())
		{
			sb.append("\tNo connections!!").append(nl);
		}
		else
		{
			sb.append(String.format("\tGot %d connections!!", m_connections.size())).append(nl);
			
			for(MaylisConnection c : m_connections.values())
			{
				sb.append(c.toString()).append(nl);
			}
		}

		if(null!=m_destinationMids && !m_destinationMids.isEmpty())
		{
			sb.append(String.format("\tGot %d destination Mids!!", m_destinationMids.size())).append(nl);
			for(Integer mid : m_destinationMids)
			{
				sb.append(mid).append(",").append(nl);
			}
		}
		
		if(null!=m_quarantineCfg)
		{
			sb.append(m_quarantineCfg).append(nl);
		}
		if(m_sendEndCallWithoutRAZ)
		{
			sb.append("\tSend end call without RAZ!").append(nl);
		}
		
		return sb.toString();
	}

	@Override
    public MaylisConfig clone() throws CloneNotSupportedException
	{
	   // super.clone copies fields shallowly, so each reference field below is replaced with a
	   // copy the clone owns.
	   MaylisConfig clone = (MaylisConfig) super.clone();
	      
	   if(null!=m_connections)
	   {
		   Map<Integer, MaylisConnection> clonedMap = new HashMap<Integer, MaylisConnection>();
		   
		   for(MaylisConnection mc : m_connections.values())
		   {
			   // Each connection is cloned and re-keyed by its id, so editing the clone's
			   // connections leaves this object's untouched.
			   clonedMap.put(mc.getId(), mc.clone());
		   }
		   
		   clone.m_connections = clonedMap;
	   }
	   
	   if(null!=m_destinationMids)
	   {
		   Collection<Integer> clonedDestinationMids = new HashSet<Integer>();
		   clonedDestinationMids.addAll(m_destinationMids);
		   clone.m_destinationMids = clonedDestinationMids;
	   }
	   
	   if(null!=m_quarantineCfg)
	   {
		   clone.m_quarantineCfg = m_quarantineCfg.clone();
	   }
	   
	   return clone;
	   }

	@Override
	public XObjectId getXObjectId() 
	{
		// Built from the same global id that getGid returns.
		return new XObjectId(XNetObjectType.MaylisConfig, IdConverter.getGlobalId(m_mid, 0, 0));
	}
}
