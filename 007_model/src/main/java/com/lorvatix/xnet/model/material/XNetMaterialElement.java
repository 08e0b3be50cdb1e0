/*
 * Abstract base for material elements. It adds a trimmed label, an optional comment and a
 * non-negative equipment usage id to the gid held by XNetMaterialObject. Equality requires the
 * superclass check and matching labels; the comment and usage id are not compared. Subclasses
 * supply their object type, and limitLabelToSize can shorten the label in place.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IDuplicable;
import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public abstract class XNetMaterialElement extends XNetMaterialObject implements IDuplicable, Cloneable, IXNetObjectWithLabel {

	private static final long serialVersionUID = 1L;
	
	private String m_label = null;
	
	private int m_equipmentUsageId = 0;
	
	private String m_comment = null;
	
	/**
	 * The gid goes to the superclass first; the label is then trimmed through setLabel.
	 */
	protected XNetMaterialElement(final int gid, final String label) {
		super(gid);
		
		setLabel(label);
	}
	
	/**
	 * @return the label
	 */
	@Override
	public String getLabel() {
		return m_label;
	}

	/**
	 * @param label the label to set
	 */
	public final void setLabel(final String label) {
		m_label = label;
		if (null != m_label) m_label = m_label.trim();
	}
	
	public String getComment() {
		return m_comment;
	}
	
	public void setComment(final String c) {
		// The comment passes through StringHelper.checkNotEmpty before it is stored, unlike the
		// label, which is only trimmed.
		m_comment = StringHelper.checkNotEmpty(c);
	}

	@Override
	public String getListSelectionDisplayLabel() {
		return getLabel();
	}

	@Override 
	public boolean equals(Object obj) {
		if (this ==obj) return true;
		
		// The superclass check runs before the label comparison, so both the inherited state and
		// the label must match.
		if (!super.equals(obj)) return false;
		if (!(obj instanceof XNetMaterialElement)) return false;
		XNetMaterialElement other = (XNetMaterialElement)obj;
	
		if( ! EqualHelp.areEquals(m_label, other.m_label)) return false;
		return true;		
	}

	@Override 
	public XNetMaterialElement clone() throws CloneNotSupportedException {
		// Relies on the superclass clone and only narrows the return type.
		return (XNetMaterialElement)super.clone();
	}

	public abstract XNetObjectType getObjectType();
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("[XNetMaterialElement]:").append(nl);
		sb.append("\tGId = ").append(getId()).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		// A usage id of 0, the default, is left out of the output, and so is a null comment.
		if (0 != m_equipmentUsageId) {
			sb.append("\tEquipment usage id = ").append(m_equipmentUsageId).append(nl);
		}
		
		if (null != m_comment) {
			sb.append("\tComment: ").append(m_comment).append(nl);
		}
	
		return sb.toString();
	}

	public int getEquipmentUsageId() {
		return m_equipmentUsageId;
	}

	public void setEquipmentUsageId(int i) {
		// Negative values are ignored and the previous id is kept, so the field is never negative.
		if (i >=0) {
			m_equipmentUsageId = i;
		}
	}	
	
	/**
	 * Shortens the label to at most size characters, then trims it, so the result can be shorter.
	 * For example, "Pump station" with size 5 becomes "Pump " and then "Pump". A null label or one
	 * already short enough is left unchanged, and size must not be negative, since substring would
	 * throw.
	 */
	public void limitLabelToSize(final int size) {
		if (null == m_label) return;

		if (m_label.length() <= size) return;
		
		m_label = m_label.substring(0, size).trim();
	}
		
}
