/*
 * Reports that a module became disabled or enabled, and tests that condition against received
 * reports and module states. A report matches on the module id alone, while equality also requires
 * the same disabled flag. Against state objects, the inner comparator maps the flag onto the
 * MState values of a visible module.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.MState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class EMDisable extends XEvent {

	private static final long serialVersionUID = 1L;
	
	private boolean m_isDisabled = false;
	
	public EMDisable(int gid)
	{
		super(gid);
	}
	
	public EMDisable(int gid, boolean disabled)
	{
		super(gid);
		m_isDisabled = disabled;
	}

	public boolean isDisabled() {
		return m_isDisabled;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if(obj == this) 
			return true;
		
		if( obj == null || !(obj instanceof EMDisable))
			return false;
		final EMDisable other = (EMDisable)obj;
		
		// Unlike equalsDefinition below, full equality also compares the disabled flag.
		return super.equals(obj) && m_isDisabled == other.m_isDisabled;
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {
		
		if(e == this) 
			return true;
		
		if( !(e instanceof EMDisable))
			return false;
		
		return super.equalsDefinition(e);
	}
	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(r == null)
			return match;
		XEvent e = r.getEvent();
		if(e instanceof EMDisable) {
			EMDisable rep = (EMDisable) e;
			// The disabled flag is not compared, so a disabled pattern also matches an enabled
			// report for the same module.
			match = getId() == rep.getId();
		}
		return match;
	}
	@Override
	public EMDisable clone() throws CloneNotSupportedException {
		EMDisable ev =(EMDisable)super.clone();
		ev.m_isDisabled = this.m_isDisabled;
		return ev;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EMDisable event:").append(nl);
		sb.append("\tGId = "	+ IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tDisabled: "  + m_isDisabled).append(nl);
		return sb.toString();
	}
	
	@Override
	public boolean match(XNetStateObject s) {		
		return new EMDisableComparator().match(this, s);
	}

	/**
	 * This class is not static, so it reads m_isDisabled from the enclosing event rather than from
	 * the event passed as e.
	 */
	class EMDisableComparator extends StateComparator{

		@Override
		protected boolean matchXModuleState(XEvent e, XModuleState s) {
			if(!s.isVisible()) return false;
			MState modstate = s.getMState();
			// Example: with the flag set, a visible module in MStateMD matches; with it clear,
			// MStateNS or MStateFM match instead. Any other state, or a hidden module, does not
			// match.
			return m_isDisabled && modstate == MState.MStateMD || // Modules is disabled
					!m_isDisabled && (modstate == MState.MStateNS || modstate == MState.MStateFM); // Modules is enabled			
		}
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return t == XNetObjectType.ModuleType;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}
}
