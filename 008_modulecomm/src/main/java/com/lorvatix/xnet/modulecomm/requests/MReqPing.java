/*
 * Request-type ping message with no fields: the constructor flags every instance as a polling
 * message, all instances are equal with hash code 49, and worthPuttingInCache returns true.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * Synchronization request, to confirm correct communication.
 * 
 * 
 */
public class MReqPing extends MMessage
{
  public MReqPing()
  {
    setIsPollingMsg(true);
  }

  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (!(obj instanceof MReqPing))
    {
      return false;
    }

    return true;

  }

  @Override
  public int hashCode()
  {
    return 49;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    return true;
  }
}
