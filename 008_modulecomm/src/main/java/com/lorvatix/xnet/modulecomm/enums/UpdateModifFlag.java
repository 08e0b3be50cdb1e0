/*
 * Fixed set of named flag constants built on BasicEnum, each instance storing its label text
 * through setText.
 */
package com.lorvatix.xnet.modulecomm.enums;

import com.lorvatix.xnet.model.enums.BasicEnum;

public class UpdateModifFlag extends BasicEnum
{
    private static final long serialVersionUID = 1L;

    public static final UpdateModifFlag None = new UpdateModifFlag("None");
    public static final UpdateModifFlag Logins = new UpdateModifFlag("Logins");
    public static final UpdateModifFlag OIds = new UpdateModifFlag("OIds");
    public static final UpdateModifFlag RelationIds = new UpdateModifFlag("RelationIds");

    /**
     * Private, so code outside this class cannot call it to add flags beyond the four declared
     * above.
     */
    private UpdateModifFlag(String text)
    {
        setText(text);
    }
}
