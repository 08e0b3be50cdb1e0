/*
 * Request-type message that submits one XNetConfigObject on behalf of a login, with an optional
 * part number that defaults to 0. Login and object come from the constructor and are stored as
 * given; the part is set later through setReqElementPart. equals compares login, object and part,
 * and the hash code is the constant 10.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

public class MReqPutElement extends MMessage
{
  // 
  // Members
  // 
  private XNetConfigObject m_configObject   = null;
  private String           m_login          = null;
  private int              m_reqElementPart = 0;

  // 
  // Constructor
  // 
  public MReqPutElement(String login, XNetConfigObject xnetConfigObject)
  {
    m_login = login;
    m_configObject = xnetConfigObject;
  }

  // 
  // Functions
  // 
  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public String getLogin()
  {
    return m_login;
  }

  public XNetConfigObject getConfigObject()
  {
    return m_configObject;
  }

  public int getReqElementPart()
  {
    return m_reqElementPart;
  }

  public void setReqElementPart(int i)
  {
    m_reqElementPart = i;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    sb.append("ReqPutElement Message : ").append(nl);
    // Prints only the object's runtime class, not its contents; getClass needs a non-null config
    // object here.
    sb.append("Data object : ").append(m_configObject.getClass()).append(nl);
    // Part 0 is treated as unset and omitted, matching MReqGetElement.
    if (0 != m_reqElementPart)
    {
      sb.append("\tPart = ").append(m_reqElementPart).append(nl);
    }
    return sb.toString();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqPutElement))
    {
      return false;
    }

    MReqPutElement other = (MReqPutElement) obj;

    if (!EqualHelp.areEquals(m_login, other.m_login))
    {
      return false;
    }
    // Object equality is delegated to EqualHelp.areEquals on the config objects themselves.
    if (!EqualHelp.areEquals(m_configObject, other.m_configObject))
    {
      return false;
    }
    if (m_reqElementPart != other.m_reqElementPart)
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    return 10;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    return true;
  }
}
