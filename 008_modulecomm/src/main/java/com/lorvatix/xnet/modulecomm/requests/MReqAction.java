/*
 * Carries a login and a list of XAction objects as a request-type message; the constructor stores
 * both references as given, the getters return them unchanged, and toString renders a header
 * followed by the actions.
 */
package com.lorvatix.xnet.modulecomm.requests;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.util.List;

/**
 * <p>
 * Request message for applying given set of actions.
 * </p>
 * 
 * 
 */
public class MReqAction extends MMessage
{
  // 
  // Members
  // 
  private String           m_login   = null;
  private List<XAction>    m_actions = null;

  // 
  // Constructor
  // 
  public MReqAction(String login, List<XAction> actions)
  {
    m_login = login;
    m_actions = actions;
  }

  // 
  // Functions
  // 
  @Override
  public MType getMessageType()
  {
    return MType.REQUEST;
  }

  public List<XAction> getActions()
  {
    return m_actions;
  }

  public String getLogin()
  {
    return m_login;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    sb.append("ReqAction Message - actions: ").append(nl);
    // Each action is printed through its own toString on a separate line, so an empty list yields
    // only the header.
    for (XAction act : m_actions)
    {
      sb.append(act).append(nl);
    }

    return sb.toString();
  }
}
