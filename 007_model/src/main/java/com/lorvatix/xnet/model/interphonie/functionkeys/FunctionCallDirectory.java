/*
 * Key function that calls a directory ListEntry, with a flag allowing the key to end the call and
 * a repeat interval. The flag can also be read and written as a 0/1 integer. Cloning gives the
 * copy its own clone of the entry, and equality compares the entry, the flag and the interval.
 * convertToPoste leaves everything unchanged because this key holds no gid of its own.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FunctionCallDirectory implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	private ListEntry m_call = null;
	private boolean m_authEndCall = false;
	/**
	 * Zero is the default and is left out of toString; any other value is printed and also
	 * compared in equals. The setter enforces no range.
	 */
	private int m_repeatInterval = 0;

	public FunctionCallDirectory(ListEntry call) {
		this.m_call = call;
	}

	public ListEntry getCall() {
		return m_call;
	}

	public void setCall(ListEntry call) {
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
		// Nonzero input sets the flag, so setAuthEndCallAsInt(3) followed by getAuthEndCallAsInt()
		// returns 1.
		m_authEndCall = b != 0;
	}

	public int getRepeatInterval() {
		return m_repeatInterval;
	}

	public void setRepeatInterval(int interval) {
		m_repeatInterval = interval;
	}

	@Override
	public FunctionCallDirectory clone() throws CloneNotSupportedException {
		// Field references are copied first; the entry is then replaced with its own clone so the
		// two keys do not point at the same ListEntry.
		final FunctionCallDirectory clone = (FunctionCallDirectory) super
				.clone();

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
		if (!(obj instanceof FunctionCallDirectory)) {
			return false;
		}
		final FunctionCallDirectory other = (FunctionCallDirectory) obj;

		if (!EqualHelp.areEquals(this.m_call, other.m_call)) {
			return false;
		}
		if (this.m_authEndCall != other.m_authEndCall) {
			return false;
		}
		if (this.m_repeatInterval != other.m_repeatInterval) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		// The prefix comes from the class's simple name rather than a fixed string, so it follows
		// the class name.
		sb.append(FunctionCallDirectory.class.getSimpleName()).append(" : ");
		if (null != m_call) {
			sb.append(m_call).append(nl);
		}
		if (m_authEndCall) {
			sb.append("\tAllow button to end call!").append(nl); //$NON-NLS-1$
		}
		if (0 != m_repeatInterval) {
			sb.append("Repeat interval:").append(m_repeatInterval).append(nl); //$NON-NLS-1$
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		return 10;
	}

	@Override
	public String getLabel(final PosteType pt) {
		return "functionkey.sel.callDirectory"; //$NON-NLS-1$
	}

	/**
	 * The entry is not tied to a module gid here, so moving the key to another poste changes
	 * nothing.
	 */
	@Override
	public void convertToPoste(final int oldGid, final int newGid) {
		// Nothing to do
	}

	@Override
	public boolean isTelephonyFunction() {
		return false;
	}
}
