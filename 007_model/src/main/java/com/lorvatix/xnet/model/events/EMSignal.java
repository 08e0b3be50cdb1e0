package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/** Signal register event class.
 * This event is received when signal status is changed.
 */
public class EMSignal extends XEvent  {
	
	private static final long serialVersionUID = 1L;

	/**
	 * May be null. The signal takes no part in equals, equalsDefinition or report matching.
	 */
	private Signal m_signal = null;
	
	/** Constructor */
	public EMSignal(int gid) {
		super(gid);
	}
	
	public EMSignal(int gid, Signal s) {
		super(gid);
		m_signal = s;
	}
	
	/** method gets value of used signal 
	 * @return method returns value of signal
	 */
	public Signal getSignal() {
		return m_signal;
	}	
	
	/** method sets used signal
	 * @param s used signal
	 */
	public void setSignal(Signal s) {
		m_signal = s;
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
		if( obj ==null || !(obj instanceof EMSignal) ) return false;
		return super.equals(obj);
	}
	
	/** Event definition comparison.
	* Method checks whether two events are defined the same.
	* @param e event to be compared
	* @return true if events are defined same, otherwise false
	*/
	public boolean equalsDefinition(XEvent e) {
		if( e == this ) return true;
		if( !(e instanceof EMSignal)) return false;
		
		if(!super.equalsDefinition(e)) return false;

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
		if( !(e instanceof EMSignal) ) return false;		
		
		EMSignal rep = (EMSignal) e;
		int localid = getId();
		
		// Gid 0 in the definition matches reports from any element. The signal itself is not
		// compared.
		if( 0 != localid && localid != rep.getId() ) return false;
		
		return true;
	}
	
	/** Method to find out if given system state match with definition of this event
	* @param s system state to be compared
	* @return true if given state fulfill definition of this event, otherwise false
	*/
	public boolean match(XNetStateObject s) {
		// Throws on every call, so this event can be evaluated only against reports.
		throw new UnsupportedOperationException();
	}	
	
	/** EMSignal object cloning, used in Execution Engine
	* @return clone of EMSignal object
	*/
	public EMSignal clone() throws java.lang.CloneNotSupportedException {
		return (EMSignal) super.clone();
	}
	
	/** EMSignal object string representation
	* @return EMSignal object string representation
	*/
	public String toString() {
		String nl  = System.getProperty("line.separator");
		
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("EMSignal (gid=%d)", getId() )).append(nl);
		if( null != m_signal ) {
			// Appended using Signal's own string form after the header line, with no line
			// separator at the end.
			sb.append(m_signal);
		}
		return sb.toString();
	}

	/** Method tells if given event fit element specified by type
	 * @param t element type
	 * @return true if event fit that element, otherwise false
	 */
	public boolean fitForType( XNetObjectType t  ) {
		return XNetObjectType.ModuleType.equals(t);
	}
	
	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		return new XObjectId( XNetObjectType.ModuleType, getGId() );
	}
}
