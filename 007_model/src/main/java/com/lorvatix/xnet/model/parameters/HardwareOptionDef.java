/*
 * Wraps one CameraDef, which is empty by default or supplied, possibly as null, through the
 * constructor or setter. equals and hashCode delegate to the camera, and a null camera gives hash
 * 0.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class HardwareOptionDef implements Cloneable
{
	private CameraDef m_camera=new CameraDef();
	
	public HardwareOptionDef(){
	}
	
	public HardwareOptionDef(CameraDef p_camera){
		m_camera=p_camera;
	}
	
	public CameraDef getCameraDef(){
		return (null!=m_camera ? m_camera : null);
	}
	
	public void setCameraDef(CameraDef p_camera){
		m_camera=p_camera;
	}
	
	@Override
	protected HardwareOptionDef clone() throws CloneNotSupportedException 
	{
		// Shallow copy: the clone refers to the same CameraDef instance, so changes to it show
		// through both objects.
		HardwareOptionDef clone = (HardwareOptionDef) super.clone();
		clone.m_camera=this.m_camera;
		return clone;
	}
	
	@Override
	public boolean equals(Object p_obj)
	{
		if (this == p_obj) {
			return true;
		}
		if(!(p_obj instanceof HardwareOptionDef))
			return false;
		HardwareOptionDef obj = (HardwareOptionDef)p_obj;
		if(!EqualHelp.areEquals(m_camera, obj.m_camera))
			return false;
		return true;
	}
	@Override
	public int hashCode()
	{
		return (null!=m_camera ? m_camera.hashCode() : 0);
	}
	@Override
	public String toString()
	{
		StringBuilder sb=new StringBuilder();
		sb.append("HardwareOptionDef : ");
		// StringBuilder.append(Object) writes null when there is no camera.
		sb.append(m_camera);
		return sb.toString();
	}

}
