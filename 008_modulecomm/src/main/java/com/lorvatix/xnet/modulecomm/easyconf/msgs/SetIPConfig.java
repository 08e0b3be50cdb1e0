package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.model.easyconfig.IPConfig;
import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

public class SetIPConfig implements IEasyConfigMessage {

	/**
	 * Login
	 */
	private String m_login = null;

	/**
	 * Password
	 */
	private String m_password = null;

	/**
	 * IP Configuration of the material.
	 */
	private IPConfig m_ipConfig = null;

	/**
	 * Constructor. 
	 */
	public SetIPConfig(IPConfig ip) {
		// Login and password stay null until set separately.
		m_ipConfig = ip;
	}

	/**
	 * Returns the IP configuration.
	 * 
	 * @return
	 */
	public IPConfig getIpConfig() {
		return m_ipConfig;
	}

	/**
	 * Sets the IP configuration.
	 * 
	 * @param i
	 */
	public void setIpConfig(IPConfig i) {
		m_ipConfig = i;
	}

	/**
	 * Returns the login.
	 * 
	 * @return
	 */
	public String getLogin() {
		return m_login;
	}

	/**
	 * Sets the login.
	 * 
	 * @param l
	 */
	public void setLogin(String l) {
		m_login = l;
	}

	/**
	 * Returns the password.
	 * 
	 * @return
	 */
	public String getPassword() {
		return m_password;
	}

	/**
	 * Sets the password.
	 * 
	 * @param p
	 */
	public void setPassword(String p) {
		m_password = p;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("SetIPConfig Message : ").append(nl);
		// The login and the IP configuration are printed in clear. The password mask has a fixed
		// length, so its length is hidden too, and a null password still prints as "null".
		sb.append("\tLogin: ").append(m_login).append(nl);
		// The password itself is masked so it never ends up in logs
		sb.append("\tPassword: ").append(null != m_password ? "********" : null).append(nl);
		sb.append("IPConfig: ").append(m_ipConfig).append(nl);
		return sb.toString();
	}

}
