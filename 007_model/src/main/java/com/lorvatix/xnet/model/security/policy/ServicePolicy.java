package com.lorvatix.xnet.model.security.policy;

import java.io.Serializable;
import java.util.Objects;

/**
 * This class provides definition of ServicePolicy.
 * A service can be defined as for example ssh, rtsp, snmp, other.
 * A service can contain several rules, authorized addresses.
 * 
 *
 */
public class ServicePolicy implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    
    /**Service rule for inter-equipment communication.*/
    public static final String POLICY_INTER_EQUIPMENT = "inter_equipment";

    /**Service rule for web.*/
    public static final String POLICY_WEB = "web";

    /**Service rule for ssh.*/
    public static final String POLICY_SSH = "ssh";

    /**Service rule for rtsp.*/
    public static final String POLICY_RTSP = "rtsp";

    /**Service rule for snmp.*/
    public static final String POLICY_SNMP = "snmp";

    /**Service rule for https.*/
    public static final String POLICY_RULE_HTTPS = "https";

    /**Service rule for http.*/
    public static final String POLICY_RULE_HTTP = "http";

    /** M Identifier.*/
    private int m_mid = 0;
    
    /** Boolean indicating whether it is necessary to configure this service or not*/
    private boolean m_enabled = false;

    /** Name of the service (snmp, ssh, web, rtsp...)*/
    private String m_name = null;

    /** List of net rules */
    private NetRules m_netRules = new NetRules();

    /** List of authorized addresses concerned by the service using*/
    private AuthorizedAddresses m_authorizedAddress = new AuthorizedAddresses();

    /**
     * Default constructor, do nothing.
     */
    public ServicePolicy() {
    } // ServicePolicy
    
    /**
     * Constructor.
     * @param name name of the service to create.
     * @param enabled activation of the service (true or false).
     */
    public ServicePolicy(String name, boolean enabled) {
        // m_mid stays 0, and the net rules and authorized addresses start empty.
        setName(name);
        setEnabled(enabled);
    } // ServicePolicy

    /**
     * Gets m_mid.
     * @return m_mid, {@link #m_mid}
     */
    public int getMid() {
        return m_mid;
    } // getMid

    /**
     * Sets {@link #m_mid}.
     * @param mid the m_mid value to set to {@link #m_mid}.
     */
    public void setMid(int mid) {
        // ServicePolicies.updateMid calls this for every policy when the owning SecurityPolicy
        // gets a new id.
        this.m_mid = mid;
    } // setMid

    /**
     * Gets m_enabled.
     * @return m_enabled, {@link #m_enabled}
     */
    public boolean getEnabled() {
        return m_enabled;
    } // getEnabled

    /**
     * Sets {@link #m_enabled}.
     * @param m_enabled the m_enabled value to set to {@link #m_enabled}.
     */
    public void setEnabled(boolean m_enabled) {
        this.m_enabled = m_enabled;
    } // setEnabled

    /**
     * Gets m_name.
     * @return m_name, {@link #m_name}
     */
    public String getName() {
        return m_name;
    } // getName

    /**
     * Sets {@link #m_name}.
     * @param m_name the m_name value to set to {@link #m_name}.
     */
    public void setName(String m_name) {
        this.m_name = m_name;
    } // setName

    /**
     * Gets enabled state as integer.
     * @return 1 if enabled, 0 if disabled.
     */
    public int getEnabledAsInt() {
        return (m_enabled ? 1 : 0);
    } // getEnabledAsInt

    /**
     * Sets enabled state from an integer.
     * @param value one if enabled, 0 if disabled
     */
    public void setEnabledAsInt(int value) {
        // Any non-zero value enables the service. Only 0 disables it.
        m_enabled = (value != 0);
    } // setEnabledAsInt

	/**
	 * Gets m_netRules.
	 * @return m_netRules, {@link #m_netRules}
	 */
	public NetRules getNetRules() {
		// Returns the live object, so changes made through it change this policy.
		return m_netRules;
	}	// getNetRules


	/**
	 * Sets {@link #m_netRules}.
	 * @param nr_list the m_netRules value to set to {@link #m_netRules}.
	 */
	public void setNetRules(NetRules nr_list) {
		this.m_netRules = nr_list;
	}	// setNetRules

    /**
	 * Gets m_authorizedAddress.
	 * @return m_authorizedAddress, {@link #m_authorizedAddress}
	 */
	public AuthorizedAddresses getAuthorizedAddresses() {
		return m_authorizedAddress;
	}	// getAuthorizedAddresses

	/**
	 * Sets {@link #m_authorizedAddress}.
	 * @param adr_list the m_authorizedAddress value to set to {@link #m_authorizedAddress}.
	 */
	public void setAuthorizedAddresses(AuthorizedAddresses adr_list) {
	    this.m_authorizedAddress = adr_list;
	}	  // setAuthorizedAddresses

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("Service Policy:").append(nl);

        if (m_enabled) {
            sb.append("\tEnabled").append(nl);
        } else {
            sb.append("\tDisabled ").append(nl);
        } // if

        // The name is printed even when null, and then appears as "null".
        sb.append("\tName = ").append(m_name).append(nl);

        if (null != m_netRules) {
            sb.append("\tNet rules = ").append(m_netRules).append(nl);
        } // if

        if (null != m_authorizedAddress) {
            sb.append("\tAuthorized addresses = ").append(m_authorizedAddress).append(nl);
        } // if

        return sb.toString();
    } // toString

    /** @see java.lang.Object#equals(java.lang.Object) */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } // if

        if (!(obj instanceof ServicePolicy)) {
            return false;
        } // if

        ServicePolicy other = (ServicePolicy) obj;
        // Only the enabled flag, the name and the authorized addresses decide equality. m_mid and
        // m_netRules are ignored, so policies with different rules can compare equal.
        if (m_enabled != other.m_enabled) { return false; }
        if (!Objects.equals(m_name, other.m_name)) { return false; }
        if (!m_authorizedAddress.equals(other.m_authorizedAddress)) { return false; }
                
        return true;
    } // equals

    /** @see java.lang.Object#clone() */
    @Override
    public ServicePolicy clone() {
        ServicePolicy clone = null;

        try {
            // After the field copy m_netRules and m_authorizedAddress are replaced by their clones.
            // The other fields are copied as they are.
            clone = (ServicePolicy) super.clone();

            if (null != m_netRules) {
                clone.m_netRules = m_netRules.clone();
            } // if

            if (null != m_authorizedAddress) {
                clone.m_authorizedAddress = m_authorizedAddress.clone();
            } // if
        } catch (CloneNotSupportedException e) {
            // not raised because Cloneable implemented.
        } // try

        return clone;
    } // clone

    /** @see java.lang.Object#hashCode() */
    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whatever fields equals compares.
        return 12;
    } // hashCode
    
} // ServicePolicy
