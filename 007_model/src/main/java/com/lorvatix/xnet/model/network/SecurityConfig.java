/*
 * Holds the security settings of one network: an SSID, a security mode, an authentication type and
 * the credentials that type uses. Every string setter passes its value through
 * StringHelper.checkNotEmpty before storing it, while the two enum setters store their argument as
 * given. equalsForConfigurableElements first compares mode, identity and authentication type. It
 * then compares only the credential fields that the current authentication type relies on.
 */
package com.lorvatix.xnet.model.network;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class SecurityConfig {

	public enum AuthenticationType {
		AT_EAP_MD5,		// login/password
		AT_EAP_TLS,		// Certificates
		AT_EAP_TTLS,	// Server certificate + login/password
		AT_PEAP			// Server certificate + login/password 
	}
	public enum SecurityMode {
		SM_IEEE8021X,
		SM_WEP,
		SM_WPA_PSK,
		SM_WPA_EAP,
	}
	
	public static final int RADIUS_PARAM_MAXLENGTH = 32; 
	
	private String 		m_ssid; 
	private String 		m_encryptionKey;
	private SecurityMode m_mode;        	
	private AuthenticationType m_type;          
	
	private String 	m_identity;      	
	private String 	m_password;     	 
	private String 	m_ca_cert;    
	private String 	m_client_cert;     
	private String 	m_private_key;     
	private String 	m_private_key_password; 
	
	/**
	 * A new object starts in SM_IEEE8021X mode with AT_EAP_MD5 authentication and every string
	 * field null.
	 */
	public SecurityConfig() {
		m_ssid = null;
		m_encryptionKey = null;
		m_mode = SecurityMode.SM_IEEE8021X;
		m_type = AuthenticationType.AT_EAP_MD5;
		m_identity = null;
		m_password = null;
		m_ca_cert = null;
		m_client_cert = null;
		m_private_key = null;
		m_private_key_password = null;
	}
	
	public String getSSID() { return m_ssid; }
	public void setSSID(String val) { m_ssid = StringHelper.checkNotEmpty(val); }
	
	public SecurityMode getMode() { return m_mode; }
	public void setMode(SecurityMode m) { m_mode = m; }
	
	public AuthenticationType getAuth() { return m_type; }
	public void setAuth(AuthenticationType t) { m_type = t; }

	public String getEncryptionKey() { return m_encryptionKey; }
	public void setEncryptionKey(String k) { m_encryptionKey =StringHelper.checkNotEmpty(k); }
	
	public String getIdentity() { return m_identity; }
	public void setIdentity(String i) { m_identity = StringHelper.checkNotEmpty(i); }
	
	public String getPassword() { return m_password; }
	public void setPassword(String p) { m_password = StringHelper.checkNotEmpty(p); }

	public String getCaCert() { return m_ca_cert; }
	public void setCaCert(String c) { m_ca_cert = StringHelper.checkNotEmpty(c); }
	
	public String getClCert() { return m_client_cert; }
	public void setClCert(String c) { m_client_cert = StringHelper.checkNotEmpty(c); }
	
	public String getPrivateKey() { return m_private_key; }
	public void setPrivateKey(String k) { m_private_key = StringHelper.checkNotEmpty(k); }
	
	public String getPrivateKeyPassword() { return m_private_key_password; }
	public void setPrivateKeyPassword(String p) { m_private_key_password = StringHelper.checkNotEmpty(p); }

	/**
	 * SSID and encryption key are never compared, and a null argument yields false. The credential
	 * branch is chosen from this object's type, which the check just above has already compared
	 * with the other's. Example: two AT_EAP_MD5 configurations that differ only in CA certificate
	 * compare equal, because that branch looks at the password alone. Likewise, two AT_EAP_TLS
	 * ones that differ only in password compare equal. A null type matches no branch, so only
	 * mode, identity and type decide.
	 */
	public boolean equalsForConfigurableElements(SecurityConfig sc) {
		if (null == sc) return false;
		
		if (!EqualHelp.areEquals(m_mode,sc.getMode())) return false;
		if (!EqualHelp.areEquals(m_identity,sc.getIdentity())) return false;
		if (!EqualHelp.areEquals(m_type,sc.getAuth())) return false;
		
		if (AuthenticationType.AT_EAP_MD5.equals(m_type)) {
			if (!EqualHelp.areEquals(m_password,sc.getPassword())) return false;
		} else if (AuthenticationType.AT_EAP_TLS.equals(m_type)) {
			if (!EqualHelp.areEquals(m_client_cert,sc.getClCert())) return false;
			if (!EqualHelp.areEquals(m_private_key,sc.getPrivateKey())) return false;
			if (!EqualHelp.areEquals(m_private_key_password,sc.getPrivateKeyPassword())) return false;
			if (!EqualHelp.areEquals(m_ca_cert,sc.getCaCert())) return false;
		} else if (AuthenticationType.AT_EAP_TTLS.equals(m_type) || AuthenticationType.AT_PEAP.equals(m_type)) {
			if (!EqualHelp.areEquals(m_password,sc.getPassword())) return false;
			if (!EqualHelp.areEquals(m_ca_cert,sc.getCaCert())) return false;
			
		}
		
		return true;
	}

	
	

	
}
