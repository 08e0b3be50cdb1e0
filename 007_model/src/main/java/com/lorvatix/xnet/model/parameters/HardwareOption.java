package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * The hardware choice of a poste type: the camera type names the camera models entry
 * (CameraDef.getModelsFromType) whose capabilities file applies.
 */
public class HardwareOption implements Cloneable
{
	private String m_cameraType = null;

	public HardwareOption(String cameraType)
	{
		m_cameraType = cameraType;
	}

	public String getCameraType()
	{
		return m_cameraType;
	}

	/**
	 * Only a String is held, so the field copy is complete.
	 */
	@Override
	protected HardwareOption clone() throws CloneNotSupportedException
	{
		return (HardwareOption) super.clone();
	}

	@Override
	public boolean equals(Object p_obj)
	{
		if (this == p_obj) {
			return true;
		}
		if (!(p_obj instanceof HardwareOption))
			return false;
		HardwareOption obj = (HardwareOption) p_obj;
		if (!EqualHelp.areEquals(m_cameraType, obj.m_cameraType))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		return (null != m_cameraType) ? m_cameraType.hashCode() : 0;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("HardwareOption : camera type = ");
		sb.append(m_cameraType);
		return sb.toString();
	}
}
