package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.StateException;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.NumericOperator;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This class implements a single expression involved in a {@link NumericCondition}.
 * A {@link NumericExpression} is defined by a main event ({@link XEvent}) and a list
 * of simple operations ({@link NumericOperation}, which are either additions or
 * substractions).
 * The aim of this is to be able to evaluate the state by adding and substracting
 * inputs to the main event.
 * This class consists of two aggregated fields and a few accessors.
 */
public class NumericExpression implements Cloneable, Serializable
{
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;   

	/**
	 * first event used in the expression
	 * (the corresponding {@link XEvent}.
	 */
	private XEvent m_event = null;
	
	/**
	 * optional additional events used in the expression
	 * (the corresponding {@link NumericOperation}
	 * are stored into a list ( {@link List} ).
	 */
	private List<NumericOperation> m_numOperations = null;			
	
	/**
	 * Constructor with parameters, creates a new instance of NumericExpression with the 
	 * {@link XEvent} and list of operations given as parameters.
	 * @param ev first {@link XEvent}
	 * @param ops list of {@link NumericOperation} to do with the first {@link XEvent}.
	 */
	public NumericExpression(XEvent ev, List<NumericOperation> ops) {
		m_event = ev;
		m_numOperations = ops;
	}

	/**
	 * Returns the first event of this expression.
	 * @return the first {@link XEvent} of the expression.
	 */
	public XEvent getEvent() {
		return m_event;
	}
	
	/**
	 * Returns the list of operations to do on the first event.
	 * @return the {@link List} of {@link NumericOperation}
	 */
	public List<NumericOperation> getNumOperations() {
		return m_numOperations;
	}
	
