/*
 * Describes a display action that sets a luminosity value, addressed as a DisplayInterfaceType
 * object with this action's id.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ADLuminosity extends XAction
{

	private static final long serialVersionUID = 1L;

    /**
     * The constructor always replaces this default of 50. The setter accepts any int without a
     * range check.
     */
    private int m_luminosity = 50;
    
    public ADLuminosity(int gid, int luminosity) {
        super(gid);
        setLuminosity(luminosity);
    }
    
    public int getLuminosity() {
        return m_luminosity;
    }
    
    public void setLuminosity(int l) {
    	m_luminosity = l;
    }

    public com.lorvatix.xnet.model.XObjectId getXObjectId() {
        return new com.lorvatix.xnet.model.XObjectId(XNetObjectType.DisplayInterfaceType, getId());
    }
}
