package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.StateException;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.LogicOperator;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** 
 * Cet objet compose les Modules et MFStates par operation logiques.
 */
public class LogicCondition implements Condition, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	private LogicEvent m_logicEvent = null;
	/**
	 * Null means no operations. An empty list gives the same result in isRealised and isEmpty.
	 */
	private List<LogicOperation> m_logicOperations = null;
	
	/**
	 * Cree un LogicCondition.
	 * @param event
	 * @param operations
	 */
	public LogicCondition(LogicEvent event, List<LogicOperation> operations) {
	    m_logicEvent = event;
	    m_logicOperations = operations;
	}

    /** 
     * @return le m_logicEvent 
     */
    public LogicEvent getLogicEvent() {
		return m_logicEvent;
	}

	/**
	 * @param event Initialise le m_logicEvent 
	 */
	public void setLogicEvent(LogicEvent event) {
		m_logicEvent = event;
	}

	/**
	 * @param list Initialise la liste des Operations
	 */
	public void setLogicOperations(List<LogicOperation> list) {
		m_logicOperations = list;
	}

	/**
	 * @return Retourne la liste de Operations Logiques
	 */
	public List<LogicOperation> getLogicOperations() {
		return m_logicOperations;
	}
	
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("LogicCondition :").append(nl);
        sb.append("\t( ").append(m_logicEvent);
        if(m_logicOperations != null){
	        for (LogicOperation logOp : m_logicOperations) {
	            sb.append(" ").append(logOp);
	        }
        }
        sb.append(" )").append(nl);
        return sb.toString();
    }
	
    public boolean isRealised(IStatesHolder smi) throws StateException {
        // Requires a non-null main event. An unknown operator leaves the running result unchanged.
        boolean result = m_logicEvent.isRealised(smi);
        if (m_logicOperations == null) {
            return result;
        }
        //Evalue et combine le résultat avec les operandes
        for (LogicOperation logOp : m_logicOperations) {
            boolean operandValue = logOp.getLogicEvent().isRealised(smi);
            if ( logOp.getOperator() == LogicOperator.LogicOperatorAND ) {
                result = result && operandValue;
            } else if ( logOp.getOperator() == LogicOperator.LogicOperatorNAND ) {
                // NAND and NOR combine the running result with the operand. Example: true NAND
                // true gives false, then false NOR false gives true.
                result = !result || !operandValue;
            } else if ( logOp.getOperator() == LogicOperator.LogicOperatorNOR) {
                result = !result && !operandValue;
            } else if ( logOp.getOperator() == LogicOperator.LogicOperatorOR) {
                result = result || operandValue;
            } else if ( logOp.getOperator() == LogicOperator.LogicOperatorXOR) {
                // 'or exclusif'
                result ^= operandValue;
            }
        }
        return result;
    }
    
    public boolean equals ( Object obj ) {
        boolean result = false;
        if ( obj == this ) {
            result = true;
        } else {
            if ( obj == null || !(obj instanceof LogicCondition ) ) {
                result = false;
            } else {
                LogicCondition otherLogicCondition = (LogicCondition) obj;
                // Operations are compared in list order, so the same operations in another order
                // are not equal.
                result = EqualHelp.areEquals(otherLogicCondition.m_logicEvent,m_logicEvent)  
                	&&  EqualHelp.areEquals(otherLogicCondition.m_logicOperations,m_logicOperations);
            }
        }
        return result;
    }
    
    /**
     * Effectue une recopie en profondeur.
     */
    public final LogicCondition clone() throws CloneNotSupportedException {
    	LogicCondition lCond = (LogicCondition) super.clone();
    	// A null operation list stays null in the clone through super.clone.
    	lCond.m_logicEvent = (m_logicEvent != null ? m_logicEvent.clone() : null);
    	if (m_logicOperations != null) {
    		List<LogicOperation> ops = new ArrayList<LogicOperation>();
    		for (LogicOperation lo : m_logicOperations) {
    			ops.add(lo.clone());
    		}
    		lCond.m_logicOperations = ops;
    	}
    	return lCond;
    }

	/**
	 * Genere une Logique comportant les mêmes members que celle definie par l'objet en parametres a l'exception pres
	 * que les membres sont ceux contenus dans la table newXids.
	 * @param xidToNewXids
	 * @return la nouvelle condition, ou null si aucun evenement n'a ete genere.
	 */
	public LogicCondition convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {
		LogicEvent firstLogicEvent = null;
		List<LogicOperation> logOps = null;
		LogicCondition result = null;
		
		// Le premier evenement devient la condition de l'objet, les autres vont 
		// ici dans des operations de type OU, c'est comme associer N conditions pour un objet
		// par un OU logique.
		//
    	Collection<LogicEvent> newEvents = m_logicEvent.convertElements(xidToNewXids);
    	if (null != newEvents) {
    		for (LogicEvent newLogEvt : newEvents) {
    			if (null == firstLogicEvent) {
    				firstLogicEvent = newLogEvt;
    			} else {
    				if (null == logOps) {
    					logOps = new ArrayList<LogicOperation>();
    				}
    				logOps.add(new LogicOperation(LogicOperator.LogicOperatorOR, newLogEvt));
    			}
			}
    	}
    	
    	// Les autres operations sont enregistrees telles quelles.
    	//
    	if (null != m_logicOperations) {
        	for (LogicOperation logOp : m_logicOperations) {
            	Collection<LogicEvent> newOpEvents = logOp.getLogicEvent().convertElements(xidToNewXids);
				if (null != newOpEvents) {
		    		for (LogicEvent newLogEvt : newOpEvents) {
		    			// When the main event produced nothing, the first converted operation
		    			// event becomes the main event and its operator is dropped.
		    			if (null == firstLogicEvent) {
		    				firstLogicEvent = newLogEvt;
		    			} else {
		    				if (null == logOps) {
		    					logOps = new ArrayList<LogicOperation>();
		    				}
		    				logOps.add(new LogicOperation(logOp.getOperator(), newLogEvt));
		    			}
					}
		    	}
    		}
    	}
    	
    	// Null when neither the main event nor any operation produced an event.
    	if (null != firstLogicEvent) {
    		result = new LogicCondition(firstLogicEvent, logOps);
    	}
    	return result;
	}

    /**
     * @see com.lorvatix.xnet.model.behaviour.AdvEventInterface#getEventsUsedByInterface(java.util.Collection, com.lorvatix.xnet.model.XObjectId)
     */
    public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid) {
    	if (null != m_logicEvent) {
    		XEvent ev = m_logicEvent.getEvent();
    		// Only events on objects matching xid are added. Whether duplicates are kept depends
    		// on the collection passed in.
    		if (ev.getXObjectId().match(xid)) {
    			eventClasses.add(ev.getClass());
    		}
    	}
    	
    	if (null != m_logicOperations) {
        	for (LogicOperation logOp : m_logicOperations) {
            	LogicEvent lev = logOp.getLogicEvent();
            	// Every operation is expected to hold an event.
            	XEvent ev = lev.getEvent();
        		if (ev.getXObjectId().match(xid)) {
        			eventClasses.add(ev.getClass());
        		}
        	}
    	}
    }

	public int hashCode() {
		// TODO hashCode - not very useful 
		return 10;
	}
	
	/**
	 * Empty only when there is no main event and no operation, whether the list is null or empty.
	 */
	public boolean isEmpty() {
		boolean empty = false;
		if ((null == m_logicEvent) && 
			((null == m_logicOperations) || (true == m_logicOperations.isEmpty()))) 
		{
			empty = true;
		}
		return empty;
	}

}
