/*
 * Key function bound to one device gid that carries a HeadSetConfig. Its label depends on the
 * poste type: a poste reporting a handset configuration gets the handset label, and any other gets
 * CONFIGHP_LABEL_STR. convertToPoste rewrites only the MId part of the gid when the gid's module
 * matches, and both hashCode and equals use the gid.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.material.HeadSetConfig;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class FunctionConfigHPMicro implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	/**
	 * Set by the constructor and by convertToPoste only, since no setter exists for it.
	 */
	private int m_gid = 0;

	/**
	 * Starts as a fresh HeadSetConfig, so it stays non-null unless setHeadSetConf is given null.
	 */
	private HeadSetConfig m_headSetConf = new HeadSetConfig();
	public static final String CONFIGHP_LABEL_STR = "functionkey.sel.configHPMic"; //$NON-NLS-1$
	public static final String CONFIGHANDSET_LABEL_STR = "functionkey.sel.handset"; //$NON-NLS-1$

	public FunctionConfigHPMicro(int gid) {
		this.m_gid = gid;
	}

	public int getGid() {
		return m_gid;
	}

	public HeadSetConfig getHeadSetConf() {
		return m_headSetConf;
	}

	public void setHeadSetConf(HeadSetConfig c) {
		m_headSetConf = c;
	}

	@Override
	public boolean isTelephonyFunction() {
		return true;
	}

	@Override
	public String getLabel(final PosteType pt) {
		// Poste with a handset configuration
		String hc = pt.getHandsetConfig();
		if (null != hc) {
			return CONFIGHANDSET_LABEL_STR;
		}

		// Otherwise the poste uses a headset
		return CONFIGHP_LABEL_STR;
	}

	@Override
	public FunctionConfigHPMicro clone() throws CloneNotSupportedException {
		// super.clone copies the HeadSetConfig reference, so the clone and this key share one
		// config object.
		return (FunctionConfigHPMicro) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionConfigHPMicro)) {
			return false;
		}
		final FunctionConfigHPMicro other = (FunctionConfigHPMicro) obj;

		if (m_gid != other.m_gid) {
			return false;
		}
		if (!EqualHelp.areEquals(this.m_headSetConf, other.m_headSetConf)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FunctionConfig HP micro : ");
		sb.append(this.m_headSetConf).append(nl);

		return sb.toString();
	}

	@Override
	public void convertToPoste(final int oldGid, final int newGid) {
		// Change idObjet part of m_gid of the device concerned
		if (oldGid == IdConverter.getModuleGIdFromGId(this.m_gid)) {
			this.m_gid = IdConverter.changeMIdInGId(this.m_gid,
					IdConverter.getMIdFromGId(newGid));
		}
	}

	@Override
	public int hashCode() {
		return m_gid;
	}
}
