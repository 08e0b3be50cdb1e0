package com.lorvatix.xnet.model;

import java.util.StringTokenizer;

/**
 * this class have methods to handle the versions
 * 
 *
 */
public class VersionsHelper
{
    public static final String SEPARATOR = ".";

    
    /**
     * check if a version is superior or equal to a reference version
     * @param required the required version to be compatible with
     * @param tocheck the version to check
     * @return is tocheck superior or equal to required
     */
    public static boolean isEqualOrSuperiorTo(String required, String tocheck)
    {
        boolean compatible = false;
        // A null tocheck, or one shorter than 5 characters, is never compatible and is not parsed.
        // "1.2" and "10" return false, while "1.2.3" is just long enough.
        if (null != tocheck && tocheck.length() >= 5)
        {
            XVersion reqVer = null, tocheckVer = null;
            try
            {
                // Any parse failure is rethrown as IllegalArgumentException naming the bad
                // argument. The original cause is not attached.
                reqVer = extractVersion(required);
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException("Invalid required version : " + required);
            }
            try
            {
                tocheckVer = extractVersion(tocheck);
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException("Invalid tocheck version : " + tocheck);
            }
            return tocheckVer.isSuperiorOrEqualTo(reqVer);
        }
        return compatible;
    }

    /**
     * extract the version from a string
     * @param version the string version to extract the major, minor and revision version from
     * @return the extracted version
     * @throws NumberFormatException if the version is not valid
     */
    public static XVersion extractVersion(String version) throws NumberFormatException
    {
        String workVersion = version;
        //ignore everything from the first "(" on
        int index = workVersion.indexOf("(");
        if (-1 != index)
        {
            // e.g. "2.1.0(beta)" becomes "2.1.0".
            workVersion = workVersion.substring(0, index);
        }

        // StringTokenizer skips empty tokens, so "1..2" reads as 1.2 and leading or trailing dots
        // are ignored. Missing parts stay 0, so "3" gives 3.0.0.
        StringTokenizer tok = new StringTokenizer(workVersion, SEPARATOR);
        int maj = 0, min = 0, rev = 0;

        //1, 2 or 3 tokens would be acceptable (1.2.3 or 1.2, or 1)
        int nbtokens = tok.countTokens();
        if (nbtokens < 1 || nbtokens > 3)
        {
            throw new IllegalArgumentException("Invalid version : " + workVersion);
        }
        // Tokens are trimmed. A non-numeric token throws NumberFormatException, and 0 or more than
        // 3 tokens throw IllegalArgumentException.
        maj = Integer.parseInt(tok.nextToken().trim());
        if (tok.hasMoreTokens())
        {
            min = Integer.parseInt(tok.nextToken().trim());
        }
        if (tok.hasMoreTokens())
        {
            rev = Integer.parseInt(tok.nextToken().trim());
        }
        return new XVersion(maj, min, rev);
    }

    /**
     * a version holder
     * 
     *
     */
    public static class XVersion
    {
        private int m_major = 0, m_minor = 0, m_revision = 0;

        /**
         * constructor
         * @param major
         * @param minor
         * @param r
         */
        public XVersion(int major, int minor, int r)
        {
            m_major = major;
            m_minor = minor;
            m_revision = r;
        }
        
        /**
         * check if superior to v
         * @param v
         * @return if it is superior
         */
        public boolean isSuperiorTo(XVersion v)
    	{
    		// Compares major, then minor, then revision, e.g. 2.0.0 is above 1.9.9. Equal versions
    		// give false here and true in isSuperiorOrEqualTo.
    		return (m_major > v.m_major || ((m_major == v.m_major) && 
    				(m_minor > v.m_minor || ((m_minor == v.m_minor) && 
    						m_revision > v.m_revision))));
    	}
        
        /**
         * check if it is superior or equal to v
         * @param v
         * @return is true if superior or equal
         */
        public boolean isSuperiorOrEqualTo(XVersion v)
    	{
    		return (m_major > v.m_major || ((m_major == v.m_major) && 
    				(m_minor > v.m_minor || ((m_minor == v.m_minor) && 
    						m_revision >= v.m_revision))));
    	}
    }

}
