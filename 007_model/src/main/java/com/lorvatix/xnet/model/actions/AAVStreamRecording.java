/*
 * Describes an audio action that records a stream. Besides its group id, it holds only the value
 * stored as "by". Two instances are equal when the id and that value match.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public final class AAVStreamRecording extends XAction
{

    static final private long serialVersionUID = 1L;

    /**
     * Set through setBy from the constructor and stored as given.
     */
    private String m_by = null;

    public AAVStreamRecording (int gid, String by) {
       super(gid);
       setBy (by);
    }

   public com.lorvatix.xnet.model.XObjectId getXObjectId() {
       return new com.lorvatix.xnet.model.XObjectId (XNetObjectType.AudioType, getId());
    }

   public String getBy() {
      return m_by;
   }
   
   public void setBy(String by) {
       m_by = by;
   }

   /**
    * A shallow copy; the by string is shared, and since Strings cannot be changed, setBy on one
    * action does not affect the other.
    */
   public AAVStreamRecording clone() throws CloneNotSupportedException {
       return (AAVStreamRecording)super.clone();
   }

   public String toString() {
       StringBuilder sb = new StringBuilder();
       String nl = System.getProperty("line.separator");
       sb.append("AAVStreamRecording(").append("GId = ").append(getId());
       sb.append(", By = ").append(m_by).append(")").append(nl);
       return sb.toString();
   }

   public boolean equals (Object obj) {
      
       if (obj == this) {
           return true;
       }
      
       if (! (obj instanceof AAVStreamRecording)) {
           return false;
       }

       AAVStreamRecording other = (AAVStreamRecording) obj;

       // The id is compared through getId before the string.
       if (other.getId() != getId()) {
           return false;
       }

       if (! com.lorvatix.xnet.model.utils.equality.EqualHelp.areEquals(m_by, other.m_by)) {
           return false;
       }
       return true;
   }
}
