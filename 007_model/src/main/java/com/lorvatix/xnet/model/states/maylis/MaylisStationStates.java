/*
 * Holds a snapshot of a station-discovery system: the overall system state, discovery and transfer
 * flags, and three collections of station, config-transfer and address-change records. The flags
 * also have int forms where any nonzero input means true and the output is 0 or 1. The collections
 * are stored by reference as given. getMaylisAddrChg looks up address changes by MAC, and
 * getTotalStations and getTransferProgress summarise the other two collections. clone copies each
 * non-empty collection element by element, so the copy can be changed without touching the
 * original.
 */
package com.lorvatix.xnet.model.states.maylis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MaylisStationStates implements Cloneable, Serializable {
    private	static final long serialVersionUID = 1L;
    
    //--- states ----------------------------------------------------
    private MaylisSystemState m_systemState = MaylisSystemState.MSS_UNKNOW;
    private boolean m_discoveryInProgress = false;
    private boolean m_transferInProgress = false;
    /**
     * The three collections start null and stay null until a constructor or setter supplies one;
     * getTotalStations and getTransferProgress treat null as empty.
     */
    private Collection<MaylisStationState> m_stations = null;
    private Collection<MaylisConfigStatus> m_transferStatus = null;
    private Collection<MaylisAddrChg> m_addrChgs = null;
    
// --- methods -------------------------------------------------------------------------------------------------------------------------------------

    public MaylisStationStates() {}
    
    public MaylisStationStates(Collection<MaylisStationState> stations, MaylisSystemState mss) {
        setStations(stations);
        setMaylisSystemState(mss);
    }

    public MaylisStationStates(Collection<MaylisStationState> s) {
        setStations(s);    
    }
    
    // --- discovery --------------------------
    
    public boolean getDiscoveryInProgress() { return m_discoveryInProgress; }
    public void setDiscoveryInProgress(boolean b) { m_discoveryInProgress = b; }

    public int getDiscoveryInProgressAsInt() { return m_discoveryInProgress ? 1 : 0; }
    /**
     * Any nonzero value counts as true, so 1, -1 and 42 all set the flag, and
     * getDiscoveryInProgressAsInt then reads back 1.
     */
    public void setDiscoveryInProgressAsInt(int b) { m_discoveryInProgress = (b != 0); }
    
    // --- transfer ---------------------------
    
    public boolean getTransferInProgress() { return m_transferInProgress; }
    public void setTransferInProgress(boolean t) { m_transferInProgress = t; }
    
    public int getTransferInProgressAsInt() { return m_transferInProgress ? 1 : 0; }
    public void setTransferInProgressAsInt(int t) { m_transferInProgress =(t != 0); }

    // --- discovered cards -------------------
    
    public Collection<MaylisStationState> getStations() { return m_stations; }
    /**
     * Keeps the caller's collection itself, so later changes the caller makes to it are seen here.
     */
    public void setStations(Collection<MaylisStationState> cards) { m_stations = cards; }

    // --- config transfer --------------------
    
    public Collection<MaylisConfigStatus> getConfigStatus() { return m_transferStatus; }
    public void setConfigStatus(Collection<MaylisConfigStatus> s) { m_transferStatus = s; }
    
    // --- system ----------------------------------

    public MaylisSystemState getMaylisSystemState() { return m_systemState; }
    public void setMaylisSystemState(MaylisSystemState s) { m_systemState =s; }
    
    // --- device addr tie collection ---------------
    
    public Collection<MaylisAddrChg> getAddrChgs() { return m_addrChgs; }
    public void setAddrChgs(Collection<MaylisAddrChg> c) { m_addrChgs = c; }
    
    /**
     * Returns null for a null or blank MAC or when no address changes are set; otherwise returns
     * the first entry whose MAC matches, ignoring case. The blank test trims, but the match uses
     * the MAC untrimmed, so " aa:bb" does not match "AA:BB".
     */
    public MaylisAddrChg getMaylisAddrChg(String mac) {
    	if (null == m_addrChgs)
    		return null;
    	
    	if ((null == mac) || mac.trim().isEmpty())
    		return null;
    		
		for (MaylisAddrChg a : m_addrChgs) {
			if (mac.equalsIgnoreCase(a.getMac()))
				return a;
		}
    	
    	return null;
    }
    
    // --- clone -----------------------------------
    
    public final MaylisStationStates clone() {
        try {
            // super.clone makes a shallow copy: flags and system state are copied, and each
            // collection field still points at the original's. The blocks below swap each
            // non-empty collection for a new ArrayList of cloned elements, so null or empty
            // collections stay shared.
            MaylisStationStates clone = (MaylisStationStates)super.clone();

            // --- discovered cards -----------
            if ((null != m_stations) && (!m_stations.isEmpty())) {
                Collection<MaylisStationState> clonedMcss = new ArrayList<MaylisStationState>();
                for (MaylisStationState mcs : m_stations)
                    clonedMcss.add(mcs.clone());
                clone.m_stations = clonedMcss;
            }
            // --- install status -----------
            if ((null != m_transferStatus) && (!m_transferStatus.isEmpty())) {
                Collection<MaylisConfigStatus> clonedMts = new ArrayList<MaylisConfigStatus>();
                for (MaylisConfigStatus mts : m_transferStatus)
                    clonedMts.add(mts.clone());
                clone.m_transferStatus = clonedMts;
            }
            
            // --- addr changes ---------------
            if ((null != m_addrChgs) && (!m_addrChgs.isEmpty())) {
                Collection<MaylisAddrChg> clonedAChgs = new ArrayList<MaylisAddrChg>() ;
                for (MaylisAddrChg addrChg : m_addrChgs)
                    clonedAChgs.add(addrChg.clone()) ;
                clone.m_addrChgs = clonedAChgs ;
            }
            
            return clone;
        }catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
    
    public int getTotalStations() {
        if (null == m_stations)
            return 0;
        
        return m_stations.size();
    }

    /**
     * Returns a whole percentage of finished config transfers. Failed, succeeded and skipped count
     * as done; pending and in progress count as still to do. With 3 done and 1 pending this gives
     * 300 / 4 = 75. Integer division rounds down, so 1 of 3 gives 33. It returns 0 when there is
     * no collection or no entry is counted.
     */
    public int getTransferProgress() {
        int progress = 0 ;
        if (null != m_transferStatus) {
            int nbCompleted = 0;
            int nbToDO = 0;
            for (MaylisConfigStatus mcs : m_transferStatus) {
                MaylisConfigStatus.MaylisConfigTransferStatus mcts = mcs.getStatus();
                switch (mcts) {
                case MCTS_FAILED:
                case MCTS_SUCCEDED:
                case MCTS_SKIPPED:
                    nbCompleted ++;
                    break;
                    
                case MCTS_PENDING:
                case MCTS_INPROGRESS:
                    nbToDO ++;
                    break;
                }
            } 
            
            if ((nbCompleted + nbToDO) > 0)
                progress = (100 * nbCompleted) / (nbCompleted + nbToDO);
        }
        
        return progress;
    }

}
