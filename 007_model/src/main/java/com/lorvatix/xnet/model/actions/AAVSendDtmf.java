/*
 * Describes an audio action that sends a string of DTMF digits, tagged with a communication id
 * that defaults to "0". Equality compares the id, the communication id and the digits. toString
 * writes each of these on its own line.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

public final class AAVSendDtmf extends XAction
{

   static final private long serialVersionUID = 1L;

   private String m_dtmfs = null;
   /**
    * The two-argument constructor keeps this default. The three-argument one replaces it with
    * whatever is passed, including null.
    */
   private String m_commId = "0";

   public AAVSendDtmf(int gid, String dtmfs)
   {
      super(gid);
      // The digit string is stored as given, with no check on its content.
      setDtmfs(dtmfs);
   }

   public AAVSendDtmf(int gid, String commId, String dtmfs)
   {
      super(gid);
      setCommId(commId);
      setDtmfs(dtmfs);
   }

   @Override
   public com.lorvatix.xnet.model.XObjectId getXObjectId()
   {
      return new com.lorvatix.xnet.model.XObjectId(XNetObjectType.AudioType, getId());
   }

   public void setDtmfs(String dtmfs)
   {
      m_dtmfs = dtmfs;
   }

   public String getDtmfs()
   {
      return m_dtmfs;
   }
   
   public void setCommId(String commId)
   {
      m_commId = commId;
   }
   
   public String getCommId()
   {
      return m_commId;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }
      if (!(obj instanceof AAVSendDtmf))
      {
         return false;
      }
      AAVSendDtmf other = (AAVSendDtmf) obj;
      if (getId() != other.getId())
      {
         return false;
      }
      if (!EqualHelp.areEquals(m_commId, other.m_commId))
      {
         return false;
      }
      if (!EqualHelp.areEquals(m_dtmfs, other.m_dtmfs))
      {
         return false;
      }
      return true;
   }

   @Override
   public final AAVSendDtmf clone()
   throws java.lang.CloneNotSupportedException
   {
      // Both added fields are Strings, so the copy can share them. The setters replace a value
      // rather than change it, so one action's setters never change the other's fields.
      return (AAVSendDtmf) super.clone();
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      String nl = System.getProperty("line.separator");
      sb.append("AAVSendDtmf( Gid = ").append(getId()).append(" )").append(nl);
      sb.append("\tcommId = ").append(m_commId).append(nl);
      sb.append("\tdtmfs = ").append(m_dtmfs).append(nl);
      return sb.toString();
   }
}
