/*
 * Abstract base for file requests that holds a login and a repository files type; it supplies the
 * request message type and equality on login and type, which MReqGetFile, MReqPutFile and
 * MReqFileOperation extend with their own fields after their own class check.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * <p>
 * Base of requests working on files of given repository type. <br>
 * <p>
 * 
 */
public abstract class MReqResourceFile extends MMessage
{
  // 
  // Members
  // 
  private String                      m_login = null;
  /**
   * The FILES_AUDIO initializer is always overwritten by the constructor's setType call, even when
   * null is passed.
   */
  private ResourceContainer.FilesType m_type  = ResourceContainer.FilesType.FILES_AUDIO;

  // 
  // Constructor
  // 
  public MReqResourceFile(String login, ResourceContainer.FilesType t)
  {
    m_login = login;
    setType(t);
  }

  // 
  // Functions
  // 
  public void setType(ResourceContainer.FilesType t)
  {
    m_type = t;
  }

  public ResourceContainer.FilesType getType()
  {
    return m_type;
  }

  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public String getLogin()
  {
    return m_login;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqResourceFile))
    {
      return false;
    }
    MReqResourceFile other = (MReqResourceFile) obj;
    if (!EqualHelp.areEquals(m_login, other.m_login))
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_type, other.m_type))
    {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Constant 49; each subclass shown replaces it with its own constant.
    return 49;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    return true;
  }
}
