/*
 * Key function that holds one AAVCallEx call plus two independent flags about ending that call
 * from the key. The flags are stored as booleans but can also be read and written as 0/1 integers,
 * where any nonzero value sets the flag. Cloning gives the copy its own clone of the call,
 * equality compares the call and both flags, and convertToPoste retargets the call when its module
 * gid matches the old one.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FunctionCall implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	/**
	 * May be null: clone, toString and convertToPoste each check for null before using it.
	 */
	private AAVCallEx m_call = null;
	private boolean m_authEndCall = false;
	private boolean m_forbidEndCall = false;

	public FunctionCall(AAVCallEx call) {
		this.m_call = call;
	}

	public AAVCallEx getCall() {
		return m_call;
	}

	public void setCall(AAVCallEx call) {
		m_call = call;
	}

	public boolean getAuthEndCall() {
		return m_authEndCall;
	}

	public void setAuthEndCall(boolean b) {
		m_authEndCall = b;
	}

	public int getAuthEndCallAsInt() {
		return m_authEndCall ? 1 : 0;
	}

	public void setAuthEndCallAsInt(int b) {
		// Any nonzero value counts as true, so 2 or -1 both set the flag; reading it back through
		// getAuthEndCallAsInt then yields 1, not the value written.
		m_authEndCall = b != 0;
	}

	public boolean getForbidEndCall() {
		return m_forbidEndCall;
	}

	public void setForbidEndCall(boolean b) {
		m_forbidEndCall = b;
	}

	public int getForbidEndCallAsInt() {
		return m_forbidEndCall ? 1 : 0;
	}

	public void setForbidEndCallAsInt(int b) {
		m_forbidEndCall = b != 0;
	}

	@Override
	public FunctionCall clone() throws CloneNotSupportedException {
		// super.clone copies field references, so the call is replaced with its own clone; without
		// this step both keys would point at the same AAVCallEx.
		FunctionCall clone = (FunctionCall) super.clone();

		if (null != m_call) {
			clone.m_call = m_call.clone();
		}

		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionCall)) {
			return false;
		}
		final FunctionCall other = (FunctionCall) obj;

		if (!EqualHelp.areEquals(this.m_call, other.m_call)) {
			return false;
		}
		if (this.m_authEndCall != other.m_authEndCall) {
			return false;
		}
		if (this.m_forbidEndCall != other.m_forbidEndCall) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("FunctionCall : ");
		if (null != m_call) {
			sb.append(m_call).append(nl);
		}
		if (m_authEndCall) {
			sb.append("\tAllow button to end call!").append(nl); //$NON-NLS-1$
		}
		if (m_forbidEndCall) {
			sb.append("\tDisable button to end call!").append(nl); //$NON-NLS-1$
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Returns the same value for every instance, which stays consistent with equals whatever
		// the fields hold.
		return 10;
	}

	@Override
	public String getLabel(final PosteType pt) {
		return "functionkey.call"; //$NON-NLS-1$
	}

	@Override
	public void convertToPoste(final int oldGid, final int newGid) {
		// Only the call's module gid is checked: convertToPoste(5, 9) moves a call on module gid 5
		// to 9 and leaves one on gid 7 untouched; a null call is skipped.
		if (null != m_call) {
			// Change the remote m_gid by the new one
			if (oldGid == m_call.getModuleGId()) {
				m_call.setModuleGId(newGid);
			}
		}
	}

	@Override
	public boolean isTelephonyFunction() {
		return false;
	}
}
