package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * action: block card on reader
 *
 */
public class ARBlockBdg extends XAction {
	/**
	 * Version 1 of the serialized form; keep it in step with the fields.
	 */
	private static final long serialVersionUID = 1L;

	/** card badge number */
	private String m_BdgNum = null;

	/** stop flag */
	private boolean m_isStop = false;

	/** anti-passback flag */
	private boolean m_isAntiPassBack = false;
	
	/** class constructor
	 * @param aGId Reader global identifier
	 * @param aBdgNum	Badge number
	 * @param aisStop stop flag
	 * @param aisAntiPassBack anti-passback flag
	 */
	public ARBlockBdg(int aGId, String aBdgNum, boolean aisStop, boolean aisAntiPassBack) {
		// The badge number is stored as given; other objects may hold the same string.
		super(aGId);
		m_isStop = aisStop;
		m_isAntiPassBack = aisAntiPassBack;
		m_BdgNum = aBdgNum;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			 return true;
		if (!(obj instanceof ARBlockBdg))
			return false;
		 ARBlockBdg otherARBlockBdg = (ARBlockBdg) obj;
		// Equal only when stop flag, global identifier, anti-passback flag and badge number all
		// match.
		if ( (otherARBlockBdg.m_isStop != m_isStop)
				|| (otherARBlockBdg.getId() != getId())
				|| (otherARBlockBdg.m_isAntiPassBack != m_isAntiPassBack)
				|| (m_BdgNum == null ? otherARBlockBdg.m_BdgNum != null : !m_BdgNum.equals(otherARBlockBdg.m_BdgNum)))
			return false;

		 return true;
	}
	
	/** getter
	 * @return stop flag
	 */
	public boolean isStop() {
		return m_isStop;
	}

	/** getter
	 * @return anti passback flag
	 */
	public boolean isAntiPassBack() {
		return m_isAntiPassBack;
	}

	/** getter
	 * @return badge number
	 */
	public String getBdgNum() {
		return m_BdgNum;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ARBlockBdg object:").append(nl);
		
		sb.append("\tStop = ").append(m_isStop).append(nl);
		sb.append("\tGId = " + getId()).append(nl);
		sb.append("\tAntiPassBack = ").append(m_isAntiPassBack).append(nl);
		// The badge number is printed as stored.
		sb.append("\tBdgNum = ").append(m_BdgNum).append(nl);
		return sb.toString();
	}
	
	@Override
	public final ARBlockBdg clone() throws CloneNotSupportedException {
		// The copy shares the badge string, which is enough because strings are immutable; the
		// flags are primitives.
		ARBlockBdg act = (ARBlockBdg) super.clone();
		act.m_BdgNum = m_BdgNum;
		act.m_isAntiPassBack = m_isAntiPassBack;
		act.m_isStop = m_isStop;
		return act;
	}

	/** setter
	 * @param bdgNum badge number
	 */
	public void setBdgNum(String bdgNum) {
		// Changes the badge only; the reader, stop flag and anti-passback flag stay as they are.
		m_BdgNum = bdgNum;
	}

	@Override
	public XObjectId getXObjectId() {
		// Targets the reader named by the global identifier.
		return new XObjectId(XNetObjectType.ReaderType, getId());
	}
}
