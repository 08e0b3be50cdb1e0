package com.lorvatix.xnet.modulecomm;

/**
 * Listener interface for requests/events.
 * 
 */
public interface MCommListener {

	/**
	 * Called when a material sends a request that need to be treated (e.g.
	 * callSrc).
	 * 
	 * @param request
	 */
	public void handleMaterialRequest(MMessage request);

	/**
	 * Called when a material sends an event to notify a change of state.
	 * 
	 * @param body
	 */
	public void handleMaterialEvent(MMessage body);

}
