package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.TouchPadConfig;
import com.lorvatix.xnet.model.parameters.PeriphType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

/**
 * Configuration of a peripheral.
 * 
 */
@SuppressWarnings({ "serial", "boxing" })
public class Periph extends XNetMaterialElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Peripheral type (see PeriphType).
	 * 
	 */
	private int m_type = 0x00;

	/**
	 * True if the peripheral is in degraded mode
	 */
	private boolean m_degraded = false;

	/**
	 * VDMP peripheral global Id associated to the peripheral.
	 * Zero if no VDMP peripheral is associated.
	 * 
	 */
	private int m_vdmpGid = 0;
	
	/**
	 * MAYLIS logical address (for VDIP).
	 * By default zero.
	 * 
	 */
	private int m_maylisLogicalAddress = 0;
	
	/**
	 * MAYLIS module ID (for VDIP MAYLIS poste).
	 * Used only for emulation mode.
	 * 
	 */
	private int m_maylisPkid = 0;
	
	/**
	 * MAYLIS configuration profile (for VDIP MAYLIS poste).
	 * 
	 */
	private int m_maylisConfigurationProfile = 0;
	
	/**
	 * Touch pad specific configuration.
	 * 
	 */
	private TouchPadConfig m_tpc = null;
	
	/**
	 * Material id.
	 * 
	 * Default material id if null.
	 */
	private String m_materialId = null;

	/**
	 * True if disabled.
	 */
	private boolean m_disabled = false;

	// Only the type is set here. Every other field starts at zero, false or null until its setter
	// is called.
	public Periph(final int gid, final String label, final int type) {
		super(gid, label);

		m_type = type;
	}

	public boolean isDegraded() {
		return m_degraded;
	}
	public int getType() {
		return m_type;
	}

	public void setDegraded(boolean degraded) {
		this.m_degraded = degraded;
	}


	public void setType(int type) {
		this.m_type = type;
	}
	
	public int getPeriphId() {
		// The peripheral id is the PId part of the global id. The module and interface parts are
		// dropped.
		return IdConverter.getPIdFromGId(getId());
	}

	public void setPeriphId(final int pid) {
		// Keeps the current module id, puts in the new pid and forces the interface part to 0, so
		// the result stays a peripheral gid in the same module.
		final int newGId = IdConverter.getGlobalId(getModuleId(), pid, 0);
		setPeriphGId(newGId);
	}

	/**
	 * Duplication of a peripheral.
	 * 
	 * Put a '*' before the peripheral label.
	 * 
	 * @param newGId
	 * @return
	 */
	public Periph duplicate(int newGId) {
		// For example, a label of "Door" becomes "*Door". No transformer is applied on this path.
		final String newLabel = "*" + getLabel();
		return duplicate(newGId, newLabel);
	}
	
	/**
	 * Duplication of a peripheral.
	 * 
	 * @param newGId
	 * @param newLabel
	 * @return
	 */
	@Override
	public Periph duplicate(int newGId, String newLabel) {
		return duplicate(newGId, newLabel, null);
	}

	/**
	 * Duplication of a peripheral.
	 * 
	 * @param newGId
	 * @param newLabel
	 * @return
	 */
	@Override
	public Periph duplicate(int newGId, String newLabel, IStringTransformer ist) {
		// The label is transformed first. An InvalidGIdException is then thrown before any copy is
		// made, so a bad gid leaves this object untouched.
		String finalLabel = newLabel;
		if ( null != ist ) {
			finalLabel = ist.transform(finalLabel);
		}
		
		if (!IdConverter.isPeriphGId(newGId))
			throw new InvalidGIdException(newGId);
		Periph newp = null;
		try {
			// The copy is shallow: m_tpc refers to the same TouchPadConfig as the original, so
			// changing it through one object changes it for both.
			newp = clone(); // shallow copy
		} catch (CloneNotSupportedException e) {
		}
		newp.setLabel(finalLabel);
		// Once the id has changed, a nonzero VDMP gid is moved into the module of newGId so the
		// copy does not point into the original module. Zero stays zero, meaning no VDMP.
		newp.setId(newGId);
		
		// update the VDMP Gid.
		if ((m_vdmpGid != 0))
			newp.m_vdmpGid = IdConverter.changeMIdInGId(m_vdmpGid,
					IdConverter.getMIdFromGId(newGId));
		return newp;
	}
	
	/**
	 * Updates the complete global Id of the object.
	 * 
	 * The module Id part of the Gid is modified.
	 * 
	 * @param gid
	 */
	@Override
	public void setModuleGId(int gid) {

		// to change peripheral gid, use the same peripheral id and the new module id.
		final int pid = getPeriphId();
		// Only the module part of gid is used. The peripheral id is kept and the interface part is
		// forced to 0.
		final int mid = IdConverter.getMIdFromGId(gid);
		
		// The VDMP gid below is moved to the same module, so both ids keep sharing one module.
		final int newpGid = IdConverter.getGlobalId(mid, pid, 0);
		setPeriphGId(newpGid);

		// update the VDMP Gid.
		if ((m_vdmpGid != 0))
			m_vdmpGid = IdConverter.changeMIdInGId(m_vdmpGid,
					mid);

	}

	/**
	 * Updates the complete global Id of the object.
	 * 
	 * @param gid
	 */
	public void setPeriphGId(int gid) {

		// Unlike duplicate, this does not check that gid is a peripheral gid.
		setId(gid);
	}	
	
	/**
	 * Gets the VDMP global id of the peripheral.
	 * 
	 * @return
	 *            VDMP global id of the peripheral.
	 */
	public int getVdmpGid() {
		return m_vdmpGid;
	}

	/**
	 * Associates a VDMP device to the peripheral.
	 * 
	 * @param gid
	 *            the VDMP global id
	 */
	public void setVdmpGid(int gid) {
		this.m_vdmpGid = gid;
	}

	/**
	 * Gets the logical address of the peripheral.
	 * 
	 * @return
	 */
	public int getMaylisLogicalAddress() {
		return m_maylisLogicalAddress;
	}

	/**
	 * Updates the logical address of the peripheral.
	 * 
	 * @param logicalAddress
	 *          the new logical address
	 */
	public void setMaylisLogicalAddress(int logicalAddress) {
		this.m_maylisLogicalAddress = logicalAddress;
	}
	
	
	/**
	 *  Updates the m_maylisPkid attribute which defines 
	 *  the Ebox ID for MAYLIS module of type POSTE for emulation mode.
	 *  
	 * @param id
	 */
	public void setMaylisPkid( final int id) {
		m_maylisPkid = id;
	}
	
	/**
	 * Gets the m_maylisPkid attribute which defines 
	 *  the Ebox ID for MAYLIS module of type POSTE for emulation mode.
	 * 
	 * @return
	 */
	public int getMaylisPkid() {
		return m_maylisPkid;
	}
	
	/**
	 * Gets the material id.
	 * @return Material id (null if default).
	 */
	public String getMaterialId() {
		return m_materialId;
	}
	
	/**
	 * Sets the material id.
	 * @param id
	 */
	public void setMaterialId(String id)
	{
		// Null, empty and whitespace-only ids are stored as null, meaning the default material.
		// Any other id is lowercased but not trimmed, so " ABC " becomes " abc ".
		m_materialId = id;
		
		if ( null != m_materialId ) {
			if ( 0 == m_materialId.trim().length() ) {
				m_materialId = null;
			} else {
				//Id must be lower case.
				m_materialId = m_materialId.toLowerCase();
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// EOL identifier.
		final String nl = System.getProperty("line.separator");
		sb.append("Periph object:").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		sb.append("\ttype = ").append(m_type).append(nl);
		// Optional fields are printed only when they are set, meaning non-null or nonzero.
		if ( null != m_materialId ) {
			sb.append("\tMaterial Id = ").append(m_materialId).append(nl);
		}
		sb.append("\tDegraded mode = ").append(m_degraded).append(nl);
		if (0 != m_vdmpGid)
			sb.append("\tVDMP GId = ").append(m_vdmpGid).append(nl);
		if (0 != m_maylisLogicalAddress)
			sb.append("\tMAYLIS Logic address = ").append(m_maylisLogicalAddress)
					.append(nl);
		if (0 != m_maylisConfigurationProfile)
			sb.append("\tMAYLIS config profile = ").append(m_maylisConfigurationProfile)
					.append(nl);
		if ( null != m_tpc ) 
			sb.append("\tSpecific touchpad config = ").append(m_tpc).append(nl);
		if ( m_disabled ) {
			sb.append("\tDisabled").append(nl);
		}
		return sb.toString();
	}

	@Override
	public final Periph clone() throws CloneNotSupportedException {
		// The method is final and returns Periph, so duplicate always gets a Periph back without a
		// cast.
		return (Periph) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		// Only the fields checked below count towards equality. m_maylisPkid and m_disabled are
		// not compared.
		if (!(obj instanceof Periph)) {
			return false;
		}
		Periph other = (Periph) obj;
		if (m_type != other.m_type) {
			return false;
		}
		if (m_degraded != other.m_degraded) {
			return false;
		}
		if (m_vdmpGid != other.m_vdmpGid) {
			return false;
		}

		if (m_maylisLogicalAddress != other.m_maylisLogicalAddress) {
			return false;
		}
		
		if ( m_maylisConfigurationProfile != other.m_maylisConfigurationProfile ) {
			return false;
		}
		
		if ( ! EqualHelp.areEquals(m_materialId, other.m_materialId) ) {
			return false;
		}
		
		if ( ! EqualHelp.areEquals(m_tpc, other.m_tpc) ) {
			return false;
		}
		
		
		return true;
	}

	@Override
	public XNetObjectType getObjectType()
	{
		return XNetObjectType.PeriphType;
	}
	
	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.PeriphType,getId());
	}
	
	public boolean isVDIPPeriph()
	{
		return PeriphType.isVDIPPeriphType(m_type);
	}
	
	public boolean isMaylisPoste()
	{
		return PeriphType.isMaylisEquipment(m_type);
	}
	
	public boolean isAperioLock()
	{
		return PeriphType.isAperioLock(m_type);
	}
	
	public boolean isEffiaReader() {
		return PeriphType.isEffiaReader(m_type);
	}
	
	
	public boolean isLocalPeriph()
	{
		return IdConverter.isLocalPeriphGid(getId());
	}
	
	public int getMaylisConfigurationProfile() {
		return m_maylisConfigurationProfile;
	}
	
	public void setMaylisConfigurationProfile( final int profile ) {
		m_maylisConfigurationProfile = profile;
	}
	
	public TouchPadConfig getTouchPadConfig() {
		return m_tpc;
	}
	
	public void setTouchPadConfig( final TouchPadConfig tpc ) {
		m_tpc = tpc;
	}
	
	public boolean getDisabled() {
		return m_disabled;
	}
	
	public void setDisabled( final boolean disabled ) {
		m_disabled = disabled;
	}
}
