package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * <p>
 * Request message for connecting, associated with the given MID.
 * </p>
 * 
 * 
 */
public class MReqConnect extends MMessage
{
  // 
  // Members
  // 
  private int    m_mid      = 0;
  private String m_protocol = null;

  // 
  // Constructors
  // 
  /**
   * Simple constructor.
   * 
   * @param mid MID to associate this connection with.
   */
  public MReqConnect(int mid)
  {
    m_mid = mid;
  }

  /**
   * Protocol handling version of the constructor.
   * 
   * @param mid MID to associate this connection with.
   * @param protocol Protocol name in string format.
   */
  public MReqConnect(int mid, String protocol)
  {
    m_mid = mid;
    String p = StringHelper.checkNotEmpty(protocol);
    if (null != p)
    {
      setProtocol(protocol);
    }
  }

  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public int getMid()
  {
    return m_mid;
  }

  public String getProtocol()
  {
    return m_protocol;
  }

  public void setProtocol(String p)
  {
    m_protocol = p;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqConnect))
    {
      return false;
    }
    MReqConnect other = (MReqConnect) obj;
    if (m_mid != other.m_mid)
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_protocol, other.m_protocol))
    {
      return false;
    }
    return true;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    return true;
  }

  @Override
  public int hashCode()
  {
    return m_mid;
  }
}
