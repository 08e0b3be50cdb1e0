package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

/**
 * Indicates the request has failed.
 * 
 */
public class RepFailed implements IEasyConfigMessage {

	/**
	 * Constructor.
	 */
	public RepFailed() {
	}

	/**
	 * Constructor.
	 * 
	 * @param ec
	 */
	public RepFailed(ErrCode ec) {
		// Without this constructor the error code stays null, and toString then prints "ErrCode:
		// null".
		setErrCode(ec);
	}

	/**
	 * Error code.
	 */
	private ErrCode m_errCode = null;

	/**
	 * Returns the error code.
	 * 
	 * @return
	 */
	public ErrCode getErrCode() {
		return m_errCode;
	}

	/**
	 * Sets the error code.
	 * 
	 * @param ec
	 */
	public void setErrCode(ErrCode ec) {
		m_errCode = ec;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("RepFailed Message : ").append(nl);
		sb.append("ErrCode: ").append(m_errCode).append(nl);
		return sb.toString();
	}
}
