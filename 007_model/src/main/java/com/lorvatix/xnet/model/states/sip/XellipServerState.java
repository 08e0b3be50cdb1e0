/*
 * Adds an identification status and a fixed product type to the SIP server state. Identification
 * starts as PIS_OK, and toString prints it ahead of the base description.
 */
package com.lorvatix.xnet.model.states.sip;

import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XSIPServerCASTELState;

public class XellipServerState extends XSIPServerCASTELState {
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Tells if the sip-server communicates with the one it expects
	 */
	public enum PBXIdentificationStatus {
		PIS_OK, PIS_NOK
	}
	
	private PBXIdentificationStatus m_identificationStatus = PBXIdentificationStatus.PIS_OK;
	
	public XellipServerState(int gid, String label) {
		super(gid, label, XNetObjectType.XellipServerType);
	}

	public PBXIdentificationStatus getIdentificationStatus() {
		return m_identificationStatus;
	}
	
	public void setIdentificationStatus(PBXIdentificationStatus status) {
		m_identificationStatus = status;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		sb.append("[SIPServerState]:").append(nl); //$NON-NLS-1$
		
		// Null is skipped here because setIdentificationStatus accepts null without checking.
		if(null!=m_identificationStatus) {
			sb.append("IdentificationStatus: ").append(m_identificationStatus).append(nl); //$NON-NLS-1$
		}
		
		// The base text follows the header and identification line, and one extra newline ends the
		// result.
		sb.append(super.toString());
		
		sb.append(nl);
		return sb.toString();
	}

	@Override
	public ProductType getProductType() {
		return ProductType.XELLIP_SERVER;
	}
}
