package com.lorvatix.xnet.model.states.synchronic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Synchronic states informations
 */
public class SynchronicStatesInfo implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Synchronic/UGL connection status
	 */
	public static enum TLSConnectionStatus
	{
		/** UGL status is currently unkown */
		TLSCS_Unkown,

		/// Connection status
		/** Connection sucessfull */
		TLSCS_Connected,
		/** Connection reset by client */
		TLSCS_ResetByClient,
		/** Connection reset by server */
		TLSCS_ResetByServer,

		/// No Connection status
		/** Module not reachable */
		TLSCS_NC_Unreachable,
		/** Synchronic internal error */
		TLSCS_NC_InternalError,
		/** Certificate private error */
		TLSCS_NC_BADPrivateKey,
		/** Certificate not recognised */
		TLSCS_NC_BADCertificate,
		/** Certificate extended key usage error */
		TLSCS_NC_BADExtendedKeyUsage,
		/** Certificate not recognized by CA */
		TLSCS_NC_BADAuthority,
		/** CA check failed */
		TLSCS_NC_CliCertauthorityCheckFailed,
		/** SSL init Failed */
		TLSCS_NC_SSLInitFailed,
		/** SSL cli cert failure */
		TLSCS_NC_SSLCliCertFailed,
		/** SSL set up failure */
		TLSCS_NC_SSLSetupFailed,
		/** SSL hostname failure */
		TLSCS_NC_SSLhostnameFailed,
		/** SSL handshake failure */
		TLSCS_NC_SSLhandshakeFailed,
		/** SSL handshake HelloRequired */
		TLSCS_NC_SSLhandshakeHelloRequired,
		/** SSL handshake Bad CLient certificate */
		TLSCS_NC_SSLhandshakeBadCert,
		/** SSL handshake server reset */
		TLSCS_NC_SSLhandshakeServerReset,
		/** Cert life time too long failure */
		TLSCS_NC_ServerCertLifeSpanTooLong,
		/** Cert key usage failure */
		TLSCS_NC_ServerCertBadKeyUsage,
		/** Cert extended key usage failure */
		TLSCS_NC_ServerCertBadExtendedKeyUsage
	}

	/**
	 * Synchronic access control interface error
	 */
	public static enum SynchronicACInterfaceError
	{
		/** No error */
		SACIE_NOERROR,
		/** Synchronic internal error */
		SACIE_INTERNALERROR,
		/** Access control interface URL invalid */
		SACIE_INVALIDURL,
		/** Access control not reachable */
		SACIE_UNREACHABLE,
		/** Synchronic memory error */
		SACIE_OUTOFMEMORY,
		/** Timeout */
		SACIE_TIMEDOUT,
		/** Communication issue */
		SAICE_COMMUNICATION_ERROR,
		/** Bad SOAP data received */
		SAICE_BADDATARECEIVED,
		/** SSL Error */
		SAICE_SSL_ERROR,
		/** Bad login */
		SAICE_BADLOGINPASSWORD,
		/** Getting data from access control endpoint */
		SAICE_GETTINGDATA
	}

	/**
	 * Constructor
	 */
	public SynchronicStatesInfo()
	{
		super();
	}

	/** @return Synchronic/UGL connection status */
	public TLSConnectionStatus getUglStatus()
	{
		return m_uglStatus;
	}

	/** @param status Synchronic/UGL connection status to set */
	public void setUglStatus(TLSConnectionStatus status)
	{
		m_uglStatus = status;
	}

	/** @return Flag indicating if access control interface is enabled */
	public boolean getACInterfaceEnabled()
	{
		return m_ACInterfaceEnabled;
	}

	/** @param enabled Flag indicating if access control interface is enabled to set */
	public void setACInterfaceEnabled(boolean enabled)
	{
		m_ACInterfaceEnabled = enabled;
	}

	/** @return Flag indicating if access control interface is enabled as an integer */
	public int getACInterfaceEnabledAsInt()
	{
		return m_ACInterfaceEnabled ? 1 : 0;
	}

	/** @param enabled Flag indicating if access control interface is enabled as an integer to set */
	public void setACInterfaceEnabledAsInt(int enabled)
	{
		// Any non-zero value counts as enabled; the getter only gives back 0 or 1, so 5 is read
		// back as 1.
		m_ACInterfaceEnabled = (enabled != 0);
	}

	/** @return Access control interface error */
	public SynchronicACInterfaceError getACInterfaceError()
	{
		return m_ACInterfaceError;
	}

	/** @param error Access control interface error  to set */
	public void setACInterfaceError(SynchronicACInterfaceError error)
	{
		m_ACInterfaceError = error;
	}

	/** @return Date of the last config update */
	public Date getLastchangeDate()
	{
		return m_lastchangeDate;
	}

	/** @param lastchangeDate Date of the last config update to set */
	public void setLastchangeDate(Date lastchangeDate)
	{
		m_lastchangeDate = lastchangeDate;
	}

	/** @return Duration in seconds of the last config update */
	public int getLastConfigUpdateDuration()
	{
		return m_lastConfigUpdateDuration;
	}

	/** @param duration Duration in seconds of the last config update to set */
	public void setLastConfigUpdateDuration(int duration)
	{
		m_lastConfigUpdateDuration = duration;
	}

	/** @param sais Collection of access infos to set */
	public void setAccessInfos(Collection<SynchronicAccessInfo> sais)
	{
		// Null or empty input leaves the map null rather than empty, and getAccessInfos then
		// returns null.
		if (null == sais || sais.isEmpty())
		{
			m_sais = null;
		}
		else if (null == m_sais)
		{
			m_sais = new HashMap<Integer, SynchronicAccessInfo>();
		}
		else
		{
			// sais may be the view returned by getAccessInfos, which clear would empty.
			sais = new ArrayList<SynchronicAccessInfo>(sais);
			m_sais.clear();
		}
		
		// With empty input the map is null here, but the loop adds nothing, so the null map is
		// never touched.
		if (null != sais)
		{				
			for (SynchronicAccessInfo sai : sais)
			{
				// Entries are keyed by access id, so a later entry with the same id replaces an
				// earlier one. Entries are stored by reference, not copied.
				m_sais.put(sai.getId(), sai);
			}
		}
	}

	/** @return Collection of access informations */
	public Collection<SynchronicAccessInfo> getAccessInfos()
	{
		// Returns the live values view of the map, so removing from it also removes from this
		// object. Returns null, not an empty collection, when nothing has been set.
		return (null != m_sais) ? m_sais.values() : null;
	}

	@Override
	public String toString()
	{
    	// Generate debug string
    	StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

    	sb.append("SynchronicStatesInfo ( ");
		sb.append("UGL connection status = ").append(m_uglStatus);		
		sb.append(" )").append(nl); 
        // The access control error and access lines are written only while the interface is
        // enabled; otherwise only the UGL status appears.
        if (m_ACInterfaceEnabled)
        {
			sb.append("AC connection status = ").append(m_ACInterfaceError).append(nl); 

			if (null != m_sais)
			{
				sb.append("Access info:").append(nl);
				for (SynchronicAccessInfo sai : m_sais.values())
				{
					sb.append(sai).append(nl); 
				}
			}
			else
			{
				sb.append("No access info!").append(nl); 
			}
        }
		return sb.toString();
	} 
	@Override
	public SynchronicStatesInfo clone()
	{
		SynchronicStatesInfo clone = null;
		try
		{
			// The access-info map is copied, but its entries and the Date are shared with the
			// original, so a change made to them through one object shows in the other.
			clone = (SynchronicStatesInfo) super.clone();
			if (null != m_sais)
			{
				clone.m_sais = new HashMap<Integer, SynchronicAccessInfo>(m_sais);
			}
		}
		catch (CloneNotSupportedException e)
		{
			// Should not occur !!
		}
		return clone;
	}

	// Members
	/** Synchronic/UGL connection status */
	private TLSConnectionStatus m_uglStatus = TLSConnectionStatus.TLSCS_Unkown;
	/** Flag indicating if access control interface is enabled */
	private boolean m_ACInterfaceEnabled = false;
	/** Access control interface error */
	private SynchronicACInterfaceError m_ACInterfaceError = SynchronicACInterfaceError.SACIE_NOERROR;
	/** Date of the last config update */
	private Date m_lastchangeDate = null;
	/** Synchronic access informations, by access id */
	private Map<Integer, SynchronicAccessInfo> m_sais = null;
	/** Duration in seconds of the last config update */
	private int m_lastConfigUpdateDuration = 0;
}
