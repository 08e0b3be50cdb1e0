package com.lorvatix.xnet.model.enums;

/**
 * Declaration order is the severity ranking: an earlier constant is worse. Reordering changes
 * every aggregate result, and NoError sits above Undeclared and Unused, so those two rank milder.
 */
public enum StateError
{
	ConnectionDisabled,
	Disabled,
	NotVisible,
	NotAvailable,
	RadioOffline,
	MaterialError,
	RelationError,
	NotConnected,
	AutoProtectionError,
	SIPRegistrationError,
	BatteryLow,
	RadioDisturbance,
	ConfigMismatch,
	NoError,
	Undeclared,
	// Not Supported AKA Unused
	Unused;
	
	/**********************************************************/
	/******************** PUBLIC STATICS **********************/
	/**********************************************************/
	/**
	 * return the more pertinent state to display, 
	 * lessEnum.compare(moreEnum) will be negative so understand it like :
	 * dealBreaker > LittleThing
	 */
	public static StateError getWorstState(final StateError first, final StateError second)
	{
		// Returns the lower ordinal. For example, BatteryLow (10) and RelationError (6) give
		// RelationError. A null argument throws NullPointerException.
		return (first.compareTo(second) >= 0) ? second : first;
	}
	
	/**
	 * Adds the state of one child to the aggregated state of the children
	 * @param childrenState the current state to compare with
	 * @param childState the state we add to the aggregate
	 * @return the worst state
	 */
	public static StateError getChildrenState(StateError childrenState, StateError childState)
	{
		// A null childState throws NullPointerException. The default case covers Disabled,
		// NotAvailable, NoError, Undeclared and Unused, which only lift an Undeclared or Unused
		// aggregate to NoError.
		switch (childState)
		{
			// If the child is disabled, we keep the old state
			case ConnectionDisabled:
				return childrenState;
			
			// Connection-level failures of the child count as a material error
			case NotConnected:
			case NotVisible:
			case RadioOffline:
			case MaterialError:
				return getWorstState(childrenState, StateError.MaterialError);
			
			case RelationError:
			case ConfigMismatch:
			case AutoProtectionError:
			case SIPRegistrationError:
			case BatteryLow:
			case RadioDisturbance:
				return getWorstState(childrenState, childState);

			default : 
				return getWorstState(childrenState, StateError.NoError);
		}
	}

	/*************************************************************/
	/******************** PUBLIC METHODS *************************/
	/*************************************************************/	
	public StateError checkWorstState(StateError newState)
	{
		// A null update leaves this state as it is.
		if(null == newState)
		{
			return this;
		}

		return getWorstState(this, newState);
	}
	
}
