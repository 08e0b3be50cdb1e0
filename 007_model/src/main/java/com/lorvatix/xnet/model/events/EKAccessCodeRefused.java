/*
 * Models a refused access code on an access keyboard interface, carrying the code and a refusal
 * reason. Equality, definition equality and report matching look only at the superclass check and
 * the id. Code and reason are used only by the getters and toString. State matching always fails,
 * so this event can be matched only against reported events.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Representation of the Access code refused event.
 * 
 */
public class EKAccessCodeRefused extends XEvent {

  private static final long serialVersionUID = 1L;

/**
 * Reason values carried by the event; the constructor takes any of them, or null.
 */
public static enum AccessCodeRefusedReason{
    ACRR_NONE,
    ACRR_UNKNOWN,        
    ACRR_NOSCHEDULE,

  }
    
    private String m_code=null;
    private AccessCodeRefusedReason m_reason=null;
  
    /**
     * Leaves code and reason null; toString then prints both as null.
     */
    public EKAccessCodeRefused(int gid){
        super(gid);
    }
    
    public EKAccessCodeRefused(int gid,String code,AccessCodeRefusedReason reason){
        super(gid);
        m_code=code;
        m_reason=reason;
     }

    @Override
    public boolean equals(Object obj) {
        if (obj==this) return true;
        if(!(obj instanceof EKAccessCodeRefused)) return false;
        // Code and reason are not compared, so two refusals with different codes are equal
        // whenever super.equals holds.
        if (!super.equals(obj))return false;
        return true;
    }

    @Override
    public boolean equalsDefinition(XEvent e){
        if (e==this) return true;
        if(!(e instanceof EKAccessCodeRefused)) return false;
        if (!super.equalsDefinition(e))return false;
        return true;
    }
    /**
     * @return the code
     */
    public String getCode() {
        return m_code;
    }


    /**
     * @return the reason
     */
    public AccessCodeRefusedReason getReason() {
        return m_reason;
    }

    public boolean match(XEventReport r) {
        boolean match=false;
        if (r==null) return match;
        XEvent e=r.getEvent();
        if (e instanceof EKAccessCodeRefused) {
            EKAccessCodeRefused rep=(EKAccessCodeRefused)e;
            // Only the id decides; a pattern built with no code matches every refusal reported for
            // the same id.
            match = this.getId()==rep.getId() ;
        }
        return match;

    }
   
    
    /**
     * @see java.lang.Object#clone()
     */
    @Override
	public EKAccessCodeRefused clone() throws CloneNotSupportedException{
        return (EKAccessCodeRefused)super.clone();
    }

    /**
     * Only access keyboard interface type events fit with this kind of objects.  
     */
    public boolean fitForType(XNetObjectType t) {
        return XNetObjectType.AccessKeyboardInterfaceType.equals(t);
    }	
	    
    /**
     * {@inheritDoc}
     */
    public boolean match(XNetStateObject s) {
        // No state object ever matches a refusal.
        return false;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
        StringBuilder sb= new StringBuilder();
        String nl=System.getProperty("line.separator");
        sb.append("EKAccessCodeRefused event:").append(nl);
        sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(this.getId())).append(nl);
        sb.append("\tCode: ").append(m_code).append(nl);
        sb.append("\tReason: ").append(m_reason).append(nl);
        return sb.toString();
    }


    /**
     * {@inheritDoc}
     */
    public XObjectId getXObjectId() {
        // Keyed with AccessKeyboardInterfaceType, the one type fitForType accepts.
        return new XObjectId(XNetObjectType.AccessKeyboardInterfaceType, this.getId());
    }
  
}
