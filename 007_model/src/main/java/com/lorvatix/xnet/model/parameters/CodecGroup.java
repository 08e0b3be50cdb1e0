/*
 * Package-private holder of codecs, used by Codec for sub codecs and by CodecCategory for its
 * codecs. create returns null for a null or empty collection, which is why owners treat a null
 * group as empty. Searches go by id over two levels and by label or PBX code over the top level.
 * The search for default payloads covers the whole sub codec tree.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

class CodecGroup implements Cloneable {
	
	private Collection<Codec> m_codecs;	
	
	public CodecGroup() {
		m_codecs = null;
	}
	
	/**
	 * Keeps the caller's collection itself; getCodecs returns that same object.
	 */
	public CodecGroup(Collection<Codec> codecs) {
		m_codecs = codecs;
	}
	
	public Collection<Codec> getCodecs() { return m_codecs; }
	
	public void setCodecs(Collection<Codec> codecs) { m_codecs = codecs; }

	public void addCodec(Codec c) {
		if (null != c) {
			if (null == m_codecs) m_codecs = new ArrayList<>();
			m_codecs.add(c);
		}
	}

	@Override
	public CodecGroup clone() throws CloneNotSupportedException {
		CodecGroup clone = (CodecGroup)super.clone();
		if (null == m_codecs) return clone;
		
		Collection<Codec> clonedCodec = new ArrayList<>();
		for (Codec c : m_codecs) {
			clonedCodec.add(c.clone());
		}
		
		clone.m_codecs = clonedCodec;
		return clone;
	}
	
	@Override
	public boolean equals(Object arg0) {
		if (this == arg0) return true;
		
		if (!(arg0 instanceof CodecGroup)) return false;
		CodecGroup other = (CodecGroup) arg0;

		if (!EqualHelp.areEquals(m_codecs,other.m_codecs)) return false;
		
		return true;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (null != m_codecs) {
			for (Codec c : m_codecs) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Each top-level codec is tested before its direct sub codecs, and deeper levels are never
	 * searched. Example: for [A(1, subs [B(2)]), C(2)], id 2 yields B, since A's sub codecs are
	 * scanned before C.
	 */
	public Codec getCodecForId(int id) {
		
		if (null != m_codecs) {
			for (Codec c : m_codecs) {
				if (c.getId() == id) {
					return c;
				} else {
					Collection<Codec> subCodecs = c.getSubCodecs();
					if (null != subCodecs) {
						for (Codec subC : subCodecs) {
							if (subC.getId() == id) return subC;
						}
					}
				}
			}
		}				
		return null;
	}
	
	public int getIdForCodecLabel(String label) {
		if (null != m_codecs) {
			for (Codec c : m_codecs) {
				// Case is ignored and sub codecs are skipped; -1 means no match.
				if (c.getLabel().equalsIgnoreCase(label)) {
					return c.getId();
				}
			}
		}
		return(-1);
	}
	

	public int getIdForPbxCodecLabel(String pbxCodec) {
		if (null != m_codecs) {
			for (Codec c : m_codecs) {
				// Codecs without a PBX code are skipped.
				if (null != c.getPbxCode() && c.getPbxCode().equalsIgnoreCase(pbxCodec)) {
					return c.getId();
				}
			}
		}
		return(-1);		
	}
	
	public boolean gotConfigurableCodecs() {
		if (null != m_codecs && !m_codecs.isEmpty()) {
			for (Codec c : m_codecs) {
				// One default payload on any top-level codec, or anywhere below it through
				// Codec.gotConfigurableSubCodecs, is enough.
				if (null != c.getDefaultPayload()) {
					return(true);
				}
				if (c.gotConfigurableSubCodecs()) {
					return(true);
				}
			}
			return(false);
		}
		return(false);
	}
	
	public static CodecGroup create(Collection<Codec> codecs) {
		if (null != codecs && !codecs.isEmpty()) {
			return(new CodecGroup(codecs));
		}
		return null;
	}

	public int getNbCodecs() { return(null != m_codecs ? m_codecs.size() : 0); }
	
	@Override
	public int hashCode() {
		// Only the size counts, so groups holding equally many codecs share a hash.
		return(null == m_codecs ? 0 : m_codecs.size());   
	}
}
