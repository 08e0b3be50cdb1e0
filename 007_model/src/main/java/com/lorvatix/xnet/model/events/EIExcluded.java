/*
 * Models the start or stop of an input's exclusion as a single stop flag. Matching a reported
 * event needs the same id and the same stop flag. Matching an XInputState needs the same id and an
 * excluded flag opposite to the stop flag. fitForType accepts four input object types, and
 * getXObjectId keys the event as an interface object.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Repesentation of the exclusion event.
 *
 * 
 */
public class EIExcluded extends XEvent {

    private static final long serialVersionUID = 1L; 
	/**
	 * False, the default, marks the exclusion starting; true marks it stopping.
	 */
	private boolean m_stop=false;

    /**
     * Buil an exclusion Event.
     * @param gid the gid of the IO (measure, input, preect)
     * @param stop true if the exclusion stops.
     */
    public EIExcluded(int gid, boolean stop){
      super(gid);
      m_stop=stop;
    }

    /**
     * @return true if the exclusion of the io stops
     */
    public boolean isStopped() {
        return m_stop;
    }

    public boolean fitForType(XNetObjectType t) {
        return (t == XNetObjectType.ImpCountInputType) ||
               (t == XNetObjectType.ImpStateInputType) ||
               (t == XNetObjectType.NoImpCountInputType) ||
               (t == XNetObjectType.NoImpStateInputType);
    }

    /**
     * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
     */
    @Override
	public boolean equals(Object obj) {
        if (obj==this) return true;
        if(!(obj instanceof EIExcluded)) return false;
        EIExcluded otherEIExcluded=(EIExcluded)obj;
        if (!super.equals(obj))return false;
        // Both equals and equalsDefinition compare the stop flag after the superclass check, so a
        // start and a stop event for the same id are never equal.
        if (otherEIExcluded.m_stop!= this.m_stop)return false;
        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e){
        if (e==this) return true;
        if(!(e instanceof EIExcluded)) return false;
        EIExcluded otherEIExcluded =(EIExcluded)e;
        if (!super.equalsDefinition(e))return false;
        if (otherEIExcluded.m_stop!= this.m_stop)return false;
        return true;
    }   


    /**
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.events.XEventReport)
     */
    public boolean match(XEventReport r) {
        boolean match=false;
        if (r==null) return match;
        XEvent e=r.getEvent();
        if (e instanceof EIExcluded) {
            EIExcluded rep=(EIExcluded)e;
            // Ids and flags must both agree; e.g. a stop=true pattern on id 7 matches only a
            // stop=true report on id 7.
            if (this.getId()==rep.getId()) match = rep.m_stop==m_stop;
        }
        return match;
    }


    /**
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.states.XNetStateObject)
     */
    public boolean match(XNetStateObject s) {
        // Non-input states, including null, fail the instanceof test and return false.
        if (!(s instanceof XInputState))return false;
        XInputState xis=(XInputState)s;
        if (this.getId()!=xis.getId()) return false;
        // m_stop is the opposite of getExcluded(), so an event with stop=true matches a
        // state reporting excluded=false.
        if (m_stop== xis.getExcluded()) return false;
        return true;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
        StringBuilder sb= new StringBuilder();
        String nl=System.getProperty("line.separator");
        sb.append("EIExcluded event:").append(nl);
        sb.append("\tGId = "+ IdConverter.getElementGIdAsString(this.getId())).append(nl);
        sb.append("\tStop: "+m_stop).append(nl);
        return sb.toString();
    } 
    
    /**
     * @see com.lorvatix.xnet.model.XEvent#clone()
     */
    public EIExcluded clone() throws CloneNotSupportedException{
        // The copy comes from super.clone(); CloneNotSupportedException is passed on to the
        // caller.
        return (EIExcluded)super.clone();
    }

    /**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */    
    public XObjectId getXObjectId(){
        // Keyed as InterfaceType with the event id, not as one of the input types accepted by
        // fitForType.
        return new XObjectId(XNetObjectType.InterfaceType, this.getId());
    }  
}
