/*
 * Holds a macro function's numbered state names and the ids its actions target, and joins the
 * names into one string.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps the states for tCDU tmaquette macro states
 */
public class XMacroStateObject extends XNetStateObject {

	private static final long serialVersionUID = 1L;
	
	private Map<Integer,String> m_stateNames = null; 
	private Collection<Integer> m_actionTargetIds = null;

	public XMacroStateObject(int gid, String label, Map<Integer,String> stateNames) {
		super(gid, label, XNetObjectType.MacroFunctionType);
		// Stored without a copy; getStateNamesAsString needs it non-null.
		m_stateNames = stateNames;
		// No action targets by default
	}

	public Map<Integer,String> getStateNames() {
		return m_stateNames;
	}

	public Collection<Integer> getActionTargetIds() {
		return m_actionTargetIds;
	}

	public void setActionTargetIds(Collection<Integer> targetIds) {
		m_actionTargetIds = targetIds;
	}
	
	public String getStateNamesAsString() {
		boolean firstState = true;
		StringBuilder sb = new StringBuilder();
		// A TreeSet sorts the keys ascending regardless of map order.
		Set<Integer> keys = new TreeSet<>();
		keys.addAll(m_stateNames.keySet());
		for(Integer stateid : keys ) {
			if(firstState) {
				firstState = false;
			}
			else {
				// Separator precedes every name but the first, so {2=Off, 1=On} gives "On / Off";
				// an empty map gives an empty string.
				sb.append(" / ");
			}
			sb.append(m_stateNames.get(stateid));
		}
		
		return sb.toString();
	}
}
