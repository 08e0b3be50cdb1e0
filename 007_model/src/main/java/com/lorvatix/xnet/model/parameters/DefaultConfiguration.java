/*
 * Groups a numeric id, an optional label and four optional sub-configurations with a map of
 * physical interfaces keyed by their id. Interfaces go in through setLocalInterfaces, which
 * replaces the whole map. They come out through getLocalInterfaces as a freshly built sorted
 * collection. equals compares every field, and hashCode uses only the id. clone replaces the
 * interface map and each non-null sub-configuration in the copy with the result of their own clone
 * methods.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.interphonie.InterphonieConfig;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.material.PhysicalInterface;
import com.lorvatix.xnet.model.material.maylis.MaylisConfig;
import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.filter.GIDComparator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class DefaultConfiguration implements Cloneable
{
	private int m_id = 0;
	/**
	 * Optionnel
	 */
	private String m_label = null;
	/**
	 * Keyed by PhysicalInterface.getId(), so at most one interface per id is kept; starts empty.
	 */
	private Map<Integer,PhysicalInterface> m_localInterfaces = new HashMap<Integer,PhysicalInterface>();
	/**
	 * Optionnel
	 */
	private SIPConfig m_SIPConfig = null;	
	/**
	 * Optionnel
	 */
	private PhoneProfiles m_phoneProfiles = null;	
	/**
	 * Optionnel
	 */
	private InterphonieConfig m_interphonieConfig = null;	
	/**
	 * Optionnel
	 */
	private MaylisConfig m_maylisConfig = null;	
	
	
	public int getId() {
		return m_id;
	}
	/**
	 * The parameter has the same name as the field, so the this. prefix is what makes the
	 * assignment reach the field.
	 */
	public void setId(int m_id) {
		this.m_id = m_id;
	}
	public String getLabel() {
		return m_label;
	}
	public void setLabel(String p_label) {
		this.m_label = p_label;
	}
	public void setLocalInterfaces(Collection<PhysicalInterface> p_defaultInterfaces) {
		// Clears first, so a null or empty argument leaves no interfaces. For duplicate ids the
		// later element wins. A null element throws NullPointerException at intf.getId() after the
		// map has already been cleared.
		m_localInterfaces.clear();
		if(null != p_defaultInterfaces && p_defaultInterfaces.size() > 0)
		{
			for (PhysicalInterface intf : p_defaultInterfaces)
				m_localInterfaces.put(intf.getId(), intf);
		}
	}
	public Collection<PhysicalInterface> getLocalInterfaces()
	{
		// Builds a new TreeSet on each call, ordered by GIDComparator. Changes to the returned
		// collection do not reach the map, but the interface objects themselves are shared.
		// Interfaces the comparator ranks equal appear only once.
		Collection<PhysicalInterface> result = new TreeSet<PhysicalInterface>(new GIDComparator());
		result.addAll(m_localInterfaces.values());
		return result;
	}
	public void setSIPConfig(SIPConfig p_defaultSIPConfig) {
		m_SIPConfig = p_defaultSIPConfig;
	}
	public SIPConfig getSIPConfig() {
		return m_SIPConfig;
	}
	public PhoneProfiles getPhoneProfiles()
	{
		return m_phoneProfiles;
	}
	public void setPhoneProfiles(PhoneProfiles phoneProfiles)
	{
		m_phoneProfiles = phoneProfiles;
	}
	public void setInterphonieConfig(InterphonieConfig interphonieConfig)
	{
		m_interphonieConfig = interphonieConfig;
	}
	public InterphonieConfig getInterphonieConfig()
	{
		return m_interphonieConfig;
	}
	public MaylisConfig getMaylisConfig() {
		return m_maylisConfig;
	}
	public void setMaylisConfig(MaylisConfig m_maylisConfig) {
		this.m_maylisConfig = m_maylisConfig;
	}
	
	@Override
	public String toString()
	{
		final StringBuilder sb =new StringBuilder();
		final String nl = System.getProperty("line.separator");
		// A null label prints as null through String.format; each line ends with the platform line
		// separator.
		sb.append(String.format("DefaultConfiguration \"%s\" (Id:%d):",m_label,m_id)).append(nl);
		if(null != m_localInterfaces)			sb.append("\tLocal interfaces : ").append(m_localInterfaces).append(nl);
		if(null != m_SIPConfig)					sb.append("\tSIP config : ").append(m_SIPConfig).append(nl);
		if(null != m_phoneProfiles)				sb.append("\tPhone Profiles : ").append(m_phoneProfiles).append(nl);
		if(null != m_interphonieConfig)			sb.append("\tInterphonie config : ").append(m_interphonieConfig).append(nl);
		if(null != m_maylisConfig)				sb.append("\tMaylis config : ").append(m_maylisConfig).append(nl);
		return sb.toString();
	}
	@Override
	public boolean equals(Object p_obj)
	{
		if (this == p_obj) {
			return true;
		}
		if(!(p_obj instanceof DefaultConfiguration))
			return false;
		DefaultConfiguration obj = (DefaultConfiguration)p_obj;
		// The cheap int id is compared before the label, the interface map and the
		// sub-configurations.
		if( m_id != obj.m_id )
			return false;
		if( !EqualHelp.areEquals(m_label, obj.m_label) )
			return false;
		if( !EqualHelp.areEquals(m_localInterfaces, obj.m_localInterfaces) )
			return false;
		if( !EqualHelp.areEquals(m_SIPConfig, obj.m_SIPConfig) )
			return false;
		if( !EqualHelp.areEquals(m_phoneProfiles, obj.m_phoneProfiles) )
			return false;
		if( !EqualHelp.areEquals(m_interphonieConfig, obj.m_interphonieConfig) )
			return false;
		if( !EqualHelp.areEquals(m_maylisConfig, obj.m_maylisConfig) )
			return false;
		return true;
	}
	
	
	/**
	 * Uses only the id, which equals also requires to match, so equal configurations always share
	 * a hash code.
	 */
	@Override
	public int hashCode()
	{
		return m_id;
	}
	@Override
	public DefaultConfiguration clone() throws CloneNotSupportedException
	{
		DefaultConfiguration clone = (DefaultConfiguration) super.clone();
		// super.clone copied the map reference, so it is replaced here. Sub-configurations that
		// are null stay null from the field copy, and only non-null ones are cloned.
		clone.m_localInterfaces = PeriphType.clonePhysicalInterfacesMap(m_localInterfaces);
		if(null != m_SIPConfig)
			clone.m_SIPConfig = m_SIPConfig.clone();	
		if(null != m_phoneProfiles)
			clone.m_phoneProfiles = m_phoneProfiles.clone();
		if(null != m_interphonieConfig)
			clone.m_interphonieConfig = m_interphonieConfig.clone();
		if(null != m_maylisConfig)
			clone.m_maylisConfig = m_maylisConfig.clone();
		return clone;
	}
	
}
