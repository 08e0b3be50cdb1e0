/*
 * Describes an audio action that plays a tone of a given TonType with a tempo. Both values are set
 * only by the constructor and have no setters, so this class never changes them after
 * construction. Equality needs the type, id and tempo to match.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.TonType;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class AAVTone extends XAction
{

	private static final long serialVersionUID = 1L;
	/**
	 * Stored exactly as passed, null included. equals compares it by reference with ==.
	 */
	private TonType m_TonType = null;
    private int m_Tempo = 0;
    
    public AAVTone(int aGId, TonType aTonType, int aTempo){
        super(aGId);
        m_TonType = aTonType;
        m_Tempo = aTempo;
    }
    
    public boolean equals (Object obj){
      if (obj == this) {
         return true;
      }
      if (! (obj instanceof AAVTone)) {
         return false;
      }
      
      AAVTone otherAAVTone = (AAVTone) obj;
      if (otherAAVTone.m_TonType == m_TonType &&
          otherAAVTone.getId() == getId() &&
          otherAAVTone.m_Tempo == m_Tempo){
         return true;
      }
      return false;
    }

    public TonType getTonType(){
        return m_TonType;
    }
    
    public int getTempo() {
        return m_Tempo;
    }
    
    public String toString()
    {
       StringBuilder sb = new StringBuilder();
       String nl = System.getProperty("line.separator");
       // Multi-line format with one field per line, unlike the single-line form of most sibling
       // actions.
       sb.append("AAVTone object:").append(nl);
       sb.append("\tTonType = ").append(m_TonType).append(nl);
       sb.append("\tGId = " + getId()).append(nl);
       sb.append("\tTempo = ").append(m_Tempo).append(nl);
       return sb.toString();
    }

    public final AAVTone clone()
    throws java.lang.CloneNotSupportedException
    {
       // The added fields are an int and a TonType reference, and the copy shares that reference.
       return (AAVTone) super.clone();
    }

    public com.lorvatix.xnet.model.XObjectId getXObjectId() {
      return new com.lorvatix.xnet.model.XObjectId (XNetObjectType.AudioType, getId());
    }
}