    /**
     * Get the value of the expression, evaluated in the state smi.
     * The value is calculated in two stages:
     *  - first, the input state of the first {@link XEvent} is retrieved
     *    to get its integer value.
     *  - then, each operation in the list is evaluated, according to its operator
     *    (addition or substraction of the value of its input state).
     * @param smi The state of the interface states manager.
     * @return An integer which value is the evaluated expression in the state smi.
     * @throws StateException when a state is in error.
     */
    public int getValue(IStatesHolder smi) throws StateException {
    	int result = 0;
        // This tracks the event being read, so any failure below reports the id of the event that
        // caused it.
        int currentEvGid = m_event.getId();
        // StateException is caught and rethrown first so its own message survives. Every other
        // exception is turned into state.exception.notfound.
        try {
	        // Any lookup failure, including a state that is not an XInputState, reaches the
	        // generic catch and becomes a not-found StateException.
	        XInputState xi = (XInputState)smi.getObjectState(new XObjectId(XNetObjectType.InterfaceType, m_event.getId()));
	        if (xi.getError() != StateError.NoError ) {
	        	throw new StateException(xi.getId(), "state.exception.inError");
	        }
	        Integer value = xi.getValue();
	        // A null value means the state does not carry the number the configuration expects.
	        if (value == null) {
	    		throw new StateException(currentEvGid, "state.exception.config.mismatch");	        	    		         	
	        }			            		            
	        result = xi.getValue();
	        // Then, for each numeric operations, we retrieve the value and perform the corresponding operation 
	        if (null != m_numOperations) {
		        for (NumericOperation numOp : m_numOperations) {
		        	currentEvGid = numOp.getEvent().getId();
				    xi = (XInputState)smi.getObjectState(new XObjectId(XNetObjectType.InterfaceType, currentEvGid));
				    if (xi.getError() != StateError.NoError ) {
				    	throw new StateException(xi.getId(), "state.exception.inError");
				    }			            		            		
				    value = xi.getValue();
			        if (value == null) {
			    		throw new StateException(currentEvGid, "state.exception.config.mismatch");	        	    		         	
			        }			            		            		        	
		        	// Example: a main value of 5 with the operations +3 and -2 evaluates to 6. The
		        	// sums use int arithmetic and wrap on overflow.
		        	if (numOp.getOperator()==NumericOperator.NumericOperatorA) {
		        		result += value;
		        	} else if (numOp.getOperator()==NumericOperator.NumericOperatorS) {
		        		result -= value;
		        	} else {
		        		// This exception is caught by the generic handler below and reported as a
		        		// not-found StateException for the current event.
		        		throw new IllegalArgumentException("Invalid NumericOperator "+numOp.getOperator());
		        	}	        	
		        }
	        }
        } catch (StateException sex) {
    		// Process the case when a state error arises.
        	throw sex;
        } catch (Exception ex) {
    		// Process the cases here:
    		//   - The state identifier is not found, or the state is not of the supported type.
    		throw new StateException(currentEvGid, "state.exception.notfound");        	
        }
        return result;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("NumericExpression : ").append(nl);
		sb.append("( ").append(m_event);
		if (m_numOperations!=null && m_numOperations.size() > 0) {
			for (NumericOperation numOp : m_numOperations) {
				sb.append(" ").append(numOp);
			}
			sb.append(" ) ").append(nl);
		}		
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {    	
		if (obj == this) {
			return true;
		}    	
		if (obj==null || !(obj instanceof NumericExpression)) {
			return false;
		}        
		NumericExpression otherNumericExpression = (NumericExpression)obj;
		return EqualHelp.areEquals(otherNumericExpression.m_event, m_event) &&
				EqualHelp.areEquals(otherNumericExpression.m_numOperations, m_numOperations);
	}

    /**
     * Sets the field event.
     * @param event The event to set.
     */
    public void setEvent(XEvent event) {
        m_event = event;
    }

	/**
	 * Sets the list field numOperations.
	 * @param list The list to set.
	 */
	public void setOperations(List<NumericOperation> list) {
		m_numOperations = list;
	}
    
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public final NumericExpression clone() throws CloneNotSupportedException  {       
		NumericExpression numExp = (NumericExpression)super.clone();
		// The event and each operation are cloned into a new list, so the copy can be edited
		// without touching this expression.
		numExp.m_event = m_event.clone();
		if (m_numOperations!=null) {
			List<NumericOperation> numOps = new ArrayList<NumericOperation>();
			for (NumericOperation numOp : m_numOperations) {
				numOps.add(numOp.clone());
			}
			numExp.m_numOperations = numOps;
		}
		return numExp;
	}

    /**
     * Converts the events of this expression; the first converted event becomes the main event,
     * the others are added as operations.
     * @param xidToNewXids mapping from old identifiers to new identifiers.
     * @return the converted expression, or null if no event remains.
     */
    public NumericExpression convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
    	XEvent firstEvent = null;
    	List<NumericOperation> numOps = null;
    	NumericExpression result = null;
    	// first event
    	Collection<XEvent> newEvents = m_event.convertElements(xidToNewXids);
    	if (null!=newEvents) {
    		for (XEvent newEvt : newEvents) {
    			if (null==firstEvent) {
    				firstEvent = newEvt;
    			} else {
    				if (null==numOps) {
    					numOps = new ArrayList<NumericOperation>();
    				}
    				numOps.add(new NumericOperation(NumericOperator.NumericOperatorA,newEvt));
    			}
    		}
    	}
    	if (null!=m_numOperations) {
        	for (NumericOperation numOp : m_numOperations ) {
        		Collection<XEvent> newOpEvents = numOp.getEvent().convertElements(xidToNewXids);
        		if (null!=newOpEvents) {
        			for (XEvent newEvt : newOpEvents) {
            			// If the main event converts to nothing, the first surviving operand takes
            			// the main slot without its operator. Later operands keep theirs.
            			if (null==firstEvent) {
            				firstEvent = newEvt;
            			} else {
            				if (null==numOps) {
            					numOps = new ArrayList<NumericOperation>();
            				}
            				numOps.add(new NumericOperation(numOp.getOperator(),newEvt));
            			}
        			}
        		}
        	}
    	}
    	// Final processing
    	if (null!=firstEvent) {
    		// The result is null when no event survived, and numOps stays null when only one did.
    		result = new NumericExpression(firstEvent, numOps);
    	}
    	return result;
    }        

    /**
     * Adds to eventClasses the classes of the events of this expression whose identifier equals xid.
     * @param eventClasses the collection to fill.
     * @param xid the identifier to look for.
     */
    public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid) {    	
    	// Exact XObjectId equality is used here, not match.
    	if (null!=m_event && m_event.getXObjectId().equals(xid)) {
    		eventClasses.add(m_event.getClass());
    	}    	
    	if (m_numOperations!=null) {
    		for (NumericOperation numOp : m_numOperations) {
    			XEvent ev = numOp.getEvent();
    			if (ev.getXObjectId().equals(xid)) {
    				eventClasses.add(ev.getClass());
    			}
    		}
    	}    		
    }    
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// A constant hash is consistent with equals for any content.
    	return 10;
    }
    
    /**
     * Tells whether this expression has neither a main event nor operations.
     * @return true if the expression is empty.
     */
    public boolean isEmpty() {
		boolean empty = false;
    	// The expression is empty only when there is no main event and no operations. A null list
    	// and an empty list count the same.
    	if (null==m_event && (null==m_numOperations || m_numOperations.isEmpty())) {
			empty = true;
		}
		return empty;    	
    }
}
