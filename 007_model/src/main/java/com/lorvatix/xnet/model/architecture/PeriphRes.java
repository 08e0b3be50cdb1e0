package com.lorvatix.xnet.model.architecture;

/**
 * PeriphRes class manage the peripherals resources.
 */
public final class PeriphRes implements Cloneable
{
    /**
     * m_pid is the peripheral m_Id.
     */
    private int m_pid = 0;

    /**
     * m_type is the peripheral type.
     */
    private int m_type = 0;
    

    /**
     * Gets resources of peripheral
     * 
     * @param pid the peripheral m_Id
     * @param ptype the peripheral type
     */
    public PeriphRes(int pid, int ptype) {
        // There are no setters, so pid and type never change after construction.
        this.m_pid = pid;
        this.m_type = ptype;
    }

    /**
     * Gets the peripheral id
     * 
     * @return - the peripheral id
     */
    public int getPId() {
        return m_pid;
    }

    /**
     * Gets the peripheral type
     * 
     * @return - the peripheral type
     */
    public int getPType() {
        return m_type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("PeripRes")
        .append("(pid=").append(m_pid)
        .append(",ptype=").append(m_type)
        .append(")")
        .append(nl);
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof PeriphRes)) {
            return false;
        }
        final PeriphRes otherPeriphRes = (PeriphRes) obj;
        // Equal only when both pid and type match. ModuleRes still keys peripherals by pid alone.
        if (m_pid != otherPeriphRes.m_pid || m_type != otherPeriphRes.m_type) {
        	return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
    	// Hashing on pid alone is consistent with equals, which requires equal pids.
    	return m_pid;
    }

    @Override
    public PeriphRes clone() throws CloneNotSupportedException {
        // Both fields are primitives, so the shallow copy is fully independent.
        return (PeriphRes) super.clone();
    }

}
