/*
 * Carries the progress of a module firmware update: a status running from start through progress
 * to done, a progress value, an information text, an RS address and a done status. The detail
 * fields are set through setters after the event is constructed with a module id. Matching a
 * report depends only on the id, with 0 accepting any module, and none of the detail fields enter
 * equality. toString prints only the detail fields that differ from 0 or null.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * An EMFirmwareUpdate details the firmware update process of a module:
 * its status, progress, information, RS address and done status.
 */
public class EMFirmwareUpdate extends XEvent implements Cloneable {

	private static final long serialVersionUID = 1L;

	public enum UpdateStatus {
		UPS_START,
		UPS_PROGRESS,
		UPS_DONE
	}
	
    private UpdateStatus m_status = UpdateStatus.UPS_START;
    private int m_progress = 0;
    /**
     * Defaults to the text "info", so toString shows an Info line unless setInfo(null) is called.
     */
    private String m_info = "info";
    private int m_rsAddress = 0;
    /**
     * Zero values for progress, RS address and done status are treated as unset and left out by
     * toString.
     */
    private int m_doneStatus = 0;
	
    public EMFirmwareUpdate(int gid)
    {
        super(gid);
    }

    public UpdateStatus getStatus() {
    	return m_status;
    }
    
    public void setStatus(UpdateStatus s) {
    	m_status = s;
    }
    
    public int getProgress() {
    	return m_progress;
    }
    
    public void setProgress(int p) {
    	m_progress = p;
    }
    
    public String getInfo() {
    	return m_info;
    }
    
    public void setInfo(String i) {
    	m_info = i;
    }
    
    public int getRSAddress() {
    	return m_rsAddress;
    }
    
    public void setRSAddress(int a) {
    	m_rsAddress = a;
    }
    
    public int getDoneStatus() {
    	return m_doneStatus;
    }
    
    public void setDoneStatus(int s) {
    	m_doneStatus = s;
    }

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof EMFirmwareUpdate)) return false;
		// Equality checks the class and defers to the base class; status, progress and the other
		// details are not compared.
		return super.equals(obj);
	}
	
	@Override
	public boolean equalsDefinition(XEvent e) {
		if(e == this)
			return true;
		if(!(e instanceof  EMFirmwareUpdate))
			return false;
		return super.equalsDefinition(e);
	}
	
	@Override
	public boolean match(XEventReport r) {
		if(r == null)
			return false;
		XEvent e = r.getEvent();
		if(!(e instanceof   EMFirmwareUpdate)) return false;
        EMFirmwareUpdate other = (EMFirmwareUpdate)e;
        // Example: a pattern with id 0 matches an update report from any module, and one with id 4
        // matches only reports from module 4, at any status.
        if(0 != getId() && getId() != other.getId()) 
        	return false;
		return true;
	}

	@Override
	public boolean match(XNetStateObject s) {
		// Firmware progress is not checked against state objects, so callers must not pass this
		// event to state matching.
		throw new UnsupportedOperationException();
	}
	
	 public String toString() {
		 StringBuilder sb = new StringBuilder();
		 String nl = System.getProperty("line.separator");
	     sb.append("EMFirmwareUpdate event:").append(nl);
	     sb.append("\tGId = ").append(IdConverter.getElementGIdAsString(getId())).append(nl);
	     sb.append("\tStatus: ").append(m_status).append(nl);
	     if(0 != m_progress)
	    	 sb.append("\tProgress: ").append(m_progress).append(nl);
	     if(null != m_info)
	    	 sb.append("\tInfo: ").append(m_info).append(nl);
	     if(0 != m_rsAddress)
	    	 sb.append("\tRS Address: ").append(m_rsAddress).append(nl);
	     if(0 != m_doneStatus)
	    	 sb.append("\tDone Status: ").append(m_doneStatus).append(nl);
	     
	     return sb.toString();
	 }

	@Override
	public boolean fitForType(XNetObjectType t) {
		return XNetObjectType.ModuleType.equals(t);
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	@Override
	public EMFirmwareUpdate clone() throws CloneNotSupportedException {
		return (EMFirmwareUpdate)super.clone();
	}
}
