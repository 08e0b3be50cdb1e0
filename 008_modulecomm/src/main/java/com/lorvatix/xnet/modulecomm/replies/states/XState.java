package com.lorvatix.xnet.modulecomm.replies.states;

/**
 * Base class for element states identified by a gid.
 *
 */
public abstract class XState
{
   	/**
   	 * The gid set here can be replaced later through setGId. Nothing keeps it unique.
   	 */
   	protected XState(int gid)
	{
      this.m_gid = gid;
   }
	

   /**
    * Returns the gid of the associate element.
    * @return element gid.
    */
   public int getGId()
   {
      return(this.m_gid);
   }
   
   public void setGId(int value)
   {
      this.m_gid = value;
   }
	
	
 
   private int m_gid=0;


}
