package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class EMUserLogged extends XEvent {

	private static final long serialVersionUID = 1L;
	
	/**
	 * User id 0 acts as a wildcard in report matching, but must be equal in equalsDefinition.
	 */
	private int m_userId = 0;
	
	/** Constructor */
	public EMUserLogged(int gId) {
		super(gId);
	}
	
	/** Constructor */	
	public EMUserLogged(int gId, int userId) {
		super(gId);
		m_userId = userId;
	}	
	
	
	/** method gets user Id 
	 * @return user Id
	 */
	public int getUserId() {
		return m_userId;
	}
	
	
	/** Event object comparison.
	* Method checks if two objects are equal.
	* @param obj object to be compared
	* @return true if objects are equal, otherwise false
	*
	* @note This is strict comparison, it is similar to matching but probability will be lower - 
	* all attributes will be checked whether they match. Specific events can have 
	* more fields (more than presented here) and their sense can be different.   
	*/
	public boolean equals(Object obj) {
		if( obj == this ) return true;		
		if( obj ==null || !(obj instanceof EMUserLogged) ) return false;
		// The user id takes no part here, so two events that differ only in user id are equal.
		return super.equals(obj);
	}
	
	/** Event definition comparison.
	* Method checks whether two events are defined the same.
	* @param e event to be compared
	* @return true if events are defined same, otherwise false
	*/
	public boolean equalsDefinition(XEvent e) {
		if( e == this ) return true;
		if( !(e instanceof EMUserLogged)) return false;
		
		if(!super.equalsDefinition(e)) return false;

		EMUserLogged other = (EMUserLogged)e;
		
		if(m_userId != other.m_userId) return false;		
 
		return true;
	}
	
	/** Match function.
	* Method check whether sent report matches definition of this event.  
	* @param r report with one of reported events
	* @return true if report matches definition of this event, otherwise false
	*/
	public boolean match(XEventReport r) {
		if( r == null ) return false;
		
		XEvent e = r.getEvent();		
		if( !(e instanceof EMUserLogged) ) return false;		
		
		EMUserLogged rep = (EMUserLogged) e;
		int localid = getId();
		
		// A definition with gid 0 matches reports from any element.
		if( 0 != localid && localid != rep.getId() ) return false;
		// A definition with user 0 matches a report for user 7. A definition with user 7 matches
		// only reports for user 7.
		if( 0 != m_userId && m_userId != rep.m_userId  ) return false;
		
		return true;
	}	

	/** EMUserLogged object string representation
	* @return EMUserLogged object string representation
	*/
	public String toString() {
		return String.format("EMUserChanged (gid=%d, userId=%d)", getId(), m_userId );
	}	
	
	/** Method to find out if given system state match with definition of this event
	* @param s system state to be compared
	* @return true if given state fulfill definition of this event, otherwise false
	*/
	public boolean match(XNetStateObject s) {
		// Throws on every call, so this event can be evaluated only against reports.
		throw new UnsupportedOperationException();
	}	
	
	/** EMUserLogged object cloning, used in Execution Engine
	* @return clone of EMUserLogged object
	*/
	public EMUserLogged clone() throws java.lang.CloneNotSupportedException {
		return (EMUserLogged) super.clone();
	}
	
	/** Method tells if given event fit element specified by type
	 * @param t element type
	 * @return true if event fit that element, otherwise false
	 */
	public boolean fitForType(XNetObjectType t) {
		// Only module elements fit. A null type gives false.
		return (t==XNetObjectType.ModuleType);
	}
	
	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
