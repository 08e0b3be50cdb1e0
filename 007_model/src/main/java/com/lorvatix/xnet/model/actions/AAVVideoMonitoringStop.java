/*
 * Describes a video action that stops monitoring and carries nothing beyond its group id. Two
 * instances are equal when getId matches, and the action is addressed as a VideoType object.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AAVVideoMonitoringStop extends XAction
{

   static final private long serialVersionUID = 1L;

   public AAVVideoMonitoringStop(int gid)
   {
      super(gid);
   }

   public boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }
      if (!(obj instanceof AAVVideoMonitoringStop))
      {
         return false;
      }
      AAVVideoMonitoringStop other = (AAVVideoMonitoringStop) obj;
      if (other.getId() != getId())
      {
         return false;
      }
      return true;
   }

   public String toString()
   {
      String nl = System.getProperty("line.separator");
      // The line separator is appended through the format string, so the text ends with a newline
      // like the sibling actions.
      return String.format("AAVVideoMonitoringStop(gid=%d)%s", getGId(), nl);
   }

   public final AAVVideoMonitoringStop clone() throws java.lang.CloneNotSupportedException
   {
      return (AAVVideoMonitoringStop) super.clone();
   }

   public com.lorvatix.xnet.model.XObjectId getXObjectId()
   {
      // The object id is built from getGId, while equals compares getId.
      return new com.lorvatix.xnet.model.XObjectId(XNetObjectType.VideoType, getGId());
   }
}
