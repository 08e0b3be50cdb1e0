package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;

/**
 * Value-change event for counting and soft interface inputs. getXObjectId always reports
 * InterfaceType, whichever of the four accepted types the input has.
 */
public class EICChgValue extends XEvent
{
	private static final long serialVersionUID = 1L;

	// ~ Attributes ===============================================================================

	private int m_threshHold = 1;
	
	private boolean m_raz = false;

	/**
	 * Stored value of the input
	 */
	private int m_value = 0;

	// ~ Constructors =============================================================================


	/**
    * @param gId int
    */
   public EICChgValue(int gId)
	{
		super(gId);
	}

	/**
     * @param gId int
     * @param threshHold int
     * @param raz true to reset the counters, false otherwise
     */
    public EICChgValue(int gId, int threshHold, boolean raz)
	{
		super(gId);
		
		m_threshHold = threshHold;
		m_raz = raz;
	}

	/**
     * @param gId the id of the input
     * @param value the value to use in the event
     */
    public EICChgValue(int gId, int value)
    {
        super(gId);

        // This constructor leaves the threshold at 1 and raz at false.
        m_value = value;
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

		if ( !(o instanceof EICChgValue) )
		{
			return false;
		}

		EICChgValue otherEICChgValue = (EICChgValue) o;

		// The stored value is not compared, so two events that differ only in value are equal.
		return (super.equals(o) && (otherEICChgValue.m_threshHold == m_threshHold) &&
			(otherEICChgValue.m_raz == m_raz)
			);
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#equalsDefinition(XEvent)
     */
    public boolean equalsDefinition(XEvent e)
	{
		if ( e == this )
		{
			return true;
		}

		if ( !(e instanceof EICChgValue) )
		{
			return false;
		}

		EICChgValue otherEICChgValue = (EICChgValue) e;

		return (super.equalsDefinition(e) &&
			(otherEICChgValue.m_threshHold == m_threshHold) &&
			(otherEICChgValue.m_raz == m_raz)
			);
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#match(XNetStateObject)
     */
    public boolean match(XNetStateObject s)
	{
		// s must not be null. Invisible state objects never match, whatever their value.
		if ( !s.isVisible() ) return false;
		return new StateComparator().match(this, s);
	}

	/**
     * If the given event report arose from an event related to an interface
     * this will return true if the gid of the reported event and the gid of this event
     * are identical.
     * @param r the event report
     */
    public boolean match(XEventReport r)
	{
		boolean match = false;

		if ( r == null )
		{
			return match;
		}

		XEvent e = r.getEvent();
		if ( e instanceof EICChgValue )
		{
			EICChgValue rep = (EICChgValue) e;

			// Only the id is compared; the threshold, raz flag and value of the reported event are
			// ignored.
			match = (getId() == rep.getId());
		}

		return match;
	}

	/**
     * @see java.lang.Object#toString()
     */
    public String toString()
	{
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty("line.separator");

		sb.append("EICChgValue event:").append(nl);

		sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
		sb.append("\tValueThresh: " + m_threshHold).append(nl);
		sb.append("\tRAZ: " + m_raz).append(nl);
		sb.append("\tValue: " + m_value).append(nl);
		return sb.toString();
	}

	/**
    * @return the raz flag of the event
    */
   public boolean isRaz()
	{
		return m_raz;
	}

	/**
    * @return the value threshold of the event
    */
   public int getValueThresh()
	{
		return m_threshHold;
	}

	/**
     * @return the stored value for the input
     */
    public int getValue()
	{
		return m_value;
	}
	
	/**
    * @see java.lang.Object#clone()
    */
   public EICChgValue clone() throws CloneNotSupportedException
	{
		// All three fields are copied explicitly after super.clone.
		EICChgValue ev = (EICChgValue) super.clone();

		ev.m_threshHold = m_threshHold;
		ev.m_raz = m_raz;
		ev.m_value = m_value;

		return ev;
	}

	/**
     * @see com.lorvatix.xnet.model.XEvent#fitForType(XNetObjectType)
     */
    public boolean fitForType(XNetObjectType t)
	{
		return XNetObjectType.ImpCountInputType.equals(t) ||
			XNetObjectType.NoImpCountInputType.equals(t) ||
			XNetObjectType.StateSoftInterfaceType.equals(t) ||
			XNetObjectType.CountSoftInterfaceType.equals(t);
	}

	/**
     * @param b boolean
     * @uml.property  name="m_raz"
     */
    public void setRaz(boolean b)
	{
		m_raz = b;
	}

	/**
     * @param i int
     * @uml.property  name="m_threshHold"
     */
    public void setThreshHold(int i)
	{
		m_threshHold = i;
	}
	
	/**
     * @see com.lorvatix.xnet.model.XEvent#getXObjectId()
     */
    public XObjectId getXObjectId()
	{
		return new XObjectId(XNetObjectType.InterfaceType, getId());
	}
}
