/*
 * Wraps a SecurityConfig with the fields of a stored, labelled object: id, label and global
 * configuration id. It also holds binary client certificate and private key data and the id of a
 * CA certificate. Through IXNetObjectWithLabel it offers its label for list display and an
 * XObjectId typed SecurityConfigFull. The byte-array accessors copy on the way in and out, but the
 * nested SecurityConfig is stored and returned by reference.
 */
package com.lorvatix.xnet.model.network;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class SecurityConfigFull  implements IXNetObjectWithLabel {
		
	// Entity attributes
	private int m_id;

	private int m_mid;
	
	private int m_globalConfigId;
	private String m_label;

	// Object specific data
	private SecurityConfig m_secConfig;
	private int m_caCertId; // ID of the corresponding certificate
	private byte [] m_client_certificateData;			// null => No certificate
	private byte [] m_private_key_Data;					// null => No key
	
	public SecurityConfigFull() {
		m_id = 0;
		m_mid = 0;
		m_globalConfigId = 0;
		m_label = null;
		// Created eagerly so getSecurityConfig returns a usable default until setSecurityConfig
		// replaces it.
		m_secConfig = new SecurityConfig();
		m_caCertId = 0;
		m_client_certificateData = null;
		m_private_key_Data = null;
	}
	

	@Override
	public int getId() { return m_id; }
	@Override
	public String getLabel() { return m_label; }
	
	public void setId(int i) { m_id = i; }
	public void setLabel(String l) { m_label = l; }
	
	public int getMid() { return m_mid; }
	public void setMid(int i) { m_mid = i; }
	
	public int getGlobalConfigId() { return m_globalConfigId; }
	public void setGlobalConfigId(int g) { m_globalConfigId = g; }
	
	public SecurityConfig getSecurityConfig() { return m_secConfig; }
	public void setSecurityConfig(SecurityConfig sec) { m_secConfig = sec; }
	
	/**
	 * Both directions clone, so editing an array given to the setter or returned by the getter
	 * never alters the stored bytes; null stays null.
	 */
	public byte [] getClientCertificateData() { return (null != m_client_certificateData ? m_client_certificateData.clone() : null); }
	public void setClientCertificateData(byte [] d) { m_client_certificateData = (null != d ? d.clone() : null); }
	
	public byte [] getPrivateKeyData() { return (null != m_private_key_Data ? m_private_key_Data.clone() : null); }
	public void setPrivateKeyData(byte [] d) { m_private_key_Data = (null != d ? d.clone() : null); }
	
	public int getCaCertId() { return m_caCertId; }
	public void setCaCertId(int i) { m_caCertId = i; }
	
	@Override
	public String getListSelectionDisplayLabel() {
		return getLabel();
	}
	
	@Override
	public XObjectId getXObjectId() {
		// Built anew on every call from the current id, so it follows any later setId.
		return new XObjectId(XNetObjectType.SecurityConfigFull, getId());
	}
	

}
