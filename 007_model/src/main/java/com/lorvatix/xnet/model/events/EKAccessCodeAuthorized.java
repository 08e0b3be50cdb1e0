package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.simpleaccess.UserAccessCode;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Representation of the Access code allowed event.
 *
 * 
 */
public class EKAccessCodeAuthorized extends XEvent {

    private static final long serialVersionUID = 1L;
	/**
	 * All fields are optional and stay null unless a constructor or setFormat fills them.
	 */
	private String m_name=null;
    private String m_firstname=null;
    private String m_code=null;
    /**
     * Only setFormat sets this; no constructor takes it.
     */
    private UserAccessCode.CodeFormat m_format=null;

    /**
     * Build an empty allowed code event.
     * @param gId the global id of the module.
     */
    public EKAccessCodeAuthorized(int gId){
        super(gId);
    }

    /**
     *  Build an allowed code event for a given module.
     * @param gId the global id of the module.
     * @param code the allowed code
     */
    public EKAccessCodeAuthorized(int gId, String code){
        super(gId);
        m_code=code;
    }

    /**
     * Build an allowed code event providing all the allowed code information
     * and the module id.
     * @param gId the global id of the module.
     * @param name name linked to the allowed code.
     * @param firstname firstname linked to the allowed code
     * @param code  the allowed code
     */
    public EKAccessCodeAuthorized(int gId, String name, String firstname, String code){
        super(gId);
        m_name=name;
        m_firstname=firstname;
        m_code= code;
    }
    /**
     * @return the name linked to the code
     */
    public String getName() {
        return m_name;
    }


    /**
     * @return the firstname linked to the code.
     */
    public String getFirstname() {
        return m_firstname;
    }


    /**
     * @return the code.
     */
    public String getCode() {
        return m_code;
    }


    /**
     * @see com.lorvatix.xnet.model.XEvent#equals(java.lang.Object)
     */
    @Override
	public boolean equals(Object obj) {
        // Only the superclass fields are compared. Name, firstname, code and format are ignored,
        // so two events with different codes are equal.
        if (obj==this) return true;
        if(!(obj instanceof EKAccessCodeAuthorized)) return false;
        if (!super.equals(obj))return false;
        return true;
    }
  
    /**
	 * @return the format
	 */
	public UserAccessCode.CodeFormat getFormat() {
		return m_format;
	}

    /**
	 * @param f the format to set
	 */
	public void setFormat(UserAccessCode.CodeFormat f) {
		m_format = f;
	}    

    @Override
    public boolean equalsDefinition(XEvent e){
        if (e==this) return true;
        if(!(e instanceof EKAccessCodeAuthorized)) return false;
        // As in equals, the code and the person fields play no part.
        if (!super.equalsDefinition(e))return false;
        return true;
    }

    
    /**
     * @see com.lorvatix.xnet.model.XEvent#clone()
     */
    @Override
    public EKAccessCodeAuthorized clone() throws CloneNotSupportedException{
    	// Shallow copy: the clone shares the same strings and format reference.
        return (EKAccessCodeAuthorized)super.clone();
    }
    
    /**
     * @return displayable form of the event.
     */
    public String toString(){
        // Null name, firstname or code are printed as "null". The format line is left out when no
        // format is set.
        StringBuilder sb= new StringBuilder();
        String nl=System.getProperty("line.separator");
        sb.append("EKAccessCodeAuthorized event:").append(nl);
        sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(this.getId())).append(nl);
        sb.append("\tCode: ").append(m_code).append(nl);
        sb.append("\tName: ").append(m_name).append(nl);
        sb.append("\tfirstname: ").append(m_firstname).append(nl);
        if(null!=m_format) sb.append("\tformat: ").append(m_format).append(nl);
        return sb.toString();
    }

    /**
     * Only access keyboard interface type events fit with this kind of objects.  
     */
    public boolean fitForType(XNetObjectType t) {
        // Calling equals on the constant means a null type simply returns false.
        return XNetObjectType.AccessKeyboardInterfaceType.equals(t);
    }


    /**
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.events.XEventReport)
     */
    public boolean match(XEventReport r) {
        boolean match=false;
        if (r==null) return match;
        XEvent e=r.getEvent();
        if (e instanceof EKAccessCodeAuthorized) {
            EKAccessCodeAuthorized rep=(EKAccessCodeAuthorized)e;
            // Matches on the id only, so any code reported by the same module matches.
            match = this.getId()==rep.getId();
        }
        return match;
    }


    /**
     * @see com.lorvatix.xnet.model.XEvent#match(com.lorvatix.xnet.model.states.XNetStateObject)
     */
    public boolean match(XNetStateObject s) {
        // This event has no state counterpart, so it never matches a state object.
        return false;
    }
    /**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */    
    public XObjectId getXObjectId(){
        return new XObjectId(XNetObjectType.AccessKeyboardInterfaceType, this.getId());
    }
    
   
}
