/*
 * Models a change of a module's crisis level, where ANY_LEVEL (999) in a pattern event accepts any
 * level. It matches reported crisis events and XModuleState objects by id and level. setLevel can
 * change the level after construction.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Reprensentation of the change of crisis state event
 * 
 * 
 */
public class EMChgCrisis extends XEvent {

	private static final long serialVersionUID = 1L;

	/** Any level should be used to catch any change of level */
	public final static int ANY_LEVEL = 999;

	private int m_level = 0;
	
	public EMChgCrisis(int gid, int level) {
		super(gid);
		m_level = level;
	}

	public int getLevel() {
		return m_level;
	}

   /**
    * Changing the level also changes the results of equals, equalsDefinition and both match
    * methods; setting ANY_LEVEL turns the event into a wildcard.
    */
   public void setLevel(int l) {
        m_level = l;
    }
   
   /**
    * Crisis is a module mean. 
    * @see com.lorvatix.xnet.model.XEvent#fitForType(com.lorvatix.xnet.model.enums.XNetObjectType)
    */
   public boolean fitForType(XNetObjectType t) {
       return (XNetObjectType.ModuleType.equals(t) || XNetObjectType.ModuleConfigType.equals(t));
   }
   /**
	 * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, this.getId());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof EMChgCrisis))
			return false;
		EMChgCrisis other = (EMChgCrisis) obj;
		if (!super.equals(obj))
			return false;
		// ANY_LEVEL is not a wildcard here: a 999 event equals only another 999 event.
		if (m_level != other.m_level)
			return false;
		return true;
	}

	@Override
	public boolean equalsDefinition(XEvent e) 
	{
		if (e == this)
			return true;
		if (e == null || !(e instanceof EMChgCrisis))
			return false;
		EMChgCrisis other = (EMChgCrisis) e;
		if (!super.equalsDefinition(e))
			return false;
		if (m_level != other.m_level)
			return false;
		return true;
	}
	
	@Override
    public boolean match(XEventReport r) {
        boolean match=false;
        if (r==null) return match;
        XEvent e=r.getEvent();
        if (e == null || !(e instanceof EMChgCrisis)) return false;
        EMChgCrisis rep=(EMChgCrisis)e;
        if (this.getId()==rep.getId()) {
        	// E.g. level 999 matches a report at level 2, while level 2 against a report at level
        	// 3 returns false; the wildcard works only on this side, so a reported 999 is compared
        	// literally.
        	match = (ANY_LEVEL==m_level || m_level==rep.m_level);
        }
        return match;    	
    }


	@Override
	public boolean match(XNetStateObject s) 
	{
		if (null == s)
			return false;
		
		if (!(s instanceof XModuleState))
			return false;
		
		XModuleState xms = (XModuleState)s;
		if (xms.getId() != this.getId())
			return false;
		
		// The same wildcard rule, applied to the module state's crisis level.
		if (ANY_LEVEL != m_level && m_level != xms.getCrisisLevel())
			return false;
		
		return true;
	}



	@Override
	public EMChgCrisis clone() throws CloneNotSupportedException {
		return (EMChgCrisis) super.clone();
	}
	
	 /**
     * @see com.lorvatix.xnet.model.XEvent.toString()
     */
    public String toString(){
      StringBuilder sb= new StringBuilder();
      sb.append("EMChgCrisis(gid=").append(this.getId()).append(",Level=");
      // The wildcard level prints as Any instead of 999.
      sb.append(ANY_LEVEL==m_level?"Any":String.valueOf(m_level)).append(")");
      return sb.toString();
    }
}
