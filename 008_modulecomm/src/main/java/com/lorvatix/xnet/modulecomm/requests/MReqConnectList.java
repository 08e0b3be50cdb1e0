/*
 * Request-type message with no fields; every instance equals every other, all share hash code 49,
 * and worthPuttingInCache returns true.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.modulecomm.MMessage;

public class MReqConnectList extends MMessage
{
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

    if (!(obj instanceof MReqConnectList))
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
