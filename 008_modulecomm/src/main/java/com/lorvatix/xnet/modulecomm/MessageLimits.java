package com.lorvatix.xnet.modulecomm;

/**
 * Interface which contains all message specification limits. For messages with
 * variable data which have limitation, the limit must be stated here.
 */
public interface MessageLimits {

	/**
	 * Maximum IDs number of remote relations to remove. See
	 * {@link MReqConfRelationRemRelationIds}.RELATIONIDS
	 */
	public static final int MESSAGE_REQ_CONF_RELATION_REM_RELATIONIDS_SIZE = 64;

	/**
	 * Maximum number of actions when executing request. See
	 * {@link MReqAction}.ACTION
	 */
	public static final int MOPE_ACTIONREPLY_EXECUTOR_MAX_ACTION_PER_REQACTTION = 64;
}
