/*
 * Bundles a login with up to four optional configuration sections (users, access, relation,
 * intrusion) into one request-type message. Only the login is fixed by the constructor; each
 * section starts null and is attached afterwards through its setter, so a caller fills in just the
 * parts it wants to send. toString reports only the sections that were set.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.requests.config.ConfAcces;
import com.lorvatix.xnet.modulecomm.requests.config.ConfArch;
import com.lorvatix.xnet.modulecomm.requests.config.ConfIntrusion;
import com.lorvatix.xnet.modulecomm.requests.config.ConfRelation;
import com.lorvatix.xnet.modulecomm.requests.config.ConfUsers;

public class MReqConf extends MMessage
{
  // 
  // Members
  // 
  private String        m_login        = null;
  private ConfUsers     m_confUsers    = null;
  private ConfAcces     m_confAcces    = null;
  private ConfRelation  m_confRelation = null;
  private ConfIntrusion m_confIntrusion = null;

  // 
  // Constructors
  // 
  public MReqConf(String login)
  {
    // The login is the only state set here; the section fields stay null until their setters run.
    m_login = login;
  }

  // 
  // Functions
  // 
  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public ConfArch getConfArch()
  {
    return null;
  }

  public ConfRelation getConfRelation()
  {
    return m_confRelation;
  }

  public void setConfRelation(ConfRelation relation)
  {
    m_confRelation = relation;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    sb.append("ReqConf Message : ").append(nl);
    // Each section is appended only when non-null, in the order users, access, relation,
    // intrusion, so a request with no sections set prints just the header line.
    if (null != m_confUsers)
    {
      sb.append(m_confUsers).append(nl);
    }
    if (null != m_confAcces)
    {
      sb.append(m_confAcces).append(nl);
    }
    if (null != m_confRelation)
    {
      sb.append(m_confRelation).append(nl);
    }
    if (null != m_confIntrusion)
    {
      sb.append(m_confIntrusion).append(nl);
    }
    return sb.toString();
  }

  public String getLogin()
  {
    return m_login;
  }

  public ConfAcces getConfAcces()
  {
    return m_confAcces;
  }

  public void setConfAcces(ConfAcces acces)
  {
    m_confAcces = acces;
  }

  public ConfUsers getConfUsers()
  {
    return m_confUsers;
  }

  public void setConfUsers(ConfUsers users)
  {
    m_confUsers = users;
  }

  public ConfIntrusion getConfIntrusion()
  {
    return m_confIntrusion;
  }

  public void setConfIntrusion(ConfIntrusion c)
  {
    m_confIntrusion = c;
  }
}
