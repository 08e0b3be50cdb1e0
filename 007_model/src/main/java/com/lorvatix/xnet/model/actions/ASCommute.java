/*
 * Describes a commute action on an interface object: an integer configuration code plus XAction's
 * group id. equals matches on getId() and the config. getXObjectId uses the interface type rather
 * than the reader type.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

public class ASCommute extends XAction {
    
    private static final long serialVersionUID = 1L;

    /**
     * This field is package-private, so other classes in this package can read or set it without
     * calling getConfig().
     */
    int m_config = 0;
    
    /**
     * Public, so that the XML mapping file can build it when an ASCommute is read.
     */
    public ASCommute(int gid, int config) {
        super(gid);
        m_config = config;
    }
    
    public int getConfig(){
        return m_config;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj == this){
            return true;
        }
        if(!(obj instanceof ASCommute)){
            return false;
        }
        ASCommute otherASCommute = (ASCommute) obj;
        if(otherASCommute.getId() != getId()){
            return false;
        }if(otherASCommute.m_config != m_config){
            return false;
        }
        return true;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        // The output is one line, such as ASCommute (Gid=4, config=2), followed by the line
        // separator.
        sb.append("ASCommute (Gid=").append(getId()).append(", config=");
        sb.append(m_config).append(")").append(nl);
        
        return sb.toString();
    }
    
    public final ASCommute clone() throws CloneNotSupportedException {
        return (ASCommute) super.clone();
    }
    
    public XObjectId getXObjectId(){
        return new XObjectId(XNetObjectType.InterfaceType,getId());
    }



}
