/*
 * A labelled radio stream: URI, source type, sample rate, level coefficient, disabled flag and a
 * mid. Format and URI type are each held twice, once as a numeric id and once as a label.
 * RadioConfig.adaptForEquipment fills the labels from the ids and adaptForDB fills the ids from
 * the labels, both through RadioDefinitions. There are two comparisons: equals uses the labels and
 * the disabled flag, while equalsStreamConfig uses the ids and ignores the label and the disabled
 * flag. Neither compares the stream URI or m_mid.
 */
package com.lorvatix.xnet.model.media.radio;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class RadioStream extends XNetObjectWithLabel implements Cloneable, IRadioConfigObject {

	private static final long serialVersionUID = 1L;
	// source type
	public static enum RS_SourceType {
		/**
		 * The no-argument constructor uses RST_NONE.
		 */
		RST_NONE, // no source type
		RST_STEREO,
		RST_STEREO_LEFT_CHANNEL,
		RST_STEREO_RIGHT_CHANNEL,
		RST_MONO;
	}

	// stream state
	private boolean m_disabled;

	private int m_formatId;
	private String m_formatLabel;
	private int m_uriTypeId;
	private String m_uriTypeLabel;

	private RS_SourceType m_sourceType;
	private int m_sampleRate;
	private int m_levelcoef;

	// stream definition
	private String m_streamURI;
	// mappings
	private int m_mid;

	/**
	 * The stream starts with an empty label, id 0, no URI, zero ids and values, enabled, and
	 * source type RST_NONE.
	 */
	public RadioStream() {
		super(0, "");
		m_disabled = false;
		m_formatId = 0;
		m_formatLabel = null;
		m_uriTypeId = 0;
		m_uriTypeLabel = null;
		m_sourceType = RS_SourceType.RST_NONE;
		m_sampleRate = 0;
		m_levelcoef = 0;
		m_streamURI = null;
		m_mid = 0;
	}

	/**
	 * Only the format and URI type labels are set here. Their ids stay 0 until adaptForDB resolves
	 * them, and the stream starts enabled with m_mid 0.
	 */
	public RadioStream(
			int id,
			String label,
			String formatLabel,
			String url,
			String uriType,
			RS_SourceType sourceType,
			int sampleRate,
			int levelCoef) {
		super(id, label);
		setFormatLabel(formatLabel);
		setStreamURI(url);
		setUriTypeLabel(uriType);
		setSourceType(sourceType);
		setSampleRate(sampleRate);
		setLevelcoef(levelCoef);
	}

	public boolean getDisabled() {
		return m_disabled;
	}

	public void setDisabled(boolean disabled) {
		m_disabled = disabled;
	}

	/**
	 * Maps the flag to 1 or 0. setDisabledAsInt treats any non-zero value as disabled, so both 2
	 * and -1 mean disabled.
	 */
	public int getDisabledAsInt() {
		return (m_disabled ? 1 : 0);
	}

	public void setDisabledAsInt(int disabled) {
		m_disabled = (disabled != 0);
	}

	public int getFormatId() {
		return m_formatId;
	}

	public void setFormatId(int formatId) {
		m_formatId = formatId;
	}

	public String getFormatLabel() {
		return m_formatLabel;
	}

	public void setFormatLabel(String formatLabel) {
		m_formatLabel = formatLabel;
	}

	public int getUriTypeId() {
		return m_uriTypeId;
	}

	public void setUriTypeId(int uriTypeId) {
		m_uriTypeId = uriTypeId;
	}

	public String getUriTypeLabel() {
		return m_uriTypeLabel;
	}

	public void setUriTypeLabel(String uriTypeLabel) {
		m_uriTypeLabel = uriTypeLabel;
	}

	public RS_SourceType getSourceType() {
		return m_sourceType;
	}

	public void setSourceType(RS_SourceType sourceType) {
		m_sourceType = sourceType;
	}

	public int getSampleRate() {
		return m_sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		m_sampleRate = sampleRate;
	}

	public int getLevelcoef() {
		return m_levelcoef;
	}

	public void setLevelcoef(int levelcoef) {
		m_levelcoef = levelcoef;
	}

	public String getStreamURI() {
		return m_streamURI;
	}

	public void setStreamURI(String streamURI) {
		m_streamURI = streamURI;
	}

	@Override
	public int getMid() {
		return m_mid;
	}

	public void setMid(int mid) {
		m_mid = mid;
	}

	@Override
	protected RadioStream clone() throws CloneNotSupportedException {
		// A field-by-field copy is enough for this class's own fields, since they are primitives,
		// an enum or Strings, all immutable.
		return (RadioStream) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof RadioStream))
			return false;
		// The inherited fields are checked through super.equals before the stream's own values.
		if (!super.equals(obj))
			return false;
		RadioStream other = (RadioStream) obj;
		// format and uri type ids and the stream uri are not compared
		// format label
		if (!EqualHelp.areEquals(m_formatLabel, other.m_formatLabel))
			return false;
		// uri type label
		if (!EqualHelp.areEquals(m_uriTypeLabel, other.m_uriTypeLabel))
			return false;
		// disabled
		if (m_disabled != other.m_disabled)
			return false;
		// Enum constants are compared by reference, and a null source type only matches null.
		if (m_sourceType != other.m_sourceType)
			return false;
		if (m_sampleRate != other.m_sampleRate)
			return false;
		if (m_levelcoef != other.m_levelcoef)
			return false;
		return true;
	}

	/**
	 * Compare the configuration of two radio streams.
	 * Labels and the disabled state are not compared.
	 * 
	 * @param other
	 *            : the stream to compare with
	 * @return true if the streams have same configuration (name aside)
	 */
	public boolean equalsStreamConfig(RadioStream other) {
		// A null argument throws a NullPointerException. This method compares numeric ids, where
		// equals compares labels, so call adaptForDB first if only the labels are set.
		if (this == other)
			return true;
		// ignore name/label
		if (m_formatId != other.m_formatId)
			return false;
		if (m_uriTypeId != other.m_uriTypeId)
			return false;
		// disabled is not compared
		// source type
		if (m_sourceType != other.m_sourceType)
			return false;
		if (m_sampleRate != other.m_sampleRate)
			return false;
		if (m_levelcoef != other.m_levelcoef)
			return false;
		return true;
	}

	/**
	 * A null format label prints as "null", while a null URI type label prints as empty. The
	 * source type must be non-null because toString() is called on it.
	 */
	@Override
	public String toString() {
		// @formatter:off
		return String.format(
				"Radio stream \"%s\"(%d): format:%s type uri: \"%s\" disabled: %s source type: \"%s\" sample: %d level: %d",
				getLabel(),
				getId(),
				m_formatLabel,
				m_uriTypeLabel == null ? "" : m_uriTypeLabel,
				(m_disabled ? "disabled" : ""),
				m_sourceType.toString(),
				m_sampleRate,
				m_levelcoef);
		// @formatter:on

	}

	@Override
	public XObjectId getXObjectId() {
		// The identity uses the stream id, which is also the key under which RadioConfig stores
		// this stream.
		return new XObjectId(XNetObjectType.RadioStreamType, getId());
	}

}
