/*
 * Models a module autotest result with a test id and a test state. Report matching treats test id
 * 0 and state AUTT_UNDEFINED in this event as wildcards, while equals and equalsDefinition compare
 * both exactly. State matching is not supported and throws.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.autotests.AutoTestState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 *  module autotest event.
 */
public class EMAutotest extends XEvent {

	private static final long serialVersionUID = 1L;

	private int m_testId = 0;
	private AutoTestState.AuttState m_state = AutoTestState.AuttState.AUTT_UNDEFINED;
	
	public EMAutotest(int gid, int testId, AutoTestState.AuttState state) {
		super(gid);
		m_testId = testId;
		// A null state keeps the AUTT_UNDEFINED default, so passing null behaves like the state
		// wildcard in match.
		if (null != state)
			m_state = state;
	}

	
	public int getTestId() {
		return m_testId;
	}

	public AutoTestState.AuttState getState() {
		return m_state;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof EMAutotest)) return false;
		EMAutotest other = (EMAutotest)obj;
		if (!super.equals(obj)) return false;
		if (m_testId != other.m_testId) return false;
		if (!EqualHelp.areEquals(m_state, other.m_state)) return false;
		return true;
	}

	public boolean equalsDefinition(XEvent e) {
		if (e == this) return true;
		if (!(e instanceof EMAutotest)) return false;
		EMAutotest other = (EMAutotest)e;
		// Compares the gid, test id and state; the secured and blocking flags are ignored.
		if (getId() != other.getId()) return false;
		if (m_testId != other.m_testId) return false;
		if (!EqualHelp.areEquals(m_state, other.m_state)) return false;
		return true;
	}

	public boolean match(XEventReport r) {
		if (r == null) return false;
		XEvent e = r.getEvent();
		if (!(e instanceof EMAutotest)) return false;
		EMAutotest rep = (EMAutotest)e;
		if (getId() != rep.getId()) return false;
		// E.g. test id 0 matches a report with test id 5, while test id 3 against 5 returns false.
		if (!(0 == m_testId || m_testId==rep.m_testId)) return false;
		// AUTT_UNDEFINED in this event accepts any reported state; otherwise the two states must
		// be equal.
		if (!(AutoTestState.AuttState.AUTT_UNDEFINED.equals(m_state) || EqualHelp.areEquals(m_state, rep.m_state))) return false;
		return true;
	}

	public boolean match(XNetStateObject s) {
		// Always throws UnsupportedOperationException, so callers must not route this event to
		// state matching.
		throw new UnsupportedOperationException();
	}

	public String toString(){
		StringBuilder sb= new StringBuilder();
		sb.append("EMAutotest(gid=").append(getId());
		sb.append(", testId=").append(m_testId);
		sb.append(", State=").append(String.valueOf(m_state)).append(")");
		return sb.toString();
	}
	
	@Override
	public EMAutotest clone() throws CloneNotSupportedException {
		return (EMAutotest) super.clone();
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return (XNetObjectType.ModuleType.equals(t) || XNetObjectType.ModuleConfigType.equals(t));
	}


	@Override
	public XObjectId getXObjectId() {
		// Gids that IdConverter.isPeriphGId classes as peripheral get a PeriphType key; all others
		// get ModuleType.
		int gid = this.getGId();
		if(IdConverter.isPeriphGId(gid)){
			return new XObjectId(XNetObjectType.PeriphType, this.getGId());
		}else{
			return new XObjectId(XNetObjectType.ModuleType, this.getGId());
		}	
	}
	
}
