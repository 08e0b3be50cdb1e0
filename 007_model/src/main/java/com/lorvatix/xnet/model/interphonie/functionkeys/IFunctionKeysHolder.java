/*
 * Contract for a store of function keys looked up by key id, supporting bulk replacement, single
 * insertion and removal by id.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import java.util.Collection;

public interface IFunctionKeysHolder
{
	public abstract Collection<FunctionKey> getFKeys();
	public abstract FunctionKey getFunctionForKey(int keyId);
	public abstract void setFKeys(Collection<FunctionKey> pfkeys);
	public abstract void setFK(FunctionKey pfk);
	public abstract FunctionKey removeFK(int keyid);
}
