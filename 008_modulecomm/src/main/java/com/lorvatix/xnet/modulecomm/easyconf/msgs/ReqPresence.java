/*
 * Fieldless easy-config payload, placed in an MReqEasyConfig through setMessage.
 */
package com.lorvatix.xnet.modulecomm.easyconf.msgs;

import com.lorvatix.xnet.modulecomm.easyconf.IEasyConfigMessage;

public class ReqPresence implements IEasyConfigMessage {

	/**
	 * Constructor.
	 */
	public ReqPresence() {
	}
}
