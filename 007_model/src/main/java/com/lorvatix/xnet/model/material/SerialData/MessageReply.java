/*
 * Pairs a reply string with a list of ASIChgState entries. Cloning gives the copy its own list and
 * clones each entry, so changing the copy's states leaves the original's states untouched.
 * Equality compares both fields through EqualHelp.
 */
package com.lorvatix.xnet.model.material.SerialData;

import com.lorvatix.xnet.model.actions.ASIChgState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.List;

public class MessageReply implements Cloneable {
	
	private String m_reply = null;

	/**
	 * May be null; the setter stores the caller's list itself, not a copy.
	 */
	private List<ASIChgState> m_chgStates = null;

	/**
	 * @return the chgState
	 */
	public List<ASIChgState> getChgStates() {
		return m_chgStates;
	}

	/**
	 * @param chgState the chgState to set
	 */
	public void setChgStates(List<ASIChgState> chgState) {
		m_chgStates = chgState;
	}

	/**
	 * @return the reply
	 */
	public String getReply() {
		return m_reply;
	}

	/**
	 * @param reply the reply to set
	 */
	public void setReply(String reply) {
		m_reply = reply;
	}

	@Override
	public MessageReply clone() throws CloneNotSupportedException {
		// Object.clone copies the fields shallowly; the reply string is shared, which is harmless
		// because strings are immutable.
		MessageReply clone = (MessageReply)super.clone();
		
		// A null list stays null in the clone.
		if (null != m_chgStates) {
			List<ASIChgState> clonedChgStates = new ArrayList<ASIChgState>();
			for (ASIChgState chg: m_chgStates) {
				clonedChgStates.add(chg.clone());
			}
			clone.m_chgStates = clonedChgStates;
		}
		
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		
		// instanceof is false for null, so a null argument falls through to false.
		if (obj instanceof MessageReply) {
			MessageReply other = (MessageReply)obj;
			return (EqualHelp.areEquals(other.m_reply, m_reply) &&
					EqualHelp.areEquals(other.m_chgStates, m_chgStates));
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("PollingReply object :").append(nl);
		sb.append("\tReply = ").append(m_reply).append(nl);
		// Each change is appended as a space, its id, a dash and its state, for example " 4-S" for
		// id 4 with state S. No line separator follows the last one.
		sb.append("\tStates changed:");
		if (null != m_chgStates) {
			for (ASIChgState chg: m_chgStates) {
				sb.append(" ").append(chg.getId()).append("-").append(chg.getState());
			}
		}
		
		return sb.toString();
	}
	
	@Override
	public int hashCode() {
		// A constant hash keeps equal objects in the same bucket, but every instance collides in
		// hashed collections.
		return 10;
	}	
}
