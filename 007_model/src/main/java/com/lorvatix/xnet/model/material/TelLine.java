/*
 * Models a telephone line interface that holds three speaker volumes, each starting at 50, and the
 * GID of the VDMP it is assigned to, starting at 0. The setters store values unchecked, toString
 * prints one field per line, and equality needs the parent's check plus all four int fields to
 * match. Both object type and identifier use TelLineType.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public final class TelLine extends PhysicalInterface {

	/**
	 * Default value
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The volume of the phone speaker.
	 */
	private int m_volumePhone = 50;
	/**
	 * The volume of the porter speaker.
	 */
	private int m_volumePortier = 50;
	/**
	 * The volume of speaker of a VDUC.
	 */
	private int m_volumeVDUC = 50;
	/**
	 * The GID of the VDMP this line is assigned to.
	 */
	private int m_vdmpGid = 0;

	public TelLine(int gid, String label) {
		super(gid, label);
	}

	public int getVolumePortier() {
		return m_volumePortier;
	}

	public void setVolumePortier(int portier) {
		m_volumePortier = portier;
	}

	public int getVolumeVDUC() {
		return m_volumeVDUC;
	}

	public void setVolumeVDUC(int volume) {
		m_volumeVDUC = volume;
	}

	public int getVolumePhone() {
		return m_volumePhone;
	}

	public void setVolumePhone(int phone) {
		m_volumePhone = phone;
	}

	public int getVdmpGid() {
		return m_vdmpGid;
	}

	public void setVdmpGid(int gid) {
		m_vdmpGid = gid;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		// The header uses the fully qualified class name, so it changes if the class is moved or
		// renamed.
		sb.append(TelLine.class.getCanonicalName()).append(" :").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		sb.append("\tVolume Tel = ").append(m_volumePhone).append(nl);
		sb.append("\tVolume VDUC = ").append(m_volumeVDUC).append(nl);
		sb.append("\tVolume Portier = ").append(m_volumePortier).append(nl);
		sb.append("\tVDMP Gid = ").append(m_vdmpGid).append(nl);
		return sb.toString();
	}

	public boolean equals(Object obj) {
		/*
		 * check super
		 */
		if (!super.equals(obj)) return false;

		// Guards the cast below, so a non-TelLine argument returns false instead of throwing.
		if (!(obj instanceof TelLine)) return false;

		TelLine otherPhoneLine = (TelLine) obj;

		return m_volumePhone == otherPhoneLine.m_volumePhone &&
				m_volumePortier == otherPhoneLine.m_volumePortier &&
				m_volumeVDUC == otherPhoneLine.m_volumeVDUC &&
				m_vdmpGid == otherPhoneLine.m_vdmpGid;
	}

	@Override
	public XNetObjectType getObjectType() {
		return XNetObjectType.TelLineType;
	}

	@Override
	public XObjectId getXObjectId() {
		// Pairs the same TelLineType used by getObjectType with this line's gid.
		return new XObjectId(XNetObjectType.TelLineType, getId());
	}

}
