/*
 * Models one phone user: a profile id, timeout, login, password and language, plus server UG ids
 * kept in a ServerUGHolder. The IServerUGHolder methods forward to that holder. Equality comes in
 * two levels: equalsNoProfile compares the base object, timeout, login, password and language, and
 * equals adds the profile id. Neither compares the server UG ids. Cloning gives the copy its own
 * holder, so changing the UG ids of one copy leaves the other unchanged. The login also serves as
 * both label and list display label.
 */
package com.lorvatix.xnet.model.interphonie.users;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

public class PhoneUser extends XNetObject implements Cloneable, IXNetObjectWithLabel, IServerUGHolder
{

    private static final long serialVersionUID = 1L;
    private int m_pid = 0;
    private int m_timeout = 0;
    private String m_login = null;
    private String m_password = null;
    private String m_lang = null;
    /**
     * clone gives the copy its own holder, filled with a copy of the original's server UG ids.
     */
    private ServerUGHolder m_serverUGHolder = new ServerUGHolder();

    public PhoneUser(int id)
    {
        super(id);
    }

    /**
     * The no-argument form builds a user with id 0.
     */
    public PhoneUser()
    {
        super(0);
    }

    public int getProfileId()
    {
        return m_pid;
    }

    public void setProfileId(int pid)
    {
        m_pid = pid;
    }

    public int getTimeout()
    {
        return m_timeout;
    }

    public void setTimeout(int timeout)
    {
        m_timeout = timeout;
    }

    public String getLogin()
    {
        return m_login;
    }

    public void setLogin(String login)
    {
        m_login = login;
    }

    public String getPassword()
    {
        return m_password;
    }

    public void setPassword(String password)
    {
        m_password = password;
    }

    public void setLang(String lang)
    {
        m_lang = lang;
    }

    public String getLang()
    {
        return m_lang;
    }

    @Override
    public PhoneUser clone() throws CloneNotSupportedException
    {
        // super.clone copies every field as is, so until the next line the copy shares the
        // original's ServerUGHolder.
        PhoneUser copy = (PhoneUser) super.clone();
        copy.m_serverUGHolder = new ServerUGHolder();
        Collection<Integer> ugids = m_serverUGHolder.getServerUGIds();
        // When the original has no id collection, the new holder is left as freshly constructed
        // instead of being given null. Otherwise it receives a new list, so the two holders never
        // share one.
        if (ugids != null)
            copy.m_serverUGHolder.setServerUGIds(new ArrayList<Integer>(ugids));
        return copy;
    }

    /**
     * Compares everything except the profile id. super.equals runs first, so the base class
     * comparison must pass before the user's own fields are checked.
     */
    public boolean equalsNoProfile(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof PhoneUser))
            return false;
        if (!super.equals(obj))
            return false;
        PhoneUser other = (PhoneUser) obj;

        if (m_timeout != other.m_timeout)
            return false;
        if (!EqualHelp.areEquals(m_login, other.m_login))
            return false;
        if (!EqualHelp.areEquals(m_password, other.m_password))
            return false;
        if (!EqualHelp.areEquals(m_lang, other.m_lang))
            return false;
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!equalsNoProfile(obj))
            return false;

        if (!(obj instanceof PhoneUser))
            return false;
        PhoneUser other = (PhoneUser) obj;
        // The profile id is the only field that equals adds to the equalsNoProfile comparison.
        if (m_pid != other.m_pid)
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Phone User (").append(getId()).append(") ").append(m_login).append(nl);
        sb.append("\tPassword : ").append(m_password).append(nl);
        sb.append("\tProfil Id : ").append(m_pid).append(nl);
        sb.append("\tTimeout : ").append(m_timeout).append(nl);
        sb.append("\tLang : ").append(m_lang).append(nl);
        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId()
    {
        // Identifies this user by the PhoneUserType object type together with its own id.
        return new XObjectId(XNetObjectType.PhoneUserType, getId());
    }

    @Override
    public String getLabel()
    {
        // Both the label and the list display label return the login, so they stay null until
        // setLogin is called.
        return getLogin();
    }

    @Override
    public String getListSelectionDisplayLabel()
    {
        return getLogin();
    }

    @Override
    public void addServerUGId(int serverUGId)
    {
        // m_serverUGHolder is set at construction and only replaced with a new holder in clone, so
        // these forwarding calls always have a holder to use.
        m_serverUGHolder.addServerUGId(serverUGId);
    }

    @Override
    public void setServerUGIds(Collection<Integer> ugids)
    {
        m_serverUGHolder.setServerUGIds(ugids);
    }

    @Override
    public Collection<Integer> getServerUGIds()
    {
        return m_serverUGHolder.getServerUGIds();
    }

    @Override
    public boolean gotServerUGIds()
    {
        return m_serverUGHolder.gotServerUGIds();
    }

    @Override
    public void removeServerUGId(int serverUGId)
    {
        m_serverUGHolder.removeServerUGId(serverUGId);
    }
}
