/*
 * Signals that a configuration element of a module changed, naming the changed XNetElement and,
 * optionally, a source module id. A report matches when it is an EMConfigChanged with the same id
 * and an element that EqualHelp.areEquals finds equal. The event never matches state objects. It
 * applies only to the module type and builds its object id from that type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetElement;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public class EMConfigChanged extends XEvent {

	private static final long serialVersionUID = 1L;
	
	private XNetElement m_element = null;
	/**
	 * Stays 0 unless setSourceMid is called, and it plays no part in matching, equality or
	 * toString.
	 */
	private int m_sourceMid = 0;
	
	public EMConfigChanged(int gid) {
		super(gid);
	}
	
	public EMConfigChanged(int gid, XNetElement elt) {
		super(gid);
		m_element = elt;
	}

	public XNetElement getElement() { return m_element; }
	
	public void setElement(XNetElement element) {
		this.m_element = element;
	}
	
	public void setSourceMid(int sourceMid) {
		this.m_sourceMid = sourceMid;
	}
	
	public int getSourceMid() {
		return this.m_sourceMid;
	}
	
	@Override
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.ModuleType.equals(t);
	}

	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(r == null)
			return match;
		XEvent e = r.getEvent();
		if(e instanceof EMConfigChanged) {
			EMConfigChanged rep = (EMConfigChanged) e;
			// Example: a pattern for id 7 with element A matches a report for id 7 with element A,
			// but not one for id 7 with element B.
			match = getId() == rep.getId() && EqualHelp.areEquals(m_element, rep.m_element); 
		}
		
		return match;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("EMConfigChanged event:").append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tElement: ").append(m_element).append(nl);
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	@Override
	public EMConfigChanged clone() throws CloneNotSupportedException {
		return (EMConfigChanged)super.clone();
	}

	@Override
	public boolean equalsDefinition(XEvent e) {
		if(e == this)
			return true;
		
		if(e == null || !(e instanceof EMConfigChanged))
			return false;
		
		final EMConfigChanged other = (EMConfigChanged)e;
		
		// Definition equality and full equality both add the element comparison to the base check,
		// and both leave out the source module id.
		return super.equalsDefinition(e) &&
				EqualHelp.areEquals(this.m_element, other.m_element);
	}

	@Override
	public boolean equals(Object obj) {
		
		if(obj == this)
			return true;
		
		if(obj == null || !(obj instanceof EMConfigChanged))
			return false;
		
		final EMConfigChanged other = (EMConfigChanged)obj;
		
		return super.equals(obj) &&
				EqualHelp.areEquals(this.m_element, other.m_element);
	}
	
	

}
