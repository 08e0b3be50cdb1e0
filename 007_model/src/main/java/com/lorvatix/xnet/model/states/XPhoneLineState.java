/*
 * Holds the telephone line information of one line object, registered with the TelLineType object
 * type; the information starts as Idle until setTelLineInfo changes it, and the class does not
 * override event reporting.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.TelLineInfo;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * XPhoneLineState
 * Collect state data for a Tel Line.
 */
public class XPhoneLineState extends XNetMaterialState {

    private static final long serialVersionUID = 1L;

    private TelLineInfo m_telLineInfo = TelLineInfo.Idle;

    public XPhoneLineState(int gid, String label) {
        super(gid, label, XNetObjectType.TelLineType);
    }

    public TelLineInfo getTelLineInfo() {
        return m_telLineInfo;
    }

    public void setTelLineInfo(TelLineInfo telLineInfo) {
        this.m_telLineInfo = telLineInfo;
    }
}
