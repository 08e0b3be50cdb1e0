package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XPeriphState;

/**
 * Event raised when a peripheral becomes visible or invisible. It carries optional details about
 * the peripheral.
 */
public class EPVisiPeriph extends XEvent
{
	private static final long serialVersionUID = 1L;
	
	/** @var boolean informing if a periph switch to visible state*/
	private boolean m_visible = true;
	/** The peripherial trouble flag */
	private boolean m_troubles = false;
	/** Undeclared periph ?*/
	private boolean m_undeclared = false;
	/** the m_ptype event field explains the
	    reason for undeclared state (periph type) */
	private int m_ptype = 0;
	/** The peripherial material identifier */
	private String m_materialId = null;
	/** The peripherial bus address */
	private int m_busId = 0;
	/** The visible peripherial rs address */
	private int m_rsAddr = 0;
    /** The visible peripherial software version */
   private String m_versionSoft = null;	
	
	public EPVisiPeriph(int gid, boolean visible) 
	{
		super(gid);
		m_visible = visible;
	}

	public boolean isPeriphVisible() 
	{
		return m_visible;
	}

	/**
	 * @return the m_troubles
	 */
	public boolean getTrouble() 
	{
		return m_troubles;
	}

	/**
	 * @param t the m_troubles to set
	 */
	public void setTrouble(boolean t) 
	{
		m_troubles = t;
	}
	
	/**
	 * @return the m_undeclared
	 */
	public boolean getUndeclared() 
	{
		return m_undeclared;
	}

	/**
	 * @param u the m_undeclared to set
	 */
	public void setUndeclared(boolean u) 
	{
		m_undeclared = u;
	}
	

	/**
	 * @return the m_ptype
	 */
	public int getPType() 
	{
		return m_ptype;
	}

	/**
	 * @param p the m_ptype to set
	 */
	public void setPType(int p) 
	{
		m_ptype = p;
	}
	
	/**
	 * @return the m_materialId
	 */
	public String getMaterialId() {
		return m_materialId;
	}

	/**
	 * @param m_materialId the m_materialId to set
	 */
	public void setMaterialId(String m_materialId) {
		this.m_materialId = m_materialId;
	}

	/**
	 * @return the m_busId
	 */
	public int getBusId() {
		return m_busId;
	}

	/**
	 * @param m_busId the m_busId to set
	 */
	public void setBusId(int m_busId) {
		this.m_busId = m_busId;
	}

	/**
	 * @return the m_rsAddr
	 */
	public int getRSAddress() {
		return m_rsAddr;
	}

	/**
	 * @param rsAddr the m_rsAddr to set
	 */
	public void setRSAddress(int rsAddr) {
		this.m_rsAddr = rsAddr;
	}
   
	/**
	 * @return the m_versionSoft
	 */
	public String getVersionSoft() {
		return m_versionSoft;
	}

	/**
	 * @param v the m_versionSoft to set
	 */
	public void setVersionSoft(String v) {
		this.m_versionSoft = v;
	}	

	@Override
	public boolean equals(Object obj) 
	{
		boolean equals = false;
		if (super.equals(obj) && obj instanceof EPVisiPeriph) 
		{
			EPVisiPeriph ev = (EPVisiPeriph)obj;
			
			// Only visibility and the trouble flag take part, beyond super.equals. Type, material
			// id, bus, RS address and version are ignored.
			equals = m_visible == ev.m_visible 
					&& m_troubles == ev.m_troubles;
		}
		
		return equals;
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) 
	{
		boolean equals = false;
		if (super.equalsDefinition(e) && e instanceof EPVisiPeriph) 
		{
			EPVisiPeriph ev = (EPVisiPeriph)e;
			// Only visibility is compared, beyond super.equalsDefinition. The trouble flag is
			// ignored here, unlike in equals.
			equals = m_visible == ev.m_visible;
		}
		return equals;
	}

	@Override
	public boolean match(XEventReport r) 
	{
		boolean match = false;
		if (r == null)
          return match;

		XEvent e = r.getEvent();
		if (e instanceof EPVisiPeriph)
		{
			EPVisiPeriph rep = (EPVisiPeriph)e;
			// The ids must be exactly equal and visibility must agree. The trouble flag and the
			// other details never affect matching.
			match = getId() == rep.getId() 
					&& m_visible == rep.m_visible;
		}
		return match;
	}
	
	@Override
	public EPVisiPeriph clone() throws CloneNotSupportedException
	{
		EPVisiPeriph ev = (EPVisiPeriph)super.clone();
		ev.m_visible = m_visible;
		return ev;
	}
	
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
        // When the peripheral is declared, an empty string fills the slot, giving "EPVisiPeriph
        // event:" with two spaces.
        sb.append(String.format("EPVisiPeriph %s event:", m_undeclared ? "(Undeclared)" : "")).append(nl);
		sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tVisible: ").append(m_visible).append(nl);
		// A null material id is left out of the output.
		if (null != m_materialId) 
		{
	      sb.append("\tMaterial Id = ").append(m_materialId).append(nl);
		}
		// A bus id of 0 is treated as unset and is not printed.
		if(0 != m_busId)
			sb.append("\tBus Id = ").append(m_busId).append(nl);
		if(m_troubles)
			sb.append("\tCommunication troubles!!").append(nl);
		
		// The type is printed only for undeclared peripherals, because it explains the undeclared
		// state. The RS address and software version are never printed.
		if (m_undeclared) 
		{
			sb.append(String.format("\tPeriph type %d!!", m_ptype)).append(nl);
		}
		
		return sb.toString();
	}

	@Override
	public boolean match(XNetStateObject s) 
	{
		// A new comparator is built on every call. It reads this event's visibility through the
		// inner-class link.
		return (new EPVisiPeriphComparator()).match(this, s);
		
	}
	
	@Override
	public boolean fitForType(XNetObjectType t)
	{
		return XNetObjectType.PeriphType.equals(t);
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.PeriphType, getId());
	}
	
	/**
	 * This is an inner, non-static class, so m_visible below belongs to the enclosing event and
	 * not to the e parameter.
	 */
	class EPVisiPeriphComparator extends StateComparator
	{
		@Override
		protected boolean matchXPeriphState(XEvent e, XPeriphState s) 
		{
			// A state matches when its visibility equals the one this event reports.
			return m_visible == s.isVisible();
		}
	}
}
