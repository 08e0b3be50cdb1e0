package com.lorvatix.xnet.model.states.bus;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XPeriphState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Class BusPeriphConfigContainer
 * <p>
 * Holds the bus periph configs and the local interfaces state of a module
 */
public class BusPeriphConfigContainer {
	/**
	 * Local interfaces
	 */
	private XPeriphState m_localState = null;
	
	/**
	 * Affectation<br>
	 * Bus Id -> BusPeriphConfig
	 */
	private Map<Integer, BusPeriphConfig> m_periphConfs = null;
	
    /**
     * Default constructor
     */
    public BusPeriphConfigContainer() {
    	// Nothing to do!
    }
    
    /**
     * Add a bus config
     * @param busPeriphConfig
     */
    public void addBusPeriphConfig(BusPeriphConfig busPeriphConfig) {
    	
    	if (null == busPeriphConfig) {
    		return;
    	}
    	
    	if (null == m_periphConfs) {
    		m_periphConfs = new HashMap<Integer, BusPeriphConfig>();
    	}
    	
    	// Keyed by bus id, so a later config for the same bus replaces the earlier one.
    	m_periphConfs.put(busPeriphConfig.getBusId(), busPeriphConfig);
    }
	
    /**
     * Reads the local periph state and initialises the known bus configs from the module children
     * @param moduleState
     */
    public void initFromState(XModuleState moduleState) {
   	 	// moduleState must not be null.
   	 	Collection<XNetStateObject> children = moduleState.getChildren();
   	 	
   	 	if (null != children && children.size() > 0) {
	   	 	for (XNetStateObject child : children) {
	   	 		
	   	 		// Local peripheral states
	   	 		if (child instanceof XPeriphState) {
	   	 			XPeriphState periphState = (XPeriphState) child;
	   	 			// Only local periph gids are kept; if several match, the last one in iteration
	   	 			// order wins.
	   	 			if (IdConverter.isLocalPeriphGid(periphState.getGId())) {
	   	 				m_localState = periphState;
	   	 			}
	   	 		}
	   	 		// Bus states
	   	 		else if (child instanceof XBusState) {
	   	 			XBusState busState = (XBusState) child;
	   	 			// Only buses already registered through addBusPeriphConfig are initialised;
	   	 			// any other bus child is skipped, so configs must be added before this call.
	   	 			BusPeriphConfig busPeriphConfig = null == m_periphConfs ? null : m_periphConfs.get(busState.getbusId());
	   	 			
	   	 			if (null != busPeriphConfig) {
	   	 				busPeriphConfig.initFromState(busState);
	   	 			}
	   	 		}
	   	 	}
   	 	}
    }
    
    /**
     * Return the bus config corresponding to the specified Id
     * @param busId
     * @return the periph conf
     */
    public BusPeriphConfig getBusPeriphConfig(int busId) {
   	 	if (null == m_periphConfs) {
   	 		return null;
   	 	}
   	 	
   	 	return m_periphConfs.get(busId);
    }

   	/**
   	 * Return the ordered list of bus Ids
   	 * @return the bus Ids
   	 */
    public Collection<Integer> getBusIds() {
    	if (null == m_periphConfs) {
    		return null;
    	}
    
    	// A sorted copy of the keys, ascending; changing it does not touch the map. Returns null
    	// if no config was ever added.
    	return new TreeSet<Integer>(m_periphConfs.keySet());
    }
	
	/**
	 * @return the busPeriphConfigs
	 */
	public Collection<BusPeriphConfig> getBusPeriphConfigs() {
		if (null == m_periphConfs) {
			return null;
		}
		
		// A live view of the HashMap values, in no set order.
		return m_periphConfs.values();
	}
	
	/**
	 * @return the localState
	 */
	public XPeriphState getLocalState() {
		return m_localState;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// Key Statistics
		sb.append("Bus periph config container:").append(nl);
		
		if (null != m_localState) {
			// The two parts are appended with no separator between them.
			sb.append("Got local interfaces!!");
		}
		
		if (null != m_periphConfs) {
			sb.append(String.format("Got %d busses!!", m_periphConfs.size()));
		}
		
		return sb.toString();
	}
}
