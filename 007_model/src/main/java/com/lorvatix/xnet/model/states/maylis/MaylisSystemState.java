package com.lorvatix.xnet.model.states.maylis;

/**
 * Declared in startup order; MaylisStationStates starts at MSS_UNKNOW.
 */
public enum MaylisSystemState {
    MSS_UNKNOW, // startup unknow state
    MSS_STARTING, // starting
    MSS_READY // system ready to manage
}
