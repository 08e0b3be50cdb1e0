package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IStatesHolder;
import com.lorvatix.xnet.model.StateException;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.CompType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * This class implements a single numeric condition used for {@link AdvEvent}.
 * A {@link NumericCondition} is defined by a {@link NumericExpression},
 * a comparison type {@link CompType} and a constant value.
 * The {@link CompType} can be: "&lt;", "&lt;=", "=", "&gt;=", "&gt;", "!=".
 * To check if a {@link NumericCondition} is true, it checks if the value
 * of the {@link NumericExpression} is respectively (according to
 * the type of ComType = m_compType):
 * - lower than the constant value (m_value for {@link CompType#CompTypeL}).
 * - lower or equal to the constant value (m_value for {@link CompType#CompTypeLE}).
 * - equal to the constant value (m_value for {@link CompType#CompTypeE}).
 * - greater than or equal to the constant value (m_value for {@link CompType#CompTypeME}).
 * - greater than the constant value (m_value for {@link CompType#CompTypeM}).
 * - different than the constant value (m_value for {@link CompType#CompTypeD}).
 */
public class NumericCondition implements Condition, Cloneable, Serializable
{
	/**
	 * Serial version UID
	 */
    private static final long serialVersionUID = 1L;	
	
	/**
	 * first {@link NumericExpression}.
	 */
	private NumericExpression m_numExp = null;

	/**
	 * Type of comparison for the numeric comparison ({@link CompType#CompTypeL},
	 * {@link CompType#CompTypeLE}, {@link CompType#CompTypeE}, {@link CompType#CompTypeME},
	 * {@link CompType#CompTypeM} or {@link CompType#CompTypeD}).
	 */
	private CompType m_compType = null;

	/**
	 * constant value used in the comparison.
	 */
	private int m_value = 0;
			
	/**
	 * Constructor with parameters, creates a new instance of NumericCondition with the 
	 * {@link NumericExpression}, {@link CompType} and value given as parameters.
	 * @param numExp first {@link NumericExpression}
	 * @param comp compType (in {@link CompType#CompTypeL},
	 * {@link CompType#CompTypeLE}, {@link CompType#CompTypeE}, {@link CompType#CompTypeME},
	 * {@link CompType#CompTypeM}, {@link CompType#CompTypeD}).
	 * @param value value to use in the numeric comparison 
	 */
	public NumericCondition(NumericExpression numExp, CompType comp, int value) {		
		m_numExp = numExp;					
		m_compType  = comp;
		m_value = value;
	}

	/**
	 * Returns the {@link CompType} (i.e. {@link CompType#CompTypeL}, {@link CompType#CompTypeLE},
	 * {@link CompType#CompTypeE}, {@link CompType#CompTypeME}, {@link CompType#CompTypeM}, {@link CompType#CompTypeD}).
	 * @return the {@link CompType}.
	 */
	public CompType getCompType() {
		return m_compType;
	}
	
	/**
	 * Returns the value used for the numeric comparison.
	 * @return the value used for the numeric comparison
	 */
	public int getValue() {
		return m_value;
	}

	/**
	 * Returns the {@link NumericExpression}.
	 * @return the {@link NumericExpression}.
	 */
	public NumericExpression getNumericExpression() {
		return m_numExp;
	}    

	/**
	 * Sets the type of comparison of the current condition.
	 * @param type the type of comparison to set.
	 */
	public void setCompType(CompType type) {
		m_compType = type;
	}

    /**
     * Sets the field numExp.
     * @param expression the expression to set.
     */
    public void setNumericExpression(NumericExpression expression) {
        m_numExp = expression;
    }

	/**
	 * Sets the numeric value to compare with.
	 * @param i the integer value to compare with.
	 */
	public void setValue(int i) {
		m_value = i;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("NumericCondition :").append(nl);
		sb.append(m_numExp);
		sb.append(m_compType).append(" ").append(m_value).append(nl);
		return sb.toString();
	}

	public boolean isRealised(IStatesHolder s) throws StateException {
		boolean result = false;
		// Exceptions from evaluating the expression propagate unchanged. Example: an expression
		// value of 7 with CompTypeME and m_value 5 gives true, and with CompTypeL it gives false.
		int numVal = m_numExp.getValue(s);
		
		// A null or unrecognised comparison type matches none of the branches and leaves the
		// result false.
		if (m_compType == CompType.CompTypeD) {				
			result = (numVal != m_value);
		} else if (m_compType == CompType.CompTypeE) {				
			result = (numVal == m_value);
		} else if (m_compType == CompType.CompTypeL) {
			result = (numVal < m_value);
		} else if (m_compType == CompType.CompTypeLE) {
			result = (numVal <= m_value);
		} else if (m_compType == CompType.CompTypeM) {
			result = (numVal > m_value);
		} else if (m_compType == CompType.CompTypeME) {
			result = (numVal >= m_value);
		}
			
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {    	
		if (obj == this) {
			return true;
		}    	
		if (obj==null || !(obj instanceof NumericCondition)) {
			return false;
		}        
		NumericCondition otherNumericCondition = (NumericCondition)obj;
		return otherNumericCondition.m_value==m_value && otherNumericCondition.m_compType==m_compType &&
				EqualHelp.areEquals(otherNumericCondition.m_numExp, m_numExp);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public final NumericCondition clone() throws CloneNotSupportedException  {       
		NumericCondition numCond = (NumericCondition)super.clone();
		// The expression is deep-cloned so later edits on the copy, such as removing events, do
		// not reach the original. The comparison type and value need no copying.
		numCond.m_numExp = (null==m_numExp) ? null : m_numExp.clone();
		numCond.m_compType = m_compType;
		numCond.m_value = m_value;
		return numCond;
	}
	
    public NumericCondition convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids) {    	
    	NumericCondition result = null;
		// This returns null when none of the expression's events survive. The comparison type and
		// value are carried over unchanged.
		NumericExpression newNumExp = (null==m_numExp) ? null : m_numExp.convertElements(xidToNewXids);
		if (null!=newNumExp) {
			result = new NumericCondition(newNumExp,m_compType,m_value);
		}
    	return result;
    }    
    
    public void getEventsUsedByInterface(Collection<Class<? extends XEvent>> eventClasses, XObjectId xid) {    	
    	// A condition without an expression contributes no event classes.
    	if (null!=m_numExp) {
    		m_numExp.getEventsUsedByInterface(eventClasses, xid);
    	}
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// Equal conditions always share m_value, so hashing on it alone stays consistent with
    	// equals.
    	return m_value;
    }    
    
    public boolean isEmpty() {
		boolean empty = false;
    	// No expression, or an expression with no events left, makes the condition empty.
    	if (null==m_numExp || m_numExp.isEmpty()) {
			empty = true;
		}
		return empty;    	
    }    
}
