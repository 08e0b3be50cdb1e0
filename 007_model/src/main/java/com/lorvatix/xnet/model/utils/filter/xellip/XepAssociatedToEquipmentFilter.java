package com.lorvatix.xnet.model.utils.filter.xellip;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.filter.SpecificFilter;

/**
 * Filter available extensions points regarding their association to a given 
 * equipment
 * 
 */
public class XepAssociatedToEquipmentFilter extends SpecificFilter {

    /**
     * Equipment id whose extension points are wanted; it is stored as given and may be null.
     */
    private XObjectId m_xid = null;
    
    /**
     * CTor
     * @param xid equipment's xid to find extension associated to
     */
    public XepAssociatedToEquipmentFilter(XObjectId xid) {
        setEquipmentXid(xid);
    }
    
    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.utils.filter.SpecificFilter#getType()
     */
    @Override
    public XNetObjectType getType() {
        return XNetObjectType.XellipExtensionPointType;
    }

    /**
     * Set the xid of the equipment desired
     */
    public void setEquipmentXid(XObjectId xid) {
        m_xid = xid;
    }
    
    public XObjectId getEquipmentXid () {
        return m_xid;
    }
}
