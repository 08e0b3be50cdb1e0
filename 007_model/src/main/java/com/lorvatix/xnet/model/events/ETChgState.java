package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TelLineInfo;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Defines the notification that a telephone line state has changed
 */
public class ETChgState extends XEvent {
    private static final long serialVersionUID = 1L;

    private TelLineInfo m_telLineInfo = TelLineInfo.Any;

    private String m_extraInfo = null;

    public ETChgState(final int gId) {
        super(gId);
    }

    /**
     * Constructor
     * 
     * @param gId
     *            the global id of the object that sent this method
     * @param info
     *            the telkeyboard line state
     * @param extra
     *            the extra info (the code entered or the destination peer)
     */
    public ETChgState( final int gId, TelLineInfo info,	String extra ) {
        super(gId);
        m_telLineInfo = info;
        m_extraInfo = extra;
    }

    @Override
    public boolean fitForType(XNetObjectType t) {
        return XNetObjectType.TelLineType.equals(t);
    }

    /**
     * A report matches when the sender id is the same and either this event's line info is Any or
     * both line infos are identical. The extra info is never compared here.
     */
    @Override
    public boolean match(final XEventReport r) {
        boolean match = false;
        if (r == null)
            return match;
        final XEvent e = r.getEvent();
        if (null != e && e instanceof ETChgState) {
            final ETChgState rep = (ETChgState) e;
            if (this.getId() == rep.getId()) {
                if (TelLineInfo.Any.equals(m_telLineInfo)
                        || rep.m_telLineInfo == m_telLineInfo) {
                    match = true;
                }
            }
        }
        return match;
    }

    /**
     * A line state change never matches a state object.
     */
    @Override
    public boolean match(XNetStateObject s) {
        return false;
    }

    /**
     * Full equality: line info must be identical, and extra info must be equal, with two nulls
     * counting as equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (null == obj || false == obj instanceof ETChgState) {
            return false;
        }
        ETChgState otherETChgState = (ETChgState) obj;

        if (!super.equals(obj)) {
            return false;
        }
        if (otherETChgState.m_telLineInfo != this.m_telLineInfo) {
            return false;
        }
        if ((null == otherETChgState.m_extraInfo)	?
            (null != m_extraInfo) : (!otherETChgState.m_extraInfo.equals(m_extraInfo))) {
        	return false;
        }
        return true;
    }

    /**
     * Only this side's Any is a wildcard, so the check is not symmetric. An Any event equals a
     * Ringing one in definition, but not the reverse. Extra info is ignored.
     */
    @Override
    public boolean equalsDefinition(XEvent e) {
        if (e == this) {
            return true;
        }
        if (null == e || false == e instanceof ETChgState) {
            return false;
        }
        ETChgState otherETChgState = (ETChgState) e;

        if (!super.equalsDefinition(e)) {
            return false;
        }
        if (TelLineInfo.Any.equals(m_telLineInfo)) {
            return true;
        }
        if (otherETChgState.m_telLineInfo != m_telLineInfo) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");

        sb.append("ETChgState event (").append(nl);
        sb.append("GId=" + IdConverter.getElementGIdAsString(getId())).append(nl); //$NON-NLS-1$
        sb.append("Line info: ").append(m_telLineInfo);
        if (null != m_extraInfo) {
            sb.append("Entered code = ").append(m_extraInfo).append(nl); //$NON-NLS-1$
        }
        return sb.toString();
    }

    /**
     * Getter on the extra info
     * 
     * @return the code entered or the destination peer
     */
    public String getExtraInfo() {
        return m_extraInfo;
    }

    /**
     * Setter on the extra info
     * 
     * @param code
     *            the code entered or the destination peer
     */
    public void setExtraInfo(String code) {
        m_extraInfo = code;
    }

    /**
     * Getter on the telkeyboard line state (idle, ringing, call in progress)
     * 
     * @return the line state
     */
    public TelLineInfo getTelLineInfo() {
        return m_telLineInfo;
    }

    /**
     * The object id is always built with the telephone line type and this event's sender id.
     */
    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.TelLineType, getId());
    }

}
