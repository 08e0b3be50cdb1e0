/*
 * Models a forced-disabling event on an input, built either from a TypeEvForceDisabling kind or
 * from a stop flag. An event holding a kind acts as a pattern. matchForcedDisableState checks that
 * kind against a reported event's stop flag in match(XEventReport), and against the input's
 * forced-disabled flag through the inner comparator in match(XNetStateObject). fitForType accepts
 * four input object types, and getXObjectId keys the event as an interface object.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TypeEvForceDisabling;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Representation of the force disabling (waan) event.
 *
 * 
 */

public class EIForceDisable extends XEvent {

   private static final long serialVersionUID = 1L;
	/**
	 * Null when built from a stop flag, in which case matchForcedDisableState returns false for
	 * it.
	 */
	private TypeEvForceDisabling m_type=null;
    /**
     * Left false by the kind constructor, so a reported event built that way reads as not
     * disabled.
     */
    private boolean m_isStop=false;
  
    
    public EIForceDisable(int gid,TypeEvForceDisabling type){
        super(gid);
        m_type=type;
    }

    public EIForceDisable(int gid,boolean stop){
        super(gid);
        m_isStop=stop;
    }

    /**
     * @return true if the boolean state of the io is set to stop.
     */
    public boolean isStopped() {
        return m_isStop;
    }

    /**
     * @return the ForceDisabling event type
     */
    public TypeEvForceDisabling getType() {
        return m_type;
    }

    /**
     * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
     */
    @Override
	public boolean equals(Object obj) {
        if (obj==this) return true;
        if(!(obj instanceof EIForceDisable)) return false;
        EIForceDisable otherEIForceDisable=(EIForceDisable)obj;
        // The stop flag is compared, so events that differ only in m_isStop are not equal.
        if (!super.equals(obj))return false;
        if (otherEIForceDisable.m_type!=this.m_type)return false;
        if (otherEIForceDisable.m_isStop!=this.m_isStop)return false;
        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e){
        if (e==this) return true;
        if(!(e instanceof EIForceDisable)) return false;
        EIForceDisable otherEIForceDisable=(EIForceDisable)e;
        if (!super.equalsDefinition(e))return false;
        // Unlike equals, the stop flag is ignored here; only the kind is compared after the
        // superclass check.
        if (otherEIForceDisable.m_type!=this.m_type)return false;
        return true;
    }
  
     /**
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.events.XEventReport)
     */
	public boolean match(XEventReport r) {
        boolean match=false;
        if (r==null) return match;
        XEvent e=r.getEvent();
        if (e instanceof EIForceDisable) {
            EIForceDisable rep=(EIForceDisable)e;
            if (this.getId()==rep.getId()) {
               // E.g. kind F matches a report built with stop=true, kind N matches one with
               // stop=false, and kind X matches either.
               match =matchForcedDisableState(getType(),rep.m_isStop);
            }
        }
        return match;
    }


    private static boolean matchForcedDisableState(TypeEvForceDisabling chg, boolean forcedDisabled)
    { 
      	// A null kind satisfies none of the three branches and yields false.
      	return (chg == TypeEvForceDisabling.TypeEvForceDisablingX) ||
      		   (chg == TypeEvForceDisabling.TypeEvForceDisablingF && forcedDisabled) ||
             (chg == TypeEvForceDisabling.TypeEvForceDisablingN && !forcedDisabled);    	
	}
    
    
    /**
     * Clone this object - not deep. 
     * @see com.lorvatix.xnet.model.XEvent#clone()
     */
    @Override
    public EIForceDisable clone() throws CloneNotSupportedException{
        // The copy comes from super.clone(); the exception is passed on to the caller.
        return (EIForceDisable)super.clone();
    }
    
    /**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */    
    public XObjectId getXObjectId(){
        return new XObjectId(XNetObjectType.InterfaceType, this.getId());
    }

    public String toString(){
        StringBuilder sb= new StringBuilder();
        String nl=System.getProperty("line.separator");
        sb.append("EIForceDisable event:").append(nl);
        sb.append("\tGId = "+ IdConverter.getElementGIdAsString(this.getId())).append(nl);
        sb.append("\tTypeEvForceDisabling: "+m_type).append(nl);
        sb.append("\tStop: "+ m_isStop).append(nl);
        return sb.toString();
    }

    
	@Override
	public boolean match(XNetStateObject s) {
		// A new comparator is built on each call; the inner class below supplies the input-state
		// rule.
		return new EIForcedDisbledDefImpComparator().match(this, s);
	}

	public boolean fitForType(XNetObjectType t) {
        return (t == XNetObjectType.ImpCountInputType) ||
               (t == XNetObjectType.ImpStateInputType) ||
               (t == XNetObjectType.NoImpCountInputType) ||
               (t == XNetObjectType.NoImpStateInputType);
	}	
	
	
	
    class EIForcedDisbledDefImpComparator extends StateComparator {
		@Override
		protected boolean matchXInputState(XEvent e, XInputState s) {
            // Invisible input states never match; the XEvent argument is unused and the outer
            // m_type is read instead.
            if (!s.isVisible()) return false;
            else return matchForcedDisableState(m_type, s.getForcedDisabled());
		}
		
    }
}
