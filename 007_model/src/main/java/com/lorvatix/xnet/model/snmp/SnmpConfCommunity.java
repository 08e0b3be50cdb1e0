package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines an community for snmp connections.
 */
public class SnmpConfCommunity implements Cloneable,Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Maximum length of the community field
     */
    public static final int COMMUNITY_FIELD_MAX_LENGTH=255;

    /**
     * Defines community type.
     */
    public enum CommunityType
    {
		/**
		 * Read Only
		 */
		ReadOnly, 
		/**
		 * Read/Write
		 */
		ReadWrite
    }

    /**
     * The type of community
     */
    private CommunityType m_type=CommunityType.ReadOnly;

    /**
     * The name of the community
     */
    private String m_community=null;

    /**
     * The supervisor associated to this community
     */
    private int m_supervisorId=0;

    /**
     * The view associated to this community
     */
    private String m_view=null;

    /**
     * Instantiates a new sNMP conf community.
     */
    public SnmpConfCommunity()
    {
    }

    /**
     * Instantiates a new sNMP conf community.
     * 
     * @param community
     *            the community
     * @param type
     *            the type
     * @param supervisorId
     *            the supervisor id
     * @param view
     *            the view
     */
    public SnmpConfCommunity(String community, CommunityType type, int supervisorId, String view)
    {
        // The setters perform no checks, so null names, a null type and a null view are stored as
        // given.
        setCommunity(community);
        setType(type);
        setSupervisorId(supervisorId);
        setView(view);
    }

    /**
     * Gets the type.
     * 
     * @return the type
     */
    public CommunityType getType() {
        return m_type;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            the new type
     */
    public void setType(CommunityType type)
    {
        // A null type makes writeSNMPUnixFile throw NullPointerException at its switch on the
        // community type.
        m_type = type;
    }

    /**
     * Gets the community.
     * 
     * @return the community
     */
    public String getCommunity() {
        return m_community;
    }

    /**
     * Sets the community.
     * 
     * @param community
     *            the new community
     */
    public void setCommunity(String community)
    {
        m_community = community;
    }

    /**
     * Gets the supervisor id.
     * 
     * @return the supervisor id
     */
    public int getSupervisorId() {
        return m_supervisorId;
    }

    /**
     * Sets the supervisor id.
     * 
     * @param id
     *            the new supervisor id
     */
    public void setSupervisorId(int id)
    {
        // 0 means no supervisor. writeSNMPUnixFile then writes no host and no view, and toString
        // leaves the id out.
        m_supervisorId = id;
    }

    /**
     * Gets the view.
     * 
     * @return the view
     */
    public String getView() {
        return m_view;
    }

    /**
     * Sets the view.
     * 
     * @param view
     *            the new view
     */
    public void setView(String view)
    {
        m_view = view;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public final SnmpConfCommunity clone() throws CloneNotSupportedException {

        // A shallow copy is a full copy here, because every field is an int, an enum or an
        // immutable String.
        return (SnmpConfCommunity) super.clone();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj==this)
        {
            return true;
        }
        if(!(obj instanceof SnmpConfCommunity))
        {
            return false;
        }

        SnmpConfCommunity other=(SnmpConfCommunity)obj;

        // Two communities are equal only when type, name, supervisor id and view all match.
        if(!(EqualHelp.areEquals(m_type, other.m_type)))
        {
            return false;
        }
        if(!(EqualHelp.areEquals(m_community, other.m_community)))
        {
            return false;
        }
        if(m_supervisorId!=other.m_supervisorId)
        {
            return false;
        }
        if(!(EqualHelp.areEquals(m_view, other.m_view)))
        {
            return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$

        sb.append(String.format("Community \"%s\" : %s", m_community, String.valueOf(m_type))); //$NON-NLS-1$

        if (0 != m_supervisorId)
        {
            sb.append("\tSupervisor Id: ").append(m_supervisorId).append(nl); //$NON-NLS-1$
        }

        if (null != m_view)
        {
            sb.append("\tView: ").append(m_view).append(nl); //$NON-NLS-1$
        }

        return sb.toString();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Every instance returns 42. This stays consistent with equals, but it puts all
        // communities in a single hash bucket. With assertions enabled (-ea), any call fails.
        assert false : "hashCode not designed";
        return 42;
    }

    /**
     * Returns a list containing the default communities, read-write and read-only.
     * 
     * @return n list of default communities.
     */
    public static List<SnmpConfCommunity> getDefaultCommunities()
    {
        // Each call builds a new list, so a caller can change it without affecting later calls.
        // Both entries have supervisor 0 and no view, so they get no host restriction.
        List<SnmpConfCommunity> communities=new ArrayList<SnmpConfCommunity>();

        communities.add(new SnmpConfCommunity("public", CommunityType.ReadOnly, 0, null)); //$NON-NLS-1$

        communities.add(new SnmpConfCommunity("private", CommunityType.ReadWrite, 0, null)); //$NON-NLS-1$
        
        return communities;
    }
}
