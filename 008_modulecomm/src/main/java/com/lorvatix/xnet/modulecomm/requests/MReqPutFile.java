/*
 * Uploads one file's bytes into a repository of a given files type, adding a file name, the data
 * and a replace flag to the login and type held by MReqResourceFile. The constructor sets login,
 * type and name; data and the replace flag come from setters. The flag can be read or written
 * either as a boolean or as an int.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.replies.IBinaryDataContainer;

/**
 * <p>
 * Request putting one file into given repository type. <br>
 * <p>
 * 
 */
public class MReqPutFile extends MReqResourceFile implements IBinaryDataContainer
{
  // 
  // Members
  // 
  private String  m_filename = null;
  private byte[]  m_data     = null;
  private boolean m_replace  = false;

  // 
  // Constructor
  // 
  public MReqPutFile(String login, ResourceContainer.FilesType t, String filename)
  {
    super(login, t);
    setFilename(filename);
  }

  // 
  // Functions
  // 
  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public void setFilename(String f)
  {
    m_filename = f;
  }

  public String getFilename()
  {
    return m_filename;
  }

  @Override
  public void setData(byte[] d)
  {
    // Stores a copy, so later changes to the caller's array do not alter the request; getData
    // likewise returns a fresh copy on each call.
    m_data = (null != d) ? (d.clone()) : null;
  }

  @Override
  public byte[] getData()
  {
    return ((null != m_data) ? m_data.clone() : null);
  }

  /** Sets up value whether file should be replaced */
  public void setReplace(boolean r)
  {
    m_replace = r;
  }

  /** Returns true if file can be replaced */
  public boolean getReplace()
  {
    return m_replace;
  }

  public int getReplaceAsInt()
  {
    return (m_replace ? 1 : 0);
  }

  public void setReplaceAsInt(int r)
  {
    // Any non-zero value means replace: setReplaceAsInt(2) stores true, and getReplaceAsInt then
    // returns 1.
    m_replace = 0 != r;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqPutFile))
    {
      return false;
    }
    if (!super.equals(obj))
    {
      return false;
    }
    MReqPutFile other = (MReqPutFile) obj;
    // The data bytes are not compared, so two requests differing only in content are equal.
    if (!EqualHelp.areEquals(m_filename, other.m_filename))
    {
      return false;
    }
    if (m_replace != other.m_replace)
    {
      return false;
    }
    return true;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    sb.append("File name: ").append(m_filename);
    sb.append(", type: ").append(getType());
    if (m_replace)
    {
      sb.append(", ReplaceFile enabled");
    }
    if (null != m_data)
    {
      sb.append(", Data size: ").append(m_data.length);
    }
    sb.append(nl);
    return sb.toString();
  }

  @Override
  public int hashCode()
  {
    return 0;
  }
}
