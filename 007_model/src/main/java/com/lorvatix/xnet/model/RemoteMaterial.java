package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.material.XNetMaterialElement;
import com.lorvatix.xnet.model.templates.TemplateConfiguration;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * which are the fields of a remote material
 * 
 *
 */
public abstract class RemoteMaterial extends XNetMaterialElement implements Cloneable
{
    private static final long serialVersionUID = 1L;

    /**
     * the minimum value for the messages timeout coefficient
     */
    public static final int MSG_COEFF_TIMEOUT_MIN = 1;
    /**
     * the maximum value for the messages timeout coefficient
     */
    public static final int MSG_COEFF_TIMEOUT_MAX = 10;
    /**
     * the default value for the messages timeout coefficient
     */
    public static final int MSG_COEFF_TIMEOUT_DEFAULT = 1;

	private String m_hostAddr = null;
	private String m_localAddress = null;
	private int m_webPagesExternalPort = 0;
	private int m_domainId = 0;
	/**
	 * the material type (enum index)
	 */
	private int m_materialType = 0;

	/**
	 * is the equipment disabled
	 */
	private boolean m_equipmentDisabled = false;

	/**
	 * the messages timeout coeff
	 */
	private int m_msgsTimeoutcoeff = MSG_COEFF_TIMEOUT_DEFAULT;

	private TemplateConfiguration m_tc = null;

	/**
	 * Constructor
	 * 
	 * @param gid of the remote material
	 * @param label of the remote material
	 */
	protected RemoteMaterial(int gid, String label)
	{
		super(gid, label);
	}

	public String getHostAddr()
	{
		return m_hostAddr;
	}

	public void setHostAddr(String ha)
	{
		m_hostAddr = ha;
	}

	/**
	 * get the external port of the TCP server of web pages files
	 * 
	 * @return the port number
	 */
	public int getWebPagesExternalPort()
	{
		return m_webPagesExternalPort;
	}

	/**
	 * set the external port of the TCP server of web pages files
	 * 
	 * @param p the port number
	 */
	public void setWebPagesExternalPort(int p)
	{
		m_webPagesExternalPort = p;
	}

	public String getLocalAddress()
	{
		return m_localAddress;
	}

	public void setLocalAddress(String a)
	{
		// Unlike setHostAddr, the value goes through StringHelper.checkNotEmpty before it is
		// stored.
		m_localAddress = StringHelper.checkNotEmpty(a);
	}

	/**
	 * @return the materialType
	 */
	public int getMaterialType()
	{
		return m_materialType;
	}

	/**
	 * @param type the materialType to set
	 */
	public void setMaterialType(int type)
	{
		m_materialType = type;
	}

	public int getDomainId()
	{
		return m_domainId;
	}

	public void setDomainId(int id)
	{
		m_domainId = id;
	}

	/**
	 * @return the m_equipmentDisabled
	 */
	public boolean getEquipmentDisabled()
	{
		return m_equipmentDisabled;
	}

	/**
	 * @param b the equipmentDisabled to set
	 */
	public void setEquipmentDisabled(boolean b)
	{
		m_equipmentDisabled = b;
	}

	/**
	 * @return the msgsTimeoutcoeff
	 */
	public int getMsgsTimeoutcoeff()
	{
		return m_msgsTimeoutcoeff;
	}

	/**
	 * @param c the msgsTimeoutcoeff to set
	 */
	public void setMsgsTimeoutcoeff(int c)
	{
		// Stored as given; MSG_COEFF_TIMEOUT_MIN..MSG_COEFF_TIMEOUT_MAX (1..10) is not enforced
		// here.
		m_msgsTimeoutcoeff = c;
	}

	public TemplateConfiguration getTemplateConfiguration()
	{
		return m_tc;
	}

	public void setTemplateConfiguration(TemplateConfiguration t)
	{
		m_tc = t;
	}



	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.material.XNetMaterialElement#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append(super.toString());
		sb.append("[RemoteMaterial]:").append(nl);
		sb.append("\tHost address = ").append(m_hostAddr).append(nl);
		// A port of 0, a null local address and the default timeout coefficient are treated as
		// unset and left out of the output.
		if (0 != m_webPagesExternalPort)
		{
			sb.append("\tWEB pages external port = ").append(m_webPagesExternalPort).append(nl);
		}
		if (null != m_localAddress)
		{
			sb.append("\tLocal address = ").append(m_localAddress).append(nl);
		}
		sb.append("\tDomain Id = ").append(m_domainId).append(nl);
		sb.append("\tmaterial type = ").append(m_materialType).append(nl);
		if (m_equipmentDisabled)
		{
			sb.append("\tEquipment disabled!").append(nl);
		}
		if (null != m_tc)
		{
			sb.append(m_tc).append(nl);
		}
		if (MSG_COEFF_TIMEOUT_DEFAULT != m_msgsTimeoutcoeff)
		{
			sb.append("\tmessages timeout coeff:").append(m_msgsTimeoutcoeff).append(nl);
		}

		return sb.toString();
	}



	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.material.XNetMaterialElement#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Apart from the superclass fields, only the host address takes part in equality. Port,
		// domain, type, disabled flag, coefficient and template are ignored.
		if (!super.equals(obj))
		{
			return false;
		}
		if (!(obj instanceof RemoteMaterial))
		{
			return false;
		}
		RemoteMaterial otherRemote = (RemoteMaterial) obj;
		if (!EqualHelp.areEquals(m_hostAddr, otherRemote.m_hostAddr))
		{
			return false;
		}

		return true;
	}

	@Override
	public RemoteMaterial clone()
	{
		RemoteMaterial result = null;
		try
		{
			// m_tc is copied by reference, so the clone and the original share the same
			// TemplateConfiguration.
			result = (RemoteMaterial) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			log.error("clone:", e);
			// Turned into an unchecked exception after logging, so this override need not declare
			// CloneNotSupportedException.
			throw new RuntimeException("Clone Not Supported!!");
		}
		return result;
	}

}
