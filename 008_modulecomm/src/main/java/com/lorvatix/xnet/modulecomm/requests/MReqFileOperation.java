/*
 * Describes one file operation (delete one file, delete all, or rename) against a repository of a
 * given files type, building on the login and type held by MReqResourceFile. The constructor fixes
 * login, type and operation; the file names are set afterwards through setters, since which ones
 * matter depends on the operation. Equality covers the inherited login and type plus the operation
 * and both names.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.MMessage;

/**
 * <p>
 * Request file operation on one file in XServer repository.
 * <br>
 * <p>
 * 
 */
public class MReqFileOperation extends MReqResourceFile
{
  //
  // Enumeration types
  // 

  /**
   * Defined file operation on XServer repository.
   */
  public enum FileOperation
  {
    OP_FILE_DELETE, // delete file specified by m_filename
    OP_FILE_DELETE_ALL, // delete all files from given repository
    OP_FILE_RENAME, // rename m_filename into m_newFilename
  }

  //
  // Members
  //
  private FileOperation m_operation   = null;
  /**
   * Target name for OP_FILE_DELETE and source name for OP_FILE_RENAME; stays null unless
   * setFilename is called.
   */
  private String        m_filename    = null;
  private String        m_newFilename = null;

  //
  // Constructor
  //
  public MReqFileOperation(String login, ResourceContainer.FilesType t, FileOperation op)
  {
    super(login, t);
    setOperation(op);
  }

  //
  // Functions
  //
  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public void setOperation(FileOperation op)
  {
    m_operation = op;
  }

  public FileOperation getOperation()
  {
    return m_operation;
  };

  public void setFilename(String f)
  {
    m_filename = f;
  }

  public String getFilename()
  {
    return m_filename;
  }

  public void setNewFilename(String n)
  {
    m_newFilename = n;
  }

  public String getNewFilename()
  {
    return m_newFilename;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof MReqFileOperation))
    {
      return false;
    }
    // super.equals compares login and type, so operations on different repositories or logins
    // never match.
    if (!super.equals(obj))
    {
      return false;
    }
    MReqFileOperation other = (MReqFileOperation) obj;
    if (!EqualHelp.areEquals(m_operation, other.m_operation))
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_filename, other.m_filename))
    {
      return false;
    }
    if (!EqualHelp.areEquals(m_newFilename, other.m_newFilename))
    {
      return false;
    }
    return true;
  }

  @Override
  public boolean worthPuttingInCache()
  {
    return false;
  }

  /**
   * The constant keeps hashCode consistent with equals, because equal requests always get 1.
   */
  @Override
  public int hashCode()
  {
    return 1;
  }
}
