/*
 * Identifies one entry of a call list by its kind (extension point, external extension point or
 * call group) and an integer id. Two items are equal when both the kind and the id match.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class CallListItem implements Cloneable{
	public static enum CallListItemType{
		ExtensionPoint, ExternalExtensionPoint, CallGroup
	}
	
	private CallListItemType m_itemType = null;
	private int m_itemId=0;
	/**
	 * Defaults to an ExtensionPoint with id 0.
	 */
	public CallListItem (){
		m_itemType=CallListItemType.ExtensionPoint;
	}
	public CallListItem (CallListItemType type, int id ){
		m_itemType=type;
		m_itemId=id;
		
	}
	public CallListItemType getItemType() {
		return m_itemType;
	}
	public void setItemType(CallListItemType mItemType) {
		this.m_itemType = mItemType;
	}
	public int getItemId() {
		return m_itemId;
	}
	public void setItemId(int mItemId) {
		this.m_itemId = mItemId;
	}
	/**
	 * A field-by-field copy is enough, since the only fields are an enum constant and an int.
	 */
	@Override
	public CallListItem clone() throws CloneNotSupportedException {
		return (CallListItem) super.clone();
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof CallListItem))
			return false;
	
		CallListItem other = (CallListItem) obj;
		if (m_itemId != other.m_itemId)
			return false;
		if (!EqualHelp.areEquals(m_itemType, other.m_itemType))
			return false;
		return true;
	}
	/**
	 * Hashes on the id alone, which stays consistent with equals. Items that share an id but not a
	 * type, such as CallGroup 5 and ExtensionPoint 5, both hash to 5 yet are unequal.
	 */
	@Override
	public int hashCode() {
		return m_itemId;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
	
		sb.append("CallListItem").append("(");
		
		sb.append("type= ").append(m_itemType).append(",");
		sb.append("id=").append(m_itemId).append(")");
		
		return sb.toString();
	}
	
	

}
