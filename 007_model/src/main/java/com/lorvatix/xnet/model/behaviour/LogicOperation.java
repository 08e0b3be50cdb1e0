package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.enums.LogicOperator;

import java.io.Serializable;

/** Table des logiques possibles entre une Condition et des Evenements 
 *
 */
public class LogicOperation implements Cloneable, Serializable {

	/**
	 * Pairs an operator with an event. LogicCondition applies it to the running result of the
	 * events that come before it.
	 */
	private static final long serialVersionUID = 1L;

	private LogicOperator	m_operator = null;
    private LogicEvent	m_logicEvent = null;
    
	/**
	 * @return le Logic Event.
	 */
	public LogicEvent getLogicEvent() {
		return m_logicEvent;
	}
	
	/**
	 * @return le Logical Operator.
	 */
	public LogicOperator getOperator() {
		return m_operator;
	}
	
	/** Construit une LogicOperation.
	 * @param operator
	 * @param event
	 */
	public LogicOperation(LogicOperator operator, LogicEvent event) {
	    m_logicEvent = event;
	    m_operator = operator;
	}
	
	/**
	 * @return Une chaine representant un Logical Operator
	 */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(" ").append(m_operator).append(" ").append(m_logicEvent);
        
        return sb.toString();
    }

	
    /**
     * Return la comparaison de deux LogicalOperation 
     * @param obj
     */
    public boolean equals ( Object obj ) {
        boolean result = false;
        if ( obj == this ) {
            result = true;
        } else {
            if ( obj == null || !(obj instanceof LogicOperation ) ) {
                result = false;
            } else {
                LogicOperation otherLogicOperation = (LogicOperation) obj;
                // Operators are compared by reference, and two null events are equal.
                result = (( otherLogicOperation.m_operator == m_operator ) 
                		  &&  (otherLogicOperation.m_logicEvent == null ? m_logicEvent == null
                				  : otherLogicOperation.m_logicEvent.equals(m_logicEvent)));
            }
        }
        return result;
    }

    /**
     * Effectue une recopie en profondeur.
     */
    public final LogicOperation clone() throws CloneNotSupportedException {
    	LogicOperation logOp = (LogicOperation) super.clone();
    	// The event is copied deeply, while the operator reference is copied as is.
    	logOp.m_logicEvent = (m_logicEvent != null ? m_logicEvent.clone() : null);
    	logOp.m_operator = m_operator;
    	return logOp;
    }

	/**
	 * A constant hash stays consistent with equals, but every operation lands in one bucket.
	 */
	public int hashCode() {
		// TODO hashCode - not very useful 
		return 10;
	}
}
