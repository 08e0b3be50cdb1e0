package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.enums.NumericOperator;

import java.io.Serializable;

/**
 * This class implements a single operation used in the
 * definition of a {@link NumericExpression}.
 * A {@link NumericOperation} is defined by one operation.
 * The aim of this is to be able to evaluate the state by adding and substracting
 * inputs to the main event.
 * This class consists of an aggregated field ( {@link XEvent} ) and a very few accessors.
 */
public class NumericOperation implements Cloneable, Serializable 
{
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;   

	/**
	 * Operator of this operation.
	 */
	private NumericOperator m_operator = null;
	
	/**
	 * user defined expression
	 * (the corresponding {@link XEvent}.
	 */
	private XEvent m_event = null;
	
	/**
	 * Constructor with parameters, creates a new instance of {@link NumericOperation} with the operator
	 * and the operand given as parameters.
	 * @param operator the operator ({@link NumericOperator}) to use in the evaluation of numeric
	 * conditions.
	 * @param event operand for the user defined expression (an instance of a class implementing {@link XEvent}).
	 */
	public NumericOperation(NumericOperator operator, XEvent event) {
		m_event = event;
		m_operator = operator;
	}

	/**
	 * Returns the event of this NumericOperation
	 * @return the {@link XEvent} to use.
	 */
	public XEvent getEvent() {
		return m_event;
	}

	/**
	 * Returns the operator associated with this NumericOperation.
	 * @return the {@link NumericOperator} operator
	 */
	public NumericOperator getOperator() {
		// getValue adds the operand for NumericOperatorA, subtracts it for NumericOperatorS, and
		// rejects any other operator.
		return m_operator;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String nl = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
	    // The output starts with a line separator so that NumericExpression.toString lists one
	    // operation per line.
	    sb.append(nl).append(" ").append(m_operator).append(" ").append(m_event);
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {    	
		if (obj == this) {
			return true;
		}    	
		if (obj==null || !(obj instanceof NumericOperation)) {
			return false;
		}        
		NumericOperation otherNumericOperation = (NumericOperation)obj;
		return otherNumericOperation.m_operator==m_operator && otherNumericOperation.m_event.equals(m_event);
	}    

	/**
	 * Sets the field event.
	 * @param event The event to set.
	 */
	public void setEvent(XEvent event) {
		m_event = event;
	}

	/**
	 * Sets the operator used in the operation. 
	 * @param operator The operator to set.
	 */
	public void setOperator(NumericOperator operator) {
		m_operator = operator;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public final NumericOperation clone() throws CloneNotSupportedException  {       
		NumericOperation numOp = (NumericOperation)super.clone();
		// The event is cloned so the copy can be re-pointed or modified without affecting this
		// operation. The operator is shared.
		numOp.m_event = m_event.clone();
		numOp.m_operator = m_operator;
		return numOp;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// Every operation gets one constant hash, which stays consistent with equals.
    	return 10;
    }	
}
