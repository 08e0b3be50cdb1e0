/*
 * Holds a host's DNS name and IP address text, turning a blank address into null when built, and
 * shows the name when it is non-blank, else the address. getLocalConfigIP builds one from the
 * local host lookup and logs and returns null if that lookup fails. Equality treats null and blank
 * names alike and compares non-blank names after trimming, while addresses must match exactly.
 */
package com.lorvatix.xnet.model;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * hold the IP address information like DNS name and the IP address
 */
public class ConfigIP implements Cloneable {

    private String m_DNSName = null;
    private String m_IP = null;

    /**
     *
     * @param dnsName the DNS name
     * @param addr the IP address
     */
    public ConfigIP(String dnsName, String addr) {
        m_DNSName = dnsName;
        // A whitespace-only address such as "  " becomes null, so equals treats it like a missing
        // address.
        m_IP = (null != addr && 0 == addr.trim().length()) ? null : addr;
    }

    /**
     *
     * @return the DNS name
     */
    public String getDNSName() {
        return m_DNSName;
    }

    /**
     *
     * @return the ip address
     */
    public String getIP() {
        return m_IP;
    }


    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // A blank name such as " " falls through to the IP, which may itself be null.
        return (null != m_DNSName && 0 < m_DNSName.trim().length()) ? m_DNSName : m_IP;
    }

    /**
     *
     * @return the local ConfigIP
     */
    public static ConfigIP getLocalConfigIP() {
        ConfigIP res = null;
        try {
            InetAddress addr = InetAddress.getLocalHost();
            res = new ConfigIP(addr.getHostName(), addr.getHostAddress());
        } catch (UnknownHostException e) {
            XNetObject.log.error("Exception:", e);
        }
        // Stays null when the local host name cannot be resolved, so callers get null rather than
        // an exception.
        return res;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public ConfigIP clone() {
        ConfigIP result = null;
        try {
            result = (ConfigIP) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigIP)) {
            return false;
        }

        ConfigIP otherConfigIP = (ConfigIP) obj;

        //DNS name
        if (null != m_DNSName && 0 != m_DNSName.trim().length()) {
            // A non-blank name never equals a null one.
            if (null == otherConfigIP.m_DNSName) {
                return false;
            }
            if (!m_DNSName.trim().equals(otherConfigIP.m_DNSName.trim())) {
                return false;
            }
        } else {
            // A blank or null name on this side matches only a blank or null name on the other.
            if (null != otherConfigIP.m_DNSName && 0 != otherConfigIP.m_DNSName.trim().length()) {
                return false;
            }
        }

        //IP
        if (null == m_IP) {
            if (null != otherConfigIP.m_IP) {
                return false;
            }
        } else {
            if (!m_IP.equals(otherConfigIP.m_IP)) {
                return false;
            }
        }

        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Constant, so instances that equals treats as equal, such as names "a" and " a ", always
        // share a hash.
        return 10;
    }
}
