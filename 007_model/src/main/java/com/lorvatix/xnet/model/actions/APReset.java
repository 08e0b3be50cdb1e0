package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * action to reset peripheral
 * 
 *
 */
public class APReset extends XAction {

	private static final long serialVersionUID = 1L;

	/** reset types as integers */
	public static final int TYPE_INT_NORMAL = 0;
	public static final int TYPE_INT_EEPROM = 1;
	public static final int TYPE_INT_SETTYPE = 2;

	/** reset mode */
	public enum ResetType {
		Normal,
		EEPROM,
		SetType
	}

	/** reset type */
	private ResetType m_type = ResetType.Normal;

	/** class constructor
	 * @param aGId peripheral global identifier
	 */
	public APReset(int aGId) {
		super(aGId);
	}

	/** class constructor
	 * @param aGId peripheral global identifier
	 * @param t reset mode
	 */
	public APReset(int aGId, ResetType t) {
		super(aGId);
		setType(t);
	}

	/** getter
	 * @return reset type
	 */
	public ResetType getType() {
		return m_type;
	}

	/** setter
	 * @param t type
	 */
	private void setType(ResetType t) {
		// A null type keeps the current value instead of clearing it.
		if (null != t)
			m_type = t;
	}

	/** getter
	 * @return reset type as integer
	 */
	public int getTypeAsInt() {
		switch(m_type) {
		case EEPROM:
			return TYPE_INT_EEPROM;
		case Normal:
			return TYPE_INT_NORMAL;
		case SetType:
			return TYPE_INT_SETTYPE;
		// Reached only if ResetType gains a value not listed above; it falls back to the Normal
		// code.
		default:
			return TYPE_INT_NORMAL;
		}
	}

	/** setter
	 * @param type the reset type as integer
	 */
	public void setTypeAsInt(int type) {
		ResetType finalType = ResetType.Normal;
		switch(type) {
		case TYPE_INT_EEPROM:
			finalType = ResetType.EEPROM;
			break;
		case TYPE_INT_SETTYPE:
			finalType = ResetType.SetType;
			break;
		// Any unknown code, for example 7 or -1, becomes Normal rather than an error.
		default:
			finalType = ResetType.Normal;
			break;
		}
		setType(finalType);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof APReset))
			return false;
		APReset otherAPReset = (APReset) obj;
		if (otherAPReset.getId() != getId())
			return false;
		if (otherAPReset.m_type != m_type)
			return false;

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("APReset object:").append(nl);
		sb.append("\tGId = " + getId()).append(nl);
		if (null != m_type)
			sb.append("\tType = ").append(String.valueOf(m_type)).append(nl);
		return sb.toString();
	}

	@Override
	public final APReset clone() throws CloneNotSupportedException {
		return (APReset) super.clone();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
}
