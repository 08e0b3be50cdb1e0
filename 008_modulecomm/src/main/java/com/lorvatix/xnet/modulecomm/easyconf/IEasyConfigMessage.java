package com.lorvatix.xnet.modulecomm.easyconf;

/**
 * Interface that should be implemented if a class would like to be eligible to
 * be sent on MAC address.
 */
public interface IEasyConfigMessage {

}
