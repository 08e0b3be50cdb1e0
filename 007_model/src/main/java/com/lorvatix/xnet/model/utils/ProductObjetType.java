package com.lorvatix.xnet.model.utils;

import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.io.Serializable;
import java.util.StringTokenizer;

public final class ProductObjetType implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Charactere used to separate the product type and type of the object when serializing */
    private static final String s_delimiter = "$";   

    // Members
    private ProductType m_pt = null;
    private XNetObjectType m_type = null;
       
    // Constructors
    public ProductObjetType() {
    }    
    public ProductObjetType(ProductType pt, XNetObjectType t) {
        setPt(pt);
        setType(t);
    }
    
    // Methods    
    public ProductType getPt() {
        return m_pt;
    }    
    public void setPt(ProductType pt) {
        m_pt = pt;
    }
    public XNetObjectType getType() {
        return m_type;
    }    
    public void setType(XNetObjectType t) {
        m_type = t;
    }
    
    
    /**
     * Product and object type identifier
     * 
     * @return The identifier
     */
    public String getUniqueIdStr() {
        StringBuilder sb = new StringBuilder();
        // For example, product A and type B give "A$B". A null member prints as "null".
        sb.append(m_pt).append(s_delimiter).append(m_type);
        return sb.toString();      
    }
    
    /**
     * 
     * @param uidStr String identifying the product type and type of the object
     *               
     * @return A ProductObjetType instance
     */
    public static ProductObjetType parse(String uidStr) {
        if (null == uidStr || uidStr.trim().isEmpty()) {
            return null;
        }
    
        // StringTokenizer skips empty tokens, so "A$$B" still gives two tokens, while "$B" gives
        // one and returns null.
        StringTokenizer strTok = new StringTokenizer(uidStr, s_delimiter);        
        if (2 != strTok.countTokens()) {
            return null;
        }
        String ptStr = strTok.nextToken();
        String typeStr = strTok.nextToken();
        
        // valueOf throws IllegalArgumentException for an unknown product name rather than
        // returning null.
        ProductType pt = ProductType.valueOf(ptStr);
        // The object type is matched by its toString, not by its constant name.
        XNetObjectType t = EnumsUtil.getValueFromString(XNetObjectType.class, typeStr);
        if (null == t) {
           return null;
        }
        
        return new ProductObjetType(pt, t);
    }
                
}
