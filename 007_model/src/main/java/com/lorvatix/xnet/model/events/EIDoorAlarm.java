/*
 * Models a door alarm event on an input, built either from a change kind (TypeChgDoorAlarm) or
 * from a concrete alarm type (DoorAlarmType), with the other field left null. An event holding a
 * change kind acts as a pattern. It is tested against reported events in match(XEventReport) and
 * against input states through an inner StateComparator, and both paths end in matchAlarmState.
 * fitForType limits it to four input object types, while getXObjectId keys it as an interface
 * object.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.DoorAlarmType;
import com.lorvatix.xnet.model.enums.TypeChgDoorAlarm;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Representation of a door alarm event for a door control
 *
 * 
 */
public class EIDoorAlarm extends XEvent {

    private static final long serialVersionUID = 1L;
	/**
	 * Set only by the change-kind constructor; when the event was built from an alarm type this
	 * stays null and matchAlarmState then returns false.
	 */
	private TypeChgDoorAlarm m_typeChgDoorAlarm = null;
    /**
     * Set only by the alarm-type constructor; this is the field read from the reported event in
     * match(XEventReport).
     */
    private DoorAlarmType m_DoorAlarmType = null;

    /**
     * @param gid the global id of the door alarm or unavailable event.
     * @param chg the kind of door alarm change (start / stop)
     */
    public EIDoorAlarm(int gid,TypeChgDoorAlarm chg ) {
       super(gid);
       m_typeChgDoorAlarm=chg;
    }

    /**
     * @param gid the global id of the door alarm (start /stop - unavailable)
     * @param type the door alarm type
     */
    public EIDoorAlarm(int gid,DoorAlarmType type ) {
       super(gid);
       m_DoorAlarmType=type;
    }


    public boolean fitForType(XNetObjectType t) {
        return (t == XNetObjectType.ImpCountInputType) ||
               (t == XNetObjectType.ImpStateInputType) ||
               (t == XNetObjectType.NoImpCountInputType) ||
               (t == XNetObjectType.NoImpStateInputType);
    }

    /**
     * @return the kind of door alarm change
     */
    public TypeChgDoorAlarm getTypeChgDoorAlarm() {
        return m_typeChgDoorAlarm;
    }

    /**
     * @return the door alarm type. maybe null if it is start - stop
     */
    public DoorAlarmType getDoorAlarmType() {
        return m_DoorAlarmType;
    }


    /**
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.events.XEventReport)
     */
    public boolean match(XEventReport r) {
        boolean match=false;
        if (r==null) return match;
        XEvent e=r.getEvent();
        if (e instanceof EIDoorAlarm) {
            EIDoorAlarm rep=(EIDoorAlarm)e;
            if (this.getId()==rep.getId()) {
               // Pairs this event's change kind with the reported event's alarm type, so the
               // report must have been built with the DoorAlarmType constructor; e.g. kind L
               // against a report of type L gives true, against type N gives false.
               match =matchAlarmState(getTypeChgDoorAlarm(),rep.m_DoorAlarmType);
            }
        }
        return match;
    }


    private static boolean matchAlarmState(TypeChgDoorAlarm chg, DoorAlarmType alarmType)
    {
    	// TypeChgDoorAlarmX accepts any alarm type, even null; L, N and F each need the alarm type
    	// with the same letter; a null kind matches nothing.
    	return (chg == TypeChgDoorAlarm.TypeChgDoorAlarmX) ||
    		   (chg == TypeChgDoorAlarm.TypeChgDoorAlarmL && alarmType == DoorAlarmType.DoorAlarmTypeL) ||
           (chg == TypeChgDoorAlarm.TypeChgDoorAlarmN && alarmType == DoorAlarmType.DoorAlarmTypeN) ||
           (chg == TypeChgDoorAlarm.TypeChgDoorAlarmF && alarmType == DoorAlarmType.DoorAlarmTypeF);    	
    }


    @Override
    public boolean match(XNetStateObject s) {
    	// A fresh comparator is built on each call; its matchXInputState override below supplies
    	// the input-state rule.
    	return new EIDoorAlarmComparator().match(this, s);            
    } 


    /**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */    
    public XObjectId getXObjectId(){
        // The key uses InterfaceType with the event id, not one of the input types accepted by
        // fitForType.
        return new XObjectId(XNetObjectType.InterfaceType, this.getId());
    }

    public String toString(){
        StringBuilder sb= new StringBuilder();
        String nl=System.getProperty("line.separator");
        sb.append("EIDoorAlarm event:").append(nl);
        sb.append("\tGId = "+ IdConverter.getElementGIdAsString(this.getId())).append(nl);
        // Prints the change kind when set, otherwise the alarm type, which prints as null if
        // neither was given.
        if (null!=m_typeChgDoorAlarm)
        {
        	sb.append("\tTypeEvDoorAlarm: "+m_typeChgDoorAlarm).append(nl);
        }
        else
        {
        	sb.append("\tDoorAlarm: "+m_DoorAlarmType).append(nl);
        }        
        return sb.toString();
    }


    @Override
    public boolean equals(Object obj) {
        if (obj==this) return true;
        if(!(obj instanceof EIDoorAlarm)) return false;
        EIDoorAlarm otherEIDoorAlarm=(EIDoorAlarm)obj;
        if (!super.equals(obj))return false;
        if (otherEIDoorAlarm.m_typeChgDoorAlarm != this.m_typeChgDoorAlarm)return false;
        if(otherEIDoorAlarm.m_DoorAlarmType!=this.m_DoorAlarmType) return false;
        return true;
    }
    
    @Override
    public boolean equalsDefinition(XEvent e){
        if (e==this) return true;
        if(!(e instanceof EIDoorAlarm)) return false;
        EIDoorAlarm otherEIDoorAlarm=(EIDoorAlarm)e;
        if (!super.equalsDefinition(e))return false;
        // Only the change kind is compared here, so events that differ only in alarm type are
        // definition-equal whenever super.equalsDefinition holds.
        if (otherEIDoorAlarm.m_typeChgDoorAlarm != this.m_typeChgDoorAlarm)return false;
        return true;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public EIDoorAlarm clone() {
        EIDoorAlarm ev=null;
        try {
            ev = (EIDoorAlarm)super.clone();
        } catch (CloneNotSupportedException e) {
            // CloneNotSupportedException is swallowed, so callers receive null instead of an
            // exception and must check for it.
            ev=null;
        }      
        return ev;
    }   
    
    
    /**
     * A non-static inner class so it can read the outer m_typeChgDoorAlarm; the XEvent argument is
     * ignored and states that are not visible never match.
     */
    private class EIDoorAlarmComparator extends StateComparator {
		@Override
		protected boolean matchXInputState(XEvent e, XInputState s) {
            if (!s.isVisible()) return false;
            return matchAlarmState(m_typeChgDoorAlarm, s.getDoorAlarmType());
		}    	
    };
}
