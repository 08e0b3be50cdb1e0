package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;

/**
 * Per-equipment SNMP settings. They point to base and traps configurations by id, with id 0 by
 * default.
 */
public class SNMPEquipmentConfiguration extends XNetObject
{
	private static final long serialVersionUID = 1L;

	/** references a SNMPBaseConfiguration */
	private int m_snmpBaseconfigId = 0;
	/** The system location */
	private String m_sysLocation = null;
	/** References a SNMPTrapsConfiguration */
	private int m_snmpTrapsconfigId = 0;
	/** The traps configuration */
	private SNMPTrapsConfiguration m_trapsConfig = null;

	public SNMPEquipmentConfiguration()
	{
		super(0);
	}

	public SNMPEquipmentConfiguration(int gid)
	{
		super(gid);
	}

	public int getSnmpBaseconfigId()
	{
		return m_snmpBaseconfigId;
	}
	public void setSnmpBaseconfigId(int i)
	{
		m_snmpBaseconfigId = i;
	}
	public String getSysLocation()
	{
		return m_sysLocation;
	}
	public void setSysLocation(String l)
	{
		m_sysLocation = l;
	}
	public int getSnmpTrapsconfigId()
	{
		return m_snmpTrapsconfigId;
	}
	public void setSnmpTrapsconfigId(int i)
	{
		m_snmpTrapsconfigId = i;
	}
	public SNMPTrapsConfiguration getSNMPTrapsConfig()
	{
		return m_trapsConfig;
	}
	public void setSNMPTrapsConfig(SNMPTrapsConfiguration c)
	{
		m_trapsConfig = c;
	}

	/**
	 * Copy this configuration for the given module state
	 * @param xms the ModuleState to convert for
	 * @return the resulting converted configuration or null if xms is null
	 */
	public SNMPEquipmentConfiguration convert(XModuleState xms)
	{
		if(null == xms) { return null; }

		// The copy takes the module state's gid as its own id.
		SNMPEquipmentConfiguration converted = new SNMPEquipmentConfiguration(xms.getGId());

		// Only the two ids are copied. sysLocation is left null in the copy.
		converted.m_snmpBaseconfigId = m_snmpBaseconfigId;
		converted.m_snmpTrapsconfigId = m_snmpTrapsconfigId;

		if(null!=m_trapsConfig) {
			// The traps configuration is converted for the same module state. It stays null in the
			// copy if this one has none.
			converted.m_trapsConfig = m_trapsConfig.convert(xms);
		}

		return converted;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.SNMPEquipmentConfig,getId());
	}
}
