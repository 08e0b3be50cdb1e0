/*
 * Holds a logging configuration as three plain fields: a level, an address string and a file
 * level, read and written through getters and setters that apply no checks. equals compares the
 * level and the address, and hashCode uses the level alone, so equal configs always share a hash.
 */
package com.lorvatix.xnet.model.log;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class LogConfig implements XNetConfigObject {
	
	private int m_level = 0;
	private String m_addr = null;
    /**
     * Set only by the three-argument constructor or setFileLevel; the two shorter constructors
     * leave it at 0.
     */
    private int m_fileLevel = 0;
	
	public LogConfig() {
		
	}
	
	public LogConfig(int level, String addr) {
		m_level = level;
		m_addr = addr;
	}

    /**
     * Runs the two-argument constructor first, then stores the file level through its setter.
     */
    public LogConfig(int level, String addr, int fileLevel) {
        this(level, addr);
        setFileLevel(fileLevel);
    }

	public int getLevel() {
		return m_level;
	}

	public void setLevel(int level) {
		m_level = level;
	}

	public String getAddr() {
		return m_addr;
	}

	public void setAddr(String addr) {
		m_addr = addr;
	}

    public int getFileLevel() {
        return m_fileLevel;
    }

    public void setFileLevel(int l) {
        m_fileLevel = l;
    }

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		return false;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("LogConfig (addr=").append(m_addr).append(" level=");
		sb.append(m_level).append(")").append(nl);
		return sb.toString();
	}

	/**
	 * Checks identity, then type, then level, then address; the address goes through
	 * EqualHelp.areEquals rather than a direct equals call on the field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LogConfig)) {
			return false;
		}
		final LogConfig other = (LogConfig) obj;
		if (other.m_level != m_level) {
			return false;
		}
		if (!EqualHelp.areEquals(other.m_addr, m_addr)) {
			return false;
		}

		return true;
	}

	/**
	 * The level alone is enough for a hash that agrees with equals: configs equal by level and
	 * address always share it, e.g. any config with level 3 hashes to 3 whatever its address.
	 */
	@Override
	public int hashCode() {
		return m_level;
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		return null;
	}

	
}
