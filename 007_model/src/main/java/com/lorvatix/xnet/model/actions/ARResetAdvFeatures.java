/*
 * Describes a reader action with no data beyond XAction's group id. Equality, text, clone and the
 * reader-type XObjectId therefore depend only on getId().
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Resets the advanced features of a reader.
 */
public class ARResetAdvFeatures extends XAction {
    
    private static final long serialVersionUID = 1L;

    public ARResetAdvFeatures(int gid) {
        super(gid);
    }// Constructor
    
    @Override
    public boolean equals(Object obj) {
        
        if( obj == this ){
            return true;
        }
        // Any object that is not an ARResetAdvFeatures, including null, fails the instanceof test
        // and is unequal.
        if( !(obj instanceof ARResetAdvFeatures) ){
            return false;
        }
        ARResetAdvFeatures other = (ARResetAdvFeatures)obj;
        if( other.getId() != this.getId() ){
            return false;
        }
        
        return true;
    }// equals

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // System.lineSeparator() gives the same value as the line.separator property that the
        // other actions read.
        String nl = System.lineSeparator();
        sb.append("ARResetAdvFeatures (GID: ").append(getId()).append(")").append(nl);
        return sb.toString();
    }
    
    public final ARResetAdvFeatures clone() throws CloneNotSupportedException {
        return (ARResetAdvFeatures) super.clone();
    }// clone

    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.ReaderType,getId());
    }// getXObjectId

}// ARResetAdvFeatures
