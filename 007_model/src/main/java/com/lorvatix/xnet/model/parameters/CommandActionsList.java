/*
 * Holds 29 independent boolean flags, each read by an isXxxDef method and written by the matching
 * setIsXxxDef method, with no logic linking one flag to another. Every flag starts false, is
 * compared one by one in equals, and is copied as a plain value by clone. No method depends on
 * another having been called first: a fresh instance reports false for every flag until a setter
 * changes it.
 */
package com.lorvatix.xnet.model.parameters;

@SuppressWarnings("boxing")
public class CommandActionsList implements Cloneable
{
	/**
	 * Leaves every flag at false, because the instance initializer at the end of the class runs
	 * before this empty body; callers must use the setters to turn any flag on.
	 */
	public CommandActionsList()
	{
	}

	
	/**
	 * Each getter from here on returns its stored flag unchanged. The value is whatever the last
	 * matching setter stored, or false if that setter was never called.
	 */
	public boolean isAAVCallDef()
	{
		return m_isAAVCallDef;
	}

	public boolean isAAVEndCallDef()
	{
		return m_isAAVEndCallDef;
	}

	public boolean isAAVEndToneDef()
	{
		return m_isAAVEndToneDef;
	}

	public boolean isAAVToneDef()
	{
		return m_isAAVToneDef;
	}

	public boolean isAICGetValDef()
	{
		return m_isAICGetValDef;
	}

	public boolean isAICPutValDef()
	{
		return m_isAICPutValDef;
	}

	public boolean isAIDisableDef()
	{
		return m_isAIDisableDef;
	}

	public boolean isAMAutoTestDef()
	{
		return m_isAMAutoTestDef;
	}

	public boolean isAMDisableDef()
	{
		return m_isAMDisableDef;
	}

	public boolean isAMDisableInputsDef()
	{
		return m_isAMDisableInputsDef;
	}

	public boolean isAMEndForceDef()
	{
		return m_isAMEndForceDef;
	}

	public boolean isAMForceDef()
	{
		return m_isAMForceDef;
	}

	public boolean isAMLedDef()
	{
		return m_isAMLedDef;
	}

	public boolean isAMNetwDef()
	{
		return m_isAMNetwDef;
	}

	public boolean isAMResetFifosDef()
	{
		return m_isAMResetFifosDef;
	}

	public boolean isAMRestartDef()
	{
		return m_isAMRestartDef;
	}

	public boolean isAOActivateDef()
	{
		return m_isAOActivateDef;
	}

	public boolean isAOEndForceDef()
	{
		return m_isAOEndForceDef;
	}

	public boolean isAOForceDef()
	{
		return m_isAOForceDef;
	}

	public boolean isAPDisableDef()
	{
		return m_isAPDisableDef;
	}

	public boolean isAPResetDef()
	{
		return m_isAPResetDef;
	}

	public boolean isARBlockBdgDef()
	{
		return m_isARBlockBdgDef;
	}

	public boolean isARBlockProfileDef()
	{
		return m_isARBlockProfileDef;
	}

	public boolean isARDisableDef()
	{
		return m_isARDisableDef;
	}

	public boolean isARRazBdgAPBDef()
	{
		return m_isARRazBdgAPBDef;
	}

	public boolean isARRazTpsATBDef()
	{
		return m_isARRazTpsATBDef;
	}

	public boolean isARSimBdgDef()
	{
		return m_isARSimBdgDef;
	}

	/**
	 * Each setter from here on overwrites one flag with no validation and touches no other flag.
	 * Any change alters the result of equals against a copy taken earlier.
	 */
	public void setIsAAVCallDef(boolean p_value)
	{
		m_isAAVCallDef = p_value;
	}

	public void setIsAAVEndCallDef(boolean p_value)
	{
		m_isAAVEndCallDef = p_value;
	}

	public void setIsAAVEndToneDef(boolean p_value)
	{
		m_isAAVEndToneDef = p_value;
	}

	public void setIsAAVToneDef(boolean p_value)
	{
		m_isAAVToneDef = p_value;
	}

	public void setIsAICGetValDef(boolean p_value)
	{
		m_isAICGetValDef = p_value;
	}

	public void setIsAICPutValDef(boolean p_value)
	{
		m_isAICPutValDef = p_value;
	}

	public void setIsAIDisableDef(boolean p_value)
	{
		m_isAIDisableDef = p_value;
	}

	public void setIsAMAutoTestDef(boolean p_value)
	{
		m_isAMAutoTestDef = p_value;
	}

