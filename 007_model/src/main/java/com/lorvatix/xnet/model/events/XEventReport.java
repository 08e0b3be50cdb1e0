package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.Date;

/**
 * Defines a single event report.<br>
 * An event report is an event that occurred on an XNet object with a specific
 * date, with context information (material's label, source module information)
 */
public class XEventReport implements Cloneable {

    private XEvent m_event = null;
    private Date m_date = null;
    private String m_materialLabel = null;
    private Integer m_eventId = null;
    private XObjectId m_srcXid = null;

    /**
     * Constructor.
     * 
     * @param e
     *            the event
     * @param d
     *            the date
     */
    public XEventReport(final XEvent e, Date d) {
        // The date is copied on the way in and on the way out, so changes made by callers never
        // reach the stored date.
        m_date = TimeHelper.getDefensiveCopy(d);
        m_event = e;
    }

    /**
     * Access to the event date.
     * 
     * @return a copy of date
     */
    public Date getDate() {
        return TimeHelper.getDefensiveCopy(m_date);
    }

    /**
     * Access to the event.
     * 
     * @return a reference to the event
     */
    public XEvent getEvent() {
        return m_event;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$
        sb.append("EventReport:").append(nl); //$NON-NLS-1$
        sb.append("\tModule source XId = ").append(m_srcXid).append(nl); //$NON-NLS-1$
        sb.append("\tEventId = ").append(m_eventId).append(nl); //$NON-NLS-1$
        sb.append("\tDate = ").append((null != m_date) ? m_date : "NoDate").append(nl); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("\tEvent = ").append(m_event).append(nl); //$NON-NLS-1$
        sb.append("\tMaterial Label = ") //$NON-NLS-1$
                .append(m_materialLabel).append(nl);

        return sb.toString();
    }

    /**
     * The event is cloned and the date copied. The label and event id are immutable and stay
     * shared, as does the source xid instance.
     */
    @Override
    public XEventReport clone() throws CloneNotSupportedException {
        XEventReport ev = (XEventReport) super.clone();

        // The event must not be null here, because it is dereferenced to clone it.
        ev.m_event = this.m_event.clone();
        ev.m_date = (null != m_date) ? (Date) this.m_date.clone() : null;
        ev.m_materialLabel = this.m_materialLabel;
        ev.m_eventId = this.m_eventId;
        ev.m_srcXid = this.m_srcXid;

        return ev;
    }

    /**
     * Accessor to material label
     * @return
     */
    public String getMaterialLabel() {
        return m_materialLabel;
    }

    /**
     * Setter to material label
     * 
     * @param label
     */
    public void setMaterialLabel(String label) {
        m_materialLabel = label;
    }

    /**
     * Getter on the flag to know if event is secured with an ID
     * @return true if event is secured with an id, false else
     */
    public boolean isSecured() {
        return (null != this.getEventId());
    }

    /**
     * @return the Event ID, or null if none
     */
    public Integer getEventId() {
        return m_eventId;
    }

	/**
     * Setter on eventId
     * 
     * @param id
     *            the unique event Id
     */
    public void setEventId(Integer id) {
        this.m_eventId = id;
    }

    /**
     * @return the XID of the module that has sent the event
     */
    public XObjectId getSrcXId() {
        return m_srcXid;
    }

    /**
     * @param xid the XID of the module that sent the event
     */
    public void setSrcXId(XObjectId xid) {
        this.m_srcXid = xid;
    }
}
