/*
 * Describes a state change of an interface input to an InputState, with optional tempo and delay
 * values. revert builds a new action with the opposite state: InputStateA becomes InputStateI, and
 * any other state becomes InputStateA. The new action has tempo 0 and a delay that may absorb the
 * old timing, and this object is left unchanged.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ASIChgState extends XAction {

    private static final long serialVersionUID = 1L;

    private InputState m_state = InputState.InputStateA;
    
    private int m_tempo = 0;

    private int m_delay = 0;

    /**
     * Tempo and delay stay at 0 with this constructor.
     */
    public ASIChgState(int gid, InputState s) {
        super(gid);
        m_state = s;

    }

    public ASIChgState(int gid, InputState s, int tempo, int delay) {
        super(gid);
        m_state = s;
        m_tempo = tempo;
        m_delay = delay;

    }

    public int getTempo() {
        return m_tempo;
    }

    public void setTempo(int tempo) {
        m_tempo = tempo;
    }

    public int getDelay() {
        return m_delay;
    }

    public void setDelay(int delay) {
        m_delay = delay;
    }

    public InputState getState() {
        return m_state;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("ASIChgState (").append("GId=").append(getId());
        sb.append(", state=").append(m_state).append(")");
        // Each non-zero timing is added in brackets without a label, so tempo 3 and delay 2 give
        // [3] [2], while delay 2 alone gives [2].
        if (0 != m_tempo) {
            sb.append("[").append(m_tempo).append("] ");
        }
        if (0 != m_delay) {
            sb.append("[").append(m_delay).append("]");
        }
        sb.append(nl);

        return sb.toString();
    }

    public final ASIChgState clone() throws CloneNotSupportedException {
        return (ASIChgState) super.clone();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ASIChgState)) {
            return false;
        }
        ASIChgState otherASIChgState = (ASIChgState) obj;
        // Base fields are compared through XAction.equals before the state and the two timings are
        // checked.
        if (!super.equals(obj)) {
            return false;
        }
        if (!otherASIChgState.m_state.equals(m_state)) {
            return false;
        }
        if (otherASIChgState.m_tempo != m_tempo) {
            return false;
        }
        if (otherASIChgState.m_delay != m_delay) {
            return false;
        }
        return true;
    }

    public XAction revert(boolean includeTiming) {
        int delay = 0;
        if (includeTiming) {
            // For example, delay 2 and tempo 3 give the reverted action a delay of 5; without
            // includeTiming its delay is 0.
            delay = m_delay + m_tempo;
        }
        ASIChgState res = new ASIChgState(getId(), m_state == InputState.InputStateA ? InputState.InputStateI
                : InputState.InputStateA, 0, delay);
        return res;
    }

    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.InterfaceType, getId());
    }

}
