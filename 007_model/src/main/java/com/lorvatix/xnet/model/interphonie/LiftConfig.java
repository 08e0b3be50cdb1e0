/*
 * Lift settings: an AAVCallEx call, flags to turn off filtering and the on-site end of alarm, an
 * optional message and an auto command output flag. Each flag also has int accessors, where any
 * nonzero value means true. equals compares the three flags first, then the call and the message
 * through EqualHelp. The class is Serializable but not Cloneable.
 */
package com.lorvatix.xnet.model.interphonie;

import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;

public class LiftConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts null; toString then prints "Call=null" and equals matches it only against another
	 * null call, through EqualHelp.
	 */
	private AAVCallEx m_call = null;

	private boolean m_disableFiltering = false;

	private boolean m_disableEndOfAlarmOnSite = false;
	
	private String m_message = null;
	private boolean m_autoCmdOutput = false;

	public AAVCallEx getCall() {
		return m_call;
	}
	public void setCall(AAVCallEx call) {
		m_call = call;
	}
	public boolean getDisableFiltering() {
		return m_disableFiltering;
	}
	public void setDisableFiltering(boolean iv) {
		m_disableFiltering = iv;
	}
	public int getDisableFilteringAsInt() {
		return m_disableFiltering ? 1 : 0;
	}
	public void setDisableFilteringAsInt(int iv) {
		// Any nonzero value, e.g. 5, turns filtering off.
		m_disableFiltering = (0 != iv);
	}
	public boolean getDisableEndOfAlarmOnSite() {
		return m_disableEndOfAlarmOnSite;
	}
	public void setDisableEndOfAlarmOnSite(boolean m) {
		m_disableEndOfAlarmOnSite = m;
	}
	public int getDisableEndOfAlarmOnSiteAsInt() {
		return m_disableEndOfAlarmOnSite ? 1 : 0;
	}
	public void setDisableEndOfAlarmOnSiteAsInt(int m) {
		// Any nonzero value sets the flag.
		m_disableEndOfAlarmOnSite = (0 != m);
	}
	public boolean getAutoCmdOutput() {
		return m_autoCmdOutput;
	}
	public void setAutoCmdOutput(boolean o) {
		m_autoCmdOutput = o;
	}
	public int getAutoCmdOutputAsInt() {
		return m_autoCmdOutput ? 1 : 0;
	}
	public void setAutoCmdOutputAsInt(int o) {
		// Any nonzero value turns the auto command output on.
		m_autoCmdOutput = (0 != o);
	}
	
	
	public String getMessage() {
		return m_message;
	}
	public void setMessage(String message) {
		this.m_message = message;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ConfigLift:").append(nl);
		sb.append("\tCall=").append(m_call).append(nl);
		sb.append("\tDisable filtering=").append(m_disableFiltering).append(nl);
		sb.append("\tDisableEndOfAlarmOnSite=").append(m_disableEndOfAlarmOnSite).append(nl);
		// The message line is written only when a message is set, and the auto command line only
		// when that flag is on.
		if(null != m_message) {
			sb.append("Message=").append(m_message).append(nl);
		}
		if(m_autoCmdOutput) {
			sb.append("Auto command du relais!").append(nl);
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument fails instanceof and gives false, so no separate null check is needed.
		if(! (obj instanceof LiftConfig)) {
			return false;
		}
		LiftConfig other = (LiftConfig)obj;
		if(other.m_disableFiltering != m_disableFiltering) {
			return false;
		}
		if(other.m_disableEndOfAlarmOnSite != m_disableEndOfAlarmOnSite) {
			return false;
		}
		if(m_autoCmdOutput != other.m_autoCmdOutput) {
			return false;
		}
		if(! EqualHelp.areEquals(m_call, other.m_call)) {
			return false;
		}
		if(! EqualHelp.areEquals(m_message, other.m_message)) {
			return false;
		}
		return true;
	}
	@Override
	public int hashCode() {
		// With assertions enabled this throws AssertionError; otherwise all instances return 42,
		// so equal objects always share a hash.
		assert(false) : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}
}
