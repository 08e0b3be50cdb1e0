/*
 * Key function that emulates an input identified by a single gid. Equality and hashCode both use
 * that gid, so equal keys hash alike, and convertToPoste rewrites the gid's MId part when its
 * module part matches the old poste.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.parameters.PosteType;

public class FunctionEmulateInput implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	private int m_gid = 0;

	public FunctionEmulateInput() {
	}

	public FunctionEmulateInput(int gid) {
		this.m_gid = gid;
	}

	public int getGId() {
		return this.m_gid;
	}

	public void setGId(int g) {
		this.m_gid = g;
	}

	@Override
	public FunctionEmulateInput clone() throws CloneNotSupportedException {
		// Only an int is held, so the field copy from super.clone is already a separate key.
		return (FunctionEmulateInput) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionEmulateInput)) {
			return false;
		}
		final FunctionEmulateInput other = (FunctionEmulateInput) obj;

		if (m_gid != other.m_gid) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FunctionEmulateInput : ");
		sb.append("\tGid: ").append(this.m_gid).append(nl);

		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Uses the same field as equals, keeping hashCode consistent with it.
		return m_gid;
	}

	@Override
	public String getLabel(final PosteType pt) {
		return "functionkey.emulateInput"; //$NON-NLS-1$
	}

	@Override
	public void convertToPoste(int oldGid, int newGid) {
		// Change idObjet part of m_gid of the device concerned
		if (oldGid == IdConverter.getModuleGIdFromGId(m_gid)) {
			m_gid = IdConverter.changeMIdInGId(m_gid,
					IdConverter.getMIdFromGId(newGid));
		}
	}

	@Override
	public boolean isTelephonyFunction() {
		return false;
	}
}
