package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.sip.RegistryStatus;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.security.InvalidParameterException;

/**
 * This class holds various events for the Audio link instance.
 *
 */
public class EAVStatus extends XEvent {
	/**
	 * This class is serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This enums represents the various status events for a given link
	 * instance.
	 */
	public static enum EAVStatusType {
		/** matches "any" type. */
		EAVSTATUS_ANY,
		/** SIP-Registration status. */
		EAVSTATUS_SIPRegistration,
		/** Incoming Forward event. */
		EAVSTATUS_FORWARD,
		/** Mute change. */
		EAVSTATUS_MUTE,
		/** Mode change. */
		EAVSTATUS_MODE,
		/** Start of tone. */
		EAVSTATUS_START_TONE,
		/** End of tone. */
		EAVSTATUS_END_TONE,
		/** End of all tones. */
		EAVSTATUS_END_ALL_TONE,
		/** RTP Media reset indication. */
		EAVSTATUS_MEDIA_RESET,
		/** Audio communication was ended-correctly. */
		EAVSTATUS_ENDCALL_AUTHORIZED,
		/** Audio communication was not authorized. */
		EAVSTATUS_CALL_NOT_AUTHORIZED,
        /** Re-position entry indication. */
		EAVSTATUS_REPOS,
		/** Simplex incoming communication event. */
		EAVSTATUS_SIMPLEX_ECOUTE,
		/** Simplex outgoing communication event. */
		EAVSTATUS_SIMPLEX_PAROLE,
		/** indication that the source communication is duplex. */
		EAVSTATUS_DUPLEX,
		/** indication that the source communication is Half-Duplex. */
		EAVSTATUS_HALF_DUPLEX,
		/**
         * indication that the source communication is Mixte-Half-Duplex (means
         * both, duplex and half.
         */
        EAVSTATUS_MIXTE_HALF_DUPLEX,
        /** 
         * Indication of a tonalité d'acheminement d'appel.
         */
        EAVSTATUS_TONALITE_ACHEMINE_APPEL,           
        /**
         * Indication of a tonalité de retour d'sonnerie (or equivelants).
         */        
        EAVSTATUS_TONALITE_RETOUR_SONNERIE,          
        /**
         * Indication of a occupation event.
         */        
        EAVSTATUS_OCCUPATION
        
		
	}

	/** Type of event */
	private EAVStatusType m_type = EAVStatusType.EAVSTATUS_ANY;

	/**
	 * Additional information related to some of the EAVStatus messages.
	 * The semantics of this field depends on the value of {@link #m_type}.
	 */
	private String m_info1 = null;
	
	/**
     * Additional information related to some of the EAVStatus messages.
     * The semantics of this field depends on the value of {@link #m_type}.
     */	
	private String m_info2 = null;
	
	/**
	 * Basic constructor.
	 *
	 * @param gId
	 *            Global id of the object. If equal to 0, all the ones of the
	 *            specified type are matched.
	 */
	public EAVStatus(int gId) {
		// The type stays EAVSTATUS_ANY, so a subscriber built this way matches every status type.
		super(gId);
	}

	/**
	 * Constructor with limited status type.
	 *
	 * @param gId
	 *            Global id of the object. If equal to 0, all the ones of the
	 *            specified type are matched.
	 * @param type
	 *            Type of event received. If this is set to null, we throw
	 *            'InvalidParameterException'
	 */
	public EAVStatus(int gId, EAVStatusType type) {
		super(gId);
		if (null == type) {
			// InvalidParameterException is an IllegalArgumentException from java.security. The
			// check keeps a null type out of events built with this constructor.
			throw new InvalidParameterException("Given type can not be null");
		}
		m_type = type;
	}

	/** Get the type of the event. */
	public EAVStatusType getType() {
		return m_type;
	}

	/** Set the type of the event. */
	public void setType(EAVStatusType type) {
		// Unlike the constructor, this setter does not check for null.
		m_type = type;
	}

	/**
	 * Get the contenet of info field. The semantics of this depend on type.
	 *
	 * @return the string containing the additional info. This may be NULL if
	 *         nothing was specified.
	 */
	public String getInfo1() {
		return m_info1;
	}

