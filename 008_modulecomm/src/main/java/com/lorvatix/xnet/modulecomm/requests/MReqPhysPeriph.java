/*
 * Request-type message that carries only a login; equality depends on that login alone, and
 * toString prints a header line followed by the login.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

public class MReqPhysPeriph extends MMessage
{

  // Members
  private String m_login = null;

  // Constructor
  public MReqPhysPeriph(String login)
  {
    m_login = login;
  }

  // Accessors
  public String getLogin()
  {
    return m_login;
  }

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

    sb.append("ReqPhysPeriph Message.").append(nl);
    sb.append("Login : ").append(m_login).append(nl);
    return sb.toString();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqPhysPeriph))
    {
      return false;
    }
    MReqPhysPeriph other = (MReqPhysPeriph) obj;
    if (!EqualHelp.areEquals(m_login, other.m_login))
    {
      return false;
    }
    return true;
  }

  /**
   * The constant 49 keeps equal requests on equal hash codes regardless of login.
   */
  @Override
  public int hashCode()
  {
    return 49;
  }

  /**
   * Returns true, unlike MReqGetFile and MReqFileOperation, which answer false.
   */
  @Override
  public boolean worthPuttingInCache()
  {
    return true;
  }
}
