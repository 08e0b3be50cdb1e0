/*
 * Key function that triggers one communication command chosen from a fixed enum, optionally tied
 * to a device gid. convertToPoste replaces the gid only on an exact match with the old one, while
 * equality compares only the command type. isTelephonyFunction classifies the command: EndComm and
 * AcceptComm give false, and every other type gives true.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.parameters.PosteType;

public final class FunctionCommCommand implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	/** Command type. */
	public enum FunctionCommCommandType {
		DoNotDisturb, Secret, Insertion, Conference, Wait, Bis, SpeakListen, HPPlus, HPMoins, EndComm, AcceptComm, LockKeyboard, NoiseAutodetection, AcceptOrTerminateCall, InputState, BPAcquit, BPAcquitBistable, SynchronicEntryButton
	}

	private FunctionCommCommandType m_type = null;
	/**
	 * Compared with oldGid as a whole and replaced wholesale in convertToPoste; not part of
	 * equals.
	 */
	private int m_gid = 0;

	public FunctionCommCommand() {
	}

	public FunctionCommCommand(FunctionCommCommandType type) {
		this.setType(type);
	}

	public void setType(FunctionCommCommandType type) {
		this.m_type = type;
	}

	public FunctionCommCommandType getType() {
		return m_type;
	}

	@Override
	public FunctionCommCommand clone() throws CloneNotSupportedException {
		// Only an enum reference and an int are held, so the field copy from super.clone already
		// gives a separate key.
		return (FunctionCommCommand) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionCommCommand)) {
			return false;
		}
		final FunctionCommCommand other = (FunctionCommCommand) obj;

		if (m_type != other.m_type) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FunctionCommCommand : ");

		sb.append("\tType: ").append(this.m_type).append(nl); //$NON-NLS-1$

		return sb.toString();
	}

	@Override
	public int hashCode() {
		return 10;
	}

	@Override
	public String getLabel(final PosteType pt) {
		return "functionkey.commCommand"; //$NON-NLS-1$
	}

	public void setGId(final int gid) {
		this.m_gid = gid;
	}

	public int getGId() {
		return this.m_gid;
	}

	@Override
	public void convertToPoste(int oldGid, int newGid) {
		if (oldGid == m_gid) {
			m_gid = newGid;
		}
	}

	@Override
	public boolean isTelephonyFunction() {
		boolean bOut = true;
		// EndComm falls through to AcceptComm so both set false; the switch lists no other cases,
		// so a type such as Conference keeps the default true.
		switch (m_type) {
		case EndComm:
		case AcceptComm:
			bOut = false;
			break;
		}
		return bOut;
	}
}