	/**
	 * Set the contenet of info field. The semantics of this depend on type.
	 *
	 * @param info1
	 *            the string containing the additional info. This may be NULL.
	 */
	public void setInfo1(String info1) {
		m_info1 = info1;
	}

    /**
     * Get the value of second info field. The semantics of this depend on type.
     *
     * @return the string containing the additional info. This may be NULL if
     *         nothing was specified.
     */
    public String getInfo2()
    {
        return m_info2;
    }

    /**
     * Set the contenet of second info field. The semantics of this depend on type.
     *
     * @param info2
     *            the string containing the additional info.
     */
    public void setInfo2(String info2)
    {
        m_info2 = info2;
    }

    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XEvent#fitForType(com.lorvatix.xnet.model.enums.XNetObjectType)
     */
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        return XNetObjectType.AudioType.equals(t);
    }

	/*
	 * (non-Javadoc)
	 *
	 * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (!(obj instanceof EAVStatus))
			return false;

		// Equality is gid plus type only. The info fields are not compared, so two events that
		// differ only in info1 are equal.
		EAVStatus otherEAVStatus = (EAVStatus) obj;

		// compare the base (GId);
		if (super.equals(obj) && otherEAVStatus.m_type == m_type)
			return true;

		// different
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.lorvatix.xnet.model.XEvent#equalsDefinition(com.lorvatix.xnet.model.
	 * XEvent)
	 */
	@Override
	public boolean equalsDefinition(XEvent e) {
		if (e == this)
			return true;

		if (!(e instanceof EAVStatus))
			return false;

		// The definition uses the same rule, and the info fields take no part.
		EAVStatus otherEAVStatus = (EAVStatus) e;

		// compare the base (GId);
		if (super.equalsDefinition(e) && otherEAVStatus.m_type == m_type)
			return true;

		// different
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.XEventReport)
	 */
	@Override
	public boolean match(XEventReport r) {
		if (r == null)
			return false;

		// compare base class fields (gid)
		XEvent e = r.getEvent();
		if (!(e instanceof EAVStatus))
			return false;

		// compare specific fields
		EAVStatus rep = (EAVStatus) e;

		// check the Id. (Ignore it if zero).
		int localid = getId();
		// A zero gid on the subscriber side matches reports from any object; a zero gid on the
		// report side gets no such treatment.
		if (0 != localid) {
			if (localid != rep.getId())
				return false;
		}

		// check the type
		if (!EAVStatusType.EAVSTATUS_ANY.equals(m_type)) {
			// result should be identical...
			if (!EqualHelp.areEquals(m_type, rep.m_type)) {
				// This check applies only to a concrete subscriber type; a subscriber type of
				// EAVSTATUS_ANY skips it and accepts every report type.
				return false;
			}
		}

		// The info fields are ignored.

		// all seems to match
		return true;
	}

	/**
	 * State comparison is not supported.
	 */
	@Override
	public boolean match(XNetStateObject s) {
		// Unlike the other audio events, which return a result, this throws, so callers must not
		// pass an EAVStatus to state matching.
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EAVStatus (gid=").append(getId()).append(" type=")
				.append(m_type).append(")").append(nl);

		if (null != m_info1) {
			sb.append("\tInfo1 = ").append(m_info1).append(nl);
		}
		
		if (null != m_info2) {
            sb.append("\tInfo2 = ").append(m_info2).append(nl);
        }

		return sb.toString();
	}

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.AudioType, getId());
    }

    /**
     * Get the SIP registration status.
     *
     * @return The status (similarly to SIP response codes).
     *
     * @throws NumberFormatException if the first info field is not a number.
     */
    public int getSIPRegistrationStatus()
    {
        // info1 must hold a plain decimal number: "200" gives 200, while null or " 200" with a
        // leading space throws NumberFormatException.
        return Integer.parseInt(m_info1);
    }

    /**
     * Get the SIP server name.
     *
     * @return null unless the registration status is 200.
     */
    public String getSIPRegServer()
    {
        int sipStatus = getSIPRegistrationStatus();
        // Any other status, such as 401, yields null, while a non-numeric info1 throws instead of
        // returning null.
        if (RegistryStatus.SIP_STATUS_RGISTERED != sipStatus)
        {
            return null;
        }

        // Only with status 200 is info2 returned, as the server name.
        return m_info2;
    }
}
