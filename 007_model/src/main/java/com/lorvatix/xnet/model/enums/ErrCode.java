/*
 * Lists the error codes an OCM5D answer can carry, with one singleton per code whose text is the
 * string that valueOf matches. valueOf maps a received string back to its constant through
 * EnumsUtil. Because BasicEnum compares by identity, callers test a code with equals or == against
 * these constants.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

/**
 * <b>OCM5D Error code type</b>
 * When an OCM5D answer returns an error, an error code is also provided. <br/>
 * The client has to make sure a given error code exists for a given type of operation.
 */
public final class ErrCode extends BasicEnum
{
    /**
     * BasicEnum.readResolve swaps a deserialized code back to the matching constant, so identity
     * comparison still holds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Private, so the constants below are the only instances.
     */
    private ErrCode(String text)
    {
        setText(text);
    }

    public static ErrCode valueOf(String str)
    {
        return EnumsUtil.getValueFromString(ErrCode.class, str);
    }

    /** Client state is disconnected, this error shall never happen */
    public final static ErrCode NOT_CONNECTED     = new ErrCode("NotConnected");

    /**
     * valueOf matches the text, not the field name, so changing a text breaks parsing of that
     * code.
     */
    public final static ErrCode LOGIN_INCORRECT   = new ErrCode("ErrCodeLOG");
    public final static ErrCode BAD_PROT          = new ErrCode("ErrCodePROTO");
    public final static ErrCode RES_ERROR         = new ErrCode("ErrCodeRES");
    public final static ErrCode TIMEOUT           = new ErrCode("ErrCodeTIME");
    public final static ErrCode SYS_ERROR         = new ErrCode("ErrCodeSYS");
    public final static ErrCode ALIM_ERROR        = new ErrCode("ErrCodeALIM");
    public final static ErrCode BAD_RIGHTS        = new ErrCode("ErrCodeRIGHTS");
    public final static ErrCode INVALID_FORMAT    = new ErrCode("ErrCodeDATA");
    public final static ErrCode CONFIG_ERROR      = new ErrCode("ErrCodeCONF");
    public final static ErrCode CRYPT_ERROR       = new ErrCode("ErrCodeCRYPT");
    public final static ErrCode UNKNOWN_RESOURCE  = new ErrCode("ErrCodeUKNF");
    public final static ErrCode FILE_NOT_FOUND    = new ErrCode("ErrCodeFNF");
    public final static ErrCode FILE_EXISTS       = new ErrCode("ErrCodeFE");
    public final static ErrCode NO_DNS            = new ErrCode("ErrCodeNODNS");

    /**
     * This group uses the field name itself as its text.
     */
    public final static ErrCode SSH_UNKNOW_USER      = new ErrCode("SSH_UNKNOW_USER");
    public final static ErrCode SSH_SALT_ERR         = new ErrCode("SSH_SALT_ERR");
    public final static ErrCode SSH_DELPASS_FAILED   = new ErrCode("SSH_DELPASS_FAILED");
    public final static ErrCode SSH_OLDPASS_NOMATCH  = new ErrCode("SSH_OLDPASS_NOMATCH");
    public final static ErrCode SSH_OPENSHAD_FAILED  = new ErrCode("SSH_OPENSHAD_FAILED");
    public final static ErrCode SSH_ADDPASS_FAILED   = new ErrCode("SSH_ADDPASS_FAILED");
    public final static ErrCode SSH_SHAD_LOCKED      = new ErrCode("SSH_SHAD_LOCKED");
    public final static ErrCode SSH_RESTART_ERR      = new ErrCode("SSH_RESTART_ERR");
    public final static ErrCode SSH_IPTABLE_MOD      = new ErrCode("SSH_IPTABLE_MOD");
    
}
