/*
 * Describes a change of a module's filtering state and serves both as a pattern and as a report. A
 * pattern is built from a FilteringChgState that says which new state to accept, and a report is
 * built from the FilteringState that was reached. Each constructor leaves the other field null.
 * match compares module ids and then checks the report's state against the pattern's change type.
 * State objects never match, and the event applies only to the module type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * The EMFilteringChgState event reports a change of the filtering state.
 * The change type selects which reported filtering states match.
 */
public class EMFilteringChgState extends XEvent {

	private static final long serialVersionUID = 1L;
   	
	/**
	 * Change types used in patterns: ANY accepts either state, and each of the others requires the
	 * corresponding FilteringState.
	 */
	public enum FilteringChgState {
	    EMCHGFILTERING_ANY,
	    EMCHGFILTERING_INACTIVE,
	    EMCHGFILTERING_ACTIVE};
	
	public enum FilteringState {
			EMFILTERING_INACTIVE,
			EMFILTERING_ACTIVE}
	
	private FilteringChgState m_chgType = null;			
	private FilteringState m_state = null;
	
	public EMFilteringChgState(int gid, FilteringChgState chgType) {
		super(gid);
		m_chgType = chgType;
	}

	public EMFilteringChgState(int gid, FilteringState state) {
		super(gid);
		m_state = state;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof EMFilteringChgState)) return false;
		final EMFilteringChgState otherEIChgState = (EMFilteringChgState)obj;
		if(!super.equals(obj))
		{
			return false;
		}
		// Only the change type is compared; the reported filtering state affects neither equality
		// nor definition equality.
		if (otherEIChgState.m_chgType != this.m_chgType)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {
		if(e == this) return true;
		if(!(e instanceof EMFilteringChgState)) return false;
		final EMFilteringChgState otherEIChgState = (EMFilteringChgState)e;
		if(!super.equalsDefinition(e))
		{
			return false;
		}
		if (otherEIChgState.m_chgType != this.m_chgType)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean match(XEventReport r) {
		if(r == null) return false;
		
		XEvent e = r.getEvent();
		if(!(e instanceof EMFilteringChgState)) 
			return false;
		
		EMFilteringChgState rep = (EMFilteringChgState) e;
		FilteringState repState =rep.getFilteringState();
		
		if(getId() != rep.getId())
			return false;
		
		// Example: an ACTIVE pattern for id 3 matches a report for id 3 in EMFILTERING_ACTIVE, and
		// rejects one in EMFILTERING_INACTIVE or with a null state. An ANY pattern skips the
		// switch and accepts both.
		if ((!FilteringChgState.EMCHGFILTERING_ANY.equals(m_chgType)))
		{
			switch (m_chgType)
			{
				case EMCHGFILTERING_ACTIVE:
					return FilteringState.EMFILTERING_ACTIVE.equals(repState);
				case EMCHGFILTERING_INACTIVE:
					return FilteringState.EMFILTERING_INACTIVE.equals(repState);
				default:
					break;
			}
		}
		
		// Reached for ANY, and for any change type that the switch does not handle.
		return true;	
	}

	public FilteringChgState getChgType()
	{
		return m_chgType;
	}
	
	public FilteringState getFilteringState()
	{
		return m_state;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EMFilteringChgState event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tChgType: " + m_chgType).append(nl);
		sb.append("\tFilteringState: ").append(m_state).append(nl);

		return sb.toString();
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}

	@Override
	public EMFilteringChgState clone() throws CloneNotSupportedException {

		return (EMFilteringChgState) super.clone();
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		
		return XNetObjectType.ModuleType.equals(t);

	}

	@Override
	public XObjectId getXObjectId() {
		return new	XObjectId(XNetObjectType.ModuleType, getId());
	}
}
