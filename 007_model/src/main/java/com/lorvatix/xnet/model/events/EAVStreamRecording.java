/*
 * Describes an audio/video stream recording event that either starts or stops a recording and can
 * name a recorder. The stop flag and recorder name are stored as set. Equality, definition
 * equality and report matching each compare a different subset of them, so a change to one field
 * may affect only some of these checks. Type checks and object ids always use the audio object
 * type.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class EAVStreamRecording extends XEvent
{
	
	private static final long serialVersionUID = 1L;

	// ~ Attibutes ================================================================================

	// true means that a recording has to be stopped --> see recorderid
	private boolean m_stop = false;

	/**
	 * Recorder name, or null when none was given or the given name was blank; toString prints it
	 * only when it is non-null.
	 */
	private String m_recorder = null;
	
	/**
	 * Leaves the recorder null.
	 */
	public EAVStreamRecording(int gId, boolean stop)
	{
		super(gId);
		setStop(stop);
	}
	
	public EAVStreamRecording(int gId, boolean stop, String r)
	{
		super(gId);

		m_stop = stop;
		// Goes through setRecorder so that a name made only of spaces is stored as null, while the
		// stop flag is assigned directly.
		setRecorder(r);
	}
	
    /**
     * @uml.property  name="m_stop"
     */
    public void setStop(boolean s)
	{
		m_stop = s;
	}
    
    /**
     * @uml.property  name="m_stop"
     */
    public boolean getStop()
	{
		return m_stop;
	}
    
    /**
     * @uml.property  name="m_recorder"
     */
    public String getRecorder()
	{
		return m_recorder;
	}
	
    /**
     * @uml.property  name="m_recorder"
     */
    public void setRecorder(String r)
	{
		m_recorder = r;

		// a blank recorder name is stored as null
		if ( null != m_recorder && 0 == m_recorder.trim().length() )
		{
			m_recorder = null;
		}
	}
	
	/**
     * @param o Object
     */
    public boolean equals(Object o)
    {
		if ( o == this )
		{
			return true;
		}

		if ( !(o instanceof EAVStreamRecording) )
		{
			return false;
		}

		EAVStreamRecording otherCfg = (EAVStreamRecording) o;

		// The XEvent-level comparison must pass before the stop flag and recorder are compared.
		// Two stop events, one with a null recorder and one given a name of only spaces, compare
		// equal because both store null.
		if ( !super.equals(o) )
		{
			return false;
		}

		if ( m_stop != otherCfg.m_stop )
		{
			return false;
		}

		if ( !EqualHelp.areEquals(m_recorder, otherCfg.m_recorder) )
		{
			return false;
		}

		return true;
	}

	/**
     * @param e XEvent
     * @see com.lorvatix.xnet.model.XEvent#equalsDefinition(XEvent)
     */
    public boolean equalsDefinition(XEvent e)
	{
		if ( e == this )
		{
			return true;
		}

		if ( !(e instanceof EAVStreamRecording) )
		{
			return false;
		}

		EAVStreamRecording otherCfg = (EAVStreamRecording) e;

		// Unlike equals, the recorder name is not part of the definition, so two events that
		// differ only in recorder count as the same definition.
		if ( !super.equalsDefinition(e) )
		{
			return false;
		}

		if ( m_stop != otherCfg.m_stop )
		{
			return false;
		}
		
		return true;
	}
	
	/**
     * @see com.lorvatix.xnet.model.XEvent#fitForType(XNetObjectType)
     */
    public boolean fitForType(XNetObjectType t)
	{
		// Only the audio object type accepts this event.
		return XNetObjectType.AudioType.equals(t);
		}
	
	/**
     * @param r XEventReport
     */
    public boolean match(XEventReport r)
	{
		if ( r == null ) return false;
		
		XEvent e = r.getEvent();
		
		if ( !(e instanceof EAVStreamRecording) ) return false;
		
		EAVStreamRecording rep = (EAVStreamRecording)e;

		// A report matches on id and stop flag alone and the recorder is never compared, so a stop
		// report for any recorder matches a stop event with the same id.
		if ( getId() != rep.getId() )
			return false;

		if ( m_stop != rep.m_stop )
			return false;
		
		return true;
	}
	
	/**
     * @param s XNetStateObject
     */
    public boolean match(XNetStateObject s)
	{
		// State objects never match this event.
		return false;
	}
	
	/**
     * @see java.lang.Object#toString()
     */
    public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");
				
		sb.append("EAVStreamRecording (gid=").append(getGId()).append(")").append(nl);

		sb.append("\tStop: ").append(m_stop).append(nl);
		if ( null != m_recorder )
			sb.append("\tRecorder: ").append(m_recorder).append(nl);

		return sb.toString();
	}
	
	/**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */
    public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.AudioType, getId());
	}

	
}
