package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implements a single numeric {@link AdvEvent}.
 * It is defined by a single {@link NumericCondition}.
 */
public class NumericAdvEvent extends AdvEventBase
{
	/**
	 * Serial version UID
	 */
    private static final long serialVersionUID = 1L;

    /**
     * The unique {@link NumericCondition} of this {@link AdvEvent}.
     */
    private NumericCondition m_condition = null;

    /**
     * Constructor with parameter, create a new instance of {@link NumericAdvEvent} with the numeric
     * condition cond as parameter.
     * @param cond the numeric condition for this {@link AdvEvent}.
     */
    public NumericAdvEvent(NumericCondition cond) {
        m_condition = cond;
    }

    /**
     * Returns the numeric condition.
     * @return the numeric condition for this {@link AdvEvent}. 
     */
    public NumericCondition getCondition() {
        return m_condition;
    }

    public boolean isRealised(IStatesHolder smi) {
        return m_condition.isRealised(smi);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("LogicAdvEvent :").append(nl);
        sb.append("\tCondition ").append(m_condition);
        sb.append("Delay = ").append(getDelay()).append(nl);
        sb.append("Tempo = ").append(getTempo()).append(nl);
        return sb.toString();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {    	
    	if (obj == this) {
    		return true;
    	}    	
        if (obj==null || !(obj instanceof NumericAdvEvent)) {
            return false;
        }        
        NumericAdvEvent otherNumericAdvEvent = (NumericAdvEvent)obj;
        return super.equals(obj) &&
        		EqualHelp.areEquals(otherNumericAdvEvent.m_condition, m_condition);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public final NumericAdvEvent clone() throws CloneNotSupportedException {
        NumericAdvEvent nae = (NumericAdvEvent)super.clone();
        // The condition is deep-cloned so that removeElements or the setters on the copy leave the
        // original's expression untouched.
        nae.m_condition = m_condition.clone();
        return nae;
    }

    public NumericAdvEvent convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
    	NumericAdvEvent result = null;
		// This returns null when no event survives the conversion. Otherwise it returns a new
		// event carrying the same delay and tempo.
		NumericCondition newNumCond = m_condition.convertElements(xidToNewXids);
		if (null!=newNumCond) {
			result = new NumericAdvEvent(newNumCond);
			result.setDelay(getDelay());
			result.setTempo(getTempo());
		}
    	return result;
    }        
    
    public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid) {    	
        if (null!=m_condition) {
        	m_condition.getEventsUsedByInterface(eventClasses, xid);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// Every instance hashes to the same value, which stays consistent with equals whatever the
    	// condition holds.
    	return 10;
    }
    
    public boolean removeElements(IGIDMatcher m) {
		boolean modified = false;
    	if (null!=m_condition) {
        	NumericExpression numExp = m_condition.getNumericExpression();
    		if (null!=numExp) {
    			// First, we see if numExp.getEvent() has to be modified 
    			XEvent nev = numExp.getEvent();
    			// A main event is assumed to be present. Example: for A + B - C with A matched,
    			// the main slot is cleared here and the loop keeps B and C. B is then promoted,
    			// leaving B - C.
    			if (m.match(nev.getGId())) {
    				nev = null;
    				numExp.setEvent(nev);
    				modified = true;
    			}
    			// Then, we see if each event in the NumericOperations list has to be removed
    			List<NumericOperation> numOps = numExp.getNumOperations();
        		if (null!=numOps) {
        			// An explicit iterator is used so that matched operations can be removed
        			// during the scan.
        			Iterator<NumericOperation> iter = numOps.iterator();
        			while (iter.hasNext()) {
        				NumericOperation numOp = iter.next();
        				XEvent tmpNev = numOp.getEvent();
            			if (m.match(tmpNev.getGId())) {
            				iter.remove();
            				modified = true;
            			}
        			}
        		}
        		// If the first event in numExp has to be removed but there are still items in numOps, we shift numOps
        		if (null==nev && null!=numOps) {
        			if (!numOps.isEmpty()) {
        				// The promoted operation's operator is dropped, and its event becomes the
        				// main, unsigned term.
        				nev = numOps.remove(0).getEvent();
        				numExp.setEvent(nev);
        			}
        			// If there is no more elements in numExp and numOps, we remove the whole structure
        			if (numExp.isEmpty()) {
        				// When every term has been removed, the condition is left with no
        				// expression, which isEmpty then reports.
        				numExp = null;
        			}
        		}
        		m_condition.setNumericExpression(numExp);
    		}
    	}    	
		return modified;   	
    }
    
    public boolean isEmpty() {
		boolean empty = false;
    	// A missing condition counts as empty, as does a condition whose expression is empty.
    	if (null==m_condition || m_condition.isEmpty()) {
			empty = true;
		}
		return empty;    	
    }    

    public Collection<Integer> getEventsRemoteMids(int mid, Collection<Integer> remMids) {
    	// Each call's result replaces the running collection, so callers must use the returned
    	// value rather than rely on remMids being filled in place.
    	Collection<Integer> finalremMids = remMids;
        if (null!=m_condition) {
        	NumericExpression ne = m_condition.getNumericExpression();
        	if (null!=ne) {
        		// first event
        		XEvent ev = ne.getEvent();
        		if (null != ev) {
        			finalremMids = IdConverter.addRemoteMid(mid, ev.getModuleId(), finalremMids);
        		}
        		// other events
        		List<NumericOperation> numOps = ne.getNumOperations();
        		if (null!=numOps) {
        			for (NumericOperation numop : numOps) {
        				ev = numop.getEvent();
                		if (null != ev) {
                			finalremMids = IdConverter.addRemoteMid(mid, ev.getModuleId(), finalremMids);
                		}        				
        			}
        		}
        	}
        }    
        return finalremMids;
    }    
}
