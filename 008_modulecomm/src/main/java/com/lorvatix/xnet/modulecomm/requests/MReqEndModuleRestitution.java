package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * End of module restitution request: the module applies the restored configuration. Its reply takes longer than the others.
 * 
 * 
 */
public class MReqEndModuleRestitution extends MMessage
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

    if (!(obj instanceof MReqEndModuleRestitution))
    {
      return false;
    }

    return true;

  }

  @Override
  public int hashCode()
  {
    return 59;
  }
}
