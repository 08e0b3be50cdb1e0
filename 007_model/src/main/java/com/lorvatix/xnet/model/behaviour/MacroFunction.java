package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.IndexedContainer;
import com.lorvatix.xnet.model.utils.KeyFinder;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * This class implements the macroFunction model.
 * It is defined by a list of {@link MFState}.
 * There can also be a "Comment" given by the Xconfig 
 * file that this macroFunction comes from. 
 * A macroFunction has no real role by itself,
 * but it represents a sequential list of several {@link XAction}
 * that can be called by dereference.
 */
public class MacroFunction extends XNetObjectWithLabel implements Serializable
{
	/**
	 * Serial version UID
	 */
    private static final long serialVersionUID = 1L;
    
    /**
     * List of macroFunction's states (represented by {@link MFState} instances).
     */
    private IndexedContainer<Integer, MFState> m_states = new IndexedContainer<Integer, MFState>(new KeyFinder<Integer, MFState>(){
        // States are indexed by their own id, so getState, removeState and the other lookups go
        // through MFState.getId().
        public Integer getKey(MFState o) {
            return o.getId();
        }    	    
    });
    
    /**
     * Constructor with parameters, creates a new MacroFunction instance
     * with the id, label and states given as parameters
     * @param _id identifier for this macroFunction
     * @param _label label for this macroFunction
     * @param states collection of states for this macroFunction
     */
    public MacroFunction(int _id, String _label, Collection<MFState> states) {
        super(_id);
        setLabel(_label);
        // The collection is handed to the container as given, and from here on its states are
        // keyed by id.
        m_states.setObjects(states); 
    }
    
    /**
     * Adds a macroFunction state to this macroFunction.
     * @param mf the MFState to add. 
     */
    public void addState(MFState mf) {
    	// A null state is ignored rather than stored.
    	if (mf != null)
    		m_states.addObject(mf);
    }
    
    /**
     * Remove a state from this macroFunction.
     * @param mfid identifier of the macroFunction state to remove.
     */
    public void removeState(int mfid) {
    	m_states.removeObject(mfid);
    }
    
    /**
     * Returns the macroFunction state with the given id.
     * @param mfid the macroFunction state identifier.
     * @return the MFState with the given id.
     */
    public MFState getState(int mfid) {
        return m_states.getObject(mfid);    	
    }
    
    /**
     * Returns this macroFunction list of states.
     * @return a collection of {@link MFState} instances.
     */
    public Collection<MFState> getStates() {
    	return m_states.getObjects();
    }

    /**
     * Sets the list of states for this macroFunction.
     * @param mfs the list of states.
     */
    public void setStates(Collection<MFState> mfs) {    	
    	m_states.setObjects(mfs);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append(String.format("MF \"%s\" (%d) :", getLabel(),getId())).append(nl);
        String comment = getComment();
        if (null != comment) {
            sb.append("\tComment: \"").append(comment).append("\"").append(nl);
        }
        
        sb.append("\tStates :").append(nl);
        sb.append(m_states).append(nl);
                
        return sb.toString();
    }
    
    /**
     * Return the number of states for this macroFunction.
     * @return the number of states for this macroFunction.
     */
    public int getNbStates() {
        return m_states.size();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
    	if (obj == this) {
    		return true;
    	}    	
    	if (!(obj instanceof MacroFunction)) {
    		return false;
    	}    	
    	if (!super.equals(obj)) {
    		return false;
    	}    		        
        MacroFunction other = (MacroFunction)obj;
        // Inherited fields are checked by super.equals first. Two macro functions are then equal
        // only when their state containers are equal too.
        if (!EqualHelp.areEquals(m_states, other.m_states)) {
            return false;
        }                
        return true;
    }
    
    public MacroFunction clone() throws CloneNotSupportedException {
        MacroFunction cl = (MacroFunction)super.clone();
        cl.m_states = newStateContainer();
        
        Collection<MFState> states = m_states.getObjects();
        if (states.size() > 0) {
        	for (MFState state: states) {
        		cl.addState(state.clone());
        	}
        }
                
        return cl;
    }

    private static IndexedContainer<Integer, MFState> newStateContainer() {
        return new IndexedContainer<Integer, MFState>(new KeyFinder<Integer, MFState>(){
            public Integer getKey(MFState o) {
                return o.getId();
            }
        });
    }
    
    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.XNetObject#getXObjectId()
     */
    public XObjectId getXObjectId() {
    	// This pairs the id with the MacroFunctionType tag, so it is not taken for an object of
    	// another type that has the same number.
    	return new XObjectId(XNetObjectType.MacroFunctionType,getId());
    }
    
    /**
     * Returns the classes of the actions of this macroFunction that match the given identifier.
     * @param xid the identifier to match.
     * @return the set of matching action classes, or null if none matches.
     */
    public Collection<Class<? extends XAction>> getActionsUsedByInterface(XObjectId xid) {
    	
    	if (null==m_states) {
    		return null;
    	}

    	// This stays null until the first match, so callers get null, not an empty set, when no
    	// action matches. The set keeps each action class once, however many actions share it.
    	Collection<Class<? extends XAction>> result = null;
    	
        for (MFState mf : m_states.getObjects()) {            
            List<XAction> acts = mf.getActions();            
            if (null != acts) {
                for (XAction act : acts) {
                	// This uses XObjectId.match rather than equals, so matching follows whatever
                	// rule match applies to xid.
                	if (act.getXObjectId().match(xid)) {
                		if (null==result) {
                			result = new HashSet<Class<? extends XAction>>();
                		}
                		result.add(act.getClass());
                	}
                }                
            }
        }
        
        return result;    	    	
    }
    
    /**
     * Limit the length of the macroFunction's label and macroFunction's states label.
     * It the label is longer than size, the label is truncated.
     * @param size the maximum size for the label. 
     */
    public void limitLabelsSize(int size) {
    	// The macro function's own label is limited first, then each state label. Example: with
    	// size 4, a state labelled "Morning" becomes "Morn". Labels of 4 characters or fewer, and
    	// null labels, are left alone.
    	limitLabelToSize(size);
    	
    	if (null!=m_states) {
            for (MFState mf : m_states.getObjects()) {
            	String l = mf.getLabel();
                if (null!=l && l.length()>size) {
                	l = l.substring(0,size);
                	mf.setLabel(l);
                }
            }    		
    	}
    }
    
    /**
     * Return a list with all the modules involved into this macroFunction.
     * @return A collection of Integer of the modules involved into this macroFunction.
     */
    public Collection<Integer> extractMids() {
    	// This returns null, not an empty set, when there are no states.
    	Collection<Integer> mids = null;
    	
    	Collection<MFState> mfss = getStates();
    	if (null!=mfss && !mfss.isEmpty()) {
    		mids = new HashSet<Integer>();
    		for (MFState mfs:mfss) {
    			List<XAction> acts = mfs.getActions();
    			Collection<Integer> gids =  IdConverter.extractGids(acts);	        	
    			// The running set is passed in and replaced by the returned value, so module ids
    			// accumulate across all states.
    			mids = IdConverter.extractMids(gids, mids);
    		}    		
    	}	    	
    	
    	return mids;
    }    
}
