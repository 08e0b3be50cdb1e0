package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Configuration of badge reader.
 * 
 */
@SuppressWarnings("serial")
public class Reader extends PhysicalInterface {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Default code confirm timeout in seconds. 
	 */
	public static final int DefaultCodeConfirmTempo = 10;

	/**
	 * Min code confirm timeout in seconds. 
	 */
	public static final int CODE_CONFIRM_TEMPO_MIN = 3;


	/**
	 * Max code confirm timeout in seconds. 
	 */
	public static final int CODE_CONFIRM_TEMPO_MAX = 300;

	
	/**
	 * The default value for maximal interval in seconds between two badge readings 
	 * that can be merged together as one single double badging sequence. 
	 */
	public static final int DOUBLE_BADGE_MAX_INTERVAL_DEFAULT = 3;
	/**
	 * The minimum value for maximal interval in seconds between two badge readings 
	 * that can be merged together as one single double badging sequence. 
	 */
	public static final int DOUBLE_BADGE_MAX_INTERVAL_MIN = 2;
	/**
	 * The maximum value for maximal interval in seconds between two badge readings 
	 * that can be merged together as one single double badging sequence. 
	 */
	public static final int DOUBLE_BADGE_MAX_INTERVAL_MAX = 10;
	
	
	/**
	 * X2: maximum time for code confirm in second.
	 */
	public static final int X2_CODE_CONFIRM_TEMPO_MAX = 6048000;
	
	/**
	 * Default label format.
	 */
	public static final String READER_DEFAULT_LABEL = "reader.default.label";
	
	/**
	 * Reader techno.
	 */
	private int m_readerTechno = 0;

	/**
	 * Code confirm tempo in second.
	 * 
	 */
	private int m_codeConfirmTempo = DefaultCodeConfirmTempo;
	
	/**
	 * With digicode.
	 */
	private boolean m_withDigicode = false;

	/**
	 * Limit the badge number to 32 bits.
	 */
	private boolean m_limitBdgNumTo32bits = false;
	
	/**
	 * The maximal interval in seconds between two badge readings that can be merged together as one single double badging sequence.
	 */
	private int m_doubleBadgeMaxInterval = DOUBLE_BADGE_MAX_INTERVAL_DEFAULT;
	
	
	/**
	 * X2: code confirm-interface ELock/Alarm gid.
	 */
	private int m_codeConfirmInterfaceGid = 0;
	

	/**
	 * Reader constructor.
	 * 
	 * @param gid
	 * @param label
	 * @param readerTechno
	 *            reader technology.
	 * @param codeconfirmTempo
	 */
	public Reader(final int gid, final String label, final int readerTechno, final int codeconfirmTempo) {
		super(gid, label);
		m_readerTechno = readerTechno;
		// This overwrites the field default, so DefaultCodeConfirmTempo applies only when the
		// caller passes it.
		m_codeConfirmTempo = codeconfirmTempo;
	}

	/**
	 * Gets the timeout in seconds of the code confirm (ie: when reader is used as keypad).
	 * @return
	 */
	public int getCodeConfirmTempo() {
		return m_codeConfirmTempo;
	}

	
	/**
	 * Gets the reader technology. 
	 * 
	 * @return the readerTechno
	 */
	public int getReaderTechno() {
		return m_readerTechno;
	}


	/**
	 * Sets the code confirm tempo in second.
	 * 
	 * @param tempo
	 *          the new CodeConfirmTempo (second).
	 */
	public void setCodeConfirmTempo( final int tempo) {
			// No range check is made. CODE_CONFIRM_TEMPO_MIN/MAX (3 to 300 s) and
			// X2_CODE_CONFIRM_TEMPO_MAX (6048000 s, which is 70 days) must be enforced by the
			// caller.
			this.m_codeConfirmTempo = tempo;
	}


	/**
	 * Sets the reader technology.
	 * 
	 * @param readerTechno
	 *          the new readerTechno
	 */
	public void setReaderTechno(final int readerTechno) {
		this.m_readerTechno = readerTechno;
	}
	
	public boolean getWithDigicode() {
		return m_withDigicode;
	}
	
	public void setWithDigicode(final boolean digicode) {
		this.m_withDigicode = digicode;
	}
	
	public boolean getLimitBdgNumTo32bits() {
		return m_limitBdgNumTo32bits;
	}
	
	public void setLimitBdgNumTo32bits(final boolean limit) {
		this.m_limitBdgNumTo32bits = limit;
	}
		
	/**
	 * Integer form of the flag: true gives 1 and false gives 0.
	 */
	public int getLimitBdgNumTo32bitsAsInt() {
		return m_limitBdgNumTo32bits ? 1 : 0;
	}
	
	/**
	 * Any nonzero value means true, so writing 2 reads back as 1.
	 */
	public void setLimitBdgNumTo32bitsAsInt(final int value ) {
		this.m_limitBdgNumTo32bits = ( 0 != value );
	}
	
	
	public int getDoubleBadgeMaxInterval() {
		return m_doubleBadgeMaxInterval;
	}
	
	public void setDoubleBadgeMaxInterval( final int interval ) {
		// No check is made against DOUBLE_BADGE_MAX_INTERVAL_MIN/MAX (2 to 10 s).
		m_doubleBadgeMaxInterval = interval;
	}
	
	public int getCodeConfirmInterface() {
		return m_codeConfirmInterfaceGid;
	}
	
	public void setCodeConfirmInterface( final int gid ) {
		m_codeConfirmInterfaceGid = gid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Reader object :").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		sb.append("\tReader techno = ").append(m_readerTechno).append(nl);
		sb.append("\tCode confirm tempo = ").append(
				m_codeConfirmTempo).append(nl);
		sb.append("\tRead only 32 bits = ").append(
				m_limitBdgNumTo32bits).append(nl);
		sb.append("\tDouble badge max interval = ").append(
				m_doubleBadgeMaxInterval).append(nl);
		sb.append("\tX2: code confirm interface gid = ").append(
				m_codeConfirmInterfaceGid).append(nl);
		return sb.toString();
	}
	
	
	@Override
	public boolean equals(Object obj) {
		// Equality covers all six reader fields, including m_withDigicode, which toString does not
		// print.
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof Reader)) {
			return false;
		}
		Reader other = (Reader) obj;
		if (other.m_readerTechno != m_readerTechno) {
			return false;
		}
		if (other.m_codeConfirmTempo != m_codeConfirmTempo) {
			return false;
		}
		if (other.m_withDigicode != m_withDigicode) {
			return false;
		}
		
		if ( other.m_limitBdgNumTo32bits != m_limitBdgNumTo32bits ) {
			return false;
		}

		if ( other.m_doubleBadgeMaxInterval != m_doubleBadgeMaxInterval ) {
			return false;
		}
		
		if ( other.m_codeConfirmInterfaceGid != m_codeConfirmInterfaceGid) {
			return false;
		}
		
		return true;
	}

	@Override
	public XNetObjectType getObjectType() {
		return XNetObjectType.ReaderType;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ReaderType, getId());
		
	}
}
