package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.XNetObject;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class implements a relational association
 * between it self and another XNetObject.
 */
public class RelAssoc implements Cloneable, Serializable
{
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;   
	
	/**
	 * BpCalls specific relation association.
	 */
	public static final String RELASSOC_BP_CALL = "BpCallRel";
	/**
	 * MacroFunction schedule specific relation association.
	 */
	public static final String RELASSOC_MF_SCHED = "SchedRel";
	/**
	 * PHP schedule specific relation association.
	 */
	public static final String RELASSOC_PHP_SCHED = "ProfileRel";
		
	/**
	 * Attributes separator.
	 */
	private static final String SEPARATOR = "-";
	
	/**
	 * The global identifier of the associated XNetObject.
	 */
	private int m_gid = 0;
	/**
	 * The type of this relational association.
	 */
	private String m_type;
			
	/**
	 * Constructor with one parameter, create a new instance of {@link RelAssoc} with the 
	 * gid of the associated XNetObject, and a null type.
	 * @param gid the global identifier of the associated object.
	 */
	public RelAssoc(int gid) {
		m_gid = gid;
	}

	/**
	 * Constructor with parameters, creates a new instance of {@link RelAssoc} with the 
	 * gid of the associated XNetObject, and the type given as parameters.
	 * @param gid the global identifier of the associated object.
	 * @param type the type of the relational association.
	 */
	public RelAssoc(int gid, String type) {
		m_gid = gid;
		m_type = type;
	}	
	
	/**
	 * Returns the gid of the associated XNetObject.
	 * @return the gid of the associated XNetObject. 
	 */
	public int getGId() {
		return m_gid;
	}

	/**
	 * Returns the type of the relational association. 
	 * @return the type of the relation.
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * Set the gid of the associated XNetObject.
	 * @param i the new gid value.
	 */
	public void setGId(int i) {
		m_gid = i;
	}

	/**
	 * Set the type of the relation.
	 * @param string the new type of relation.
	 */
	public void setType(String string) {
		m_type = string;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(m_gid);
		if (null != m_type) {
			// The format is the gid, then '-' and the type when present. Example: gid 42 with type
			// "SchedRel" gives "42-SchedRel", and without a type it gives "42". parse reads this
			// format back.
			sb.append(SEPARATOR).append(m_type);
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
		if (obj==null || !(obj instanceof RelAssoc)) {
			return false;
		}        
		RelAssoc otherRelAssoc = (RelAssoc)obj;
		// Types are compared null-safely, so a null type equals only another null type.
		return otherRelAssoc.m_gid==m_gid && (m_type==null?otherRelAssoc.m_type==null:m_type.equals(otherRelAssoc.m_type));
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public final RelAssoc clone() throws CloneNotSupportedException  {       
		// A shallow copy is enough because the fields are an int and an immutable String.
		return (RelAssoc)super.clone();
	}
	
	/**
	 * Parse a symbolic relational association.
	 * @param str the symbolic relational association.
	 * @return A new instance of {@link RelAssoc} corresponding to the symbolic
	 * representation.
	 */
	public static RelAssoc parse(String str) {		
		if (null==str) {
			return null;
		} else {
			RelAssoc result = null;
			// Every '-' is a delimiter, so only the text after the gid and up to the next '-' is
			// kept as the type.
			StringTokenizer tok = new StringTokenizer(str,SEPARATOR);			
			try {
				int gid = Integer.parseInt(tok.nextToken());
				result = new RelAssoc(gid);
				if (tok.hasMoreTokens()) {
					result.setType(tok.nextToken());
				}
			} catch (NumberFormatException e) {
				// A non-numeric gid is logged, and the method returns null.
				XNetObject.log.error("Exception:",e);
			}			
			return result;
		}
	}

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// Equal associations share a gid, so hashing on it alone stays consistent with equals.
    	return m_gid;
    }	
}
