package com.lorvatix.xnet.model.material.physical;

import java.io.Serializable;

/**
 * Container class for physical peripheries
 */

public final class PhysicalPeriph implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;


	/**
	 * Pid and type have no setters; the constructor fixes them.
	 */
	private int m_pid;

	private int m_type;

	private String m_materialId;

	private int m_busId;

	private int m_rsAddr;

	private String m_versionSoft;


	/**
	 * Constructor.
	 * @param id
	 *			peripheric id.
	 * @param type
	 *			peripheric type.
	 */
	public PhysicalPeriph(final int id, final int type) {

		// Every field is reset first, so only pid and type come from the caller.
		m_pid = 0;
		m_type = 0;
		m_materialId = null;
		m_busId = 0;
		m_rsAddr = 0;
		m_versionSoft = null;

		m_pid = id;
		m_type = type;
	}

	/**
	 * Constructor.
	 * @param id
	 *			peripheric id.
	 * @param type
	 *			peripheric type.
	 * @param materialId
	 *			material id.
	 */
	public PhysicalPeriph(final int id, final int type, final String materialId) {

		m_pid = 0;
		m_type = 0;
		m_materialId = null;
		m_busId = 0;
		m_rsAddr = 0;
		m_versionSoft = null;

		m_pid = id;
		m_type = type;

		// Goes through the setter so a blank material id is stored as null.
		setMaterialId(materialId);
	}

	/**
	 * @return Peripheric Id
	 */
	public int getPid() {

		return m_pid;
	}

	/**
	 * @return Peripheric Type
	 */
	public int getType() {

		return m_type;
	}

	/**
	 * @return material id
	 */
	public String getMaterialId() {

		return m_materialId;
	}

	/**
	 * @param id
	 *			material id
	 */
	public void setMaterialId(final String id) {

		// Blank input is stored as null, so callers test only for null. For example "  " becomes
		// null, while " A1 " is kept untrimmed.
		m_materialId = id;
		if (null != m_materialId) {
			if (0 == m_materialId.trim().length()) {
				m_materialId = null;
			}
		}
	}

	/**
	 * @return the bus id.
	 */
	public int getBusId() {

		return m_busId;
	}

	/**
	 * @param busId
	 *			the bus id.
	 */
	public void setBusId(final int busId) {

		m_busId = busId;
	}

	/**
	 * @return the rsAddress
	 */
	public int getRSAddress() {

		return m_rsAddr;
	}

	/**
	 * @param rsAddress
	 *			the rsAddress to set
	 */
	public void setRSAddress(final int rsAddress) {

		m_rsAddr = rsAddress;
	}

	/**
	 * @return the versionSoft
	 */
	public String getVersionSoft() {

		return m_versionSoft;
	}

	/**
	 * @param version
	 *			the versionSoft to set
	 */
	public void setVersionSoft(final String version) {

		// Follows the same blank-to-null rule as setMaterialId.
		m_versionSoft = version;
		if (null != m_versionSoft) {
			if (0 == m_versionSoft.trim().length()) {
				m_versionSoft = null;
			}
		}
	}

	@Override
	public final PhysicalPeriph clone() throws CloneNotSupportedException {
		// Object.clone copies the fields. Both clones share the two strings, which is harmless
		// because String is immutable.
		return (PhysicalPeriph) super.clone();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("Physical Peripheric(pid="); //$NON-NLS-1$
		sb.append(this.m_pid);
		sb.append(", Type="); //$NON-NLS-1$
		sb.append(this.m_type);
		// Zero bus id and zero RS address are left out, as are null strings, so only set values
		// show.
		if (0 != m_busId) {
			sb.append(", bud Id="); //$NON-NLS-1$
			sb.append(this.m_busId);
		}
		if (null != m_materialId) {
			sb.append(", Material id="); //$NON-NLS-1$
			sb.append(this.m_materialId);
		}
		if (0 != m_rsAddr) {
			sb.append(", RS address="); //$NON-NLS-1$
			sb.append(this.m_rsAddr);
		}
		if (null != m_versionSoft) {
			sb.append(", Version soft="); //$NON-NLS-1$
			sb.append(this.m_versionSoft);
		}
		sb.append(")"); //$NON-NLS-1$
		return sb.toString();
	}
}
