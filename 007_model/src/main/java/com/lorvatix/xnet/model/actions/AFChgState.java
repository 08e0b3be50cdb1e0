/*
 * Describes an action that switches a macro function, identified by the id passed to XAction, to a
 * given state, with optional tempo and delay. The two-argument constructor leaves tempo and delay
 * at 0. Equality needs the id, state, tempo and delay to match.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AFChgState extends XAction
{

    private static final long serialVersionUID = 1L;
    private int m_stateId = 0;
    private int m_tempo = 0;
    private int m_delay = 0;
    
    /**
     * The mfid is passed to the XAction constructor, and toString prints getId under "MF id".
     */
    public AFChgState(int mfid, int stateid){
        super(mfid);
        m_stateId = stateid;
    }
    
    /**
     * Takes delay before tempo, the reverse of AAVQRCodeDetection's constructor, so swapped
     * arguments would not be caught.
     */
    public AFChgState(int mfid, int stateid, int delay, int tempo){
        super(mfid);
        m_stateId = stateid;
        m_delay = delay;
        m_tempo = tempo;
    }
    
    public int getStateId(){
        return m_stateId;
    }

    public void setStateId(int id){
    	m_stateId = id;
    }

    public boolean equals (Object obj){
        if (obj == this) {
            return true;
        }
        if (! (obj instanceof AFChgState)) {
            return false;
        }
        
        AFChgState otherAFChgState = (AFChgState) obj;
        if (otherAFChgState.getId() == getId() &&
            otherAFChgState.m_stateId == m_stateId &&
            otherAFChgState.m_tempo == m_tempo &&
            otherAFChgState.m_delay == m_delay){
            return true;
        }
        return false;
    }

    public String toString(){
       StringBuilder sb = new StringBuilder();
       String nl = System.getProperty("line.separator");
       sb.append("AFChgState object:").append(nl);
       sb.append("\tMF id = ").append(getId()).append(nl);
       sb.append("\tState id = ").append(m_stateId).append(nl);
       // Tempo and delay lines are added only when non-zero, so a default action prints just its
       // id and state.
       if (0 != m_tempo) {            
           sb.append("\tTempo = ").append(m_tempo).append(nl);
       }
       if (0 != m_delay) {            
           sb.append("\tDelay id = ").append(m_delay).append(nl);
       }
       return sb.toString();
    }

    public final AFChgState clone()
    throws java.lang.CloneNotSupportedException
    {
       AFChgState act = (AFChgState) super.clone();
       // The copy from super.clone already holds this int, so assigning it again leaves the value
       // unchanged.
       act.m_stateId = m_stateId;
       return act;
    }

    public int getTempo() {
        return m_tempo;
    }
    
    public void setTempo (int t) {
    	m_tempo = t;
    }
    
    public int getDelay(){
        return m_delay;
    }
    
    public void setDelay(int d){
        m_delay = d;
    }

    public com.lorvatix.xnet.model.XObjectId getXObjectId() {
        // Addressed as a MacroFunctionType object with this action's id.
        return new com.lorvatix.xnet.model.XObjectId(XNetObjectType.MacroFunctionType, getId());
    }
}
