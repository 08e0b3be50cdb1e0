package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/** Telecommand activation/registration event class.
 * This event is received when telecommand status is changed.
 */
@SuppressWarnings("unused")
public class EMTelecommand extends XEvent {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The telecommand id and the stop flag both take part in equals, equalsDefinition and report
	 * matching, with no wildcard values.
	 */
	private int m_teleCommandId = 0;
	private boolean m_stop = false;
	
	/** Constructor */
	public EMTelecommand(int gid, int teleCommandId) {
		super(gid);

		// The constructors go through the setters, so a subclass that overrides them changes how
		// construction works.
		setTeleCommandId(teleCommandId);

	}
	
	/** Constructor */
	public EMTelecommand(int gid, int teleCommandId, boolean stop) {
		super(gid);

		setTeleCommandId(teleCommandId);
		setStop(stop);
	}	
	
	/** method gets telecommand Id
	 * @return telecommand Id
	 */
	public int getTeleCommandId() {
		return m_teleCommandId;
	}
	
	
	/** method sets telecommand Id
	 * @param t telecommand Id
	 */
	public void setTeleCommandId(int t) {
		m_teleCommandId = t;
	}	


	/** method checks if telecommand was stopped or not
	 * @return true if telecommand was stopped otherwise false
	 */	
	public boolean getStop() {
		return m_stop;
	}
	
	/** method sets the value of telecommand stop flag
	 * @param s flag, true means telecommand was stopped otherwise false
	 */	
	public void setStop(boolean s) {
		m_stop = s;
	}		
	
	/** method get the value of telecommand stop flag
	 * @return 1 is corresponds to true, 0 to false
	 */		
	public int getStopAsInt() {
		// Stopped gives 1 and running gives 0.
		return m_stop ? 1 : 0;
	}
	
	/** method sets the value of telecommand stop flag
	 * @param s 1 is corresponds to true, 0 to false
	 */	
	public void setStopAsInt(int s) {
		// Any non-zero value means stopped. For example 2 or -1 both set true, and getStopAsInt
		// then returns 1.
		m_stop = (s!=0);
	}


	/** Event object comparison.
	* Method check if two objects are equal
	* @param obj object to be compared
	* @return true if objects are equal, otherwise false
	*
	* @note This is strict comparison, it is similar to matching but probability will be lower -
	* all attributes will be checked whether they match. Specific events can have
	* more fields (more than presented here) and their sense can be different.
	*/
	public boolean equals(Object obj) {
		if( obj == this ) return true;		
		if( !(obj instanceof EMTelecommand)  ) return false;
		if( !super.equals(obj) ) return false;
		
		EMTelecommand other = (EMTelecommand)obj;
 
		if( m_teleCommandId != other.m_teleCommandId ) return false;
		if( m_stop != other.m_stop ) return false;		

		return true;
	}
	
 	/** Event definition comparison.
	* Method check whether two events are defined the same
	* @param e event to be compared
	* @return true if events are defined same, otherwise false
	*/
	public boolean equalsDefinition(XEvent e) {
		// The definition comparison is the strict equals, so it includes the telecommand id and
		// the stop flag.
		return equals(e);
	}
	
	/** EMTelecommand object cloning, used in Execution Engine 
	 * @return clone of EMTelecommand object
	 */
	public EMTelecommand clone() throws java.lang.CloneNotSupportedException {
		return (EMTelecommand) super.clone();
	}
	
	/** EMTelecommand object string representation
	 * @return EMTelecommand object string representation
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder();
		String nl  = System.getProperty("line.separator");

		sb.append("EMTelecommand:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\ttelecommand Id: ").append(m_teleCommandId  ).append(nl);
		// The stop line is printed only for a stopped telecommand.
		if(m_stop)
			sb.append("\tStop"  ).append(nl);

		return sb.toString();
	}
	
	/** Match function.
	* Method check whether sent report matches definition of this event
	* @param r report with one of reported events
	* @return true if report matches definition of this event, otherwise false
	*/
	public boolean match(XEventReport r) {
		if(r==null) return false;
		
		XEvent e = r.getEvent();
		if(!(e instanceof EMTelecommand)) return false;
		
		EMTelecommand rep = (EMTelecommand) e;
		
		// Gid 0 is not a wildcard here: the gid, the telecommand id and the stop flag must all be
		// equal.
		if(getGId() != rep.getGId()) return false;
		if(getTeleCommandId() != rep.getTeleCommandId()) return false;
		if(getStop() != rep.getStop()) return false;		
		
		return true;
	}

	/** Method to find out if given system state match with definition of this event
	* @param s system state to be compared
	* @return true if given state fulfill definition of this event, otherwise false
	*/
	public boolean match(XNetStateObject s) {
		// Always false, where several other events throw instead.
		return false;
	}

	/** Method returns if event fit element defined as type
	 * @param t element type
	 * @return true if event fits that element, otherwise false
	 */
	public boolean fitForType( XNetObjectType t  ) {
		return XNetObjectType.ModuleType.equals( t );
	}


	/** Method returns unique element id
	 * @return Id of element
	 */
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