	public void setIsAMDisableDef(boolean p_value)
	{
		m_isAMDisableDef = p_value;
	}

	public void setIsAMDisableInputsDef(boolean p_value)
	{
		m_isAMDisableInputsDef = p_value;
	}

	public void setIsAMEndForceDef(boolean p_value)
	{
		m_isAMEndForceDef = p_value;
	}

	public void setIsAMForceDef(boolean p_value)
	{
		m_isAMForceDef = p_value;
	}

	public void setIsAMLedDef(boolean p_value)
	{
		m_isAMLedDef = p_value;
	}

	public void setIsAMNetwDef(boolean p_value)
	{
		m_isAMNetwDef = p_value;
	}

	public void setIsAMResetFifosDef(boolean p_value)
	{
		m_isAMResetFifosDef = p_value;
	}

	public void setIsAMRestartDef(boolean p_value)
	{
		m_isAMRestartDef = p_value;
	}

	public void setIsAOActivateDef(boolean p_value)
	{
		m_isAOActivateDef = p_value;
	}

	public void setIsAOEndForceDef(boolean p_value)
	{
		m_isAOEndForceDef = p_value;
	}

	public void setIsAOForceDef(boolean p_value)
	{
		m_isAOForceDef = p_value;
	}

	public void setIsAPDisableDef(boolean p_value)
	{
		m_isAPDisableDef = p_value;
	}

	public void setIsAPResetDef(boolean p_value)
	{
		m_isAPResetDef = p_value;
	}

	public void setIsARBlockBdgDef(boolean p_value)
	{
		m_isARBlockBdgDef = p_value;
	}

	public void setIsARBlockProfileDef(boolean p_value)
	{
		m_isARBlockProfileDef = p_value;
	}

	public void setIsARDisableDef(boolean p_value)
	{
		m_isARDisableDef = p_value;
	}

	public void setIsARRazBdgAPBDef(boolean p_value)
	{
		m_isARRazBdgAPBDef = p_value;
	}

	public void setIsARRazTpsATBDef(boolean p_value)
	{
		m_isARRazTpsATBDef = p_value;
	}

	public void setIsARSimBdgDef(boolean p_value)
	{
		m_isARSimBdgDef = p_value;
	}

	/**
	 * This pair and the next follow the same pattern as the flags above, and they take part in
	 * equals and in the initializer just like them.
	 */
	public boolean isAAVCallExDef()
	{
		return m_isAAVCallExDef;
	}

	public void setIsAAVCallExDef(boolean p_value)
	{
		m_isAAVCallExDef = p_value;
	}

	public boolean isAICIncrDef()
	{
		return m_isAICIncrDef;
	}

	public void setIsAICIncrDef(boolean p_value)
	{
		m_isAICIncrDef = p_value;
	}

