/*
 * Carries one batch of equipment state updates as an event: changed states, added states, removed
 * object ids and states whose configuration check finished. Each of these is held in its own list,
 * which stays null until something is set or added. Producers fill the lists through the add and
 * set methods, and merge folds another batch into this one. Listeners use match to decide whether
 * a report concerns them, with an id of 0 acting as a wildcard. Every instance reports the system
 * object id, whatever its own id is.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Equipment state change event.
 *
 */
public class XStateChg extends XEvent {

	private static final long serialVersionUID = 1L;
	/** States. */
	private Collection<XNetStateObject> 	m_chgStates = null;
	/** States added */
	private Collection<XNetStateObject> 	m_addedStates = null;
	/** States removed */
	private Collection<XObjectId> 	m_removedXIds = null;
    /** States whose configuration check is completed */
    private Collection<XNetStateObject> m_configurationCheckCompleted = null;
	
	
	/**
	 * Constructs a state change event for the given GId.
	 */
	public XStateChg(int gId) {
		super(gId);
	}
	
	/**
	 * Constructs a state change event.
	 * @param states The changed states.
	 */
	public XStateChg(Collection<XNetStateObject> states) {
		// Id 0 makes this event match any state change report. The given collection itself is
		// kept, so later add calls append to the caller's collection.
		super(0);
		m_chgStates = states;
	}

	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if (r == null)
			return match;
		XEvent e = r.getEvent();		
		// A zero id matches every XStateChg report; otherwise the ids must be equal, e.g. event id
		// 5 matches a report whose event has id 5 but not one with id 7.
		return (getId()==0 || getId() == e.getId()) && (e instanceof XStateChg);
	}
	
	/**
	 * Returns if the state change has the same id than the given state.
	 * @param s a {@link XNetStateObject}
	 * @return <code>true</code> if this <code>XStateChg</code> match with the given
	 * <code>XNetState</code>
	 */
	@Override
	public boolean match(XNetStateObject s){
	    // Compares ids only, so here an id of 0 matches a state only if that state's id is also 0,
	    // unlike the report match.
	    return (getId() == s.getId());
	}
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder() ;
		String nl = System.getProperty("line.separator");
		sb.append("XStateChg event:").append(nl);
		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		// Only counts are printed, and a null list prints as 0.
		sb.append("\tNB Current states: " + (m_chgStates!=null?m_chgStates.size():0)).append(nl);
		sb.append("\tNB Added states: " + (m_addedStates!=null?m_addedStates.size():0)).append(nl);
		sb.append("\tNB Removed materials: " + (m_removedXIds!=null?m_removedXIds.size():0)).append(nl);
		return sb.toString();
	}
	
	/**
	 * Returns the changed states.
	 * @return the states.
	 */
	public Collection<XNetStateObject> getStates() {
		// Returns the live list, or null when no state was ever set or added, so callers must
		// handle null.
		return m_chgStates;
	}
	
	public Collection<XNetStateObject> getAddedStates() {
		return m_addedStates;
	}
	public Collection<XObjectId> getRemovedMaterialXids() {
		return m_removedXIds;
	}
	/**
	 * Replaces any states added before, and later addAddedState calls append to the given
	 * collection.
	 */
	public void setAddedStates(Collection<XNetStateObject> s){
		m_addedStates = s;
	}
	public void setRemovedMaterialXids(Collection<XObjectId> r){
		m_removedXIds = r;
	}
	public void addStateChg(XNetStateObject s){
	    // Null input is ignored, and a list is created only on the first non-null input, so
	    // getters stay null until real data arrives; duplicates are kept.
	    if (null != s){
    		if(m_chgStates == null){
    			m_chgStates = new ArrayList<XNetStateObject>();
    		}
    		m_chgStates.add(s);
	    }
	}
	
	public void addStateChgs(Collection<XNetStateObject> states){
	    if (null != states){
    		if(m_chgStates == null){
    			m_chgStates = new ArrayList<XNetStateObject>();
    		}
    		m_chgStates.addAll(states);
	    }
	}
	public void addRemovedState(XObjectId xid){
	    if (null != xid){
    		if(m_removedXIds == null){
    			m_removedXIds = new ArrayList<XObjectId>();
    		}
    		m_removedXIds.add(xid);
	    }
	}
	public void addRemovedStates(Collection<XObjectId> xids){
	    if (null != xids){
    		if(m_removedXIds == null){
    			m_removedXIds = new ArrayList<XObjectId>();
    		}
    		m_removedXIds.addAll(xids);
	    }
	}
	
	
	public void addAddedState(XNetStateObject s){
	    if (null != s){
    		if(m_addedStates == null){
    			m_addedStates = new ArrayList<XNetStateObject>();
    		}
    		m_addedStates.add(s);
	    }
	}
	
	public void addAddedStates(Collection<XNetStateObject> s){
	    if (null != s){
    		if(m_addedStates == null){
    			m_addedStates = new ArrayList<XNetStateObject>();
    		}
    		m_addedStates.addAll(s);
	    }
	}
	
    public Collection<XNetStateObject> getConfigurationCheckCompleted() {
        return m_configurationCheckCompleted;
    }

    public void addConfigurationCheckCompleted(XNetStateObject xs) {
        if (null != xs) {
            if (null == m_configurationCheckCompleted) {
                m_configurationCheckCompleted = new ArrayList<XNetStateObject>();
            }
            m_configurationCheckCompleted.add(xs);
        }
    }

	/**
	 * merge a StateChg to this one.
	 * 
	 * @param xsc
	 */
	public void merge(XStateChg xsc) {
		// Appends the other event's entries after this one's, sharing the same objects rather than
		// copying them. The id of this event is kept, and a null argument is ignored.
		if(null != xsc){
			if(null != xsc.m_chgStates){
				addStateChgs(xsc.m_chgStates);
			}
			if(null != xsc.m_addedStates){
				addAddedStates(xsc.m_addedStates);
			}
			if(null != xsc.m_removedXIds){
				addRemovedStates(xsc.m_removedXIds);
			}
			if(null != xsc.m_configurationCheckCompleted){
				if(null == m_configurationCheckCompleted){
					m_configurationCheckCompleted = new ArrayList<XNetStateObject>();
				}
				m_configurationCheckCompleted.addAll(xsc.m_configurationCheckCompleted);
			}
		}
	}

	@Override
	public boolean fitForType(final XNetObjectType t) {
		// Accepts every object type, so type filtering never drops this event.
		return true;
	}
	
	@Override
	public XObjectId getXObjectId() {
		// Always the system object with id 0, regardless of the id this event was built with.
		return new XObjectId(XNetObjectType.SystemType,0);
	}
}
