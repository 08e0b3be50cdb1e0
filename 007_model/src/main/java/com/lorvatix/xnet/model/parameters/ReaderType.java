/*
 * Holds the description of one reader model: an id, a label, a physical interface and, as separate
 * objects, its ISO2 and Wiegand format specs, plus optional minimum software versions and two
 * flags. The constructor fixes the id, label, interface and specs, which have no setters; the
 * versions and flags are set afterwards. Equality covers the id, the flags, the label, the
 * interface and both specs, but not the version strings. The hash uses the id alone, so equal
 * objects always share a hash. Cloning copies the two spec objects, so a clone can be changed
 * without touching the original.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.enums.PhysicalIntf;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class ReaderType implements Cloneable
{
 	
	private int m_id = 0;	
	private String m_label = null;
	private PhysicalIntf m_physical = null;
	private SpecifReaderISO2 m_specifReaderISO2 =null;
	private SpecifReaderWiegand m_specifReaderWiegand = null;
	/**
	 * Null means no minimum version is known; toString then leaves the line out.
	 */
	private String m_vdlectMinVersion = null;
	private String m_pmaMinVersion = null;
	private boolean m_lsb = false;
	private boolean m_embedded = false;
	
	/**
	 * 
	 * Constructeurs
	 * 
	 */
	public ReaderType(int id, String label, PhysicalIntf physical, SpecifReaderISO2 specifReaderISO2, SpecifReaderWiegand specifReaderWiegand)
	{
		m_id = id;
		m_label = label;
		m_physical = physical;
		m_specifReaderISO2 = specifReaderISO2;
		m_specifReaderWiegand = specifReaderWiegand;
	}

	/**
	 * 
	 * Getters & setters
	 * 
	 */
	public int getId() { return m_id; }
	public String getLabel() { return m_label; }
	public PhysicalIntf getPhysical() { return m_physical; }
	public SpecifReaderISO2 getSpecifReaderISO2() { return m_specifReaderISO2; }
	public SpecifReaderWiegand getSpecifReaderWiegand() { return m_specifReaderWiegand; }
	public String getVdlectMinVersion() { return m_vdlectMinVersion; }
	public void setVdlectMinVersion(String version) { m_vdlectMinVersion = version; }
	public String getPmaMinVersion() { return m_pmaMinVersion; }
	public void setPmaMinVersion(String version) { m_pmaMinVersion = version; }
	public boolean getLsb() { return m_lsb; }
	public void setLsb(boolean lsb) { m_lsb = lsb; }
	public int getLSBAsInt() { return (m_lsb ? 1 : 0); }
	/**
	 * Any nonzero value counts as true: setLSBAsInt(2) makes getLSBAsInt() return 1, so only 0 and
	 * 1 read back unchanged.
	 */
	public void setLSBAsInt(int lsb) { m_lsb = (lsb!=0)?true:false; }
	public boolean getEmbedded() { return m_embedded; }
	public void setEmbedded(boolean embedded) { m_embedded = embedded; }
	public int getEmbeddedAsInt() { return (m_embedded ? 1 : 0); }
	public void setEmbeddedAsInt(int embedded) { m_embedded = (embedded!=0)?true:false; }

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof ReaderType))
			return false;
		ReaderType other = (ReaderType) obj;
		
		// Comparaison de INT
		if (other.m_id != m_id)
			return false;
		if (other.m_lsb != m_lsb)
			return false;
		if (other.m_embedded != m_embedded)
			return false;
		
		// Comparaison des chaines
		if (!EqualHelp.areEquals(m_label, other.m_label))
			return false;
		
		// Comparaisons d'énumérés
		if (other.m_physical != m_physical)
			return false;
		
		// Comparaison d'objets disposants de equal
		if (!EqualHelp.areEquals(m_specifReaderISO2, other.m_specifReaderISO2))
			return false;
		if (!EqualHelp.areEquals(m_specifReaderWiegand, other.m_specifReaderWiegand))
			return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("ReaderType :").append(nl);
		sb.append("\tId = ").append(m_id).append(nl);
		sb.append("\tLabel = ").append(m_label).append(nl);
		sb.append("\tPhysical interface = ").append(m_physical).append(nl); 
		sb.append("\tSpecif Reader Iso2 = ").append(m_specifReaderISO2).append(nl); 
		sb.append("\tSpecif Wiegand = ").append(m_specifReaderWiegand).append(nl);
		if (null != m_vdlectMinVersion)
			sb.append("\tVDLECT soft min version = ").append(m_vdlectMinVersion).append(nl);
		if (null != m_pmaMinVersion)
			sb.append("\tPMA soft min version = ").append(m_pmaMinVersion).append(nl);
		// Flags print only when set; a false flag adds no line at all.
		if (m_lsb)
			sb.append("\tLSB format!").append(nl);
		if (m_embedded)
			sb.append("\tCompatible lecteur embarqué dans portier Xellip!").append(nl);
		
		return sb.toString();
	}

	@Override
	public int hashCode()
	{
		// Hashing on the id alone is consistent with equals, which already requires matching ids.
		return m_id;
	}

	@Override
	protected final ReaderType clone() throws CloneNotSupportedException
	{
		// super.clone copies every field by reference; strings are immutable and the enum constant
		// is shared, so only the two spec objects need their own copies.
		ReaderType clone = (ReaderType)super.clone();
		if (null != m_specifReaderISO2)
			clone.m_specifReaderISO2 = m_specifReaderISO2.clone();
		
		if (null != m_specifReaderWiegand)
			clone.m_specifReaderWiegand = m_specifReaderWiegand.clone();
		
		return clone;
	}

}
