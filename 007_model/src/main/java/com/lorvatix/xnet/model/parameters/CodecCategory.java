/*
 * Groups the codecs of one media category and records the id of its default codec; the CATEGORY_
 * constants give ids for audio, video, DTMF and streaming. The codecs sit in a CodecGroup that
 * stays null when none were given, so most lookups check for null and fall back to null, 0 or
 * false. Lookups by id use CodecGroup.getCodecForId, which also reaches direct sub codecs. Label
 * lookups and counts cover top-level codecs only.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public final class CodecCategory implements Cloneable{
	
	public static final int CATEGORY_AUDIO=1;
	public static final int CATEGORY_VIDEO=2;
	public static final int CATEGORY_DTMF=3;
	public static final int CATEGORY_AUDIO_STREAMING=4;
	public static final int CATEGORY_VIDEO_STREAMING=5;

	private int m_id;
	/**
	 * A codec id, not an index; toString omits it while it is 0.
	 */
	private int m_defaultCodec;
	private CodecGroup m_codecs;
	
	public CodecCategory() {
		m_id = 0;
		m_defaultCodec = 0;
		m_codecs = null;
	}
	
	public CodecCategory(int id, Collection<Codec> codecs) {
		m_id = id;
		setCodecs(codecs);
	}
	
	public void setCodecs(Collection<Codec> codecs) {
		m_codecs = CodecGroup.create(codecs);
	}
	public Collection<Codec> getCodecs() {
		return(null != m_codecs ? m_codecs.getCodecs() : null);
	}
	
	public int getId() { return m_id; }
	public void setId(int id) { m_id = id; }
	
	public int getDefaultCodec() { return m_defaultCodec; }
	public void setDefaultCodec(int c) { m_defaultCodec = c; }
	
	/**
	 * Example: with default codec 5 and a sub codec of id 5, that sub codec's PBX code is
	 * returned; an id found nowhere, or no codecs, gives null.
	 */
	public String getDefaultCodecPbxCode() {
		Codec c = null != m_codecs ? m_codecs.getCodecForId(m_defaultCodec) : null;
		return (null != c ? c.getPbxCode() : null);
	}
	
	@Override
	public CodecCategory clone() throws CloneNotSupportedException {
		CodecCategory clone = (CodecCategory)super.clone();
		
		if (null != m_codecs) {
			clone.m_codecs = m_codecs.clone();
		}
		return clone;
	}
	
	@Override
	public boolean equals(Object arg0) {
		if (this == arg0) return true;
		
		if (!(arg0 instanceof CodecCategory)) return false;
		CodecCategory other = (CodecCategory) arg0;
		
		if (m_id != other.m_id) return false;
		if (m_defaultCodec != other.m_defaultCodec) return false;
		if (!EqualHelp.areEquals(m_codecs, other.m_codecs)) return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Uses the id alone, which equals requires to match, so equal categories hash alike.
		return(m_id);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("CodecCategory (id=").append(m_id);
		if (0 != m_defaultCodec) sb.append(", default codec=").append(m_defaultCodec);
		sb.append(")").append(nl);
		if (null != m_codecs) sb.append(m_codecs);
		return sb.toString();
	}

	public boolean gotConfigurableCodecs() {
		return null != m_codecs ? m_codecs.gotConfigurableCodecs() : false;
	}

	/**
	 * Returns the codec id for codec named
	 * @param string the codec label
	 * @return the id of the codec, 0 if no codecs, -1 if not found
	 */
	public int getIdForCodecLabel(String string) {
		return(null != m_codecs ? m_codecs.getIdForCodecLabel(string) : 0);
	}

	/**
	 * Returns the codec id for the given PBX codec identifier
	 * @param pbxCodecName the PBX label
	 * @return the id of the codec, 0 if no codecs, -1 if not found
	 */
	public int getIdForPbxCodecLabel(String pbxCodecName) {
		return(null != m_codecs ? m_codecs.getIdForPbxCodecLabel(pbxCodecName) : 0);
	}
	
	/**
	 * Null both when no codecs are held and when the id matches no codec or direct sub codec.
	 */
	public String getCodecLabelForId(int id) {
		String l = null;
		
		Codec c = null != m_codecs ? m_codecs.getCodecForId(id) : null;
		
		if(null != c) {
			l = c.getLabel();
		}
		
		return l;
	}

	public void addCodec(Codec c) {
		m_codecs.addCodec(c);
	}

	public boolean gotCodec(int id) {
		return(null != m_codecs && null != m_codecs.getCodecForId(id));
	}
	
	/**
	 * Sub codecs are not counted.
	 */
	public int getNbCodecs() { return(null != m_codecs ? m_codecs.getNbCodecs() : 0); }
}
