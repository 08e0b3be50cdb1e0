/*
 * Holds the user local access configuration: a list of schedules plus the user access codes. The
 * codes are kept in a map keyed by each code's id, so adding a code with an existing id replaces
 * the earlier one. Codes come in through setCodes or addCode and go out as the map's values view.
 * equals compares only the codes and schedules, isEqual records a mismatch by type, and clone
 * deep-copies both.
 */
package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.behaviour.ScheduledProg;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>User local access</b> object
 */
public final class UserLocalAccess extends XNetObject implements XNetConfigObject, Cloneable {

    private static final long serialVersionUID = 1L;

    private List<ScheduledProg> m_schedules = null;
    
    private Map<Integer, UserAccessCode> m_codes = null;

    /**
     * Id 0 matches the id used by getUsersLocalAccessXid.
     */
    public UserLocalAccess() {
        this(0);
    }

    public UserLocalAccess(int gid) {
        super(gid);
    }
    
    public UserLocalAccess(int gid, Collection<UserAccessCode> uacs) {
        this(gid);
        setCodes(uacs);
    }

    /**
     * Stores the list itself without copying it, unlike setCodes, which copies into its own map.
     */
    public void setSchedules(List<ScheduledProg> s) {
        m_schedules = s;
    }

    public List<ScheduledProg> getSchedules() {
        return m_schedules;
    }
    
    /**
     * Null schedules are ignored, and the list is created on the first add.
     */
    public void addSchedule(ScheduledProg sch) {
        if (null == sch) {
            return;
        }
        
        if (null == m_schedules) {
            m_schedules = new ArrayList<>();
        }
        m_schedules.add(sch);
    }

    /**
     * The values view is live, so later addCode or setCodes calls show in it. It is null until a
     * code is set.
     */
    public Collection<UserAccessCode> getCodes() {
        return null != m_codes ? m_codes.values() : null;
    }
    
    /**
     * Null is ignored, and a code whose id is already present replaces the stored one.
     */
    public void addCode(UserAccessCode uac) {
        if (null == uac) {
            return;
        }
        
        if (null == m_codes) {
            m_codes = new HashMap<>();
        }
        m_codes.put(uac.getId(), uac);
    }
    
    public UserAccessCode getCodeForId(int uacId) {
        return null != m_codes ? m_codes.get(uacId) : null;
    }
    
    /**
     * Null or empty input resets the codes to null.
     */
    public void setCodes(Collection<UserAccessCode> mCodes) {
        
        if (null == mCodes || 0 == mCodes.size()) {
            if (null != m_codes) {
                m_codes = null;
            }
        } else {
            // Copying first covers the case where the argument is this object's own getCodes view.
            // Otherwise, clearing the map below would empty the collection before the loop reads
            // it.
            mCodes = new ArrayList<>(mCodes);
            if (null == m_codes) {
                m_codes = new HashMap<>();
            } else {
                m_codes.clear();
            }
            
            for (UserAccessCode uac : mCodes) {
                // With duplicate ids the later code wins: two codes with id 3 leave only the
                // second.
                m_codes.put(uac.getId(), uac);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof UserLocalAccess))
            return false;

        // super.equals is not called, so the id is not compared. Two objects with ids 0 and 5 but
        // equal codes and schedules are equal.
        UserLocalAccess other = (UserLocalAccess) obj;

        if (!EqualHelp.areEquals(m_codes, other.m_codes)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_schedules, other.m_schedules)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
        // mismatched may be null. Otherwise one UserLocalAccessType entry is added for each failed
        // comparison.
        if (!this.equals(o)) {
            if (null != mismatched) {
                mismatched.add(XNetObjectType.UserLocalAccessType);
            }
            return false;
        }
        else
            return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("UserLocalAccess object :").append(nl);
        if (null == m_codes) {
            sb.append("\tNo codes defined!!").append(nl);
        } else {
            sb.append("\tNb codes defined: ").append(m_codes.size()).append("!!").append(nl);
            for (UserAccessCode uac : m_codes.values()) {
                sb.append(uac).append(nl);
            }
        }
        if (null == m_schedules) {
            sb.append("\tNo schedules defined!!").append(nl);
        } else {
            sb.append("\tNb schedules defined: ").append(m_schedules.size()).append("!!").append(nl);
            for (ScheduledProg sch : m_schedules) {
                sb.append(sch).append(nl);
            }
        }

        return sb.toString();
    }

    @Override
    public UserLocalAccess clone() throws CloneNotSupportedException {
        UserLocalAccess ula = (UserLocalAccess)super.clone();
        if (null == m_codes || 0 == m_codes.size()) {
            // nothing to deep copy
        } else {
            // the shallow copy shares the map: give the clone its own
            ula.m_codes = null;
            // Setting the clone's map to null first makes addCode build a new HashMap. Each cloned
            // code keeps its id, so the keys match the original's.
            Collection<UserAccessCode> uacs = m_codes.values();
            for (UserAccessCode uac : uacs) {
                ula.addCode(uac.clone());

            }
        }
        if (null == m_schedules) {
            // nothing to deep copy
        } else {
            // the shallow copy shares the list: give the clone its own
            ula.m_schedules = new ArrayList<>();
            // A new list for m_schedules first makes addSchedule append to it instead of
            // to the original's.
            for (ScheduledProg sch : m_schedules) {
                ula.addSchedule(sch.clone());
            }
        }
            
        return ula;
    }
    
    /**
     * Always id 0, the id the no-argument constructor gives.
     */
    public static XObjectId getUsersLocalAccessXid() {
        return new XObjectId(XNetObjectType.UserLocalAccessType, 0);
    }

    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.UserLocalAccessType, getId());
    }

    @Override
    public XNetObjectType[] getCorrespondingObjectTypes() {
        // Returns a copy so callers cannot alter the shared static array.
        return s_types.clone();
    }

    private static final XNetObjectType[] s_types = new XNetObjectType[] { XNetObjectType.UserLocalAccessType };
}
