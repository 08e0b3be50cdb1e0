package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

/**
 * <b>OCM5D Block state</b>
 * Logical state of the alarm block linked to this entry
 */
public final class BlockState extends BasicEnum implements Serializable
{
	private static final long serialVersionUID = 1L;

	/* String repres. */
	public static final String BlockStateBStr = "BlockStateB";
	public static final String BlockStateUStr = "BlockStateU";

	private BlockState(final String text)
	{
		setText(text);
	}

	/**
	 * The lookup goes through the shared EnumsUtil helper.
	 */
	public static BlockState valueOf(String str){
		return EnumsUtil.getValueFromString(BlockState.class, str);
	}
	
	/** BLOCKED : Indicates an alarm block is blocked */
	public static final BlockState BlockStateB = new BlockState(BlockStateBStr);
	/** UNBLOCKED : Indicates an alarm block is not blocked */
	public static final BlockState BlockStateU = new BlockState(BlockStateUStr);
}
