package com.lorvatix.xnet.model.states.bus;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.material.BusConfig;
import com.lorvatix.xnet.model.material.physical.PhysicalPeriph;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.utils.filter.GIDComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Class BusPeriphConfig
 * <p>
 * Holds information about a communication bus.
 */
public class BusPeriphConfig {
	/**
	 * Handled bus config
	 */
	private BusConfig m_busConfig = null;
	
	/**
	 * States of the bus children, sorted by GID
	 */
	private Collection<XNetStateObject> m_states = null;
	
	/**
	 * Undeclared pids, by periph type
	 */
	private Map<Integer, Collection<Integer>> m_undeclaredByType = null;
	
	/**
	 * The free pids
	 */
	private Collection<Integer> m_freePeriphIds = null;
	
	/**
	 * Associated bus state
	 */
	private XBusState m_busState = null;
	
	/**
	 * Default constructor
	 */
	public BusPeriphConfig(int busGid) {
		// The bus gid given here is the one setBusConfig checks against, so the bus identity is
		// fixed at construction.
		m_busConfig = new BusConfig(busGid);
	}
	
	/**
	 * Setter<br>
	 * @param busConfig the bus config
	 */
	public void setBusConfig(BusConfig busConfig) {
		// A null config is ignored and the current one is kept.
		if (null == busConfig) {
			return;
		}
		
		// A replacement for a different bus gid throws IllegalArgumentException.
		if (busConfig.getGId() != m_busConfig.getGId()) {
			throw new IllegalArgumentException("Gid Mismatch!!");
		}
		
		m_busConfig = busConfig;
	}
	
	/**
	 * Getter<br>
	 * @return the bus config
	 */
	public BusConfig getBusConfig() {
		return m_busConfig;
	}
	
    /**
     * @return the bus Id
     */
    public int getBusId() {
 	   return m_busConfig.getbusId();
    }

    /**
     * @return whether this is a hardware bus (any bus id other than 240)
     */
	public boolean isHardwareBus() {
		// Only bus id 240 counts as non-hardware; every other id is hardware.
		return IdConverter.BUS_ID_SOFT != getBusId();
	}
	
    /**
     * @return Object range
     */
    public int getStartPid() {
        return m_busConfig.getStartPid();
    }

    /**
     * @return Object range
     */
    public int getEndPid() {
        return m_busConfig.getEndPid();
    }
    
    /**
     * Adds a free id to the current set
     * @param pid
     */
    public void addFreePid(int pid) {
   	 	// Created on first add, so getFreePeriphIds returns null until then; the same pid added
   	 	// twice is kept twice.
   	 	if (null == m_freePeriphIds)
   	 		m_freePeriphIds = new ArrayList<Integer>();
   	 	
   	 	m_freePeriphIds.add(pid);
    }
    
    /**
	 * @return the freePeriphIds
	 */
	public Collection<Integer> getFreePeriphIds() {
		return m_freePeriphIds;
	}

	/**
	 * @param freePeriphIds the freePeriphIds to set
	 */
	public void setFreePeriphIds(Collection<Integer> freePeriphIds) {
		m_freePeriphIds = freePeriphIds;
	}

	/**
	 * Getter<br>
	 * @return the states
	 */
	public Collection<XNetStateObject> getStates() {
		return m_states;
	}
	
	/**
	 * @return the bus label
	 */
	public String getLabel() {
		// Needs initFromState to have run first, or m_busState is null and this throws
		// NullPointerException; the same holds for getUndeclaredMaterialPeriphs and toString.
		return m_busState.getLabel();
	}

    /**
     * Keeps the bus state and copies its children into an ordered collection
     * @param busState
     */
    public void initFromState(XBusState busState) {
   	 	// busState must not be null, since its children are read right away.
   	 	m_busState = busState;
   	 	Collection<XNetStateObject> states = busState.getChildren();
   	 	
   	 	// Null or empty children leave m_states as it was; otherwise a fresh ordered collection
   	 	// replaces any earlier one.
   	 	if (null != states && states.size() > 0) {
   	 		m_states = getOrderedStatesCollection();
   	 		m_states.addAll(states);
   	 	}
    }
    
