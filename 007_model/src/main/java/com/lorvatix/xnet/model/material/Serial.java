package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.SerialData.PortConfiguration;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Configuration of serial interface.
 * 
 */
@SuppressWarnings("serial")
public class Serial extends PhysicalInterface {

	private static final long serialVersionUID = 1L;

	/**
	 * Serial interface device type.
	 *
	 */
	public static enum SerialDeviceType
	{
		
		/**
		 * Generic device.
		 */
		GENERIC,
		
		
		/**
		 * Vocal.
		 */
		VOCSERIAL
		
	}
	
	/**
	 * Port configuration
	 */
	private PortConfiguration m_portConfiguration = new PortConfiguration ();
	
	/**
	 * Device type.
	 */
	private SerialDeviceType m_type = SerialDeviceType.GENERIC;

	/**
	 * Serial interface constructor.
	 * 
	 * @param gid
	 * @param label
	 */
	public Serial(final int gid, final String label) {
		super(gid, label);
	}

	/**
	 * Gets the port configuration.
	 * @return the port configuration.
	 * 
	 */
	public PortConfiguration getPortConfiguration() {
		return m_portConfiguration;
	}

	
	/**
	 * Set the port configuration.
	 * @param pc
	 */
	public void setPortConfiguration ( final PortConfiguration pc ) {
		// A null argument is ignored, so m_portConfiguration is never null.
		if ( null == pc ) {
			return;
		}
		m_portConfiguration = pc;
	}


	@Override
	public XNetObjectType getObjectType()
	{
		return XNetObjectType.SerialInterfaceType;
	}


	/**
	 * Gets the device type.
	 * @return The device type.
	 */
	public SerialDeviceType getDeviceType() {
		return m_type;
	}

	
	/**
	 * Set the device type.
	 * @param type
	 */
	public void setDeviceType(final SerialDeviceType type) {
		m_type = type;
	}

	@Override
	public Serial doDuplicate(final int newGId, final String newLabel) {
		// Builds a fresh Serial rather than cloning this one, with the same device type.
		final Serial ser = new Serial (newGId, newLabel); 
		ser.setDeviceType(m_type);
		try {
			// The port configuration is cloned so the copy does not share it. If cloning is not
			// supported, the copy keeps a default PortConfiguration.
			ser.setPortConfiguration(m_portConfiguration.clone());
		} catch (CloneNotSupportedException e) {
		}
		return ser;
	}
	
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Serial object :").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		sb.append("Device type: ").append(m_type).append(nl);
		sb.append("\tPort Configuration = ").append(m_portConfiguration).append(nl);
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// The port configuration and the device type are compared here.
		if ((!super.equals(obj)) || (!(obj instanceof Serial) ))
			return false;
		Serial other = (Serial) obj;
		return EqualHelp.areEquals(other.m_portConfiguration, m_portConfiguration) && other.m_type == m_type;
	}

	

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.SerialInterfaceType, getId());
	}
}
