/*
 * Records one network interface's name and whether it is connected and authenticated. Each flag
 * has an int form where any nonzero input means true. toString renders all three fields on one
 * line that ends with the platform line separator.
 */
package com.lorvatix.xnet.model.states.network;

public class EthernetState {

    private String m_intfName = null;

    private boolean m_connectState = false;
    private boolean m_authenticatedState = false;

    // --- inteface name --------------------------------------------------------

    public String getIntfName() { return m_intfName; }
    public void setIntfName(String intfName) { m_intfName = intfName; }

    // --- connect state --------------------------------------------------------

    public boolean getConnectState() { return m_connectState; }
    public void setConnectState(boolean s) { m_connectState = s; }

    public int getConnectedStateAsInt() { return m_connectState ? 1 : 0; }
    /**
     * For example, 2 or -1 both mark the interface connected, and getConnectedStateAsInt then
     * returns 1.
     */
    public void setConnectedStateAsInt(int c) { m_connectState = (0 != c); }

    // --- authenticated state --------------------------------------------------------

    public boolean getAuthenticatedState() { return m_authenticatedState; }
    public void setAuthenticatedState(boolean s) { m_authenticatedState = s; }

    public int getAuthenticatedStateAsInt() { return m_authenticatedState ? 1 : 0; }
    public void setAuthenticatedStateAsInt(int c) { m_authenticatedState = (0 != c); }

    // --- toString --------------------------------------------------------

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The platform separator differs between systems, so the line ends in "\n" on some and
        // "\r\n" on others.
        String nl = System.getProperty("line.separator");

        sb.append("Interface name: ").append(m_intfName).append("( ");
        sb.append("Connected: ").append(m_connectState).append(" ");
        sb.append("Authenticated: ").append(m_authenticatedState).append(")").append(nl);

        return sb.toString();
    }
}
