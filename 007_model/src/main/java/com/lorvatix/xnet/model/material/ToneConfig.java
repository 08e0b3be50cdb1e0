package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.utils.StringHelper;

import java.io.Serializable;
import java.util.Objects;

/**
 * Representation of an audio tone configuration
 */
public class ToneConfig implements Cloneable, Serializable {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The power level of the tone
	 */
	private int m_levelHP = 0;
	/**
	 * The name of the composite audio file 
	 */
	private String m_fileName = "";
	
	public ToneConfig(int levelHP, String fileName){
		this.m_levelHP = levelHP;
		// A null argument keeps the empty default, so construction never leaves the field null.
		// setFileName can still store null.
		if (fileName != null) {
			this.m_fileName = fileName;
		}
	}

	/**
	 * The name of the composite audio file 
	 * @return
	 */
	public String getFileName() {
		return m_fileName;
	}

	/**
	 * The name of the composite audio file 
	 * @param mFileName
	 */
	public void setFileName(String mFileName) {
		this.m_fileName = mFileName;
	}

	/**
	 * The power level of the tone
	 * @return
	 */
	public int getLevelHP() {
		return m_levelHP;
	}

	/**
	 * The power level of the tone
	 * @param mLevelHP
	 */
	public void setLevelHP(int mLevelHP) {
		this.m_levelHP = mLevelHP;
	}
	
	@Override
	protected ToneConfig clone() {
		// Copying through the constructor turns a null file name into an empty string in the copy.
		return new ToneConfig(m_levelHP, m_fileName);
	}

	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("level HP =").append(m_levelHP).append(nl);
		sb.append("Tone filename =").append(m_fileName).append(nl);
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ToneConfig)) return false;
		ToneConfig otherToneConfig = (ToneConfig) obj;
		// The null branch is needed because setFileName accepts null.
		return otherToneConfig.m_levelHP == m_levelHP &&
				(m_fileName == null?otherToneConfig.m_fileName == null:m_fileName.equals(otherToneConfig.m_fileName));
	}
	
	@Override
	public int hashCode() {
		// Only the level is hashed. Equal configs always share it, so this stays consistent with
		// equals.
		return m_levelHP;
	}

	/**
	 * Reset attributes to default values (empty file name, level 0)
	 */
	public void reset() {
		setFileName("");
		setLevelHP(0);
	}

	/**
	 * Return true if fields are set to default values
	 * @return
	 */
	public boolean isEmpty() {
		if( 0 != m_levelHP )
			return false;
		// A non-null result from checkNotEmpty counts as a set file name.
		if( null != StringHelper.checkNotEmpty(m_fileName) ){
			return false;
		}
		return true;
	}
	
	public static boolean areEquals(final ToneConfig tc1, final ToneConfig tc2) {
		ToneConfig tc1Cmp = cleanupToneConfigForCompare(tc1);
		ToneConfig tc2Cmp = cleanupToneConfigForCompare(tc2);
		return Objects.equals(tc1Cmp, tc2Cmp);
	}
	
	/**
	 * A config whose file name is null or only whitespace is compared as null, so its level is
	 * ignored. For example, (5, "  ") equals null and also equals (0, "").
	 */
	private static ToneConfig cleanupToneConfigForCompare(final ToneConfig tc) {
		ToneConfig res = tc;
		if (null != tc) {
			String filename = tc.getFileName();
			if (null == filename || filename.trim().isEmpty()) {
				res = null;
			}
		}
		return res;
	}
}
