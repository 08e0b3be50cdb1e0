package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Abstract class defining quarantine event on a module.
 * Subclasses define particular quarantine events
 */
public abstract class EXQuarantine extends XEvent {

    private static final long serialVersionUID = 1L;
    /**
     * Possible quarantine states.
     */
    public enum QuarantineState {
        QS_ON,
        QS_OFF,
        QS_ANY
    }

    /**
     * QS_ANY is the default and means "any state" only in match; equals and equalsDefinition
     * compare it as an ordinary value.
     */
    private QuarantineState m_state = QuarantineState.QS_ANY;
    /**
     * The duration in seconds takes no part in equality or matching.
     */
    private int m_duration = 0;

    /**
     * Constructor
     * 
     * @param gId the G Id
     * @param s the quarantine state
     */
    protected EXQuarantine(int gId, QuarantineState s) {
        super(gId);
        setState(s);
    }

    /**
     * Getter on the state
     * 
     * @return s the state
     */
    public QuarantineState getState() {
        return m_state;
    }

    /**
     * Setter on the state
     * 
     * @param s the state
     */
    public void setState(final QuarantineState s) {
        m_state = s;
    }

    /**
     * Getter on the duration
     * 
     * @return the duration value (s)
     */
    public int getDuration() {
        return m_duration;
    }

    /**
     * Setter on the duration
     * 
     * @param d the duration (s)
     */
    public void setDuration(int d) {
        m_duration = d;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EXQuarantine)) {
            return false;
        }
        EXQuarantine other = (EXQuarantine) obj;
        if (!super.equals(obj)) {
            return false;
        }
        if (m_state != other.m_state) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e) {
        if (e == this) {
            return true;
        }
        if (!(e instanceof EXQuarantine)) {
            return false;
        }
        EXQuarantine other = (EXQuarantine) e;
        if (!super.equalsDefinition(e)) {
            return false;
        }
        if (m_state != other.m_state) {
            return false;
        }
        return true;
    }

    /**
     * A report matches when the sender id is the same and this state is QS_ANY or equal to the
     * report's state. The report event may be any quarantine subclass.
     */
    @Override
    public boolean match(XEventReport r) {
        boolean match = false;
        if (r == null) {
            return match;
        }
        XEvent e = r.getEvent();
        if (e != null && e instanceof EXQuarantine) {
            EXQuarantine rep = (EXQuarantine) e;
            if (this.getId() == rep.getId()) {
                match = (QuarantineState.QS_ANY == m_state || m_state == rep.m_state);
            }
        }
        return match;
    }

    @Override
    public boolean match(XNetStateObject s) {
        return false;
    }
}
