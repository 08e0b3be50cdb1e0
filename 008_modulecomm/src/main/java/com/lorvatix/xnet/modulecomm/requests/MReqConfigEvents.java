/*
 * Request-type message that either replaces configuration events with a supplied collection or
 * asks for all events. The constructor chosen fixes the request type: the one taking a collection
 * marks an update, and the no-argument one marks a retrieve-all and leaves the event collection
 * null. Readers should check getRequestType before relying on getUpdateEvents.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.enums.BasicEnum;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.Collection;

/**
 * Message requesting config event in XServer
 * 
 * 
 */
public class MReqConfigEvents extends MMessage
{
  // 
  // Members
  //   
  private Collection<XEvent>     m_updateEvents = null;
  private ConfigEventRequestType m_requestType  = null;

  // 
  // 'Structs' definition
  // 
  public static class ConfigEventRequestType extends BasicEnum
  {
    private static final long serialVersionUID = 1L;

    /**
     * Private, so the two constants below are the only instances this code creates; toString
     * relies on this by comparing request types with ==.
     */
    private ConfigEventRequestType(String text)
    {
      setText(text);
    }

    public static final ConfigEventRequestType UpdateRequestType     = new ConfigEventRequestType("UpdateRequest");
    public static final ConfigEventRequestType AllEventsRequestType  = new ConfigEventRequestType("AllEventsRequest");
  }

  // 
  // Constructor
  // 
  /**
   * Constructor of the update message.
   */
  public MReqConfigEvents(Collection<XEvent> update)
  {
    m_requestType = ConfigEventRequestType.UpdateRequestType;
    m_updateEvents = update;
  }

  /**
   * Constructor of the retrieve all events message.
   */
  public MReqConfigEvents()
  {
    m_requestType = ConfigEventRequestType.AllEventsRequestType;
  }

  // 
  // Functions
  // 
  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    sb.append("ReqConfigEvents Message : ").append(nl);
    if (m_requestType == ConfigEventRequestType.UpdateRequestType)
    {
      // An update built with a null collection prints only the header line.
      if (null != m_updateEvents)
      {
        sb.append("Replacing Events : ").append(nl);
        printEvents(m_updateEvents, sb);
      }
    }
    else if (m_requestType == ConfigEventRequestType.AllEventsRequestType)
    {
      sb.append("Getting all events.").append(nl);
    }
    return sb.toString();
  }

  /**
   * Appends each event's text on its own line, using the same platform line separator as toString.
   */
  private void printEvents(Collection<XEvent> evs, StringBuilder sb)
  {
    String nl = System.getProperty("line.separator");
    for (XEvent event : evs)
    {
      sb.append(event).append(nl);
    }
  }

  public ConfigEventRequestType getRequestType()
  {
    return m_requestType;
  }

  public Collection<XEvent> getUpdateEvents()
  {
    return m_updateEvents;
  }
}
