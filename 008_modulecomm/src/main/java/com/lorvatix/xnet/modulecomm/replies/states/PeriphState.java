package com.lorvatix.xnet.modulecomm.replies.states;

import com.lorvatix.xnet.model.states.PeriphStatus;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.states.aperio.FreeAccessStatus;

/* Classe implementing the state of a periph
 */
public class PeriphState extends XState


{

	/**
	 * Unlike ModuleState, a peripheral state gets its gid at construction.
	 */
	public PeriphState(int gid)
	{
		super(gid);
	}
	
	/* Indique si le periph est en config error
	 * @return  boolean
	 */
	public boolean isInConfigError()
	{
		// Any non-zero type counts as a config error, negative ones included.
		return(0 != this.m_configErrorType);
	}
	
	/**
	 * @return disabled
	 */
	public boolean isDisabled() {
		return m_disabled;
	}
	
	
	/** Get the hard version.
	 * @return the hard version.
	 */
	public String getHardVersion()
   {
      return m_hardVersion;
   }


   /** Get the periph type. */

   public int getPType()
	{
      // Stays -1 until setPType is called, and toString prints -1 as is.
      return m_pType;
   }

   /** Get the serial id.
    * @return serial id.
    */
   public String getSerialNumber()
   {
      return m_serialNumber;
   }

   /** Get the soft version.
    * @return the soft version.
    */
   public String getSoftVersion()
   {
      return m_softVersion;
   }

   /** Get config error
	 * @return deviceError.
	 */
	public int getConfigErrorType()
	{
		return(m_configErrorType);
	}

	/** Set config error
	 * 
	 * @param error
	 *             Set error.
	 */
	public void setConfigErrorType(int error)
	{
		this.m_configErrorType = error;
	}

	/** Set disabled
	 * @param disabled
	 *             Set to disabled.
	 */
	public void setDisabled(boolean disabled)
	{
		this.m_disabled = disabled;
	}

   /** Set the hard version.
    * @param hard
    *             The hard version.
    */
   public void setHardVersion(String hard)
   {
      this.m_hardVersion = hard;
   }

	/** Set the periph type.
	 * @param pType
	 *             The periph type.
	 */
	public void setPType(int pType)
	{
		this.m_pType = pType;
	}

	/** Set serial id .

	 */
	public void setSerialNumber(String serialNumber)
	{
		this.m_serialNumber = serialNumber;
	}

	/** Set the soft version.
	 * @param soft
	 *             The soft version.
	 */
	public void setSoftVersion(String soft)
	{
		this.m_softVersion = soft;
	}

	
    /**
     * Returns the communication error state of the periph
     * @return true if the periph has a communication trouble
     **/
    public boolean getCommTrouble()
    {
    	return(this.m_commTrouble);
    } 
    
    /**
     *  Set the communication error state
     * @param commErr true if the periph has a communication trouble
     */
    public void setCommTrouble(boolean commErr)
    {
    	this.m_commTrouble = commErr;
    }
    

    
    /**
     *  Returns the peripheral status, null if status is OK
     **/
    public PeriphStatus getPeriphStatus()
    {
    	// Null means the status is OK. The returned object is the live one, which
    	// setPeriphStatusAsInt updates in place.
    	return(this.m_periphStatus);
    } 
    
    /**
     *  Store int into peripheric status
     * @param intStatus peripheral status as Int
     */
    public void setPeriphStatusAsInt(int intStatus)
    {
    	// test if status is nul or not
    	if (0 == intStatus)
    	{
    		// set to null because status is OK
    		this.m_periphStatus = null;
    	}
    	else
    	{
    		// test of current periph status is null
    		if (null == this.m_periphStatus)
    		{
    			// create a new PeriphStatus
    			this.m_periphStatus = new PeriphStatus();
    		}
    		// Reuses the existing PeriphStatus, so a reference got earlier from getPeriphStatus
    		// sees the new value. Setting 0 instead drops the object, and getPeriphStatusAsInt
    		// then returns 0.
    		this.m_periphStatus.setStatusFromInt(intStatus);
    	}
    }
    
    /**
     *  Returns the peripheral status as int, 0 if status is OK
     **/
    public int getPeriphStatusAsInt()
    {
    	
    	// test of current periph status is null
		if (null  == this.m_periphStatus)
		{
			// 0 means status OK
			return( 0);
		}
		else
		{
			// return status as int
	    	return(this.m_periphStatus.getStatusAsInt());
		}
    }
    
    public FreeAccessStatus getFreeAccess()
    {
		// Null until setFreeAccess is called. toString then adds no line for it.
		return m_freeAccess;
	}

	public void setFreeAccess(FreeAccessStatus d) {
		this.m_freeAccess = d;
	}
	
	/**
	 * @return the m_handleState
	 */
	public XPeriphState.HandleState getHandleState() {
		return m_handleState;
	}

