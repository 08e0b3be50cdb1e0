package com.lorvatix.xnet.model.users;

import com.lorvatix.xnet.model.DuplicateLoginPassException;
import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Represents the entire Users map
 */
public final class Users implements XNetConfigObject, Cloneable {

    // Map users : user Login => user
    private Map<String, User> m_usersByLogin = new HashMap<String, User>();

    /**
     * Create a User object from a collection of Users
     * 
     * @param users
     *            the collection of users (can be null)
     */
    public Users(Collection<User> users) {
        // Users are keyed by the lower-cased login, so "Admin" and "admin" take the same slot.
        setUsers(users);
    }

    /**
     * Get the users
     * 
     * @return a collection of users which is a copy so we can modify it without any effects on the config instance.
     */
    public Collection<User> getUsers() {
        // Only the collection is new. The User objects are shared, so changing one of them changes
        // this config.
        return (new HashSet<User>(m_usersByLogin.values()));
    }

    /**
     * Set the users
     * 
     * @param users
     *            the collection of users (null can be used to reset empty the config).
     */
    public void setUsers(Collection<User> users) {
        // Cleared first, so null leaves the config empty. When two logins differ only in case, the
        // later user silently replaces the earlier one, unlike addUser, which throws.
        m_usersByLogin.clear();
        if (users != null) {
            for (User user : users) {
                // toLowerCase() uses the default locale. Every key written or looked up must be
                // lowercased the same way.
                m_usersByLogin.put(user.getLogin().toLowerCase(), user);
            }
        }
    }

    /**
     * Get the user with given login from config
     * 
     * @param login
     *            the user login (non case sensitive !)
     * @return the user object if present in config, else return null
     */
    public User getUser(String login) {
        if (login == null) {
            return null;
        }
        return m_usersByLogin.get(login.toLowerCase());
    }

    /**
     * Add the given user in the Users config
     * 
     * @param user
     *            the User to add
     * @throws DuplicateLoginPassException
     *             if a user with same login already exists in config
     */
    public void addUser(User user) throws DuplicateLoginPassException {
        // Duplicates are detected case-insensitively: "Admin" is rejected if "admin" is already
        // present. A null user fails here with a NullPointerException.
        if (m_usersByLogin.keySet().contains(user.getLogin().toLowerCase())) {
            throw new DuplicateLoginPassException(user.getLogin());
        }
        m_usersByLogin.put(user.getLogin().toLowerCase(), user);
    }

    /**
     * Remove the given user in the Users config
     * 
     * @param login
     *            the login of the User to remove (case non sensitive)
     */
    public void removeUser(String login) {
        if (login != null) {
            m_usersByLogin.remove(login.toLowerCase());
        }
    }

    /**
     * Mask users passwords in the Users config
     */
    public void maskPasswords() {
        // This overwrites the password on the stored User objects themselves, so users already
        // obtained from getUsers also show "*".
        if (!m_usersByLogin.isEmpty()) {
            for (User user : m_usersByLogin.values()) {
                user.setPassword("*");
            }
        }
    }

    /**
     * Override the toString method.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Users object :").append(nl);
        sb.append("\tUsers = ").append(new ArrayList<User>(m_usersByLogin.values())).append(nl);
        return sb.toString();
    }

    /**
     * Override the equals method.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null || !(obj instanceof Users)) {
            return false;
        }

        Users otherUsers = (Users) obj;

        // The sizes must match first. Only then does a one-way lookup, where every user finds an
        // equal partner, prove that both maps hold the same logins.
        if (m_usersByLogin.size() != otherUsers.m_usersByLogin.size()) {
            return false;
        }

        Collection<User> users = m_usersByLogin.values();
        for (User user : users) {
            // A missing login gives null, and user.equals(null) returns false.
            User otherUser = otherUsers.m_usersByLogin.get(user.getLogin().toLowerCase());
            if (!user.equals(otherUser)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Clone the config
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Users clone() {
        Users clone = null;
        try {
            // super.clone copies the map reference. The map must be replaced before any put, or
            // the original and the clone would share it. Each User is cloned as well.
            clone = (Users) super.clone();
            if (null != m_usersByLogin) {
                clone.m_usersByLogin = new HashMap<String, User>();
                for (Map.Entry<String, User> e : m_usersByLogin.entrySet()) {
                    clone.m_usersByLogin.put(e.getKey(), e.getValue().clone());
                }
            }
        } catch (CloneNotSupportedException e) {

        }
        return clone;
    }

    /**
     * @see com.lorvatix.xnet.model.XNetConfigObject#isEqual(java.lang.Object, java.util.Collection)
     */
    @Override
    public boolean isEqual(Object object, Collection<XNetObjectType> mismatched) {

        // UsersType is recorded only when the objects differ and a collection was given. Null is
        // accepted.
        boolean equal = equals(object);
        if (mismatched != null && !equal) {
            mismatched.add(XNetObjectType.UsersType);
        }

        return equal;

    }

    /**
     * Override the hashCode method.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals for any content.
        return 10;
    }

    /**
     * @see com.lorvatix.xnet.model.XNetConfigObject#getCorrespondingObjectTypes()
     */
    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // A copy is returned so that callers cannot change the shared static array.
        return s_types.clone();
    }

    static private final XNetObjectType[] s_types = { XNetObjectType.UsersType };

}
