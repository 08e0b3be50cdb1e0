/*
 * Keeps a set of phone users in a map keyed by user id; the constructor's gid argument becomes the
 * base object's id. setUsers rebuilds the map from a collection, and getUsers exposes the map's
 * values. convertPhoneProfileIds rewrites each user's profile id through an old-to-new map and
 * drops users whose profile has no entry in it. equals and isEqual compare only the user maps, and
 * isEqual reports a mismatch as PhoneUsersType.
 */
package com.lorvatix.xnet.model.interphonie.users;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PhoneUsers extends XNetObject implements XNetConfigObject
{

    private static final long serialVersionUID = 1L;
    private Map<Integer, PhoneUser> m_users = null;

    public PhoneUsers()
    {
        super(0);
    }

    public PhoneUsers(int gid)
    {
        super(gid);
    }

    public PhoneUsers(int gid, Collection<PhoneUser> phusers)
    {
        this(gid);
        setUsers(phusers);
    }

    public Collection<PhoneUser> getUsers()
    {
        // Returns the map's live values view, so removing through it changes this object. Returns
        // null when no users are set.
        return null != m_users ? m_users.values() : null;
    }

    public void setUsers(Collection<PhoneUser> users)
    {
        // Null or empty input leaves the map null, so getUsers then returns null rather than an
        // empty collection.
        if (null == users || 0 == users.size())
        {
            m_users = null;
        }
        else
        {
            if (null != m_users)
            {
                // The input is copied before clear because it may be this object's own getUsers
                // view, which clear would empty before the loop reads it.
                users = new ArrayList<PhoneUser>(users);
                m_users.clear();
            }
            else
            {
                m_users = new HashMap<Integer, PhoneUser>();
            }
            // Users with the same id overwrite each other, and the last one met in iteration order
            // stays.
            for (PhoneUser pp : users)
            {
                m_users.put(pp.getId(), pp);
            }
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof PhoneUsers))
            return false;
        PhoneUsers other = (PhoneUsers) obj;
        // The id passed to the constructor is not compared, so two objects with different ids but
        // equal user maps are equal.
        if (!EqualHelp.areEquals(m_users, other.m_users))
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Phone Profiles : ").append(nl);
        if (null != m_users)
        {
            for (PhoneUser pp : m_users.values())
            {
                sb.append(pp).append(nl);
            }
        }
        return sb.toString();
    }

    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched)
    {
        if (!equals(o))
        {
            mismatched.add(XNetObjectType.PhoneUsersType);
            return false;
        }
        return true;
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.PhoneUsersType, getId());
    }

    public void convertPhoneProfileIds(Map<Integer, Integer> phpIdsMap)
    {
        if (null != phpIdsMap && null != m_users)
        {
            // An explicit iterator is used because iter.remove can drop entries during the loop
            // without a ConcurrentModificationException.
            Iterator<PhoneUser> iter = m_users.values().iterator();
            while (iter.hasNext())
            {
                PhoneUser phu = iter.next();
                // For example, with phpIdsMap {3→7}, a user on profile 3 moves to profile 7, while
                // a user on profile 5 finds no entry and is removed.
                Integer newPhpId = phpIdsMap.get(phu.getProfileId());
                if (null != newPhpId)
                {
                    phu.setProfileId(newPhpId);
                }
                else
                {// The user's profile has no new id, so the user is removed
                    iter.remove();
                }
            }
        }
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes()
    {
        // Returns a copy so callers cannot change the shared static array.
        return s_types.clone();
    }

    private static final XNetObjectType[] s_types = { XNetObjectType.PhoneUsersType };
}