	/**
	 * Two lists are equal only when all 29 flags match pairwise, and the && chain stops at the
	 * first mismatch.
	 */
	@Override
	public boolean equals(Object p_obj)
	{
		// Identity shortcut: an object is always equal to itself, so the field comparisons are
		// skipped.
		if (p_obj == this) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false here instead of failing on
		// the cast below; subclass instances pass this test.
		if(!(p_obj instanceof CommandActionsList))
			return false;
		CommandActionsList obj = (CommandActionsList)p_obj;
		// Example: if two new lists differ only because one had setIsAMLedDef(true), the second
		// comparison fails and the method returns false.
		if( obj.m_isAMNetwDef == this.m_isAMNetwDef &&
			obj.m_isAMLedDef == this.m_isAMLedDef &&
			obj.m_isAMDisableInputsDef == this.m_isAMDisableInputsDef &&
			obj.m_isAMForceDef == this.m_isAMForceDef &&
			obj.m_isAMEndForceDef == this.m_isAMEndForceDef &&
			obj.m_isAMDisableDef == this.m_isAMDisableDef &&
			obj.m_isAMAutoTestDef == this.m_isAMAutoTestDef &&
			obj.m_isAMRestartDef == this.m_isAMRestartDef &&
			obj.m_isAMResetFifosDef == this.m_isAMResetFifosDef &&
			obj.m_isAPDisableDef == this.m_isAPDisableDef &&
			obj.m_isAPResetDef == this.m_isAPResetDef &&
			obj.m_isARDisableDef == this.m_isARDisableDef &&
			obj.m_isARSimBdgDef == this.m_isARSimBdgDef &&
			obj.m_isARRazBdgAPBDef == this.m_isARRazBdgAPBDef &&
			obj.m_isARRazTpsATBDef == this.m_isARRazTpsATBDef &&
			obj.m_isARBlockBdgDef == this.m_isARBlockBdgDef &&
			obj.m_isARBlockProfileDef == this.m_isARBlockProfileDef &&
			obj.m_isAIDisableDef == this.m_isAIDisableDef &&
			obj.m_isAICPutValDef == this.m_isAICPutValDef &&
			obj.m_isAICGetValDef == this.m_isAICGetValDef &&
			obj.m_isAOActivateDef == this.m_isAOActivateDef &&
			obj.m_isAOForceDef == this.m_isAOForceDef &&
			obj.m_isAOEndForceDef == this.m_isAOEndForceDef &&
			obj.m_isAAVToneDef == this.m_isAAVToneDef &&
			obj.m_isAAVEndToneDef == this.m_isAAVEndToneDef &&
			obj.m_isAAVCallDef == this.m_isAAVCallDef &&
			obj.m_isAAVEndCallDef == this.m_isAAVEndCallDef &&
			obj.m_isAAVCallExDef == this.m_isAAVCallExDef &&
			obj.m_isAICIncrDef == this.m_isAICIncrDef )
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns the same value for every instance, which keeps it consistent with equals whatever
	 * flags are set; hash-based collections therefore put every instance under one hash value.
	 */
	@Override
	public int hashCode() {
		return 10;
	}

	/**
	 * Object.clone copies each field, and every field is a primitive boolean, so the copy shares
	 * no state with the original. The method is protected and final: it is reachable only from
	 * this package or subclasses, and no subclass can override it.
	 */
	@Override
	protected final CommandActionsList clone() throws CloneNotSupportedException
	{
		// The cast always succeeds because Object.clone returns an object of the same runtime
		// class as this one.
		return (CommandActionsList)super.clone();
	}

	/**
	 * There is one flag per accessor pair, 29 in all. A flag added here must also be added to
	 * equals and to the initializer below to keep them complete.
	 */
	private boolean m_isAMNetwDef;
	private boolean m_isAMLedDef;
	private boolean m_isAMDisableInputsDef;
	private boolean m_isAMForceDef;
	private boolean m_isAMEndForceDef;
	private boolean m_isAMDisableDef;
	private boolean m_isAMAutoTestDef;
	private boolean m_isAMRestartDef;
	private boolean m_isAMResetFifosDef;
	private boolean m_isAPDisableDef;
	private boolean m_isAPResetDef;
	private boolean m_isARDisableDef;
	private boolean m_isARSimBdgDef;
	private boolean m_isARRazBdgAPBDef;
	private boolean m_isARRazTpsATBDef;
	private boolean m_isARBlockBdgDef;
	private boolean m_isARBlockProfileDef;
	private boolean m_isAIDisableDef;
	private boolean m_isAICPutValDef;
	private boolean m_isAICGetValDef;
	private boolean m_isAOActivateDef;
	private boolean m_isAOForceDef;
	private boolean m_isAOEndForceDef;
	private boolean m_isAAVToneDef;
	private boolean m_isAAVEndToneDef;
	private boolean m_isAAVCallDef;
	private boolean m_isAAVEndCallDef;
	private boolean m_isAAVCallExDef;
	private boolean m_isAICIncrDef;
	{
		// This instance initializer sets every flag to false, the same as Java's default for
		// boolean fields. clone does not run it, so a copy keeps the original's values.
		m_isAMNetwDef = false;
		m_isAMLedDef = false;
		m_isAMDisableInputsDef = false;
		m_isAMForceDef = false;
		m_isAMEndForceDef = false;
		m_isAMDisableDef = false;
		m_isAMAutoTestDef = false;
		m_isAMRestartDef = false;
		m_isAMResetFifosDef = false;
		m_isAPDisableDef = false;
		m_isAPResetDef = false;
		m_isARDisableDef = false;
		m_isARSimBdgDef = false;
		m_isARRazBdgAPBDef = false;
		m_isARRazTpsATBDef = false;
		m_isARBlockBdgDef = false;
		m_isARBlockProfileDef = false;
		m_isAIDisableDef = false;
		m_isAICPutValDef = false;
		m_isAICGetValDef = false;
		m_isAOActivateDef = false;
		m_isAOForceDef = false;
		m_isAOEndForceDef = false;
		m_isAAVToneDef = false;
		m_isAAVEndToneDef = false;
		m_isAAVCallDef = false;
		m_isAAVEndCallDef = false;
		m_isAAVCallExDef = false;
		m_isAICIncrDef = false;
	}

}
