package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.sip.PeerStatus;

/**
 * Defines the notification that either STRM service or PIN service have changed
 * due to peer status change
 */
public class EServMgrPeerStatus extends XEvent {
    private static final long serialVersionUID = 1L;

    private PeerStatus m_status = null;

    /**
     * Constructor
     * 
     * @param gId
     *            the global id of the object that sent this method
     */
    public EServMgrPeerStatus(final int gId) {
        super(gId);
    }

    /**
     * Constructor
     * 
     * @param gId
     *            the global id of the object that sent this method
     * @param status
     *            the peer status
     */
    public EServMgrPeerStatus(final int gId, PeerStatus status) {
        super(gId);
        m_status = status;
    }

    /**
     * Getter on the status
     * 
     * @return
     */
    public PeerStatus getStatus() {
        return m_status;
    }

    /**
     * Setter on the status
     * 
     * @param s
     */
    public void setStatus(PeerStatus s) {
        m_status = s;
    }

    /**
     * Only the server object type can receive this event.
     */
    @Override
    public boolean fitForType(XNetObjectType t) {
        return XNetObjectType.XellipServerType.equals(t);
    }

    /**
     * The peer status takes no part in equality: two events from the same sender are equal
     * whatever status they carry.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EServMgrPeerStatus)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e) {
        if (e == this) {
            return true;
        }
        if (!(e instanceof EServMgrPeerStatus)) {
            return false;
        }
        if (!super.equalsDefinition(e)) {
            return false;
        }
        return true;
    }

    /**
     * Matches any report holding an event of this class from the same sender id, whatever its
     * status; a null report never matches.
     */
    @Override
    public boolean match(XEventReport r) {
        boolean match = false;
        if (r == null)
            return match;
        XEvent e = r.getEvent();
        if (e instanceof EServMgrPeerStatus) {
            match = (getId() == e.getId());
        }
        return match;
    }

    /**
     * Callers must not match this event against a state object; it always throws.
     */
    @Override
    public boolean match(XNetStateObject s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EServMgrPeerStatus event:").append(nl);
        sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);

        if (null != m_status) {
            sb.append("\tPeerStatus: ").append(m_status).append(nl);
        }

        return sb.toString();
    }

    /**
     * This event has no object id to offer; callers must not ask for one.
     */
    @Override
    public XObjectId getXObjectId() {
        throw new UnsupportedOperationException();
    }

    /**
     * Shallow copy: the clone shares the same PeerStatus instance.
     */
    @Override
    public EServMgrPeerStatus clone() throws CloneNotSupportedException {
        return (EServMgrPeerStatus) super.clone();
    }
}
