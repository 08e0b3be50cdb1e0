/*
 * Describes one codec: id, label, PBX code, optional default payload and fmtp, and an optional
 * CodecGroup of sub codecs, which makes codecs a tree. clone copies that group deeply.
 * gotConfigurableSubCodecs searches the group for default payloads. Equality covers id, label, PBX
 * code, fmtp and sub codecs but not the default payload, and the hash is the id alone.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public final class Codec implements Cloneable {
	private int 		m_id;					// Specific ID of the codec
	private String 		m_label;				// Name of the codec
	private String 		m_pbxCode;				// Equivalent code for PBX
	private Integer 	m_defaultPayload;		// null => no default payload
	private String		m_fmtp;					// null => no fmtp
	
	private CodecGroup	m_subCodecs;			// null => no sub codec or leaf
	
	public Codec() {
		m_id = 0;
		m_label = null;
		m_pbxCode = null;
		m_defaultPayload = null;
		m_fmtp = null;
		m_subCodecs = null;
	}
	
	/**
	 * Fields not set here keep Java defaults, so they start null as with the no-argument
	 * constructor; each longer constructor chains to the previous one and applies one more setter.
	 */
	public Codec(int id, String label) {
		setId(id);
		setLabel(label);
	}
    
	public Codec(int id, String label, String pbxCode) {
        this(id,label);
        setPbxCode(pbxCode);
    }
	
	public Codec(int id, String label, String pbxCode, Integer defaultPayload) {
		this(id,label,pbxCode);
		setDefaultPayload(defaultPayload);
	}
	
	public Codec(int id, String label, String pbxCode, Integer defaultPayload, String fmtp) {
		this(id,label,pbxCode,defaultPayload);
		setFmtp(fmtp);
	}

    
	public int getId() { return m_id; }
	public void setId(int id) { m_id = id; }
	
	public String getLabel() { return m_label; }
	public void setLabel(String label) { m_label = label; }
	
	public void setPbxCode(String pbxCode) { m_pbxCode = pbxCode; }
	public String getPbxCode() { return m_pbxCode; }
	
	public Integer getDefaultPayload() { return m_defaultPayload; }
	public void setDefaultPayload(Integer d) { m_defaultPayload = d; }
	
	public String getFmtp() { return m_fmtp; }
	/**
	 * An empty string is stored as null, so "" and null compare equal and toString omits Fmtp for
	 * both.
	 */
	public void setFmtp(String f) { m_fmtp = f; if (null != m_fmtp && 0 == m_fmtp.length()) m_fmtp = null; }
	
	/**
	 * CodecGroup.create gives null for a null or empty collection, so getSubCodecs then returns
	 * null, not an empty collection. Otherwise it returns the very collection passed in.
	 */
	public void setSubCodecs(Collection<Codec> codecs) { m_subCodecs = CodecGroup.create(codecs); }
	public Collection<Codec> getSubCodecs() {
		return(null != m_subCodecs ? m_subCodecs.getCodecs() : null );
	}
	
	@Override
	public Codec clone() throws CloneNotSupportedException {
		Codec clone = (Codec)super.clone();
		
		if (null != m_subCodecs) {
			clone.m_subCodecs = m_subCodecs.clone();
		}
		return clone;
	}
	
	@Override
	public boolean equals(Object arg0) {
		if (this == arg0) return true;
		
		if (!(arg0 instanceof Codec)) return false;
		Codec other = (Codec) arg0;
		
		if (m_id != other.m_id) return false;
		if (!EqualHelp.areEquals(m_label, other.m_label)) return false;
		if (!EqualHelp.areEquals(m_pbxCode,other.m_pbxCode)) return false;
		if (!EqualHelp.areEquals(m_fmtp,other.m_fmtp)) return false;
		if (!EqualHelp.areEquals(m_subCodecs,other.m_subCodecs)) return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Agrees with equals, which requires equal ids.
		return(m_id);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// Example: id 3, label L, PBX code P, payload 96 and no fmtp give "Codec (id=3,L,P,
		// Payload=96)" and a line separator, then the sub codec count and list when present.
		sb.append("Codec (id=").append(m_id).append(",").append(m_label);
		if (null != m_pbxCode) sb.append(",").append(m_pbxCode);
		
		if (null != m_defaultPayload) sb.append(String.format(", Payload=%d", m_defaultPayload));
		if (null != m_fmtp) sb.append(String.format(", Fmtp=%s", m_fmtp));
		
		sb.append(")").append(nl);
		
		if (null != m_subCodecs) {
			sb.append(String.format("Got %d subcodecs:%s", m_subCodecs.getNbCodecs(), nl));
			sb.append(m_subCodecs.toString());
		}
		return sb.toString();
	}

	public boolean gotConfigurableSubCodecs() {
		if (null != m_subCodecs) return(m_subCodecs.gotConfigurableCodecs());
		return (false);
	}
	
}
