/*
 * Records a wireless interface's name, whether it has an ESSID, whether the ESSID is on, and the
 * ESSID text. Both flags have int forms that read back 0 or 1 and treat any nonzero input as true.
 * Each field is set on its own, so nothing ties hasEssid to a non-null ESSID. toString prints all
 * four fields on one line.
 */
package com.lorvatix.xnet.model.states.network;

public class WifiState {

    private String m_intfName = null;
    private boolean m_hasEssid = false;
    private boolean m_essidOn = false;
    /**
     * Stays null until setEssid is called, and toString then prints "null" for it.
     */
    private String m_essid = null;

    // --- interfacename ---------------------------------------------------------------------------

    public String getIntfName() { return m_intfName; }
    public void setIntfName(String intfName) { m_intfName = intfName; }

    // --- hasEssid ---------------------------------------------------------------------------

    public boolean isHasEssid() {
        return m_hasEssid;
    }

    public void setHasEssid(boolean hasEssid) {
        m_hasEssid = hasEssid;
    }

    public int getHasEssidAsInt() { return (m_hasEssid ? 1 : 0); }
    public void setHasEssidAsInt(int s) { m_hasEssid = (0 != s); }

    // --- essidOn ---------------------------------------------------------------------------

    public boolean isEssidOn() {
        return m_essidOn;
    }

    public void setEssidOn(boolean essidOn) {
        m_essidOn = essidOn;
    }

    public int getEssidOnAsInt() { return (m_essidOn ? 1 : 0); }
    public void setEssidOnAsInt(int s) { m_essidOn = (0 != s); }

    // --- essid ---------------------------------------------------------------------------

    public String getEssid() { return m_essid; }
    public void setEssid(String essid) { m_essid = essid; }

    // --- toString ---------------------------------------------------------------------

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The line ends with the platform separator, in the same way as EthernetState's string.
        String nl = System.getProperty("line.separator");

        sb.append("Interface name: ").append(m_intfName).append("( ");
        sb.append("hasEssid=").append(m_hasEssid).append(" ");
        sb.append("EssidOn=").append(m_essidOn).append(" ");
        sb.append("EssId=").append(m_essid).append(")").append(nl);

        return sb.toString();
    }
}
