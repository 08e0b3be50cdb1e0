/*
 * Asks a module to update its firmware, carrying a login, password and URL that all start as null
 * when only the id is given. The text form prints the login and URL but masks the password
 * whenever it is set. The class overrides neither equals nor clone, so both come from the base
 * class.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AMFirmwareUpdate extends XAction
{
    private static final long serialVersionUID = 1L;

    private String            m_login          = null;

    private String            m_password       = null;

    private String            m_url            = null;

    public AMFirmwareUpdate(int gid)
    {
        super(gid);
    }

    public AMFirmwareUpdate(int gid, String login, String password, String url)
    {
        // The four-argument constructor goes through the setters, so any logic added to them also
        // applies at construction.
        super(gid);
        setLogin(login);
        setPassword(password);
        setURL(url);
    }

    public String getLogin()
    {
        return m_login;
    }

    public void setLogin(String l)
    {
        m_login = l;
    }

    public String getPassword()
    {
        return m_password;
    }

    public void setPassword(String p)
    {
        m_password = p;
    }

    public String getURL()
    {
        return m_url;
    }

    public void setURL(String u)
    {
        m_url = u;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("AMFirmwareUpdate (gid:").append(getId()).append(") :")
                .append(nl);

        // A null login or URL prints as the text null, through StringBuilder.
        sb.append("\tLogin = ").append(m_login).append(nl);
        // the password is masked so it does not end up in logs
        sb.append("\tPassword = ").append(m_password == null ? "null" : "********").append(nl);
        sb.append("\tURL = ").append(m_url).append(nl);

        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.ModuleType, getGId());
    }
}