	/**
	 * @param handleState the m_handleState to set
	 */
	public void setHandleState(XPeriphState.HandleState handleState) {
		this.m_handleState = handleState;
	}

	/**
	 * @return the m_cylinderState
	 */
	public XPeriphState.CylinderState getCylinderState() {
		return m_cylinderState;
	}

	/**
	 * @param cylinderState the m_cylinderState to set
	 */
	public void setCylinderState(XPeriphState.CylinderState cylinderState) {
		this.m_cylinderState = cylinderState;
	}

	/**
	 * @return the m_lockState
	 */
	public XPeriphState.LockState getLockState() {
		return m_lockState;
	}

	/**
	 * @param lockState the m_lockState to set
	 */
	public void setLockState(XPeriphState.LockState lockState) {
		this.m_lockState = lockState;
	}
	
	/**
     * Retourne le soft type du périphérique.

     * @return m_softType 
     */
	public int getSoftType() {
		return m_softType;
	}
	
	/**
     * Assigne le soft type du périphérique.
     */
	public void setSoftType(int softType) {
		this.m_softType=softType;
	}
    
	/**
	 * get the quarantined time of periph
	 * @return the quarantined time of periph
	 */
	public int getQuarantinedDuration() {
		// Defaults to 0, which toString treats as no quarantine.
		return m_quarantinedDuration;
	}

	/**
	 * set the quarantined time of periph
	 * @param quarantinedDuration the quarantined time of periph
	 */
	public void setQuarantinedDuration(int quarantinedDuration) {
		this.m_quarantinedDuration = quarantinedDuration;
	}
	
	public String toString()
   {
      StringBuilder sb = new StringBuilder();
      String nl = System.getProperty("line.separator");

      sb.append("PeriphState ( ");
      sb.append("Gid = ").append(this.getGId());
      sb.append(", type = ").append(this.m_pType).append(" )").append(nl);
      sb.append("\tserial = ").append(this.m_serialNumber).append(nl);
      sb.append("\thard version = ").append(this.m_hardVersion).append(nl);
      sb.append("\tsoft version = ").append(this.m_softVersion).append(nl);
      sb.append("\tDisabled = ").append(this.m_disabled).append(nl);
      // Prints the raw type number, not a yes or no; 0 means none.
      sb.append("\tIn configError = ").append(this.m_configErrorType).append(nl);
      if (this.m_commTrouble)
      {
    	  sb.append("\tRS485 comm trouble.").append(nl);
      }
      // A null status means OK and gives no line.
      if (null != this.m_periphStatus)
      {
    	  sb.append("\tPeriphStatus: ").append(this.m_periphStatus.toString()).append(nl);
      }
      if (null != this.m_freeAccess)
      {
    	  // Printed with no label, so the status text itself must identify it.
    	  sb.append(this.m_freeAccess.toString()).append(nl);
      }
      
      if (null != this.m_handleState)
      {
    	  sb.append("\tHandle state:").append(this.m_handleState).append(nl);
      }
      if (null != this.m_cylinderState)
      {
    	  sb.append("\tCylinder state:").append(this.m_cylinderState).append(nl);
      }
      if (null != this.m_lockState)
      {
    	  sb.append("\tLock state:").append(this.m_lockState).append(nl);
      }
      
      // Soft type and quarantined duration are left out when 0, so a real 0 cannot be told apart
      // from unset.
      if (0 != this.m_softType)
      {
    	  sb.append("\tSoft type:").append(this.m_softType).append(nl);
      }
      
      if (0 != this.m_quarantinedDuration)
      {
    	  sb.append("\tQuarantined duration:").append(this.m_quarantinedDuration).append(nl);
      }
      return(sb.toString());
   }

	/** periphric type */
   private int    m_pType = -1;

   /** Hardware version */
   private String m_hardVersion = null;
   
   /** software version */
   private String m_softVersion = null;
   
   /** Periph serial number */
   private String m_serialNumber = null;
   
   /** Disabled indicator */
   private boolean m_disabled = false;
   
   /** Config error type of the periph, 0 if none */
   private int m_configErrorType = 0;
   
   /** Communication trouble indicator */
   private boolean m_commTrouble = false;
   
   /** Periph status, null if OK */
   private PeriphStatus m_periphStatus = null;
   
   private FreeAccessStatus m_freeAccess = null; 
   
	/** Etat de la poignée */
	private XPeriphState.HandleState m_handleState = null;
	
	/** Etat du cylindre */
	private XPeriphState.CylinderState m_cylinderState = null;
	
	/** Etat de la serrure */
	private XPeriphState.LockState m_lockState = null;
	
	/** soft type du périphérique */ 
	private int m_softType=0;
	
	/** contient la durée de mise en quarantaine du périphérique*/
	private int m_quarantinedDuration = 0;

	
}
