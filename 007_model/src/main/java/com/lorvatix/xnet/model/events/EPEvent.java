package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * This is a manageable Periph Event
 */
public final class EPEvent extends XEvent
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * PET_ANY is a wildcard only when it is the filter's type. A report of type PET_ANY matches
     * only a filter that is also PET_ANY.
     */
    public enum PeriphEventType {
        /**
         * Any Event
         */
        PET_ANY,
        /**
         * An Unknown Periph event
         */
        PET_UNKNOWN,
        /**
         * the component was restarted
         */
        PET_RESTARTED,
        /**
         * battery level is low
         */
        PET_BATTERY_LOW,
        /**
         * battery level is back to ok
         */
        PET_BATTERY_OK,
        /**
         * device radio is back online
         */
        PET_DEVICE_RADIO_ONLINE,
        /**
         * device radio is offline
         */
        PET_DEVICE_RADIO_OFFLINE,
        /**
         * radio disturbance was detected
         */
        PET_RADIO_DISTURBANCE,
        /**
         * No more radio disturbance detected
         */
        PET_RADIO_DISTURBANCE_CLEARED,
        /**
         * Radio watchdog reset the device
         */
        PET_RADIO_WATCHDOG_RESET;
    }

    // ------------------------------ FIELDS ------------------------------
    private PeriphEventType m_type = PeriphEventType.PET_ANY;

    /*** The Event Code, shown by toString when not 0*/
    private int m_eventCode = 0;

    /**
     * Class Constructor
     */
    public EPEvent(int gid, PeriphEventType type)
    {
        super(gid);
        // The setter accepts null, which replaces the PET_ANY default.
        setType(type);
    }

    // -------------------------- GETTER / SETTER Methods --------------------------

    /**
     * Returns the Periph event type
     */
    public PeriphEventType getType()
    {
        return m_type;
    }

    /**
     * Sets the Periph event type
     *
     * @param t periph event type
     */
    public void setType(PeriphEventType t)
    {
        m_type = t;
    }

    /**
     * Returns the Periph event code
     */
    public int getEventCode()
    {
        return m_eventCode;
    }

    /**
     * Sets the Periph event code
     *
     * @param c periph event code
     */
    public void setEventCode(int c)
    {
        // The event code takes no part in equals, equalsDefinition or match; only toString shows
        // it.
        m_eventCode = c;
    }

    // --------------------- Interface methods ---------------------

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null.
        if (!(obj instanceof EPEvent)) {
            return false;
        }
        // now is safe to cast
        EPEvent otherEPEvent = (EPEvent) obj;

        // now is safe to compare
        if (super.equals(obj) &&
                otherEPEvent.m_type == m_type) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) {
            return true;
        }
        if (!(e instanceof EPEvent)) {
            return false;
        }
        // now is safe to cast
        EPEvent otherEPEvent = (EPEvent) e;

        // now is safe to compare
        if (super.equalsDefinition(e) &&
                otherEPEvent.m_type == m_type) {
            return true;
        }
        return false;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;
        if (null == r) {
            return match;
        }
        XEvent e = r.getEvent();
        if (!(e instanceof EPEvent)) {
            return match;
        }
        EPEvent rep = (EPEvent) e;
        // The ids must agree, and the filter type is either PET_ANY or equal to the report type.
        // For example, a PET_BATTERY_LOW filter matches a PET_BATTERY_LOW report with the same id,
        // but not a PET_BATTERY_OK one.
        if ((getId() == rep.getId()) &&
                ((PeriphEventType.PET_ANY.equals(m_type))
                        ||
                        (EqualHelp.areEquals(m_type, rep.m_type)))) {
            return true;
        }

        return match;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XNetStateObject s)
    {
        // This event cannot be checked against state objects; callers get
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EPEvent event:").append(nl);
        sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tType: ").append(m_type).append(nl);
        // A code of 0 is left out of the text.
        if (0 != m_eventCode) {
            sb.append("\tEvent code: ").append(m_eventCode).append(nl);
        }
        return sb.toString();
    }

    @Override
    public EPEvent clone() throws CloneNotSupportedException
    {
        // The type and code are an enum reference and an int, so the copy does not share mutable
        // data.
        return (EPEvent) super.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Calling equals on the constant gives false for a null type.
        return XNetObjectType.PeriphType.equals(t);
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.PeriphType, getId());
    }
}