    /**
     * Adds an undeclared pid for the given periph type
     * @param type
     * @param pid
     */
    public void addUndeclaredPid(int type, int pid) {
    	if (null == m_undeclaredByType) {
    		m_undeclaredByType = new HashMap<Integer, Collection<Integer>>();
    	}
    	
    	Collection<Integer> unDecPeriphsOfType =	m_undeclaredByType.get(type);
    	
    	if (unDecPeriphsOfType == null) {
    		// A TreeSet keeps each type's pids ascending and stores a repeated pid only once.
    		unDecPeriphsOfType = new TreeSet<Integer>();
    		m_undeclaredByType.put(type, unDecPeriphsOfType);
    	}
    	
    	unDecPeriphsOfType.add(pid);
    }

	/**
	 * @return the undeclared pids by type
	 */
	public Map<Integer, Collection<Integer>> getUndeclaredByType() {
		return m_undeclaredByType;
	}

	/**
	 * @param undeclaredByType the undeclared pids by type to set
	 */
	public void setUndeclaredByType(Map<Integer, Collection<Integer>> undeclaredByType) {
		this.m_undeclaredByType = undeclaredByType;
	}
	
	/**
	 * Return the number of declared peripherals effectively discovered on the related bus
	 * @return
	 */
	public int getDeclaredPeriphs() {

		int nbDeclaredPeriphs = 0;
		
		// Return if nothing
		if (null == m_states || 0 == m_states.size()) {					
			return nbDeclaredPeriphs;
		}

		// Only talk if XPeriphState instance
		for (XNetStateObject state : m_states) {
			if (!(state instanceof XPeriphState)) {
				continue;
			}

			XPeriphState periphState = (XPeriphState) state;

			// Count only declared periphs 
			if (!StateError.Undeclared.equals(periphState.getError())) {						
				++nbDeclaredPeriphs;
			}
		}

		return nbDeclaredPeriphs;
	}
	
	/**
	 * Return the number of undeclared peripherals discovered on the related bus
	 * @return
	 */
	public int getUnDeclaredPeriphs() {
		
		int nbUndeclaredPeriphs = 0;
		
		// Return if nothing
		if (null == m_states || 0 == m_states.size()) {					
			return nbUndeclaredPeriphs;
		}

		// Only talk if XPeriphState instance
		for (XNetStateObject state : m_states) {
			if (!(state instanceof XPeriphState)) {
				continue;
			}

			XPeriphState periphState = (XPeriphState) state;

			// Count only undeclared periphs 
			if (StateError.Undeclared.equals(periphState.getError())) {						
				++nbUndeclaredPeriphs;
			}
		}

		return nbUndeclaredPeriphs;
	}
	
	/**
	 * @return the undeclaredMaterialPeriphs
	 */
	public Collection<PhysicalPeriph> getUndeclaredMaterialPeriphs() {
		return m_busState.getUndeclaredMaterialPeriphs();
	}
	
    /**
     * @return the error state
     */
    public StateError getErrorState() {
     	// Before initFromState there is no bus state, and NoError is reported.
     	if (null != m_busState) {
     		return m_busState.getError();
     	}
     	else {
     		return StateError.NoError;
     	}
    }
	
    /**
     * Return an ordered collection of states
     * @return
     */
    public static Collection<XNetStateObject> getOrderedStatesCollection() {
   	 // A new set on each call; states the GID comparator treats as equal are kept only once.
   	 return new TreeSet<XNetStateObject>(new GIDComparator());
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Reads the label from m_busState, so this throws before initFromState has run.
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		// Key Statistics
		sb.append(String.format("Bus periph config \"%s\" (id=%d)", m_busState.getLabel(), getBusId())).append(nl);
		sb.append(String.format("Pid range going from %d to %d", getStartPid(), getEndPid())).append(nl);

		if (isHardwareBus()) {
			sb.append("Hardware bus!").append(nl);
		}

		// Talk about the periphs
		if (null != m_states) {
			sb.append(String.format("Got %d periph states!!", m_states.size()));
		}
		
		return sb.toString();
	}
}
