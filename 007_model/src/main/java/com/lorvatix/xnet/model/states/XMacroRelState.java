/*
 * Groups a collection of relation states under one state object typed as a macro relation.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;

/**
 * Keeps the states for tCDU ihm document macros
 */
public class XMacroRelState extends XNetStateObject {

	private static final long serialVersionUID = 1L;
	
	public Collection<XRelState> m_relStates;

	public XMacroRelState(int gid, String label) {
		super(gid, label, XNetObjectType.MacroRelationType);
		// Starts null, so getRelStates returns null until setRelStates supplies a collection.
		m_relStates = null;
	}

	public Collection<XRelState> getRelStates() {
		return m_relStates;
	}

	public void setRelStates(Collection<XRelState> states) {
		m_relStates = states;
	}
}
