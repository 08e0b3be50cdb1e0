/*
 * Models a state change of a media switch, holding five boolean line states that are set through
 * setters after construction. Report matching and definition equality look only at type and id, so
 * the line states never affect which reports match. Full equality also requires all five flags to
 * agree. toString prints the id followed by the five flags in order. The event fits and addresses
 * MediaSwitchType objects only.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

public class ESChgState extends XEvent{

	private static final long serialVersionUID = 1L;

    /**
     * The five line states are all false until set; the constructor takes none of them.
     */
    private boolean m_switch0 = false;
    private boolean m_switch1 = false;
    private boolean m_switch2 = false;
    private boolean m_switch3 = false;
    private boolean m_switch4 = false;

	/**
	 * @param gId
	 */
	public ESChgState(int gId) {
		super(gId);
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.MediaSwitchType.equals(t);
	}

	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(null == r)
			return match;
		
		XEvent e = r.getEvent();
		// Matches any switch-change report for the same id; the line states of either event are
		// not compared, and a null report or event gives false.
		if (e != null && (e instanceof ESChgState)){
		    ESChgState rep = (ESChgState) e;
			match = getId() == rep.getId(); 
		}
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null || !(obj instanceof ESChgState)) {
			return false;
		}
		ESChgState otherESChgState = (ESChgState) obj;
		// Needs XEvent equality plus all five flags equal. For example, two events alike except
		// switch3 true versus false are not equal.
		if ((super.equals(obj)) 
				&& otherESChgState.m_switch0 == m_switch0
				&& otherESChgState.m_switch1 == m_switch1 
				&& otherESChgState.m_switch2 == m_switch2 
				&& otherESChgState.m_switch3 == m_switch3 
				&& otherESChgState.m_switch4 == m_switch4) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}
		if (e == null || !(e instanceof ESChgState)) {
			return false;
		}
		// Unlike equals, this leaves the line states out, so two switch events with different
		// flags can share a definition.
		if ((super.equalsDefinition(e))) {
			return true;
		}
		return false;
	}
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ESChgState event (").append(nl);
		sb.append("GId=" + IdConverter.getElementGIdAsString(getId())).append(nl);
		
		// Flags are printed in order 0 to 4, each followed by a space.
		sb.append("Line states: ");
		sb.append(m_switch0).append(" ");
		sb.append(m_switch1).append(" ");
		sb.append(m_switch2).append(" ");
		sb.append(m_switch3).append(" ");
		sb.append(m_switch4).append(" ");		
		
		return sb.toString();
	}

	public boolean getSwitch0() {
		return m_switch0;
	}

	public void setSwitch0(boolean switch0) {
        this.m_switch0 = switch0;
	}

	public boolean setSwitch1() {
		return m_switch1;
	}

	public void setSwitch1(boolean switch1) {
        this.m_switch1 = switch1;
	}

	public boolean getSwitch2() {
		return m_switch2;
	}

	public void setSwitch2(boolean switch2) {
        this.m_switch2 = switch2;
	}

	public boolean isSwitch3() {
		return m_switch3;
	}

	public void setSwitch3(boolean switch3) {
		this.m_switch3 = switch3;
	}

	public boolean isSwitch4() {
		return m_switch4;
	}

	public void setSwitch4(boolean switch4) {
		this.m_switch4 = switch4;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.MediaSwitchType, getId());
	}

	/**
	 * No field is reassigned here, so the copy's flags are whatever XEvent's clone produces.
	 */
	@Override
	public ESChgState clone() throws CloneNotSupportedException {
		return (ESChgState)super.clone();
	}


}
