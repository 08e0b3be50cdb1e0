/*
 * Models a state change of a macro function, carrying the target state id alongside the XEvent id.
 * It is matched only against event reports, which must carry an EFChgState with the same id and
 * the same state id; state objects never match. Type checks and object ids always use the macro
 * function type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * State change event of a macro function.
 */
public class EFChgState extends XEvent
{
	private static final long serialVersionUID = 1L;

	// ~ Attributes ===============================================================================


	private int m_stateid;

	
	// ~ Constructors =============================================================================

    /**
     * @param gId int
     * @param mfstate int
     */
    public EFChgState(int gId, int mfstate)
	{
		super(gId);
		m_stateid = mfstate;
	}

	// ~ Methods ==================================================================================

	/**
     * @return int
     * @uml.property  name="m_stateid"
     */
    public int getStateId()
	{
		return m_stateid;
	}

	/**
    * @param stateid int
    * @uml.property  name="m_stateid"
    */
   public void setStateId(int stateid)
	{
		// Changing the state id after construction changes which reports match, because match
		// compares it.
		m_stateid = stateid;
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#fitForType(XNetObjectType)
     */
    public boolean fitForType(XNetObjectType t)
	{
		return XNetObjectType.MacroFunctionType.equals(t);
	}

	/**
     * @param r XEventReport
     */
    public boolean match(XEventReport r)
	{
		boolean match = false;

		// A null report, or a report whose event is of another class, leaves match false.
		if ( r == null )
		{
			return match;
		}

		XEvent e = r.getEvent();
		if ( e instanceof EFChgState )
		{
			EFChgState rep = (EFChgState) e;

			// Both ids must agree: an event for id 5 and state 2 rejects a report for id 5 with
			// state 3, but accepts one for id 5 with state 2.
			match = (getId() == rep.getId()) && (m_stateid == rep.m_stateid);
		}

		return match;
	}

	/**
     * @param s XNetStateObject
     */
    public boolean match(XNetStateObject s)
	{
		// No state object ever matches a macro function state change.
		return false;
	}

	/**
     * @see java.lang.Object#toString()
     */
    public String toString()
	{
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty("line.separator");

		sb.append("EFChgState event:").append(nl);

		sb.append("\tMF Id = ").append(getId()).append(nl);
		sb.append("\tState Id: ").append(m_stateid).append(nl);

		return sb.toString();
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */
    public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.MacroFunctionType, getId());
	}
}
