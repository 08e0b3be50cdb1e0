/*
 * Supplies defaults for absent elements: UpdateModifFlag becomes UpdateModifFlag.None and any
 * other tag gets null. The tag is interned so it can be compared to the literal by identity.
 */
package com.lorvatix.xnet.xml.handlers.messages;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xnet.modulecomm.enums.UpdateModifFlag;

public class GeneralMessagesHandlerHelper extends IMapperHelperBase {

	public Object getDefaultValue(IElementCtx ctx, String tag){
		Object res = null;
		String itag = tag.intern();
		if (itag == "UpdateModifFlag") {
			res = UpdateModifFlag.None;
		}
		return res;
	}	

}
