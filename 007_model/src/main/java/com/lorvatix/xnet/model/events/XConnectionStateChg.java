package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.MConnectionState;
import com.lorvatix.xnet.model.enums.MaterialConnectionError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Defines an XNet specific error/non-error event that can be emitted for a
 * given module or computer connection state
 * 
 * 
 */
public class XConnectionStateChg extends XEvent {

    private static final long serialVersionUID = 1L;

    private MConnectionState m_connState = MConnectionState.NOTCONNECTED;
    private MaterialConnectionError m_connError = MaterialConnectionError.NOERROR;
    private String m_protocolVersion = null;
    private String m_eqptProtocolVersion = null;
    private XObjectId m_materialXid = null;

    /**
     * Only stored and returned here; no comparison or text output below uses it.
     */
    private String m_ourAddressSeenByRemoteEnd = null;

    /**
     * Constructor
     * 
     * @param xid
     *            the xObjetId of the module eq xellipServer that sent this
     *            method
     */
    public XConnectionStateChg(final XObjectId xid) {
        // The xid must not be null, because its id is read first to initialise the base event.
        super(xid.getId());
        m_materialXid = xid;
    }

    /**
     * Constructor
     * 
     * @param xid
     *            the xObjetId of the module eq xellipServer that sent this
     *            method
     * @param state
     *            the connection state
     */
    public XConnectionStateChg(final XObjectId xid, MConnectionState state) {
        this(xid);
        m_connState = state;
    }

    @Override
    public boolean match(final XEventReport r) {
        boolean match = false;
        if (r == null) {
            return match;
        }
        final XEvent e = r.getEvent();
        // A sender id of 0 acts as a wildcard, matching connection events from any sender.
        // Otherwise the ids must be equal. Only the event type is then checked; connection state
        // and error are ignored.
        if (0 == getId() || getId() == e.getId()) {
            match = (e instanceof XConnectionStateChg);
        }
        return match;
    }

    @Override
    public boolean match(XNetStateObject s) {
        return false;
    }

    /**
     * Getter on the connection error
     * 
     * @return the state
     */
    public MaterialConnectionError getConnectionError() {
        return m_connError;
    }

    /**
     * Setter on the connection error
     * 
     * @param error
     *            the error
     */
    public void setConnectionError(MaterialConnectionError error) {
        m_connError = error;
    }

    /**
     * State and error are enum constants, so copying the references is enough. The xid and version
     * strings stay shared with the original.
     */
    @Override
    public XConnectionStateChg clone() throws CloneNotSupportedException {
        XConnectionStateChg ev = (XConnectionStateChg) super.clone();
        ev.m_connError = m_connError;
        ev.m_connState = m_connState;
        return ev;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("XConnectionStateChg event:").append(nl);
        sb.append("\tGId = ").append(this.getId()).append(nl);
        sb.append("connection state = " + m_connState).append(nl);
        sb.append("connection error = " + m_connError).append(nl);
        sb.append("Protocol Version = " + m_protocolVersion).append(nl);
        return sb.toString();
    }

    /**
     * Getter on the module connection state
     * 
     * @return the state
     */
    public MConnectionState getModuleConnectionState() {
        return m_connState;
    }

    /**
     * Equality is the base event equality plus the type. State, error, versions and the address
     * are not compared, so a connected and a disconnected event from one sender are equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (super.equals(obj)) {
            equals = obj instanceof XConnectionStateChg;
        }
        return equals;
    }

    @Override
    public boolean equalsDefinition(XEvent e) {
        boolean equals = false;
        if (super.equalsDefinition(e)) {
            equals = e instanceof XConnectionStateChg;
        }
        return equals;
    }

    /**
     * Getter on the protocol version
     * 
     * @return the version
     */
    public String getProtocolVersion() {
        return m_protocolVersion;
    }

    /**
     * Setter on the protocol version
     * 
     * @param version
     *            the version
     */
    public void setProtocolVersion(final String version) {
        m_protocolVersion = version;
    }
    
    /**
     * Getter on the equipment protocol version
     * 
     * @return the version
     */
    public String getEqptProtocolVersion() {
        return m_eqptProtocolVersion;
    }

    /**
     * Setter on the equipment protocol version
     * 
     * @param version
     *            the version
     */
    public void setEqptProtocolVersion(final String version) {
        m_eqptProtocolVersion = version;
    }

    /**
     * Get OurAddressSeenByRemoteEnd
     * @return the address
     */
    public String getOurAddressSeenByRemoteEnd() {
        return m_ourAddressSeenByRemoteEnd;
    }

    /**
     * Set OurAddressSeenByRemoteEnd
     * @param a the address
     */
    public void setOurAddressSeenByRemoteEnd(String a) {
        this.m_ourAddressSeenByRemoteEnd = a;
    }

    /**
     * Both modules and the server report connection changes, so both object types accept this
     * event.
     */
    @Override
	public boolean fitForType(XNetObjectType t) {
        return (XNetObjectType.ModuleType.equals(t)
        		|| XNetObjectType.XellipServerType.equals(t) );
    }

    /**
     * Returns the xid given at construction, which shares its id with getId().
     */
    @Override
    public XObjectId getXObjectId() {
        return m_materialXid;
    }
}
