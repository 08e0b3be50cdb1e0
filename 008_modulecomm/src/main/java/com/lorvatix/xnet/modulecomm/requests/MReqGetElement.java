/*
 * Request-type message asking for one XNetElement on behalf of a login, optionally qualified by an
 * UpdateModifFlag and a part number. Login, element and flag are fixed at construction, while the
 * part is set afterwards and stays 0 unless changed. toString prints these values and equals
 * compares all four.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.enums.XNetElement;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.enums.UpdateModifFlag;

public class MReqGetElement extends MMessage
{
  // 
  // Members
  // 
  private String          m_login           = null;
  // Requested element
  private XNetElement     m_reqElem         = null;
  /**
   * The None initializer is replaced by the constructor, so a caller passing null to the
   * three-argument form stores null.
   */
  private UpdateModifFlag m_flag            = UpdateModifFlag.None;
  private int             m_reqElementPart  = 0;

  // 
  // Constructor
  // 
  public MReqGetElement(String login, XNetElement reqElem)
  {
    // Delegates with UpdateModifFlag.None, so a request built this way equals a three-argument one
    // built with None and the same login and element.
    this(login, reqElem, UpdateModifFlag.None);
  }

  public MReqGetElement(String login, XNetElement reqElem, UpdateModifFlag f)
  {
    m_login = login;
    m_reqElem = reqElem;
    m_flag = f;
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

  public XNetElement getReqElem()
  {
    return m_reqElem;
  }

  public UpdateModifFlag getUpdateModifFlag()
  {
    return m_flag;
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
    sb.append("ReqGetElement Message : ").append(nl);
    sb.append("\tLogin = ").append(m_login).append(nl);
    sb.append("\tReqested element = ").append(m_reqElem).append(nl);
    sb.append("\tUpdateModifFlag = ").append(m_flag).append(nl);
    // Part 0 counts as unset and is omitted: with part 0 only login, element and flag are printed,
    // while part 3 adds a fourth line "Part = 3".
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
    if (!(obj instanceof MReqGetElement))
    {
      return false;
    }

    MReqGetElement other = (MReqGetElement) obj;

    if (m_reqElementPart != other.m_reqElementPart)
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_reqElem, other.m_reqElem))
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_login, other.m_login))
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_flag, other.m_flag))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // Constant 49 satisfies the rule that equal requests share a hash code, whatever their fields
    // hold.
    return 49;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    return true;
  }
}
