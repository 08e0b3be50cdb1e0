/*
 * Key function that forwards from a device gid to a target string. Equality checks both the gid
 * and the target, hashCode uses the gid alone, and convertToPoste retargets the gid's MId part
 * when its module part matches. The key counts as a telephony function.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FunctionForward implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	private int m_gid = 0;
	/**
	 * Null by default; toString prints it as it is, and equals compares it through EqualHelp.
	 */
	private String m_to = null;

	public FunctionForward() {
	}

	public FunctionForward(int gid, String to) {
		this.m_gid = gid;
		this.m_to = to;
	}

	public int getGId() {
		return m_gid;
	}

	public void setGId(int gid) {
		this.m_gid = gid;
	}

	public String getTo() {
		return m_to;
	}

	public void setTo(String to) {
		this.m_to = to;
	}

	@Override
	public FunctionForward clone() throws CloneNotSupportedException {
		// The fields are an int and an immutable String, so the field copy from super.clone is
		// enough for a separate key.
		return (FunctionForward) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionForward)) {
			return false;
		}
		final FunctionForward other = (FunctionForward) obj;

		if (m_gid != other.m_gid) {
			return false;
		}
		if (!EqualHelp.areEquals(m_to, other.m_to)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FunctionForward : ");
		sb.append("\tGid portier: ").append(this.m_gid).append(nl); //$NON-NLS-1$
		sb.append("\tTo: ").append(this.m_to).append(nl); //$NON-NLS-1$

		return sb.toString();
	}

	@Override
	public int hashCode() {
		return m_gid;
	}

	@Override
	public String getLabel(final PosteType pt) {
		return "functionkey.forward"; //$NON-NLS-1$
	}

	@Override
	public void convertToPoste(final int oldGid, final int newGid) {
		// Change idObjet part of m_gid of the Portier
		if (oldGid == IdConverter.getModuleGIdFromGId(m_gid)) {
			m_gid = IdConverter.changeMIdInGId(m_gid,
					IdConverter.getMIdFromGId(newGid));
		}
	}

	@Override
	public boolean isTelephonyFunction() {
		return true;
	}
}
