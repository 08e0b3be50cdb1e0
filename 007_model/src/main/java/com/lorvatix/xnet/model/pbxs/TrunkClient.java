/*
 * Extends an external connection with what a client trunk needs: a protocol string that defaults
 * to "SIP", a username and password, a codec set and a transport. The username and password
 * setters drop null or blank input, so a partial update keeps the stored credentials. clone copies
 * the codec object instead of sharing it, equals first defers to the superclass and then compares
 * the fields added here, and toString masks the password and lists the outgoing rules inherited
 * from the superclass.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class TrunkClient extends ExternalConnection 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the protocol has a default; the other fields stay null until set, and toString omits
	 * each null one.
	 */
	private String m_protocol = "SIP";
    private String m_clientExtension         = null;
    private String m_clientExtensionPass     = null;
    private PbxCodecs m_codecs = null;
    private String m_transport = null;
  
    
  
    public TrunkClient(int id)
   {
       super(id);
   }
  
   
   public String getUsername()
   {
      return m_clientExtension;
   }

   
   public void setUsername(String u)
   {
      // An input of only whitespace, such as "  ", trims to length 0 and is ignored. Other input
      // is stored untrimmed.
      if ((null == u) || (0 == u.trim().length()))
         return;
      
      m_clientExtension = u;
   }

    public String getPassword()
   {
      return m_clientExtensionPass;
   }

   public void setPassword(String p)
   {
      if ((null == p) || (0 == p.trim().length()))
         return;
      
      m_clientExtensionPass = p;
   }
   
   public PbxCodecs getCodecs()
   {
       return m_codecs;
   }
   
   public void setCodecs(PbxCodecs mCodecs)
   {
       m_codecs = mCodecs;
   }
   
    public void setProtocol(String protocol)
   {
       m_protocol = protocol;
   }
    
    public String getProtocol()
    {
        return m_protocol;
    }
    
    public String getTransport()
    {
        return m_transport;
    }
    
    public void setTransport(String t)
    {
        m_transport = t;
    }
  
    
    @Override
    protected TrunkClient clone() throws CloneNotSupportedException
   {
        // super.clone gives a shallow copy, so the codec object is cloned to keep copies from
        // sharing it; the string fields can be shared because Java strings are immutable.
        TrunkClient client = (TrunkClient)super.clone();
      
    if (null != m_codecs)
          client.m_codecs = m_codecs.clone();
      
       return client;
   }
   

    
   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;

      // call parent
      if (! super.equals(obj))
         return false;

      // Reached only after the superclass already reports equality, so the inherited state is
      // checked before the fields added here.
      if (! (obj instanceof TrunkClient))
         return false;

      TrunkClient other = (TrunkClient) obj;
      
      if (!EqualHelp.areEquals(m_protocol, other.m_protocol))
    	  return false;
      
      if (!EqualHelp.areEquals(m_clientExtension, other.m_clientExtension))
         return false;
      
      if (!EqualHelp.areEquals(m_clientExtensionPass, other.m_clientExtensionPass))
         return false;
      
      if (!EqualHelp.areEquals(m_codecs, other.m_codecs))
         return false;
      
      if(!EqualHelp.areEquals(m_transport, other.m_transport))
    	  return false;

      return true;
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      String nl = System.getProperty("line.separator");
      sb.append("Trunk Client id=").append(getId()).append(" Protocol:").append(m_protocol).append(nl);
      if (null != m_clientExtension)
         sb.append("\tExtension = ").append(m_clientExtension).append(nl);
      if (null != m_clientExtensionPass)
         sb.append("\tPassword = ").append("****").append(nl);
      if(null != m_transport)
          sb.append("Transport:").append(m_transport).append(nl);
      if (null != m_codecs)
         sb.append(m_codecs).append(nl);
      
      Collection<OutGoingRule> rules = this.getOutGoingRules();
    // A null rules collection is reported as a count of 0 and the loop is skipped.
    sb.append("\tOutgoing rules: ").append(null == rules ? 0 : rules.size()).append(nl);
      if (null != rules)
      {
         for (OutGoingRule or : rules)
         {
            sb.append(or).append(nl);
         }
      }
      
      return sb.toString();
   }


   @Override
   public XObjectId getXObjectId()
   {
      return new XObjectId(XNetObjectType.TrunkClientType, getId());
   }
}
