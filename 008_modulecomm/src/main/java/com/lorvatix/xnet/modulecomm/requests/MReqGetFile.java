/*
 * Requests one named file from a repository of a given files type, adding the file name to the
 * login and type kept by MReqResourceFile.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * <p>
 * Request getting one file from given repository type.
 * <br>
 * <p>
 * 
 */
public class MReqGetFile extends MReqResourceFile
{
  // 
  // Members
  //   
  private String m_file = null;

  // 
  // Constructor
  // 
  public MReqGetFile(String login, ResourceContainer.FilesType t, String file)
  {
    super(login, t);
    m_file = file;
  }

  // 
  // Functions
  // 
  public String getFile()
  {
    return m_file;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    // Produces a single line such as "ReqGetFile (login=u, type=T, file=f)" plus the line
    // separator; null fields print as "null" through String.format.
    sb.append(String.format("ReqGetFile (login=%s, type=%s, file=%s)", getLogin(), getType(), m_file)).append(nl);
    return sb.toString();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqGetFile))
    {
      return false;
    }
    // Login and type are compared by the base class before the file name is checked.
    if (!super.equals(obj))
    {
      return false;
    }
    MReqGetFile other = (MReqGetFile) obj;

    if (!EqualHelp.areEquals(m_file, other.m_file))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    return 2;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    // Overrides the base class's true, so this request answers false.
    return false;
  }
}
