/*
 * A user's access code record. It holds the name (kept as the inherited label), the first name,
 * the code digits as a decimal string with how they should be shown, and optional schedules. It
 * also holds the posts the code grants access to: a plain id collection for X1 posts, or an
 * id-to-profile map for X2 posts. Server user group ids are delegated to an owned ServerUGHolder.
 * Three comparisons serve different needs: equals, equalsNoSchedule and equalsIgnoringId. clone
 * deep-copies the schedules and the user group holder.
 */
package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.behaviour.ScheduledProg;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class UserAccessCode extends XNetObjectWithLabel implements IServerUGHolder {

    private static final long serialVersionUID = 1L;

    /**
     * Object id for the (unique) UAC instance 
     */
    public static final int USERACCESSCODE_MAINID = -1;
    
    /**
     * The maximum number of characters for firstname and name for a UserAccessCode.
     */
    public static final int UASERACCESSNAMES_MAXLENGTH = 16;
    
    /**
     * The maximum number of digits for a UserAccessCode code.
     */
    public static final int UASERACCESSCODE_MAXLENGTH = 20;
    
    /**
     * Only chooses how the code is rendered. getCodedisplay parses the code string as decimal in
     * both cases.
     */
    public enum CodeFormat { CF_Decimal, CF_Hexadecimal }
    
    private String m_firstname = null;  
    
    private String m_code = null;
    
    /**
     * Constructors that take no format leave this at decimal.
     */
    private CodeFormat m_format = CodeFormat.CF_Decimal;
    
    /**
     * Null rather than empty when there are no schedules, a rule that setScheduledProgs keeps.
     */
    private List<ScheduledProg> m_scheduledProgs = null;
    
    /**
     * X1 specific : The postes which can be given access with this code.
     */
    private Collection<XObjectId> m_postXids = null;
    
    /**
     * X2 specific : The postes which can be given access with this code, with their profile id.
     */
    private Map<XObjectId, Integer> m_postXidToProfileId = null;
    
    /**
     * Server user group ids holder
     */
    private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
    
    /**
     * Name, first name and code stay null until set.
     */
    public UserAccessCode(int id) {
        super(id);
    }
    
    public UserAccessCode(int id, String name, String firstname, String code) {
        super(id);
        setName(name);
        setFirstname(firstname);
        setCode(code);
    }
    
    public UserAccessCode(int id, String name, String firstname, CodeFormat f, String code) {
        super(id);
        setName(name);
        setFirstname(firstname);
        setFormat(f);
        setCode(code);
    }
    
    public String getFirstname() {
        return m_firstname;
    }

    public void setFirstname(String mFirstname) {
        this.m_firstname = mFirstname;
    }

    
    /**
     * The name is stored as the inherited label, so setName and setLabel change the same value.
     */
    public String getName() {
        return getLabel();
    }

    public void setName(String mName) {
        setLabel(mName);
    }

    public String getCode() {
        return m_code;
    }

    public void setCode(String mCode) {
        this.m_code = mCode;
    }

    public CodeFormat getFormat() {
        return m_format;
    }

    public void setFormat(CodeFormat f) {
        m_format = f;
    }

    public List<ScheduledProg> getScheduledProgs() {
        return m_scheduledProgs;
    }

    /**
     * Stores a copy, so later changes to the argument don't reach this object. An empty list is
     * stored as null, so "no schedules" has one representation.
     */
    public void setScheduledProgs(List<ScheduledProg> scheduled) {
        if (null == scheduled || 0 == scheduled.size()) {
            m_scheduledProgs = null;
        } else {            
            m_scheduledProgs = new ArrayList<>();
            m_scheduledProgs.addAll(scheduled);
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof UserAccessCode))
            return false;
        
        // The inherited state is compared first, through super.equals.
        if (!super.equals(obj)) {
            return false;
        }
        
        UserAccessCode other = (UserAccessCode)obj;
        
        if (!EqualHelp.areEquals(m_firstname, other.m_firstname)) {
            return false;
        }
        
        if (!EqualHelp.areEquals(m_code, other.m_code)) {
            return false;
        }
        
        if (!EqualHelp.areEquals(m_format, other.m_format)) {
            return false;
        }
        
        // The fields compared here end with the schedules. Post ids, the X2 profile map and the
        // server user group ids are not compared in this method.
        if (!EqualHelp.areEquals(m_scheduledProgs, other.m_scheduledProgs)) {
            return false;
        }
        
        return true;
    }

    /**
     * Specific compare => compares only firstname, name and code.
     */
    public boolean equalsNoSchedule(Object obj) {
        // The format is left out as well, so a code "255" in decimal and the same "255" in
        // hexadecimal count as equal. The label is compared directly instead of through
        // super.equals.
        if (obj == this)
            return true;

        if (!(obj instanceof UserAccessCode))
            return false;
        
        UserAccessCode other = (UserAccessCode)obj;
        
        if (!EqualHelp.areEquals(m_firstname, other.m_firstname)) {
            return false;
        }
        if (!EqualHelp.areEquals(getLabel(), other.getLabel())) {
            return false;
        }
        if (!EqualHelp.areEquals(m_code, other.m_code)) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Specific compare => does not compare the ID.
     */
    public boolean equalsIgnoringId(Object obj) {
        // Same fields as equals, but the label is compared directly in place of calling
        // super.equals, which is how the id is left out.
        if (obj == this)
            return true;

        if (!(obj instanceof UserAccessCode))
            return false;
        
        UserAccessCode other = (UserAccessCode)obj;
        
        if (!EqualHelp.areEquals(m_firstname, other.m_firstname)) {
            return false;
        }
        if (!EqualHelp.areEquals(getLabel(), other.getLabel())) {
            return false;
        }
        if (!EqualHelp.areEquals(m_code, other.m_code)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_format, other.m_format)) {
            return false;
        }
        if (!EqualHelp.areEquals(m_scheduledProgs, other.m_scheduledProgs)) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields print as "null", and each post section appears only when it is set.
        String nl = System.getProperty("line.separator");

        sb.append("UAC (id =  ").append(getId()).append(")");
        sb.append(getLabel()).append(" (N) ");
        sb.append(m_firstname).append(" (F) ");
        sb.append(String.format("code: %s (format:%s)", m_code, String.valueOf(m_format))).append(nl);
        if (null != m_scheduledProgs) {
            sb.append("\tScheduled Progs : ").append(nl).append(m_scheduledProgs).append(nl);
        }
        if (null != m_postXids) {
            sb.append("\tX1 Post xids : ").append(m_postXids).append(nl);
        }
        if (null != m_postXidToProfileId) {
            sb.append("\tX2 Post xids to profile id: ").append(m_postXidToProfileId).append(nl);
        }
        
        return sb.toString();
    }
    
    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.UserAccessCodeType, getId());
    }
    
    /**
     * getMainXObjectId and getDefaultMainUAC both use USERACCESSCODE_MAINID, so the default main
     * code reports the id -1 given here.
     */
    public static XObjectId getMainXObjectId() {
        return new XObjectId(XNetObjectType.UserAccessCodeType, USERACCESSCODE_MAINID);
    }
    
    public static UserAccessCode getDefaultMainUAC() {
        return new UserAccessCode(USERACCESSCODE_MAINID);
    }
    
    @Override
    protected UserAccessCode clone() throws CloneNotSupportedException {
        
        UserAccessCode clone = (UserAccessCode)super.clone();
        // Without a fresh holder, the clone and the original would share one holder, and adding a
        // user group id to one would change the other.
        clone.m_serverUGHolder = new ServerUGHolder();
        clone.m_serverUGHolder.setServerUGIds(m_serverUGHolder.getServerUGIds());

        // deep copy of the schedules; the other references, but the server UG holder, are shared with the original
        if (null != m_scheduledProgs && 0 != m_scheduledProgs.size()) {
            List<ScheduledProg> clonedSches = new ArrayList<>();
            for (ScheduledProg sch : m_scheduledProgs) {
                clonedSches.add(sch.clone());
            }
            clone.m_scheduledProgs = clonedSches;
        }
        
        return clone;
    }

    /**
     * True only for a non-null, non-empty list.
     */
    public boolean gotSchedules() {
        return null != m_scheduledProgs && m_scheduledProgs.size() > 0;
    }

    public Collection<XObjectId> getPostXids() {
        return m_postXids;
    }

    /**
     * Stores the caller's collection itself, so addPostXid may later add into it.
     */
    public void setPostXids(Collection<XObjectId> g) {
        m_postXids = g;
    }
    
    /**
     * With no collection set yet, a HashSet is started, so adding the same id twice keeps one
     * copy.
     */
    public void addPostXid(XObjectId xid) {
        if (null == m_postXids) {
            m_postXids = new HashSet<>();
        }
        m_postXids.add(xid);
    }

    public Map<XObjectId, Integer> getX2PostXids() {
        return m_postXidToProfileId;
    }

    /**
     * Stores the caller's map itself, without copying it.
     */
    public void setX2PostXids(Map<XObjectId, Integer> g) {
        m_postXidToProfileId = g;
    }
    
    /**
     * put replaces the profile of a post that is already present.
     */
    public void addX2PostXid(XObjectId xid, int profileId) {
        if (null == m_postXidToProfileId) {
            m_postXidToProfileId = new HashMap<>();
        }
        m_postXidToProfileId.put(xid, profileId);
    }
    
    /**
     * Returns a new list of the map's keys, so changing the list doesn't touch the map. Returns
     * null when no X2 map is set.
     */
    public Collection<XObjectId> getX2PostXidsCollection() {
        Collection<XObjectId> result = null;
        if (null != m_postXidToProfileId) {
            result = new ArrayList<>();
            result.addAll(m_postXidToProfileId.keySet());
        }
        return result;
    }
    
    /**
     * Returns 0 both for a post that is absent and for a post stored with profile 0.
     */
    public int getProfileIdForPostXid(XObjectId xid) {
        int profileId = 0;
        if (null != m_postXidToProfileId) {
            Integer profileIdInt = m_postXidToProfileId.get(xid);
            if (null != profileIdInt) {
                profileId = profileIdInt;
            }
        }
        
        return profileId;
    }

    /**
     * Each server user group method delegates to the holder, which clone replaces per copy.
     */
    @Override
    public void addServerUGId(int serverUGId) {
        m_serverUGHolder.addServerUGId(serverUGId);
    }

    @Override
    public void setServerUGIds(Collection<Integer> ugids) {
        m_serverUGHolder.setServerUGIds(ugids);
    }

    @Override
    public Collection<Integer> getServerUGIds() {
        return m_serverUGHolder.getServerUGIds();
    }

    @Override
    public boolean gotServerUGIds() {
        return m_serverUGHolder.gotServerUGIds();
    }
    
    @Override
    public void removeServerUGId(int serverUGId) {
        m_serverUGHolder.removeServerUGId(serverUGId);
    }

}
