/*
 * Describes a reader action identified only by XAction's group id. It has no fields of its own, so
 * equality, text and the reader-type XObjectId all come from getId().
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ARRazBdgAPB extends XAction {
	
	private static final long serialVersionUID = 1L;

	public ARRazBdgAPB(int aGId) {
		super(aGId);
		
	}

	/**
	 * Only getId() is compared once the type check passes.
	 */
	public boolean equals(Object obj){
		
		if(obj == this){
			return true;
		}
		
		if(!(obj instanceof ARRazBdgAPB)){
			return false;
		}
		ARRazBdgAPB otherARRazBdgAPB = (ARRazBdgAPB) obj;
		if(otherARRazBdgAPB.getId() != getId()){
			return false;
		}
		
		return true;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ARRazBdgAPB object:").append(nl);
		sb.append("	GId = " +getId()).append(nl);
		return sb.toString();
	}
	
	/**
	 * With no extra fields, no assignment is needed after the inherited clone.
	 */
	public final ARRazBdgAPB clone() throws CloneNotSupportedException {
	    return (ARRazBdgAPB) super.clone();
	}
	
	public XObjectId getXObjectId(){
		return new XObjectId(XNetObjectType.ReaderType,getId());
	}
}
