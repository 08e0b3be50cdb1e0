package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * End of configuration request: the module applies the configuration it was sent. Its reply takes longer than the others.
 * 
 * 
 */
public class MReqEndConf extends MMessage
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

    if (!(obj instanceof MReqEndConf))
    {
      return false;
    }

    return true;

  }

  @Override
  public int hashCode()
  {
    return 53;
  }
}
