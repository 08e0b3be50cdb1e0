package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Defines the SIP registration event.
 */
public class EAVSIPRegistration extends XEvent
{
    /** Generated serial number. */
    private static final long serialVersionUID = 1L;

    /** Holds the registration status. */
    private boolean m_registered = false;

    /** Name of the registration server. */
    private String m_serverName = null;

    /** Number of the SIP account for registration. */
    private int m_sipRegAccount = 0;

    /** Server code. */
    private int m_serverCode = 0;

    /**
     * Default contructor.
     * @param gId global id.
     */
    public EAVSIPRegistration(int gId)
    {
        super(gId);
    }

    /**
     * Constructor by registration status.
     * @param gId global id.
     * @param registered true if registered.
     */
    public EAVSIPRegistration(int gId, boolean registered)
    {
        super(gId);
        // The account and server code stay 0, and the server name stays null, unless set later.
        m_registered = registered;
    }

    /**
     * Constructor by registration status and SIP-Registration account ID
     * @param gId global id.
     * @param registered true if registered.
     * @param sipRegAccount Number of the SIP account for registration.
     */
    public EAVSIPRegistration(int gId, boolean registered, int sipRegAccount)
    {
        super(gId);
        m_registered = registered;
        m_sipRegAccount = sipRegAccount;
    }

    /**
     * Is the caller registered.
     * @return true if registered.
     */
    public boolean getRegistered()
    {
        return m_registered;
    }

    /**
     * Should the caller be registered (or unregistered) ?
     * @param r true for registration.
     */
    public void setRegistered(boolean r)
    {
        m_registered = r;
    }

    /**
     * Is the caller registered, as integer.
     * @return 0 for not-registered, 1 otherwise.
     */
    public int getRegisteredAsInt()
    {
        return m_registered ? 1 : 0;
    }

    /**
     * Should the caller be registered (or unregistered) ?
     * @param r 0 for not-registered, !0 otherwise.
     */
    public void setRegisteredAsInt(int r)
    {
        // Any non-zero value means registered; for example, 3 is read back as 1.
        m_registered = (0 != r);
    }

    /**
     * Get the SIP Server name.
     *
     * @return the server name, or null if not set
     */
    public String getServerName()
    {
        return m_serverName;
    }

    /**
     * Set the SIP Server name.
     *
     * @param s server name.
     */
    public void setServerName(String s)
    {
        m_serverName = s;
    }

    /** Get the SIP Account ID for registration. */
    public int getSipRegAccount()
    {
        return m_sipRegAccount;
    }

    /** Set the SIP Account ID for registration. */
    public void setSipRegAccount(int a)
    {
        m_sipRegAccount = a;
    }

    /** Get the server code. */
    public int getServerCode()
    {
        return m_serverCode;
    }

    /** Set the server code. */
    public void setServerCode(int c)
    {
        m_serverCode = c;
    }

    // ------------------------------------------------------------
    // Debugging and comparison methods

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) return true;

        // if object is not of correct type return false straight away
        if (!(obj instanceof EAVSIPRegistration)) return false;

        EAVSIPRegistration other = (EAVSIPRegistration) obj;

        // compare base class fields
        if (!super.equals(obj)) return false;

        // compare specific fields
        if (m_registered != other.m_registered) return false;
        // Equality covers every specific field: flag, server name, account and server code.
        if (!EqualHelp.areEquals(m_serverName, other.m_serverName)) return false;
        if (m_sipRegAccount != other.m_sipRegAccount) return false;
        if (m_serverCode != other.m_serverCode) return false;
        return true;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#equalsDefinition(com.lorvatix.xnet.model.XEvent)
     */
    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) return true;

        // if object is not of correct type return false straight away
        if (!(e instanceof EAVSIPRegistration)) return false;

        // The definition ignores the registered flag, the account and the server code. Only the
        // base definition and the server name count, so a register and an unregister event for the
        // same server share one definition.
        EAVSIPRegistration other = (EAVSIPRegistration) e;

        // compare base class fields
        if (!super.equalsDefinition(e)) return false;

        // compare specific fields
        if (!EqualHelp.areEquals(m_serverName, other.m_serverName)) return false;

        return true;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.XEventReport)
     */
    @Override
    public boolean match(XEventReport r)
    {
        if (r == null) return false;

        // compare base class fields (gid)
        XEvent e = r.getEvent();
        if (!(e instanceof EAVSIPRegistration)) return false;

        // compare specific fields
        EAVSIPRegistration rep = (EAVSIPRegistration) e;

        // check the Id. (Ignore it if zero).
        int localid = getId();
        // A subscription with gid 0 matches registration reports from any object. Besides the gid,
        // only the registered flag is checked; the report's server name, account and server code
        // are ignored.
        if (0 != localid)
        {
            if (localid != rep.getId()) return false;
        }

        // check the registered flag.
        if (m_registered != rep.m_registered) return false;

        // all seems to match
        return true;
    }

    /** Resolving to XNetState is not supported. */
    @Override
    public boolean match(XNetStateObject s)
    {
        // This always returns false, so no state ever confirms this event.
        return false;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#fitForType(com.lorvatix.xnet.model.enums.XNetObjectType)
     */
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        return XNetObjectType.AudioType.equals(t);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EAVSIPRegistration (gid=").append(getGId()).append(")").append(nl);
        sb.append("\tRegistered: ").append(m_registered).append(nl);
        // The account number is printed under the label "Server ID".
        sb.append("\tServer ID: ").append(m_sipRegAccount).append(nl);
        if (null != m_serverName)
        {
            sb.append("\tServer: ").append(m_serverName).append(nl);
        }
        // A zero server code is the unset default and is not printed.
        if (0 != m_serverCode)
        {
            sb.append("\tServer code: ").append(m_serverCode).append(nl);
        }
        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }
}
